/*
 * Ties the empty-state holder to its inflated layout: the constructor stores the more_tianj view
 * in moreTianj, and unbind drops both the holder reference and that view.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class MyMcQuestionAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private MyMcQuestionAdapter.EmptyViewHolder target;

  @UiThread
  public MyMcQuestionAdapter$EmptyViewHolder_ViewBinding(MyMcQuestionAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if the layout lacks this id or the view is not an ImageView.
    target.moreTianj = Utils.findRequiredViewAsType(source, R.id.more_tianj, "field 'moreTianj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMcQuestionAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTianj = null;
  }
}
