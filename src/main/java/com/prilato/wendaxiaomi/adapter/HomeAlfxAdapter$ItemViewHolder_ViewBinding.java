/*
 * Binds the four views of HomeAlfxAdapter.ItemViewHolder for ButterKnife: the constructor finds
 * the title and description TextViews, the ImageView and the LinearLayout in the row view by id
 * and assigns them to the holder's fields, and unbind sets them all back to null.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class HomeAlfxAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private HomeAlfxAdapter.ItemViewHolder target;

    @UiThread
    public HomeAlfxAdapter$ItemViewHolder_ViewBinding(HomeAlfxAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type, and the quoted field name appears in that error.
        target.itemAlfxTitle = Utils.findRequiredViewAsType(source, R.id.item_alfx_title, "field 'itemAlfxTitle'", TextView.class);
        target.itemAlfxImg = Utils.findRequiredViewAsType(source, R.id.item_alfx_img, "field 'itemAlfxImg'", ImageView.class);
        target.itemAlxfDes = Utils.findRequiredViewAsType(source, R.id.item_alxf_des, "field 'itemAlxfDes'", TextView.class);
        target.llXq = Utils.findRequiredViewAsType(source, R.id.ll_xq, "field 'llXq'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAlfxAdapter.ItemViewHolder target = this.target;
        // target is nulled first, so a second unbind fails here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemAlfxTitle = null;
        target.itemAlfxImg = null;
        target.itemAlxfDes = null;
        target.llXq = null;
    }
}
