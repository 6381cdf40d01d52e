/*
 * Copies the more_tianj image view from an inflated layout into an EmptyViewHolder field, and on
 * unbind clears that field again. The constructor fills the field, and unbind works only once per
 * binder instance.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

/**
 * Binder for EmptyViewHolder. findRequiredViewAsType throws if the layout lacks
 * more_tianj or it is not an ImageView.
 */
public class HomeTaobaoAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private HomeTaobaoAdapter.EmptyViewHolder target;

  @UiThread
  public HomeTaobaoAdapter$EmptyViewHolder_ViewBinding(HomeTaobaoAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.moreTianj = Utils.findRequiredViewAsType(source, R.id.more_tianj, "field 'moreTianj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTaobaoAdapter.EmptyViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTianj = null;
  }
}
