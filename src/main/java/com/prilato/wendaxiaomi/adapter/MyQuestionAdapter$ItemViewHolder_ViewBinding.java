/*
 * Wires the question row holder of MyQuestionAdapter to its layout. The constructor looks up nine
 * views by id in the inflated row and writes each into the matching holder field, which
 * onBindViewHolder then fills. unbind drops the same fields and the target, and may run only once
 * per binding.
 */
package com.prilato.wendaxiaomi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class MyQuestionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyQuestionAdapter.ItemViewHolder target;

  @UiThread
  public MyQuestionAdapter$ItemViewHolder_ViewBinding(MyQuestionAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class; the quoted field
    // name appears in the error raised when a required view is missing.
    target.queItemTitle = Utils.findRequiredViewAsType(source, R.id.que_item_title, "field 'queItemTitle'", TextView.class);
    target.queItemNeirong = Utils.findRequiredViewAsType(source, R.id.que_item_neirong, "field 'queItemNeirong'", TextView.class);
    target.queItemDecription = Utils.findRequiredViewAsType(source, R.id.que_item_decription, "field 'queItemDecription'", TextView.class);
    target.tvTiem = Utils.findRequiredViewAsType(source, R.id.tv_tiem, "field 'tvTiem'", TextView.class);
    target.llMyquesXq = Utils.findRequiredViewAsType(source, R.id.ll_myques_xq, "field 'llMyquesXq'", LinearLayout.class);
    target.ivMyquestionIcon = Utils.findRequiredViewAsType(source, R.id.iv_myquestion_icon, "field 'ivMyquestionIcon'", ImageView.class);
    target.ivMyquestionTitle = Utils.findRequiredViewAsType(source, R.id.iv_myquestion_title, "field 'ivMyquestionTitle'", TextView.class);
    target.llMyquestion = Utils.findRequiredViewAsType(source, R.id.ll_myquestion, "field 'llMyquestion'", LinearLayout.class);
    target.rlHuida = Utils.findRequiredViewAsType(source, R.id.rl_huida, "field 'rlHuida'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the row's views be released while the holder object itself
    // lives on.
    target.queItemTitle = null;
    target.queItemNeirong = null;
    target.queItemDecription = null;
    target.tvTiem = null;
    target.llMyquesXq = null;
    target.ivMyquestionIcon = null;
    target.ivMyquestionTitle = null;
    target.llMyquestion = null;
    target.rlHuida = null;
  }
}
