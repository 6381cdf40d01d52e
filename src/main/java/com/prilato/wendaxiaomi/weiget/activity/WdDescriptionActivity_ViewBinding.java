/*
 * Binds WdDescriptionActivity's views for Butter Knife. The constructor looks up each id in the
 * source view, stores the result in the matching activity field, and hooks the back, thanks and
 * focus views to onViewClicked. The three clickable views are also kept in fields so unbind can
 * remove their listeners after clearing the activity fields. A binding can be unbound only once; a
 * second unbind throws.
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

public class WdDescriptionActivity_ViewBinding implements Unbinder {
  private WdDescriptionActivity target;

  private View view2131624086;

  private View view2131624181;

  private View view2131624183;

  @UiThread
  public WdDescriptionActivity_ViewBinding(WdDescriptionActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdDescriptionActivity_ViewBinding(final WdDescriptionActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a failure for a missing id
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach this view's listener.
    view2131624086 = view;
    // DebouncingOnClickListener collapses rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wddesTvName = Utils.findRequiredViewAsType(source, R.id.wddes_tv_name, "field 'wddesTvName'", TextView.class);
    target.wddesTvNeirong = Utils.findRequiredViewAsType(source, R.id.wddes_tv_neirong, "field 'wddesTvNeirong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wddes_iv_dianzan, "field 'wddesIvDianzan' and method 'onViewClicked'");
    target.wddesIvDianzan = Utils.castView(view, R.id.wddes_iv_dianzan, "field 'wddesIvDianzan'", ImageView.class);
    view2131624181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wddesTvDianzan = Utils.findRequiredViewAsType(source, R.id.wddes_tv_dianzan, "field 'wddesTvDianzan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wddes_iv_shouc, "field 'wddesIvShouc' and method 'onViewClicked'");
    target.wddesIvShouc = Utils.castView(view, R.id.wddes_iv_shouc, "field 'wddesIvShouc'", ImageView.class);
    view2131624183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wddesTvShouc = Utils.findRequiredViewAsType(source, R.id.wddes_tv_shouc, "field 'wddesTvShouc'", TextView.class);
    target.wddesTvDaan = Utils.findRequiredViewAsType(source, R.id.wddes_tv_daan, "field 'wddesTvDaan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WdDescriptionActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.wddesTvName = null;
    target.wddesTvNeirong = null;
    target.wddesIvDianzan = null;
    target.wddesTvDianzan = null;
    target.wddesIvShouc = null;
    target.wddesTvShouc = null;
    target.wddesTvDaan = null;

    // Removing the listeners drops the anonymous classes, each of which holds a reference to the
    // activity.
    view2131624086.setOnClickListener(null);
    view2131624086 = null;
    view2131624181.setOnClickListener(null);
    view2131624181 = null;
    view2131624183.setOnClickListener(null);
    view2131624183 = null;
  }
}
