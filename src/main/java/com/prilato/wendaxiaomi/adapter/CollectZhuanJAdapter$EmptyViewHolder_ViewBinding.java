/*
 * Wires the empty-state holder's single image field to its view by id and clears it on unbind.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class CollectZhuanJAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private CollectZhuanJAdapter.EmptyViewHolder target;

    @UiThread
    public CollectZhuanJAdapter$EmptyViewHolder_ViewBinding(CollectZhuanJAdapter.EmptyViewHolder target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or holds another view type there.
        target.moreTianj = Utils.findRequiredViewAsType(source, R.id.more_tianj, "field 'moreTianj'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectZhuanJAdapter.EmptyViewHolder target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreTianj = null;
    }
}
