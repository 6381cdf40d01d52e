/*
 * Connects an EmptyViewHolder to its layout: the constructor looks up the more_tianj view and
 * stores it in moreTianj, and unbind drops that reference and the target.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class XtmessageActivityAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private XtmessageActivityAdapter.EmptyViewHolder target;

  @UiThread
  public XtmessageActivityAdapter$EmptyViewHolder_ViewBinding(XtmessageActivityAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.moreTianj = Utils.findRequiredViewAsType(source, R.id.more_tianj, "field 'moreTianj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XtmessageActivityAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw instead of clearing twice.
    this.target = null;

    target.moreTianj = null;
  }
}
