/*
 * ButterKnife binding that fills McQestionFragment's two view fields from the inflated layout and
 * clears them again on unbind.
 */
package com.prilato.wendaxiaomi.weiget.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prilato.wendaxiaomi.R;

public class McQestionFragment_ViewBinding implements Unbinder {
  private McQestionFragment target;

  @UiThread
  public McQestionFragment_ViewBinding(McQestionFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type, and the
    // string names the field in that error.
    target.mcquestionRcview = Utils.findRequiredViewAsType(source, R.id.mcquestion_rcview, "field 'mcquestionRcview'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    McQestionFragment target = this.target;
    // target is nulled before the fields are, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcquestionRcview = null;
    target.pullToRefreshLayout = null;
  }
}
