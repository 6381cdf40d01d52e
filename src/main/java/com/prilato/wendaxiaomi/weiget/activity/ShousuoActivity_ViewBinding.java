/*
 * Wires ShousuoActivity's views to its fields: a back control, an EditText, a RelativeLayout, an
 * image icon, a PullToRefreshLayout and a RecyclerView. Only the back control and the icon get
 * debounced listeners that forward to target.onViewClicked. unbind nulls all six fields and
 * detaches those two listeners, and it throws on a second call.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prilato.wendaxiaomi.R;

/**
 * Binds ShousuoActivity's views to its fields and routes the clicks of its clickable views
 * to onViewClicked, which tells them apart by the view id.
 */
public class ShousuoActivity_ViewBinding implements Unbinder {
  private ShousuoActivity target;

  private View ivBackView;
  private View ivShousuoView;

  @UiThread
  public ShousuoActivity_ViewBinding(ShousuoActivity target) {
    // Looks the views up under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShousuoActivity_ViewBinding(final ShousuoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // Here iv_back is cast to TextView, not ImageView, so the view at iv_back in this layout must
    // be a TextView or a subclass of it, or binding throws.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText, its RelativeLayout and the two list views further down are looked up without
    // listeners, so unbind only nulls them.
    target.etShousuo = Utils.findRequiredViewAsType(source, R.id.et_shousuo, "field 'etShousuo'", EditText.class);
    target.shousuoRl = Utils.findRequiredViewAsType(source, R.id.shousuo_rl, "field 'shousuoRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shousuo, "field 'ivShousuo' and method 'onViewClicked'");
    target.ivShousuo = Utils.castView(view, R.id.iv_shousuo, "field 'ivShousuo'", ImageView.class);
    ivShousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    // The RecyclerView goes into an activity field named view. It has nothing to do with the local
    // variable view used above for the clickable lookups.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShousuoActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the already
    // nulled ivBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etShousuo = null;
    target.shousuoRl = null;
    target.ivShousuo = null;
    target.pullToRefreshLayout = null;
    target.view = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShousuoView.setOnClickListener(null);
    ivShousuoView = null;
  }
}
