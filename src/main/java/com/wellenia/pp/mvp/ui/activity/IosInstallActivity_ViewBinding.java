/*
 * Binds IosInstallActivity's top bar and instruction text view by id with a type check, and clears
 * both fields on unbind.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.wellenia.pp.R;

import butterknife.internal.Utils;

public class IosInstallActivity_ViewBinding implements Unbinder {
  private IosInstallActivity target;

  @UiThread
  public IosInstallActivity_ViewBinding(IosInstallActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    // If the view is missing or is not a QMUISpanTouchFixTextView, this throws, naming
    // mTvIosInstall1.
    target.mTvIosInstall1 = Utils.findRequiredViewAsType(source, R.id.tv_ios_install_1, "field 'mTvIosInstall1'", QMUISpanTouchFixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IosInstallActivity target = this.target;
    // Since target is nulled below, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvIosInstall1 = null;
  }
}
