/*
 * Ties each money row holder to its inflated layout: the constructor finds four text views by id
 * and stores them in the holder, and unbind drops the holder reference and clears each field.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class MyMoneyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyMoneyAdapter.ItemViewHolder target;

  @UiThread
  public MyMoneyAdapter$ItemViewHolder_ViewBinding(MyMoneyAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row layout or names a view that is not a
    // TextView.
    target.itemTvToday = Utils.findRequiredViewAsType(source, R.id.item_tv_today, "field 'itemTvToday'", TextView.class);
    target.itemTvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'itemTvTime'", TextView.class);
    target.itemTvDescription = Utils.findRequiredViewAsType(source, R.id.item_tv_description, "field 'itemTvDescription'", TextView.class);
    target.itemTvMoney = Utils.findRequiredViewAsType(source, R.id.item_tv_money, "field 'itemTvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoneyAdapter.ItemViewHolder target = this.target;
    // Throws on repeat calls because the first call nulls the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvToday = null;
    target.itemTvTime = null;
    target.itemTvDescription = null;
    target.itemTvMoney = null;
  }
}
