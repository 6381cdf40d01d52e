/*
 * Wires TaoBaoRulActivity's views to its fields: a back arrow, a title, an icon at iv_set, a
 * RecyclerView, a PullToRefreshLayout and a RelativeLayout at ll_shousuo. Three of them, iv_back,
 * iv_set and ll_shousuo, get debounced listeners that pass the tapped view to
 * target.onViewClicked. Their Views are also kept here for cleanup. unbind nulls the six activity
 * fields, then detaches the three listeners, and it throws on a repeat call.
 */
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
 * Binds TaoBaoRulActivity's views to its fields and routes the clicks of its clickable views
 * to onViewClicked, which tells them apart by the view id.
 */
public class TaoBaoRulActivity_ViewBinding implements Unbinder {
  private TaoBaoRulActivity target;

  private View ivBackView;
  private View ivSetView;
  private View llShousuoView;

  @UiThread
  public TaoBaoRulActivity_ViewBinding(TaoBaoRulActivity target) {
    // Looks the views up under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaoBaoRulActivity_ViewBinding(final TaoBaoRulActivity target, View source) {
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
    // castView throws if the view at iv_set is not an ImageView; unlike the title, this icon is
    // both stored and made clickable.
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the refresh layout are looked up without listeners, so unbind only nulls them
    // and this class keeps no View for them.
    target.homeTaobRcyview = Utils.findRequiredViewAsType(source, R.id.home_taob_rcyview, "field 'homeTaobRcyview'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shousuo, "field 'llShousuo' and method 'onViewClicked'");
    // The id starts with ll, but the view is cast to RelativeLayout. The layout must therefore put
    // a RelativeLayout, or a subclass of it, at ll_shousuo, or castView throws.
    target.llShousuo = Utils.castView(view, R.id.ll_shousuo, "field 'llShousuo'", RelativeLayout.class);
    llShousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoBaoRulActivity target = this.target;
    // A null target means unbind already ran; throwing here keeps a second call from dereferencing
    // the nulled View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSet = null;
    target.homeTaobRcyview = null;
    target.pullToRefreshLayout = null;
    target.llShousuo = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    llShousuoView.setOnClickListener(null);
    llShousuoView = null;
  }
}
