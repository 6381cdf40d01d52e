/*
 * Three of the seven fields filled here, the back image and the yq and fuzhi texts, are also click
 * sources, and each gets a private reference so unbind can detach its listener after clearing the
 * activity's fields.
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
 * Binds MyplesActivity's views to its fields and routes the clicks of its clickable views
 * to onViewClicked, which tells them apart by the view id.
 */
public class MyplesActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to reject a second call.
   */
  private MyplesActivity target;

  /**
   * One per click source, held apart from the activity's fields, which unbind clears first.
   */
  private View ivBackView;
  private View mypleTvYqView;
  private View mypleTvFuzhiView;

  @UiThread
  public MyplesActivity_ViewBinding(MyplesActivity target) {
    // Looks the views up under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyplesActivity_ViewBinding(final MyplesActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so it can be cast, stored and given a listener.
    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener captures target; doClick passes on the clicked view so onViewClicked can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Second click source; same lookup, cast, store and listener steps as the back image.
    view = Utils.findRequiredView(source, R.id.myple_tv_yq, "field 'mypleTvYq' and method 'onViewClicked'");
    target.mypleTvYq = Utils.castView(view, R.id.myple_tv_yq, "field 'mypleTvYq'", TextView.class);
    mypleTvYqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only texts: no listener is set, so unbind only nulls them.
    target.mypleTvPerson = Utils.findRequiredViewAsType(source, R.id.myple_tv_person, "field 'mypleTvPerson'", TextView.class);
    target.mypleTvNumber = Utils.findRequiredViewAsType(source, R.id.myple_tv_number, "field 'mypleTvNumber'", TextView.class);
    target.mypleTvCode = Utils.findRequiredViewAsType(source, R.id.myple_tv_code, "field 'mypleTvCode'", TextView.class);
    // Third click source, bound after the three display texts.
    view = Utils.findRequiredView(source, R.id.myple_tv_fuzhi, "field 'mypleTvFuzhi' and method 'onViewClicked'");
    target.mypleTvFuzhi = Utils.castView(view, R.id.myple_tv_fuzhi, "field 'mypleTvFuzhi'", TextView.class);
    mypleTvFuzhiView = view;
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
    MyplesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mypleTvYq = null;
    target.mypleTvPerson = null;
    target.mypleTvNumber = null;
    target.mypleTvCode = null;
    target.mypleTvFuzhi = null;

    // The listeners hold the activity through the captured target, so removing them stops these
    // views from referencing it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    mypleTvYqView.setOnClickListener(null);
    mypleTvYqView = null;
    mypleTvFuzhiView.setOnClickListener(null);
    mypleTvFuzhiView = null;
  }
}
