/*
 * Finds the help fragment's top bar and four text views in the given view by id and stores them in
 * the fragment's fields; unbind() later sets them back to null. The constructor must run first,
 * and unbind() may run only once.
 */
package com.wellenia.pp.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.wellenia.pp.R;

import butterknife.internal.Utils;

public class HelpFragment_ViewBinding implements Unbinder {
  /**
   * Tells unbind() which fragment to clear; null means the bindings have already been cleared.
   */
  private HelpFragment target;

  @UiThread
  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given type, so a layout without one of these ids fails at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_help_version_name, "field 'mTvVersionName'", TextView.class);
    target.mTvWxAccount = Utils.findRequiredViewAsType(source, R.id.tv_help_wx_account, "field 'mTvWxAccount'", TextView.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_help_protocol, "field 'mTvProtocol'", TextView.class);
    target.mTvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_help_update_version, "field 'mTvUpdateVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so calling unbind() a second time throws instead of
    // doing nothing.
    this.target = null;

    target.mTopBar = null;
    target.mTvVersionName = null;
    target.mTvWxAccount = null;
    target.mTvProtocol = null;
    target.mTvUpdateVersion = null;
  }
}
