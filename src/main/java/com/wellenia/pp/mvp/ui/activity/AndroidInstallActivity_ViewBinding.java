/*
 * Connects AndroidInstallActivity's mTopBar field to the qmui_top_bar view inside a given root
 * view; unbind clears it again and may succeed only once.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.wellenia.pp.R;

public class AndroidInstallActivity_ViewBinding implements Unbinder {
  private AndroidInstallActivity activity;

  @UiThread
  public AndroidInstallActivity_ViewBinding(AndroidInstallActivity activity, View source) {
    this.activity = activity;

    // Throws if source holds no qmui_top_bar view or if that view is not a QMUITopBar.
    activity.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AndroidInstallActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTopBar = null;
  }
}
