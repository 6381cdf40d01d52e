/*
 * Binds the empty-state holder's single image view from its inflated layout and clears that
 * reference on unbind. The constructor fills the field, and unbind may run only once per binding.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class HomeExperienceAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private HomeExperienceAdapter.EmptyViewHolder target;

  @UiThread
  public HomeExperienceAdapter$EmptyViewHolder_ViewBinding(HomeExperienceAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.moreTianj = Utils.findRequiredViewAsType(source, R.id.more_tianj, "field 'moreTianj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeExperienceAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds target already nulled and throws rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTianj = null;
  }
}
