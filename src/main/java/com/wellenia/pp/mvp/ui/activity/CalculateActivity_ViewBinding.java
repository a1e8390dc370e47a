/*
 * Binds CalculateActivity's four view fields to views found by id under the given root, checking
 * each view's type, and sets them back to null on unbind.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.wellenia.pp.R;

import butterknife.internal.Utils;

public class CalculateActivity_ViewBinding implements Unbinder {
  private CalculateActivity target;

  @UiThread
  public CalculateActivity_ViewBinding(CalculateActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes findRequiredViewAsType throw, and the quoted field
    // name appears in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mIvReference = Utils.findRequiredViewAsType(source, R.id.iv_reference, "field 'mIvReference'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculateActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mFlContainer = null;
    target.mRvContent = null;
    target.mIvReference = null;
  }
}
