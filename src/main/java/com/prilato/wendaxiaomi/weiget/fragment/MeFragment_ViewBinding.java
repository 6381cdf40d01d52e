/*
 * Wires a fragment's layout to its view fields and click handling, as a Butter Knife view binding.
 * The constructor looks each view up by id under a root view, casts it, and stores it in a field
 * of the fragment. Nine of the views also get a debouncing click listener, and every one of those
 * listeners calls the fragment's single onViewClicked method. The binding keeps its own references
 * to those nine views so that unbind can remove their listeners and then clear every field it set.
 */
package com.prilato.wendaxiaomi.weiget.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.weiget.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it is set to null by unbind, and that null is what
   * makes a second unbind call fail.
   */
  private MeFragment target;

  /**
   * Each of these nine view references is kept so unbind can detach its listener even after the
   * matching fragment field has been cleared.
   */
  private View meTvBianjiView;
  private View meLlMyquestionView;
  private View meLlMycollectionView;
  private View meLlMypleView;
  private View meLlJoinhyView;
  private View meRlMoneyView;
  private View meRlSetView;
  private View meRlDszjView;
  private View meRlXtxxView;

  /**
   * Must run on the UI thread with the inflated root view as source; a missing id or a view of the
   * wrong class throws at once, and the description string names the field (and method) in the
   * error message.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split here because the same view is also given a listener; the
    // description names both the field and onViewClicked so a failure points at both.
    view = Utils.findRequiredView(source, R.id.me_tv_bianji, "field 'meTvBianji' and method 'onViewClicked'");
    target.meTvBianji = Utils.castView(view, R.id.me_tv_bianji, "field 'meTvBianji'", ImageView.class);
    meTvBianjiView = view;
    // Every clickable view routes to the same onViewClicked, so the fragment must tell them apart
    // by the view passed in as p0; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and no reference to them is kept
    // by the binding.
    target.meCircleview = Utils.findRequiredViewAsType(source, R.id.me_circleview, "field 'meCircleview'", CircleImageView.class);
    target.meTvHuiyuam = Utils.findRequiredViewAsType(source, R.id.me_tv_huiyuam, "field 'meTvHuiyuam'", ImageView.class);
    target.meTvName = Utils.findRequiredViewAsType(source, R.id.me_tv_name, "field 'meTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_ll_myquestion, "field 'meLlMyquestion' and method 'onViewClicked'");
    target.meLlMyquestion = Utils.castView(view, R.id.me_ll_myquestion, "field 'meLlMyquestion'", LinearLayout.class);
    meLlMyquestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_ll_mycollection, "field 'meLlMycollection' and method 'onViewClicked'");
    target.meLlMycollection = Utils.castView(view, R.id.me_ll_mycollection, "field 'meLlMycollection'", LinearLayout.class);
    meLlMycollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_ll_myple, "field 'meLlMyple' and method 'onViewClicked'");
    target.meLlMyple = Utils.castView(view, R.id.me_ll_myple, "field 'meLlMyple'", LinearLayout.class);
    meLlMypleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_ll_joinhy, "field 'meLlJoinhy' and method 'onViewClicked'");
    target.meLlJoinhy = Utils.castView(view, R.id.me_ll_joinhy, "field 'meLlJoinhy'", LinearLayout.class);
    meLlJoinhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_money, "field 'meRlMoney' and method 'onViewClicked'");
    target.meRlMoney = Utils.castView(view, R.id.me_rl_money, "field 'meRlMoney'", RelativeLayout.class);
    meRlMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_set, "field 'meRlSet' and method 'onViewClicked'");
    target.meRlSet = Utils.castView(view, R.id.me_rl_set, "field 'meRlSet'", RelativeLayout.class);
    meRlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_dszj, "field 'meRlDszj' and method 'onViewClicked'");
    target.meRlDszj = Utils.castView(view, R.id.me_rl_dszj, "field 'meRlDszj'", RelativeLayout.class);
    meRlDszjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_xtxx, "field 'meRlXtxx' and method 'onViewClicked'");
    target.meRlXtxx = Utils.castView(view, R.id.me_rl_xtxx, "field 'meRlXtxx'", RelativeLayout.class);
    meRlXtxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These remaining fields are bound last and without listeners, so unbind only needs to null
    // them.
    target.me_tv_level = Utils.findRequiredViewAsType(source, R.id.me_tv_level, "field 'me_tv_level'", TextView.class);
    target.me_tv_nickname = Utils.findRequiredViewAsType(source, R.id.me_tv_nickname, "field 'me_tv_nickname'", TextView.class);
    target.me_recharge_value = Utils.findRequiredViewAsType(source, R.id.me_recharge_value, "field 'me_recharge_value'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.me_score_value = Utils.findRequiredViewAsType(source, R.id.me_score_value, "field 'me_score_value'", TextView.class);
    target.fragment_me_swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_me_swipeRefreshLayout, "field 'fragment_me_swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Meant to be called once, typically when the fragment's view is destroyed; subclasses
   * overriding it must call super because of the CallSuper annotation.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, with the local copy used for the rest of
    // the method.
    this.target = null;

    target.meTvBianji = null;
    target.meCircleview = null;
    target.meTvHuiyuam = null;
    target.meTvName = null;
    target.meLlMyquestion = null;
    target.meLlMycollection = null;
    target.meLlMyple = null;
    target.meLlJoinhy = null;
    target.meRlMoney = null;
    target.meRlSet = null;
    target.meRlDszj = null;
    target.meRlXtxx = null;
    target.me_tv_level = null;
    target.me_tv_nickname = null;
    target.me_recharge_value = null;
    target.ratingBar = null;
    target.me_score_value = null;
    target.fragment_me_swipeRefreshLayout = null;

    // Removing the listeners matters because each anonymous listener captures the fragment, so a
    // view that outlives the binding would otherwise keep the fragment reachable.
    meTvBianjiView.setOnClickListener(null);
    meTvBianjiView = null;
    meLlMyquestionView.setOnClickListener(null);
    meLlMyquestionView = null;
    meLlMycollectionView.setOnClickListener(null);
    meLlMycollectionView = null;
    meLlMypleView.setOnClickListener(null);
    meLlMypleView = null;
    meLlJoinhyView.setOnClickListener(null);
    meLlJoinhyView = null;
    meRlMoneyView.setOnClickListener(null);
    meRlMoneyView = null;
    meRlSetView.setOnClickListener(null);
    meRlSetView = null;
    meRlDszjView.setOnClickListener(null);
    meRlDszjView = null;
    meRlXtxxView.setOnClickListener(null);
    meRlXtxxView = null;
  }
}
