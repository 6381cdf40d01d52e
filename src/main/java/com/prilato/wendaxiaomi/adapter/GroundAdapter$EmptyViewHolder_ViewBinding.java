/*
 * Binds the empty-list holder's add image to its view in an inflated row, and unbind clears that
 * reference again; a second unbind throws.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class GroundAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private GroundAdapter.EmptyViewHolder target;

  @UiThread
  public GroundAdapter$EmptyViewHolder_ViewBinding(GroundAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.moreTianj = Utils.findRequiredViewAsType(source, R.id.more_tianj, "field 'moreTianj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroundAdapter.EmptyViewHolder target = this.target;
    // A cleared target marks this binding as already unbound, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTianj = null;
  }
}
