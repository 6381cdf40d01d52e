/*
 * Fills the six fields of a search result row holder with views found by id inside the row, and
 * unbind releases them again. Unbind may run only once per binding, because it empties target
 * before nulling the fields.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class ShousuoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShousuoAdapter.ItemViewHolder target;

  @UiThread
  public ShousuoAdapter$ItemViewHolder_ViewBinding(ShousuoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // class, so a layout mismatch shows up when the holder is built, not when a field is first
    // used.
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", ImageView.class);
    target.teTitle = Utils.findRequiredViewAsType(source, R.id.te_title, "field 'teTitle'", TextView.class);
    target.tvTiem = Utils.findRequiredViewAsType(source, R.id.tv_tiem, "field 'tvTiem'", TextView.class);
    target.itemTaobaoHy = Utils.findRequiredViewAsType(source, R.id.item_taobao_hy, "field 'itemTaobaoHy'", TextView.class);
    target.rlGoxq = Utils.findRequiredViewAsType(source, R.id.rl_goxq, "field 'rlGoxq'", RelativeLayout.class);
    target.tvShouName = Utils.findRequiredViewAsType(source, R.id.tv_shou_name, "field 'tvShouName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShousuoAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are nulled so the holder keeps no views after unbinding.
    target.tvIcon = null;
    target.teTitle = null;
    target.tvTiem = null;
    target.itemTaobaoHy = null;
    target.rlGoxq = null;
    target.tvShouName = null;
  }
}
