/*
 * Copies the header row's view references out of an inflated item view into a
 * HomeAdapter.Headholder, and later clears them. The constructor looks up each view id in source,
 * checks it against the expected widget type, and stores it in the matching holder field.
 * ButterKnife's findRequiredViewAsType fails at bind time if an id is missing or has the wrong
 * type. unbind nulls every field and drops the holder reference, so it works only once.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.prilato.wendaxiaomi.R;

public class HomeAdapter$Headholder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that bindings were already
   * cleared.
   */
  private HomeAdapter.Headholder target;

  @UiThread
  public HomeAdapter$Headholder_ViewBinding(HomeAdapter.Headholder target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is not found in source or
    // the view is not a BGABanner.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", BGABanner.class);
    target.homeLlMrwd = Utils.findRequiredViewAsType(source, R.id.home_ll_mrwd, "field 'homeLlMrwd'", LinearLayout.class);
    target.homeLlTbgz = Utils.findRequiredViewAsType(source, R.id.home_ll_tbgz, "field 'homeLlTbgz'", LinearLayout.class);
    target.homeLlLxwm = Utils.findRequiredViewAsType(source, R.id.home_ll_lxwm, "field 'homeLlLxwm'", LinearLayout.class);
    target.homeLlLlzd = Utils.findRequiredViewAsType(source, R.id.home_ll_llzd, "field 'homeLlLlzd'", LinearLayout.class);
    target.homeLlJyjl = Utils.findRequiredViewAsType(source, R.id.home_ll_jyjl, "field 'homeLlJyjl'", LinearLayout.class);
    target.homeLlWtzj = Utils.findRequiredViewAsType(source, R.id.home_ll_wtzj, "field 'homeLlWtzj'", LinearLayout.class);
    target.homeLlWtgc = Utils.findRequiredViewAsType(source, R.id.home_ll_wtgc, "field 'homeLlWtgc'", LinearLayout.class);
    target.homeLlAlfx = Utils.findRequiredViewAsType(source, R.id.home_ll_alfx, "field 'homeLlAlfx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy before nulling the field lets the holder's views still be cleared after
    // the binding gives up its reference; a second call throws instead.
    HomeAdapter.Headholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slider = null;
    target.homeLlMrwd = null;
    target.homeLlTbgz = null;
    target.homeLlLxwm = null;
    target.homeLlLlzd = null;
    target.homeLlJyjl = null;
    target.homeLlWtzj = null;
    target.homeLlWtgc = null;
    target.homeLlAlfx = null;
  }
}
