/*
 * Looks up the five views of an entry row by id and assigns them to the matching ItemViewHolder
 * fields, then releases them all on unbind. Each lookup is required, so a missing id or a view of
 * another type makes the binding fail when the constructor runs.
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

public class HomeEveryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeEveryAdapter.ItemViewHolder target;

  @UiThread
  public HomeEveryAdapter$ItemViewHolder_ViewBinding(HomeEveryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.itemEveToday = Utils.findRequiredViewAsType(source, R.id.item_eve_today, "field 'itemEveToday'", TextView.class);
    target.itemEveQuestion = Utils.findRequiredViewAsType(source, R.id.item_eve_question, "field 'itemEveQuestion'", TextView.class);
    target.itemEveHy = Utils.findRequiredViewAsType(source, R.id.item_eve_hy, "field 'itemEveHy'", TextView.class);
    target.itemEveTwz = Utils.findRequiredViewAsType(source, R.id.item_eve_twz, "field 'itemEveTwz'", TextView.class);
    target.llXq = Utils.findRequiredViewAsType(source, R.id.ll_xq, "field 'llXq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEveryAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of nulling the fields twice.
    this.target = null;

    target.itemEveToday = null;
    target.itemEveQuestion = null;
    target.itemEveHy = null;
    target.itemEveTwz = null;
    target.llXq = null;
  }
}
