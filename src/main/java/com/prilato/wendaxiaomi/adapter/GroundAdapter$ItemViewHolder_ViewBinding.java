/*
 * Wires the five views of a question row into an ItemViewHolder. The constructor looks each one up
 * by id in the row view and stores it in the holder's field. unbind nulls the same fields and
 * refuses to run twice.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class GroundAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GroundAdapter.ItemViewHolder target;

  @UiThread
  public GroundAdapter$ItemViewHolder_ViewBinding(GroundAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails if the id is absent from the row or the view has
    // another type; the quoted field name is used in that failure message.
    target.itemGroundTvWt = Utils.findRequiredViewAsType(source, R.id.item_ground_tv_wt, "field 'itemGroundTvWt'", TextView.class);
    target.itemGroundTvHy = Utils.findRequiredViewAsType(source, R.id.item_ground_tv_hy, "field 'itemGroundTvHy'", TextView.class);
    target.itemGroundTvRq = Utils.findRequiredViewAsType(source, R.id.item_ground_tv_rq, "field 'itemGroundTvRq'", TextView.class);
    target.itemGroundTvXq = Utils.findRequiredViewAsType(source, R.id.item_ground_tv_xq, "field 'itemGroundTvXq'", TextView.class);
    target.froundLlXq = Utils.findRequiredViewAsType(source, R.id.fround_ll_xq, "field 'froundLlXq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroundAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.itemGroundTvWt = null;
    target.itemGroundTvHy = null;
    target.itemGroundTvRq = null;
    target.itemGroundTvXq = null;
    target.froundLlXq = null;
  }
}
