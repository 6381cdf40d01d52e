/*
 * Connects the moreTianj field of an EmptyViewHolder to the ImageView with id more_tianj inside
 * the row's view, and clears that field again on unbind.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class HomeEveryAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private HomeEveryAdapter.EmptyViewHolder target;

  @UiThread
  public HomeEveryAdapter$EmptyViewHolder_ViewBinding(HomeEveryAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.moreTianj = Utils.findRequiredViewAsType(source, R.id.more_tianj, "field 'moreTianj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEveryAdapter.EmptyViewHolder target = this.target;
    // A second unbind call throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTianj = null;
  }
}
