/*
 * Ties the money list's empty-state holder to its inflated layout: the constructor stores the
 * more_tianj view in moreTianj, and unbind clears both that field and the holder reference.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class MyMoneyAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private MyMoneyAdapter.EmptyViewHolder target;

  @UiThread
  public MyMoneyAdapter$EmptyViewHolder_ViewBinding(MyMoneyAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.moreTianj = Utils.findRequiredViewAsType(source, R.id.more_tianj, "field 'moreTianj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoneyAdapter.EmptyViewHolder target = this.target;
    // Guards against a second unbind, since the reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTianj = null;
  }
}
