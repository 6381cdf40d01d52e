/*
 * Wires the empty-state holder of MyScoreAdapter to its row: construction stores the more_tianj
 * ImageView in the holder, and unbind clears it along with the target.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class MyScoreAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private MyScoreAdapter.EmptyViewHolder target;

  @UiThread
  public MyScoreAdapter$EmptyViewHolder_ViewBinding(MyScoreAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.moreTianj = Utils.findRequiredViewAsType(source, R.id.more_tianj, "field 'moreTianj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreAdapter.EmptyViewHolder target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTianj = null;
  }
}
