/*
 * ButterKnife binder for HomeAlfxAdapter.EmptyViewHolder: the constructor finds the more_tianj
 * ImageView in the row view and stores it on the holder, and unbind clears that reference again.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class HomeAlfxAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private HomeAlfxAdapter.EmptyViewHolder target;

    @UiThread
    public HomeAlfxAdapter$EmptyViewHolder_ViewBinding(HomeAlfxAdapter.EmptyViewHolder target, View source) {
        this.target = target;

        target.moreTianj = Utils.findRequiredViewAsType(source, R.id.more_tianj, "field 'moreTianj'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAlfxAdapter.EmptyViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreTianj = null;
    }
}
