package com.prilato.wendaxiaomi.weiget.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prilato.wendaxiaomi.R;

/**
 * Binds EveryDayWd's views to its fields and routes the clicks of its clickable views
 * to onViewClicked, which tells them apart by the view id.
 */
public class EveryDayWd_ViewBinding implements Unbinder {
  private EveryDayWd target;

  private View ivBackView;
  private View ivSetView;
  private View llShousuoView;

  @UiThread
  public EveryDayWd_ViewBinding(EveryDayWd target) {
    // Looks the views up under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EveryDayWd_ViewBinding(final EveryDayWd target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shousuo, "field 'llShousuo' and method 'onViewClicked'");
    target.llShousuo = Utils.castView(view, R.id.ll_shousuo, "field 'llShousuo'", RelativeLayout.class);
    llShousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.homeEveRcyview = Utils.findRequiredViewAsType(source, R.id.home_eve_rcyview, "field 'homeEveRcyview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryDayWd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSet = null;
    target.llShousuo = null;
    target.rl = null;
    target.pullToRefreshLayout = null;
    target.homeEveRcyview = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    llShousuoView.setOnClickListener(null);
    llShousuoView = null;
  }
}
