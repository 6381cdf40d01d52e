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

/**
 * Fills a movie row's icon, time text, description text and clickable container into the holder's
 * fields by resource id, and nulls them in unbind. The row must already be inflated when the
 * constructor runs on the UI thread, and unbind works once.
 */
public class MyMcMovAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyMcMovAdapter.ItemViewHolder target;

  @UiThread
  public MyMcMovAdapter$ItemViewHolder_ViewBinding(MyMcMovAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if its id is absent or the view has another class, so a changed layout
    // fails as soon as a row is inflated.
    target.tvMovIcon = Utils.findRequiredViewAsType(source, R.id.tv_mov_icon, "field 'tvMovIcon'", ImageView.class);
    target.tvMovTime = Utils.findRequiredViewAsType(source, R.id.tv_mov_time, "field 'tvMovTime'", TextView.class);
    target.tvMovDes = Utils.findRequiredViewAsType(source, R.id.tv_mov_des, "field 'tvMovDes'", TextView.class);
    target.llMovSoushuo = Utils.findRequiredViewAsType(source, R.id.ll_mov_soushuo, "field 'llMovSoushuo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMcMovAdapter.ItemViewHolder target = this.target;
    // target was cleared by an earlier unbind, so this call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMovIcon = null;
    target.tvMovTime = null;
    target.tvMovDes = null;
    target.llMovSoushuo = null;
  }
}
