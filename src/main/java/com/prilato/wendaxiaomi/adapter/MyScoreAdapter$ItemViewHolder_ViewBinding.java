/*
 * Wires the score row holder of MyScoreAdapter to its layout. The constructor looks up four
 * TextViews by id and writes them into the holder fields that onBindViewHolder fills; unbind nulls
 * those fields and the target, and throws if called twice.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class MyScoreAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyScoreAdapter.ItemViewHolder target;

  @UiThread
  public MyScoreAdapter$ItemViewHolder_ViewBinding(MyScoreAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each id must be present in the inflated row and must be a TextView, or the lookup fails
    // naming the quoted field.
    target.itemTvToday = Utils.findRequiredViewAsType(source, R.id.item_tv_today, "field 'itemTvToday'", TextView.class);
    target.itemTvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'itemTvTime'", TextView.class);
    target.itemTvDescription = Utils.findRequiredViewAsType(source, R.id.item_tv_description, "field 'itemTvDescription'", TextView.class);
    target.itemTvMoney = Utils.findRequiredViewAsType(source, R.id.item_tv_money, "field 'itemTvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvToday = null;
    target.itemTvTime = null;
    target.itemTvDescription = null;
    target.itemTvMoney = null;
  }
}
