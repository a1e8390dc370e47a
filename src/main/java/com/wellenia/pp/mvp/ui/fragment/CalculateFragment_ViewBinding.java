/*
 * Looks up the fragment's top bar, container, list and reference image in the given view by id and
 * stores them in the fragment's fields, and unbind() later clears them. The constructor must run
 * first, and unbind() may run only once.
 */
package com.wellenia.pp.mvp.ui.fragment;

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

public class CalculateFragment_ViewBinding implements Unbinder {
  /**
   * Tells unbind() which fragment's fields to clear; null means the bindings have already been
   * cleared.
   */
  private CalculateFragment target;

  @UiThread
  public CalculateFragment_ViewBinding(CalculateFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so a layout without one of these ids fails here at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mIvReference = Utils.findRequiredViewAsType(source, R.id.iv_reference, "field 'mIvReference'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind() call throws instead of doing
    // nothing.
    this.target = null;

    target.mTopBar = null;
    target.mFlContainer = null;
    target.mRvContent = null;
    target.mIvReference = null;
  }
}
