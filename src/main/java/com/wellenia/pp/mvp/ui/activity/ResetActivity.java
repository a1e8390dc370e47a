/*
 * Drives the password-reset screen: it enables the commit button only while the form is valid,
 * lets the user pick a country code through PickActivity, asks the presenter to send a reset code,
 * and submits the new password. Commit first asks the presenter to verify the code. When
 * onCodeVerified is called, codeSent is set and resetPassword is sent at once, and later commits
 * skip verification until onCodeSendReset clears the flag. showLoading, hideLoading and onStop
 * share the loading dialog and keep it either null or showing.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.PickActivity;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.presenter.ResetPresenter;
import com.wellenia.pp.mvp.ui.widget.CaptchaButton;

import app.di.component.ResetComponentImpl;

import contract.ResetView;

import base.MvpActivity;

import helper.ActivityHelper;

import io.reactivex.Observable;

import module.AppModule;

import util.RxUtils;

@SuppressLint("NonConstantResourceId")
@Route(path = "/activity/reset")
public class ResetActivity extends MvpActivity<ResetPresenter> implements ResetView {
    /**
     * Chooses the commit path: false sends the code for verification first, true goes straight to
     * resetPassword. Only onCodeVerified sets it and only onCodeSendReset clears it.
     */
    private boolean codeSent = false;
    /**
     * Null whenever no dialog is showing. showLoading() builds one only when null, so repeated calls never
     * stack dialogs.
     */
    private QMUITipDialog loadingDialog;

    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.ll_reset_root)
    QMUILinearLayout mLlRoot;
    @BindView(R.id.tv_country_code)
    TextView mTvCountryCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.tv_verify)
    CaptchaButton mTvVerify;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityHelper.init(this);

        mTopBar.setTitle(R.string.reset);
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> closeActivity());

        // Tapping the root layout hides the soft keyboard, but only when the focused view is an
        // EditText.
        RxView.clicks(mLlRoot).subscribe(o -> {
            View view = this.getCurrentFocus();
            if (view instanceof EditText) {
                QMUIKeyboardHelper.hideKeyboard(view);
            }
        });

        // 手机号、验证码不为空，且两次输入的密码一致、长度不少于6位时才可提交
        Observable.combineLatest(RxTextView.textChanges(mEtPhone), RxTextView.textChanges(mEtVerify),
                RxTextView.textChanges(mEtPassword),
                RxTextView.textChanges(mEtPasswordConfirm),
                (phone, verify, password, passwordConfirm) -> phone.length() > 0 && verify.length() > 0
                        && password.length() >= 6 && passwordConfirm.length() >= 6 && TextUtils.equals(password, passwordConfirm))
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(enabled -> mTvCommit.setEnabled(enabled));

        // 国家码选择
        RxView.clicks(mTvCountryCode).subscribe(o -> {
            // onActivityResult checks for this same request code 1; the two must match or the
            // picked country is ignored.
            Intent intent = new Intent(this, PickActivity.class);
            startActivityForResult(intent, 1);
        });

        // Start asks the presenter for a reset code using the current country code and phone text.
        // An empty phone field counts as a stop request, and a stop shows the empty-phone tip.
        mTvVerify.startCountdown(new CaptchaButton.CountdownCallback() {
            @Override
            public void onCountdownStart() {
                presenter.requestResetCode(mTvCountryCode.getText().toString(), mEtPhone.getText().toString());
            }

            @Override
            public void onCountdownStop() {
                ResetActivity.this.showMessage(getString(R.string.null_phone_tip));
            }

            @Override
            public boolean isStopRequested() {
                return TextUtils.isEmpty(mEtPhone.getText());
            }
        });

        // 提交按钮
        RxView.clicks(mTvCommit).subscribe(o -> {
            // Once codeSent is true, repeated taps call resetPassword directly without verifying
            // the code again.
            if (codeSent) {
                presenter.resetPassword(mTvCountryCode.getText().toString(),
                        mEtPhone.getText().toString(),
                        mEtVerify.getText().toString(),
                        mEtPassword.getText().toString());
            } else {
                // The argument order differs from resetPassword: the code comes first, then the
                // country code and the phone.
                presenter.verifyResetCode(mEtVerify.getText().toString(), mTvCountryCode.getText().toString(), mEtPhone.getText().toString());
            }
        });
    }

    @Override
    public void killMyself() {
        this.closeActivity();
    }

    @Override
    public void onCodeSendReset() {
        // Clearing the flag makes the next commit verify the code again.
        codeSent = false;
    }

    @Override
    public void onCodeSendError(String errorMsg) {
        // On a failed send the captcha button's countdown is restarted before the error text is
        // toasted.
        mTvVerify.restartCountdown();
        showMessage(errorMsg);
    }

    @Override
    public void onCodeVerified() {
        // 验证码校验通过后提交手机号和新密码
        codeSent = true;
        // Reads the fields when the callback arrives, so any edits made while verification was
        // pending are what get submitted.
        presenter.resetPassword(mTvCountryCode.getText().toString(),
                mEtPhone.getText().toString(),
                mEtVerify.getText().toString(),
                mEtPassword.getText().toString());
    }

    public void closeActivity() {
        this.finish();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset;
    }

    @Override
    public void setupActivityComponent(@NonNull AppModule appModule) {
        // Builds the screen's component from the app module with this activity as the view, then
        // injects into this activity.
        ResetComponentImpl.builder().setModule(appModule).setView(this).build().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass: the picker's request code, a RESULT_OK result and a non-null
        // intent. A cancelled pick leaves the code text unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String countryJson = data.getStringExtra("country");
            // If fromJson returns null, the country code text stays as it was.
            Country country = Country.fromJson(countryJson);
            if (country != null) {
                // The code goes through String.valueOf, so a code of 86 shows as "86", the same
                // text later passed to the presenter as the country code.
                mTvCountryCode.setText(String.valueOf(country.code));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismiss on stop so the dialog doesn't outlive the visible screen. Nulling it lets showLoading()
        // build a new one later.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog is showing.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // A second call while a dialog is up is ignored, so a single hideLoading is enough to
        // remove it.
        if (this.loadingDialog == null) {
            this.loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("请稍后")
                    .create();
            this.loadingDialog.show();
        }
    }
}
