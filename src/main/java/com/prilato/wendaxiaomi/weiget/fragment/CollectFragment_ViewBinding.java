/*
 * Binds the views of a CollectFragment layout to the fragment's fields and sends clicks on four of
 * them to its onViewClicked, then undoes all of it on unbind. The constructor looks up each view
 * by id under the source view and casts it to the field's type. The four clickable views are also
 * kept in this object's own fields, so unbind can still remove their listeners after the
 * fragment's fields are nulled. unbind works once: it clears target, so a second call throws.
 */
package com.prilato.wendaxiaomi.weiget.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilato.wendaxiaomi.R;

public class CollectFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as the flag that the bindings are
   * already cleared.
   */
  private CollectFragment target;

  /**
   * These four fields hold the same views as the fragment's clickable fields, so the listeners can
   * be detached even after those fields are set to null.
   */
  private View collctionRlPingtView;
  private View collctionRlPtView;
  private View collctionRlZjView;
  private View collctionTvFbView;

  @UiThread
  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent under source or the view is of another type; the
    // quoted string names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.collctionEtQues = Utils.findRequiredViewAsType(source, R.id.collction_et_ques, "field 'collctionEtQues'",
        EditText.class);
    target.collctionEtQuestion = Utils.findRequiredViewAsType(source, R.id.collction_et_question, "field 'collctionEtQuestion'",
        EditText.class);
    // Clickable views are fetched as plain View first so that one reference serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.collction_rl_pingt, "field 'collctionRlPingt' and method 'onViewClicked'");
    target.collctionRlPingt = Utils.castView(view, R.id.collction_rl_pingt, "field 'collctionRlPingt'", RelativeLayout.class);
    collctionRlPingtView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share one handler; the fragment has to tell them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collction_rl_pt, "field 'collctionRlPt' and method 'onViewClicked'");
    target.collctionRlPt = Utils.castView(view, R.id.collction_rl_pt, "field 'collctionRlPt'", RelativeLayout.class);
    collctionRlPtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collction_rl_zj, "field 'collctionRlZj' and method 'onViewClicked'");
    target.collctionRlZj = Utils.castView(view, R.id.collction_rl_zj, "field 'collctionRlZj'", RelativeLayout.class);
    collctionRlZjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collction_tv_fb, "field 'collctionTvFb' and method 'onViewClicked'");
    target.collctionTvFb = Utils.castView(view, R.id.collction_tv_fb, "field 'collctionTvFb'", TextView.class);
    collctionTvFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners and need no cleanup beyond nulling.
    target.collctionLvPt = Utils.findRequiredViewAsType(source, R.id.collction_lv_pt, "field 'collctionLvPt'", RecyclerView.class);
    target.collctionRviewZj = Utils.findRequiredViewAsType(source, R.id.collction_rview_zj, "field 'collctionRviewZj'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.collctionIvIcon = Utils.findRequiredViewAsType(source, R.id.collction_iv_icon, "field 'collctionIvIcon'", ImageView.class);
    target.collctionIvGo = Utils.findRequiredViewAsType(source, R.id.collction_iv_go, "field 'collctionIvGo'", ImageView.class);
    target.collctionIvPt = Utils.findRequiredViewAsType(source, R.id.collction_iv_pt, "field 'collctionIvPt'", ImageView.class);
    target.tvCollectionNamept = Utils.findRequiredViewAsType(source, R.id.tv_collection_namept, "field 'tvCollectionNamept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    // Guards against a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call stops at the guard above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.collctionEtQues = null;
    target.collctionEtQuestion = null;
    target.collctionRlPingt = null;
    target.collctionRlPt = null;
    target.collctionRlZj = null;
    target.collctionTvFb = null;
    target.collctionLvPt = null;
    target.collctionRviewZj = null;
    target.recyclerView = null;
    target.collctionIvIcon = null;
    target.collctionIvGo = null;
    target.collctionIvPt = null;
    target.tvCollectionNamept = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    collctionRlPingtView.setOnClickListener(null);
    collctionRlPingtView = null;
    collctionRlPtView.setOnClickListener(null);
    collctionRlPtView = null;
    collctionRlZjView.setOnClickListener(null);
    collctionRlZjView = null;
    collctionTvFbView.setOnClickListener(null);
    collctionTvFbView = null;
  }
}
