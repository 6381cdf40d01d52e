package com.prilato.wendaxiaomi.weiget.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

/**
 * Binds XtMessageXqActivity's views to its fields and routes the clicks of its clickable views
 * to onViewClicked, which tells them apart by the view id.
 */
public class XtMessageXqActivity_ViewBinding implements Unbinder {
  private XtMessageXqActivity target;

  private View ivBackView;
  private View megTvTitleView;

  @UiThread
  public XtMessageXqActivity_ViewBinding(XtMessageXqActivity target) {
    // Looks the views up under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XtMessageXqActivity_ViewBinding(final XtMessageXqActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.meg_tv_title, "field 'megTvTitle' and method 'onViewClicked'");
    target.megTvTitle = Utils.castView(view, R.id.meg_tv_title, "field 'megTvTitle'", TextView.class);
    megTvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.megTvNeirong = Utils.findRequiredViewAsType(source, R.id.meg_tv_neirong, "field 'megTvNeirong'", TextView.class);
    target.megTvTime = Utils.findRequiredViewAsType(source, R.id.meg_tv_time, "field 'megTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XtMessageXqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.megTvTitle = null;
    target.megTvNeirong = null;
    target.megTvTime = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    megTvTitleView.setOnClickListener(null);
    megTvTitleView = null;
  }
}
