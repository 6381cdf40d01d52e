/*
 * Ties the question list row holder to its inflated layout: the constructor looks up five views by
 * id and stores them in the holder's fields, and unbind clears the holder reference and every
 * field so the views are no longer held.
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

public class MyMcQuestionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyMcQuestionAdapter.ItemViewHolder target;

  @UiThread
  public MyMcQuestionAdapter$ItemViewHolder_ViewBinding(MyMcQuestionAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout and
    // these holder fields must stay in step.
    target.tvTiem = Utils.findRequiredViewAsType(source, R.id.tv_tiem, "field 'tvTiem'", TextView.class);
    target.queItemTitle = Utils.findRequiredViewAsType(source, R.id.que_item_title, "field 'queItemTitle'", TextView.class);
    target.queItemNeirong = Utils.findRequiredViewAsType(source, R.id.que_item_neirong, "field 'queItemNeirong'", TextView.class);
    target.queItemDecription = Utils.findRequiredViewAsType(source, R.id.que_item_decription, "field 'queItemDecription'", TextView.class);
    target.llMyquesXq = Utils.findRequiredViewAsType(source, R.id.ll_myques_xq, "field 'llMyquesXq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMcQuestionAdapter.ItemViewHolder target = this.target;
    // The reference is nulled before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTiem = null;
    target.queItemTitle = null;
    target.queItemNeirong = null;
    target.queItemDecription = null;
    target.llMyquesXq = null;
  }
}
