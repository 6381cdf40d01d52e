/*
 * Wires SettingActivity's layout to its fields: the back arrow, the title, and three
 * RelativeLayout rows at rl_set_advice, rl_set_aboutus and rl_set_logout. Each of the four
 * clickable views gets a debounced listener that hands the tapped view to target.onViewClicked.
 * Its View is also kept here, so unbind can detach that listener later. unbind clears target
 * first, then the activity's fields, then the listeners, and it throws if called a second time.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

/**
 * Binds SettingActivity's views to its fields and routes the clicks of its clickable views
 * to onViewClicked, which tells them apart by the view id.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; nulling it is the only guard against a second unbind.
   */
  private SettingActivity target;

  private View ivBackView;
  private View rlSetAdviceView;
  private View rlSetAboutusView;
  private View rlSetLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks the views up under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws with the given description if the view at iv_back in this layout is not an
    // ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_set_advice, "field 'rlSetAdvice' and method 'onViewClicked'");
    // Each row is bound as a whole RelativeLayout, so the click target is the full row rather than
    // a single child view.
    target.rlSetAdvice = Utils.castView(view, R.id.rl_set_advice, "field 'rlSetAdvice'", RelativeLayout.class);
    rlSetAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_aboutus, "field 'rlSetAboutus' and method 'onViewClicked'");
    target.rlSetAboutus = Utils.castView(view, R.id.rl_set_aboutus, "field 'rlSetAboutus'", RelativeLayout.class);
    rlSetAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_logout, "field 'rlSetLogout' and method 'onViewClicked'");
    target.rlSetLogout = Utils.castView(view, R.id.rl_set_logout, "field 'rlSetLogout'", RelativeLayout.class);
    rlSetLogoutView = view;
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
    SettingActivity target = this.target;
    // Throwing here stops a second unbind from calling setOnClickListener on View fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlSetAdvice = null;
    target.rlSetAboutus = null;
    target.rlSetLogout = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSetAdviceView.setOnClickListener(null);
    rlSetAdviceView = null;
    rlSetAboutusView.setOnClickListener(null);
    rlSetAboutusView = null;
    rlSetLogoutView.setOnClickListener(null);
    rlSetLogoutView = null;
  }
}
