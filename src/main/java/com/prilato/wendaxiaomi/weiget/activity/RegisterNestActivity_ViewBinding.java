/*
 * Connects RegisterNestActivity to its layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it in the activity. It also attaches click listeners to
 * five views, and each listener forwards to onViewClicked. The binding keeps those five views so
 * unbind can remove their listeners, and after unbind every field it set is null again. The
 * descriptive string passed with each lookup appears only in the error raised when a view is
 * missing or has the wrong type.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

/**
 * Holds the target until unbind; a null target marks the binding as already released.
 */
public class RegisterNestActivity_ViewBinding implements Unbinder {
  private RegisterNestActivity target;

  private View registerTvGetcodeView;
  private View registerTvRegisterNextView;
  private View registerTvLoginNextView;
  private View codeIvTuxingView;
  private View registerTvLoginShangyiView;

  /**
   * Uses the window's decor view as the search root, so setContentView must run before binding;
   * onCreate keeps that order.
   */
  @UiThread
  public RegisterNestActivity_ViewBinding(RegisterNestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNestActivity_ViewBinding(final RegisterNestActivity target, View source) {
    this.target = target;

    View view;
    target.registerEtImgcodeNext = Utils.findRequiredViewAsType(source, R.id.register_et_imgcode_next, "field 'registerEtImgcodeNext'", EditText.class);
    target.registerEtCodeNext = Utils.findRequiredViewAsType(source, R.id.register_et_code_next, "field 'registerEtCodeNext'", EditText.class);
    // The lookup and the cast are separate steps here because this view is both a field and a
    // click source. The uncast view is kept in registerTvGetcodeView for unbind.
    view = Utils.findRequiredView(source, R.id.register_tv_getcode, "field 'registerTvGetcode' and method 'onViewClicked'");
    target.registerTvGetcode = Utils.castView(view, R.id.register_tv_getcode, "field 'registerTvGetcode'", TextView.class);
    registerTvGetcodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then hands the view to onViewClicked,
    // which switches on its id. The other four clickable views below follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEtPlecodeNext = Utils.findRequiredViewAsType(source, R.id.register_et_plecode_next, "field 'registerEtPlecodeNext'", EditText.class);
    target.registerCbNext = Utils.findRequiredViewAsType(source, R.id.register_cb_next, "field 'registerCbNext'", CheckBox.class);
    target.tvRegisterHttpNext = Utils.findRequiredViewAsType(source, R.id.tv_register_http_next, "field 'tvRegisterHttpNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_tv_register_next, "field 'registerTvRegisterNext' and method 'onViewClicked'");
    target.registerTvRegisterNext = Utils.castView(view, R.id.register_tv_register_next, "field 'registerTvRegisterNext'", TextView.class);
    registerTvRegisterNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_login_next, "field 'registerTvLoginNext' and method 'onViewClicked'");
    target.registerTvLoginNext = Utils.castView(view, R.id.register_tv_login_next, "field 'registerTvLoginNext'", TextView.class);
    registerTvLoginNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_iv_tuxing, "field 'codeIvTuxing' and method 'onViewClicked'");
    target.codeIvTuxing = Utils.castView(view, R.id.code_iv_tuxing, "field 'codeIvTuxing'", ImageView.class);
    codeIvTuxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_login_shangyi, "field 'registerTvLoginShangyi' and method 'onViewClicked'");
    target.registerTvLoginShangyi = Utils.castView(view, R.id.register_tv_login_shangyi, "field 'registerTvLoginShangyi'", TextView.class);
    registerTvLoginShangyiView = view;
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
    RegisterNestActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;

    target.registerEtImgcodeNext = null;
    target.registerEtCodeNext = null;
    target.registerTvGetcode = null;
    target.registerEtPlecodeNext = null;
    target.registerCbNext = null;
    target.tvRegisterHttpNext = null;
    target.registerTvRegisterNext = null;
    target.registerTvLoginNext = null;
    target.codeIvTuxing = null;
    target.registerTvLoginShangyi = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    registerTvGetcodeView.setOnClickListener(null);
    registerTvGetcodeView = null;
    registerTvRegisterNextView.setOnClickListener(null);
    registerTvRegisterNextView = null;
    registerTvLoginNextView.setOnClickListener(null);
    registerTvLoginNextView = null;
    codeIvTuxingView.setOnClickListener(null);
    codeIvTuxingView = null;
    registerTvLoginShangyiView.setOnClickListener(null);
    registerTvLoginShangyiView = null;
  }
}
