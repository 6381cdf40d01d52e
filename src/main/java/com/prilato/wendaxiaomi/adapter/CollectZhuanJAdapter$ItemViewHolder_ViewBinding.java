/*
 * Wires an ItemViewHolder's four fields (name, icon, clickable row and price text) to views found
 * by id, and clears them on unbind.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class CollectZhuanJAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private CollectZhuanJAdapter.ItemViewHolder target;

    @UiThread
    public CollectZhuanJAdapter$ItemViewHolder_ViewBinding(CollectZhuanJAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing from the row layout or the view has a
        // different type, and names the field.
        target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
        target.itemTvIcon = Utils.findRequiredViewAsType(source, R.id.item_tv_icon, "field 'itemTvIcon'", ImageView.class);
        target.rlZjChoice = Utils.findRequiredViewAsType(source, R.id.rl_zj_choice, "field 'rlZjChoice'", RelativeLayout.class);
        target.itemTvMoney = Utils.findRequiredViewAsType(source, R.id.item_tv_money, "field 'itemTvMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectZhuanJAdapter.ItemViewHolder target = this.target;
        // Unbinding works once: the target is nulled first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the holder's view references.
        target.itemTvName = null;
        target.itemTvIcon = null;
        target.rlZjChoice = null;
        target.itemTvMoney = null;
    }
}
