/*
 * Fills McCaseFragment's two bound view fields from the inflated layout and empties them again.
 * The constructor finds each id in source and assigns the view directly to the fragment, failing
 * if a view is missing or has the wrong type.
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

public class McCaseFragment_ViewBinding implements Unbinder {
  private McCaseFragment target;

  @UiThread
  public McCaseFragment_ViewBinding(McCaseFragment target, View source) {
    this.target = target;

    target.mcarticleRcview = Utils.findRequiredViewAsType(source, R.id.mcarticle_rcview, "field 'mcarticleRcview'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    McCaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw instead of acting again.
    this.target = null;

    target.mcarticleRcview = null;
    target.pullToRefreshLayout = null;
  }
}
