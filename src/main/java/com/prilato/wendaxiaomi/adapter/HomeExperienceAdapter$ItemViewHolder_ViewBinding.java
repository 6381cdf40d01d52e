/*
 * Looks up the four views of an article row by id, casts each to its expected widget type and
 * stores it on the item holder, and unbind drops them again. Construction fills every field, and
 * unbind may run only once per binding.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class HomeExperienceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeExperienceAdapter.ItemViewHolder target;

  @UiThread
  public HomeExperienceAdapter$ItemViewHolder_ViewBinding(HomeExperienceAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type, so a layout lacking any of these ids cannot produce a half-bound
    // holder.
    target.itemAriticleTitle = Utils.findRequiredViewAsType(source, R.id.item_ariticle_title, "field 'itemAriticleTitle'", TextView.class);
    target.itemAriticleImg = Utils.findRequiredViewAsType(source, R.id.item_ariticle_img, "field 'itemAriticleImg'", ImageView.class);
    target.itemAriticleDes = Utils.findRequiredViewAsType(source, R.id.item_ariticle_des, "field 'itemAriticleDes'", TextView.class);
    target.llGoxq = Utils.findRequiredViewAsType(source, R.id.ll_goxq, "field 'llGoxq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeExperienceAdapter.ItemViewHolder target = this.target;
    // Nulling this.target before clearing the fields makes any later call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAriticleTitle = null;
    target.itemAriticleImg = null;
    target.itemAriticleDes = null;
    target.llGoxq = null;
  }
}
