/*
 * Connects ResetSufActivity's back arrow, title and login button to its fields, and sends taps on
 * the two clickable views to onViewClicked through debounced listeners; unbind undoes this once
 * and throws on a second call.
 */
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
 * Holds the target and the two clickable Views only until unbind, which nulls them so neither this
 * object nor the listeners keep the activity.
 */
public class ResetSufActivity_ViewBinding implements Unbinder {
  private ResetSufActivity target;

  private View ivBackView;

  private View resetsufTvLoginView;

  @UiThread
  public ResetSufActivity_ViewBinding(ResetSufActivity target) {
    // This one-argument form searches the whole window, so the activity's layout has to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetSufActivity_ViewBinding(final ResetSufActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The login button is stored twice: cast as a TextView in the activity's field, and as a plain
    // View here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.resetsuf_tv_login, "field 'resetsufTvLogin' and method 'onViewClicked'");
    target.resetsufTvLogin = Utils.castView(view, R.id.resetsuf_tv_login, "field 'resetsufTvLogin'", TextView.class);
    resetsufTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetSufActivity target = this.target;
    // A repeat call throws here, before it could reach the View fields that the first call set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.resetsufTvLogin = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    resetsufTvLoginView.setOnClickListener(null);
    resetsufTvLoginView = null;
  }
}
