/*
 * Fills nineteen PersonActivity fields and makes ten of those views click sources that all forward
 * to one onViewClicked method. The layout pairs each of five EditTexts (name, phone, qq, email,
 * chat) with a clickable item_per_tv_N text, and puts the icon, sex and address listeners on
 * RelativeLayout rows while personIvIcon, personTvSex and personTvAddress get none. unbind nulls
 * all nineteen fields, then detaches the ten listeners through the private view references kept
 * here.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

/**
 * Binds PersonActivity's views to its fields and routes the clicks of its clickable views
 * to onViewClicked, which tells them apart by the view id.
 */
public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state is what makes a second unbind throw.
   */
  private PersonActivity target;

  /**
   * Ten references, one per click source, so unbind can detach listeners after the activity's own
   * fields are nulled.
   */
  private View ivBackView;
  private View tvBaocunView;
  private View personRlIconView;
  private View itemPerTv1View;
  private View itemPerTv2View;
  private View personRlSexView;
  private View personRlAddressView;
  private View itemPerTv3View;
  private View itemPerTv4View;
  private View itemPerTv5View;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Looks the views up under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    // Stored first so unbind can later find and clear the same activity.
    this.target = target;

    // Reused for every clickable lookup: found, cast, saved to its private field, then given a
    // listener.
    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener captures the final target and hands over the clicked view, so onViewClicked
    // must tell the ten sources apart by id; debouncing drops clicks that arrive before its posted
    // reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Like the back image, found and cast in two steps because it needs both a field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_baocun, "field 'tvBaocun' and method 'onViewClicked'");
    target.tvBaocun = Utils.castView(view, R.id.tv_baocun, "field 'tvBaocun'", TextView.class);
    tvBaocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener on the image itself; the listener for this part sits on personRlIcon, bound
    // next.
    target.personIvIcon = Utils.findRequiredViewAsType(source, R.id.person_iv_icon, "field 'personIvIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.person_rl_icon, "field 'personRlIcon' and method 'onViewClicked'");
    target.personRlIcon = Utils.castView(view, R.id.person_rl_icon, "field 'personRlIcon'", RelativeLayout.class);
    personRlIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five EditTexts are only looked up; the binding never reads or changes their contents.
    target.itemPerEtName = Utils.findRequiredViewAsType(source, R.id.item_per_et_name, "field 'itemPerEtName'", EditText.class);
    // First of five item_per_tv_N click sources, each bound right after its EditText.
    view = Utils.findRequiredView(source, R.id.item_per_tv_1, "field 'itemPerTv1' and method 'onViewClicked'");
    target.itemPerTv1 = Utils.castView(view, R.id.item_per_tv_1, "field 'itemPerTv1'", TextView.class);
    itemPerTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemPerEtPhone = Utils.findRequiredViewAsType(source, R.id.item_per_et_phone, "field 'itemPerEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_per_tv_2, "field 'itemPerTv2' and method 'onViewClicked'");
    target.itemPerTv2 = Utils.castView(view, R.id.item_per_tv_2, "field 'itemPerTv2'", TextView.class);
    itemPerTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sex and address follow the icon's pattern: a plain TextView, then a clickable RelativeLayout
    // row.
    target.personTvSex = Utils.findRequiredViewAsType(source, R.id.person_tv_sex, "field 'personTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_rl_sex, "field 'personRlSex' and method 'onViewClicked'");
    target.personRlSex = Utils.castView(view, R.id.person_rl_sex, "field 'personRlSex'", RelativeLayout.class);
    personRlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personTvAddress = Utils.findRequiredViewAsType(source, R.id.person_tv_address, "field 'personTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_rl_address, "field 'personRlAddress' and method 'onViewClicked'");
    target.personRlAddress = Utils.castView(view, R.id.person_rl_address, "field 'personRlAddress'", RelativeLayout.class);
    personRlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tv3 to Tv5 repeat the EditText-then-clickable-text pairing for qq, email and chat.
    target.itemPerEtQq = Utils.findRequiredViewAsType(source, R.id.item_per_et_qq, "field 'itemPerEtQq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_per_tv_3, "field 'itemPerTv3' and method 'onViewClicked'");
    target.itemPerTv3 = Utils.castView(view, R.id.item_per_tv_3, "field 'itemPerTv3'", TextView.class);
    itemPerTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemPerEtEmail = Utils.findRequiredViewAsType(source, R.id.item_per_et_email, "field 'itemPerEtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_per_tv_4, "field 'itemPerTv4' and method 'onViewClicked'");
    target.itemPerTv4 = Utils.castView(view, R.id.item_per_tv_4, "field 'itemPerTv4'", TextView.class);
    itemPerTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemPerEtChat = Utils.findRequiredViewAsType(source, R.id.item_per_et_chat, "field 'itemPerEtChat'", EditText.class);
    // Last lookup; every id here is required, so a layout missing any one of them fails the whole
    // binding.
    view = Utils.findRequiredView(source, R.id.item_per_tv_5, "field 'itemPerTv5' and method 'onViewClicked'");
    target.itemPerTv5 = Utils.castView(view, R.id.item_per_tv_5, "field 'itemPerTv5'", TextView.class);
    itemPerTv5View = view;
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
    PersonActivity target = this.target;
    // Checked before anything is cleared, so a repeated call changes no state and just throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are nulled; any later use of them in the activity throws
    // NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBaocun = null;
    target.personIvIcon = null;
    target.personRlIcon = null;
    target.itemPerEtName = null;
    target.itemPerTv1 = null;
    target.itemPerEtPhone = null;
    target.itemPerTv2 = null;
    target.personTvSex = null;
    target.personRlSex = null;
    target.personTvAddress = null;
    target.personRlAddress = null;
    target.itemPerEtQq = null;
    target.itemPerTv3 = null;
    target.itemPerEtEmail = null;
    target.itemPerTv4 = null;
    target.itemPerEtChat = null;
    target.itemPerTv5 = null;

    // Removing each listener drops the views' hold on the activity through the captured target;
    // the order among the ten does not matter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBaocunView.setOnClickListener(null);
    tvBaocunView = null;
    personRlIconView.setOnClickListener(null);
    personRlIconView = null;
    itemPerTv1View.setOnClickListener(null);
    itemPerTv1View = null;
    itemPerTv2View.setOnClickListener(null);
    itemPerTv2View = null;
    personRlSexView.setOnClickListener(null);
    personRlSexView = null;
    personRlAddressView.setOnClickListener(null);
    personRlAddressView = null;
    itemPerTv3View.setOnClickListener(null);
    itemPerTv3View = null;
    itemPerTv4View.setOnClickListener(null);
    itemPerTv4View = null;
    // Last of the ten; every private view reference ends null, matching the cleared target.
    itemPerTv5View.setOnClickListener(null);
    itemPerTv5View = null;
  }
}
