/*
 * Fills the five view fields of a list-row holder from its inflated row, looking each one up by id
 * with a type check. On unbind it clears its own target reference first and then each field, so a
 * binding can be released only once.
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

public class HomeMovAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeMovAdapter.ItemViewHolder target;

  @UiThread
  public HomeMovAdapter$ItemViewHolder_ViewBinding(HomeMovAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, and names the
    // field in its message. A layout without one of these ids therefore fails when the holder is
    // bound.
    target.tvMovIcon = Utils.findRequiredViewAsType(source, R.id.tv_mov_icon, "field 'tvMovIcon'", ImageView.class);
    target.tvMovDes = Utils.findRequiredViewAsType(source, R.id.tv_mov_des, "field 'tvMovDes'", TextView.class);
    target.llMovSoushuo = Utils.findRequiredViewAsType(source, R.id.ll_mov_soushuo, "field 'llMovSoushuo'", RelativeLayout.class);
    target.tvMovTime = Utils.findRequiredViewAsType(source, R.id.tv_mov_time, "field 'tvMovTime'", TextView.class);
    target.tvHuiyuanmi = Utils.findRequiredViewAsType(source, R.id.tv_huiyuanmi, "field 'tvHuiyuanmi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMovAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMovIcon = null;
    target.tvMovDes = null;
    target.llMovSoushuo = null;
    target.tvMovTime = null;
    target.tvHuiyuanmi = null;
  }
}
