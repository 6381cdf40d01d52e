/*
 * Looks up the more_tianj image in the inflated empty row and stores it on the holder. On unbind
 * it nulls that field, so the holder no longer references the view.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class HomeMovAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private HomeMovAdapter.EmptyViewHolder target;

  @UiThread
  public HomeMovAdapter$EmptyViewHolder_ViewBinding(HomeMovAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.moreTianj = Utils.findRequiredViewAsType(source, R.id.more_tianj, "field 'moreTianj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMovAdapter.EmptyViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTianj = null;
  }
}
