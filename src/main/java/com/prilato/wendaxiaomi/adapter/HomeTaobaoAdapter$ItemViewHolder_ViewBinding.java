/*
 * Looks up three views by id in an inflated row and stores them in an ItemViewHolder: two text
 * views and the clickable linear layout. Unbind then drops all three references so the holder no
 * longer points at the views. The binder keeps its target until unbind, which succeeds only once.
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

/**
 * Binder for ItemViewHolder. Each lookup throws if the id is missing from the layout or
 * has a different view type.
 */
public class HomeTaobaoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeTaobaoAdapter.ItemViewHolder target;

  @UiThread
  public HomeTaobaoAdapter$ItemViewHolder_ViewBinding(HomeTaobaoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.itemTaobaoQuestion = Utils.findRequiredViewAsType(source, R.id.item_taobao_question, "field 'itemTaobaoQuestion'", TextView.class);
    target.itemTaobaoHy = Utils.findRequiredViewAsType(source, R.id.item_taobao_hy, "field 'itemTaobaoHy'", TextView.class);
    target.llToabao = Utils.findRequiredViewAsType(source, R.id.ll_toabao, "field 'llToabao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTaobaoAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call reaches the exception
    // above.
    this.target = null;

    target.itemTaobaoQuestion = null;
    target.itemTaobaoHy = null;
    target.llToabao = null;
  }
}
