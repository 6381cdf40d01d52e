/*
 * Fills an ItemViewHolder's four view fields from the row view it is built with, each looked up by
 * id and cast to its declared widget type, and clears them again on unbind.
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

public class XtmessageActivityAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private XtmessageActivityAdapter.ItemViewHolder target;

  @UiThread
  public XtmessageActivityAdapter$ItemViewHolder_ViewBinding(XtmessageActivityAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // source, so the row layout must contain all four ids.
    target.megTvTime = Utils.findRequiredViewAsType(source, R.id.meg_tv_time, "field 'megTvTime'", TextView.class);
    target.megTvName = Utils.findRequiredViewAsType(source, R.id.meg_tv_name, "field 'megTvName'", TextView.class);
    target.megLlXq = Utils.findRequiredViewAsType(source, R.id.meg_ll_xq, "field 'megLlXq'", LinearLayout.class);
    target.megYuan = Utils.findRequiredViewAsType(source, R.id.meg_yuan, "field 'megYuan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XtmessageActivityAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw instead of clearing twice.
    this.target = null;

    target.megTvTime = null;
    target.megTvName = null;
    target.megLlXq = null;
    target.megYuan = null;
  }
}
