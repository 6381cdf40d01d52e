package com.prilato.wendaxiaomi.weiget.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prilato.wendaxiaomi.R;

/**
 * Binds GroundFragment's title bar, search bar, question list and refresh layout to the inflated
 * layout and clears them on unbind.
 */
public class GroundFragment_ViewBinding implements Unbinder {
  private GroundFragment target;

  @UiThread
  public GroundFragment_ViewBinding(GroundFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.groundQuestion = Utils.findRequiredViewAsType(source, R.id.ground_question, "field 'groundQuestion'", RecyclerView.class);
    target.llShousuo = Utils.findRequiredViewAsType(source, R.id.ll_shousuo, "field 'llShousuo'", RelativeLayout.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.groundQuestion = null;
    target.llShousuo = null;
    target.pullToRefreshLayout = null;
  }
}
