/*
 * Binds the register screen's views to the fields of a RegisterActivity and clears them again. The
 * constructor looks up nine views by id in the given root and stores each one on the target.
 * unbind() nulls the same nine fields and drops the target, so it may be called only once per
 * binding.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null here means the bindings were already
   * cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the layout or the
    // view is not of the requested type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_register_root, "field 'mLlRoot'", QMUILinearLayout.class);
    target.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    target.mTvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvVerify'", CaptchaButton.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm'", EditText.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind() call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mLlRoot = null;
    target.mTvCountryCode = null;
    target.mEtPhone = null;
    target.mEtVerify = null;
    target.mTvVerify = null;
    target.mEtPassword = null;
    target.mEtPasswordConfirm = null;
    target.mTvRegister = null;
  }
}
