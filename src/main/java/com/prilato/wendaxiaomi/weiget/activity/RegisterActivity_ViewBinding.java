package com.prilato.wendaxiaomi.weiget.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

/**
 * Binds RegisterActivity's views to its fields and routes the clicks of its clickable views
 * to onViewClicked, which tells them apart by the view id.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerTvLoginView;
  private View registerTvRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks the views up under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.registerEdAcount = Utils.findRequiredViewAsType(source, R.id.register_ed_acount, "field 'registerEdAcount'", EditText.class);
    target.registerEdScrit = Utils.findRequiredViewAsType(source, R.id.register_ed_scrit, "field 'registerEdScrit'", EditText.class);
    target.registerEdWechat = Utils.findRequiredViewAsType(source, R.id.register_ed_wechat, "field 'registerEdWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv_login, "field 'registerTvLogin' and method 'onViewClicked'");
    target.registerTvLogin = Utils.castView(view, R.id.register_tv_login, "field 'registerTvLogin'", TextView.class);
    registerTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_register, "field 'registerTvRegister' and method 'onViewClicked'");
    target.registerTvRegister = Utils.castView(view, R.id.register_tv_register, "field 'registerTvRegister'", TextView.class);
    registerTvRegisterView = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerEdAcount = null;
    target.registerEdScrit = null;
    target.registerEdWechat = null;
    target.registerTvLogin = null;
    target.registerTvRegister = null;

    registerTvLoginView.setOnClickListener(null);
    registerTvLoginView = null;
    registerTvRegisterView.setOnClickListener(null);
    registerTvRegisterView = null;
  }
}
