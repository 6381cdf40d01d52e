/*
 * Wires a Collectholder's three view fields to the views found by id in a row layout, and clears
 * them again on unbind.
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

public class CollectPtAdapter$Collectholder_ViewBinding implements Unbinder {
    private CollectPtAdapter.Collectholder target;

    @UiThread
    public CollectPtAdapter$Collectholder_ViewBinding(CollectPtAdapter.Collectholder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message.
        target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
        target.itemTvIcon = Utils.findRequiredViewAsType(source, R.id.item_tv_icon, "field 'itemTvIcon'", ImageView.class);
        target.rlZjChoice = Utils.findRequiredViewAsType(source, R.id.rl_zj_choice, "field 'rlZjChoice'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectPtAdapter.Collectholder target = this.target;
        // Unbinding twice throws, because the first call nulls the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the holder drop its views.
        target.itemTvName = null;
        target.itemTvIcon = null;
        target.rlZjChoice = null;
    }
}
