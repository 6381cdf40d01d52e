/*
 * Fills an article row's four view fields (title text, image, description text and clickable
 * container) by resource id when the holder is created, and sets them to null in unbind. The
 * constructor runs on the UI thread with the row already inflated; unbind can succeed only once.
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

public class MyMcAriticleAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyMcAriticleAdapter.ItemViewHolder target;

  @UiThread
  public MyMcAriticleAdapter$ItemViewHolder_ViewBinding(MyMcAriticleAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws during construction if its id is missing from the row or the view has a
    // different type, so a layout mismatch shows up on the first inflation.
    target.itemAriticleTitle = Utils.findRequiredViewAsType(source, R.id.item_ariticle_title, "field 'itemAriticleTitle'", TextView.class);
    target.itemAriticleImg = Utils.findRequiredViewAsType(source, R.id.item_ariticle_img, "field 'itemAriticleImg'", ImageView.class);
    target.itemAriticleDes = Utils.findRequiredViewAsType(source, R.id.item_ariticle_des, "field 'itemAriticleDes'", TextView.class);
    target.llXq = Utils.findRequiredViewAsType(source, R.id.ll_xq, "field 'llXq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMcAriticleAdapter.ItemViewHolder target = this.target;
    // The stored reference is dropped before the fields are nulled, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAriticleTitle = null;
    target.itemAriticleImg = null;
    target.itemAriticleDes = null;
    target.llXq = null;
  }
}
