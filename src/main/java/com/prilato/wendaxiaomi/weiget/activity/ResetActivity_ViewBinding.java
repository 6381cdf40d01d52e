/*
 * Connects ResetActivity's layout to its fields. The constructor finds nine views by id and stores
 * each one in the matching activity field. For four of them it also keeps the untyped View in a
 * field of its own and installs a listener that forwards taps to target.onViewClicked. The
 * activity may rely on those fields only between construction and unbind. unbind undoes the work
 * group by group: it nulls the activity's fields, then detaches and drops the four listeners. A
 * second call throws.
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
 * Binds ResetActivity's views to its fields and routes the clicks of its clickable views
 * to onViewClicked, which tells them apart by the view id.
 */
public class ResetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a null value is what marks the bindings
   * as cleared.
   */
  private ResetActivity target;

  /**
   * The clickable views are kept apart from the typed activity fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View ivBackView;
  private View resetTvGetcodeView;
  private View resetTvOkView;
  private View resetIvImgcodeView;

  @UiThread
  public ResetActivity_ViewBinding(ResetActivity target) {
    // Looks the views up under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // findRequiredView and castView are split so the untyped View can go into ivBackView while the
    // cast one goes to the activity field; castView throws if the view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener calls doClick only while a flag shared by all its instances is
    // set. It clears that flag until a posted task sets it again, so a quick double tap, or two of
    // these buttons tapped together, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the four input fields are only looked up, with no listener, so unbind just
    // nulls them and this class keeps no View field for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.resetEtPhone = Utils.findRequiredViewAsType(source, R.id.reset_et_phone, "field 'resetEtPhone'", EditText.class);
    target.resetEtImgcode = Utils.findRequiredViewAsType(source, R.id.reset_et_imgcode, "field 'resetEtImgcode'", EditText.class);
    target.resetEtNewpwd = Utils.findRequiredViewAsType(source, R.id.reset_et_newpwd, "field 'resetEtNewpwd'", EditText.class);
    target.resetEtCode = Utils.findRequiredViewAsType(source, R.id.reset_et_code, "field 'resetEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_tv_getcode, "field 'resetTvGetcode' and method 'onViewClicked'");
    target.resetTvGetcode = Utils.castView(view, R.id.reset_tv_getcode, "field 'resetTvGetcode'", TextView.class);
    resetTvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_tv_ok, "field 'resetTvOk' and method 'onViewClicked'");
    target.resetTvOk = Utils.castView(view, R.id.reset_tv_ok, "field 'resetTvOk'", TextView.class);
    resetTvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on this image view also go through onViewClicked, so that method receives four
    // different ids from this binding.
    view = Utils.findRequiredView(source, R.id.reset_iv_imgcode, "field 'resetIvImgcode' and method 'onViewClicked'");
    target.resetIvImgcode = Utils.castView(view, R.id.reset_iv_imgcode, "field 'resetIvImgcode'", ImageView.class);
    resetIvImgcodeView = view;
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
    ResetActivity target = this.target;
    // Checking before clearing makes unbind single-use: the first call sets target to null, and
    // any later call throws here instead of calling setOnClickListener on View fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so touching a view after unbind fails with a
    // NullPointerException instead of working on a detached view.
    target.ivBack = null;
    target.tvTitle = null;
    target.resetEtPhone = null;
    target.resetEtImgcode = null;
    target.resetEtNewpwd = null;
    target.resetEtCode = null;
    target.resetTvGetcode = null;
    target.resetTvOk = null;
    target.resetIvImgcode = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable once unbind has run.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    resetTvGetcodeView.setOnClickListener(null);
    resetTvGetcodeView = null;
    resetTvOkView.setOnClickListener(null);
    resetTvOkView = null;
    resetIvImgcodeView.setOnClickListener(null);
    resetIvImgcodeView = null;
  }
}
