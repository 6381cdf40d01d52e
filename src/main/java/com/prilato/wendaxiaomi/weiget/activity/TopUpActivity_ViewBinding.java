/*
 * Wires TopUpActivity's views to its fields: a back arrow, a title, three LinearLayouts from
 * topup_ll_one to topup_ll_three, an EditText at topup_et_money and a TextView at topup_tv_ok.
 * Five of these views get a debounced listener that forwards the tapped view to
 * target.onViewClicked. The View of each clickable one is kept in its own field, so unbind can
 * remove its listener after nulling the activity's fields. unbind works only once and throws on
 * the second call.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

/**
 * Binds TopUpActivity's views to its fields and routes the clicks of its clickable views
 * to onViewClicked, which tells them apart by the view id.
 */
public class TopUpActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound flag: non-null from construction until unbind.
   */
  private TopUpActivity target;

  /**
   * One View field per clickable view, filled in the order the constructor attaches listeners;
   * unbind releases them in the same order.
   */
  private View ivBackView;
  private View topupLlOneView;
  private View topupLlTwoView;
  private View topupLlThreeView;
  private View topupTvOkView;

  @UiThread
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Looks the views up under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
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
    // The listener sits on the whole LinearLayout. A tap on any child of it that does not handle
    // clicks itself therefore lands in onViewClicked, with this layout, not the child, as the
    // argument.
    view = Utils.findRequiredView(source, R.id.topup_ll_one, "field 'topupLlOne' and method 'onViewClicked'");
    target.topupLlOne = Utils.castView(view, R.id.topup_ll_one, "field 'topupLlOne'", LinearLayout.class);
    topupLlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topup_ll_two, "field 'topupLlTwo' and method 'onViewClicked'");
    target.topupLlTwo = Utils.castView(view, R.id.topup_ll_two, "field 'topupLlTwo'", LinearLayout.class);
    topupLlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topup_ll_three, "field 'topupLlThree' and method 'onViewClicked'");
    target.topupLlThree = Utils.castView(view, R.id.topup_ll_three, "field 'topupLlThree'", LinearLayout.class);
    topupLlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText gets no listener, so unbind only nulls its field and this class keeps no View
    // for it.
    target.topupEtMoney = Utils.findRequiredViewAsType(source, R.id.topup_et_money, "field 'topupEtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.topup_tv_ok, "field 'topupTvOk' and method 'onViewClicked'");
    target.topupTvOk = Utils.castView(view, R.id.topup_tv_ok, "field 'topupTvOk'", TextView.class);
    topupTvOkView = view;
    // The debounce flag is shared with every other DebouncingOnClickListener. A tap here right
    // after a tap on one of the LinearLayouts can therefore be dropped until the posted reset has
    // run.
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
    TopUpActivity target = this.target;
    // Stops a second unbind before it calls setOnClickListener on View fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.topupLlOne = null;
    target.topupLlTwo = null;
    target.topupLlThree = null;
    target.topupEtMoney = null;
    target.topupTvOk = null;

    // Each anonymous listener holds target, so without this detach the views would keep the
    // activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    topupLlOneView.setOnClickListener(null);
    topupLlOneView = null;
    topupLlTwoView.setOnClickListener(null);
    topupLlTwoView = null;
    topupLlThreeView.setOnClickListener(null);
    topupLlThreeView = null;
    topupTvOkView.setOnClickListener(null);
    topupTvOkView = null;
  }
}
