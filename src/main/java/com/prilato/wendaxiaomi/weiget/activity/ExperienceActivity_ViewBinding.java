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
 * Binds ExperienceActivity's views to its fields and routes the clicks of its clickable views
 * to onViewClicked, which tells them apart by the view id.
 */
public class ExperienceActivity_ViewBinding implements Unbinder {
  private ExperienceActivity target;

  private View ivBackView;
  private View llSoushuoView;

  @UiThread
  public ExperienceActivity_ViewBinding(ExperienceActivity target) {
    // Looks the views up under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceActivity_ViewBinding(final ExperienceActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.ll_shousuo, "field 'llSoushuo' and method 'onViewClicked'");
    target.llSoushuo = Utils.castView(view, R.id.ll_shousuo, "field 'llSoushuo'", RelativeLayout.class);
    llSoushuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homePrienceRcyview = Utils.findRequiredViewAsType(source, R.id.home_prience_rcyview, "field 'homePrienceRcyview'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llSoushuo = null;
    target.homePrienceRcyview = null;
    target.pullToRefreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSoushuoView.setOnClickListener(null);
    llSoushuoView = null;
  }
}
