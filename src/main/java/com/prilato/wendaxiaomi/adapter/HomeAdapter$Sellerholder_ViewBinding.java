/*
 * Binds and releases the four views of a question row for HomeAdapter.Sellerholder, following the
 * same lookup-then-clear pattern: the constructor fills the holder fields from source by id and
 * type, and unbind nulls them once.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class HomeAdapter$Sellerholder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there turns a repeated unbind into an IllegalStateException.
   */
  private HomeAdapter.Sellerholder target;

  @UiThread
  public HomeAdapter$Sellerholder_ViewBinding(HomeAdapter.Sellerholder target, View source) {
    this.target = target;

    target.homeRlDes = Utils.findRequiredViewAsType(source, R.id.home_rl_des, "field 'homeRlDes'", RelativeLayout.class);
    target.tvHomeRequest = Utils.findRequiredViewAsType(source, R.id.tv_home_request, "field 'tvHomeRequest'", TextView.class);
    target.tvHomeRequestXx = Utils.findRequiredViewAsType(source, R.id.tv_home_request_xx, "field 'tvHomeRequestXx'", TextView.class);
    target.itemReqHy = Utils.findRequiredViewAsType(source, R.id.item_req_hy, "field 'itemReqHy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.Sellerholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRlDes = null;
    target.tvHomeRequest = null;
    target.tvHomeRequestXx = null;
    target.itemReqHy = null;
  }
}
