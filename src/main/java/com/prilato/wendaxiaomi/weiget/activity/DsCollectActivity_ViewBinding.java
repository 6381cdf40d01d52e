/*
 * Binds DsCollectActivity's view fields to the views found under a root view and sends clicks on
 * the back image and on the dsTvTj text to the activity's onViewClicked. The constructor does all
 * the lookups and listener setup at once, and unbind undoes them. The binding keeps the target and
 * the two clickable views so that unbind can clear the fields and detach both listeners. unbind
 * may run only once per binding, because a second call throws.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

/**
 * Holds the target only between construction and unbind. A null target marks the binding as
 * already cleared.
 */
public class DsCollectActivity_ViewBinding implements Unbinder {
  private DsCollectActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back image.
   */
  private View ivBackView;

  /**
   * Kept only so unbind can remove the click listener from the dsTvTj view.
   */
  private View dsTvTjView;

  @UiThread
  public DsCollectActivity_ViewBinding(DsCollectActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DsCollectActivity_ViewBinding(final DsCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The message names both the field
    // and the click method, so a layout without iv_back fails here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A DebouncingOnClickListener filters rapid repeat clicks before delegating, so one quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each field must exist and have the stated widget type, otherwise the lookup throws and the
    // binding is never completed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    target.dsEtName = Utils.findRequiredViewAsType(source, R.id.ds_et_name, "field 'dsEtName'", EditText.class);
    target.dsEtWork = Utils.findRequiredViewAsType(source, R.id.ds_et_work, "field 'dsEtWork'", EditText.class);
    target.dsEtHy = Utils.findRequiredViewAsType(source, R.id.ds_et_hy, "field 'dsEtHy'", EditText.class);
    target.dsEtSj = Utils.findRequiredViewAsType(source, R.id.ds_et_sj, "field 'dsEtSj'", EditText.class);
    target.dsEtWx = Utils.findRequiredViewAsType(source, R.id.ds_et_wx, "field 'dsEtWx'", EditText.class);
    target.dsEtQq = Utils.findRequiredViewAsType(source, R.id.ds_et_qq, "field 'dsEtQq'", EditText.class);
    target.dsEtYx = Utils.findRequiredViewAsType(source, R.id.ds_et_yx, "field 'dsEtYx'", EditText.class);
    target.dsEtYj = Utils.findRequiredViewAsType(source, R.id.ds_et_yj, "field 'dsEtYj'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ds_tv_tj, "field 'dsTvTj' and method 'onViewClicked'");
    target.dsTvTj = Utils.castView(view, R.id.ds_tv_tj, "field 'dsTvTj'", TextView.class);
    dsTvTjView = view;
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
    DsCollectActivity target = this.target;
    // The target is read and nulled before the fields are cleared, so a second unbind reaches this
    // check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSet = null;
    target.dsEtName = null;
    target.dsEtWork = null;
    target.dsEtHy = null;
    target.dsEtSj = null;
    target.dsEtWx = null;
    target.dsEtQq = null;
    target.dsEtYx = null;
    target.dsEtYj = null;
    target.dsTvTj = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a reference to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    dsTvTjView.setOnClickListener(null);
    dsTvTjView = null;
  }
}
