/*
 * Binds the password-reset screen's views to ResetActivity fields and releases them. The
 * constructor resolves nine views by id from the source view, including the reset root layout and
 * the commit button, and writes them onto the target. unbind() clears the same nine fields and the
 * stored target.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.ui.widget.CaptchaButton;

public class ResetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); the null check there depends on this.
   */
  private ResetActivity target;

  @UiThread
  public ResetActivity_ViewBinding(ResetActivity target, View source) {
    this.target = target;

    // The string passed with each id is only the field description used in the lookup's failure
    // message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_reset_root, "field 'mLlRoot'", QMUILinearLayout.class);
    target.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    target.mTvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvVerify'", CaptchaButton.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm'", EditText.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind() reaches the throw above.
    this.target = null;

    target.mTopBar = null;
    target.mLlRoot = null;
    target.mTvCountryCode = null;
    target.mEtPhone = null;
    target.mEtVerify = null;
    target.mTvVerify = null;
    target.mEtPassword = null;
    target.mEtPasswordConfirm = null;
    target.mTvCommit = null;
  }
}
