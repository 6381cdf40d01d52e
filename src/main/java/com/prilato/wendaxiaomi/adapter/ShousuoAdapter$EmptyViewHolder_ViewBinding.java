/*
 * Connects the empty-list placeholder holder to its row view by finding the add-more image by id
 * and storing it in the holder; unbind later drops that reference.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class ShousuoAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private ShousuoAdapter.EmptyViewHolder target;

  @UiThread
  public ShousuoAdapter$EmptyViewHolder_ViewBinding(ShousuoAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.moreTianj = Utils.findRequiredViewAsType(source, R.id.more_tianj, "field 'moreTianj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShousuoAdapter.EmptyViewHolder target = this.target;
    // Clearing target before the field makes a second unbind call fail here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTianj = null;
  }
}
