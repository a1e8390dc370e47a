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
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.sahooz.library.countrypicker.PickActivity;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.presenter.ResetPresenter;
import com.wellenia.pp.mvp.ui.widget.CaptchaButton;

import app.di.component.ResetComponentImpl;

import contract.ResetView;

import j0.g_2;

import j1.h_2;

import k2.f_2;

import v0.d_2;

/**
 * Password reset screen. Commit first verifies the code, and once that passes, resets the
 * password.
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/activity/reset")
public class ResetActivity extends k0.b_2<ResetPresenter> implements ResetView {
    /**
     * Set true only in onCodeVerified and back to false in onCodeSendReset. While true, commit
     * skips verification and calls resetPassword directly.
     */
    private boolean codeSent = false;
    /**
     * Null whenever no dialog is showing. v() builds one only when null, so repeated calls never
     * stack dialogs.
     */
    private j.a_2 loadingDialog;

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
    public void j(@Nullable Bundle savedInstanceState) {
        h_2.e(this);

        mTopBar.z(R.string.reset);
        mTopBar.g().setOnClickListener(v -> closeActivity());

        v1.d_2.d(mLlRoot).G(o -> {
            View view = this.getCurrentFocus();
            if (view instanceof EditText) {
                d_2.e(this, view);
            }
        });

        // 手机号、验证码不为空，且两次输入的密码一致、长度不少于6位时才可提交
        f_2.e(g_2.a(mEtPhone), g_2.a(mEtVerify),
                g_2.a(mEtPassword),
                g_2.a(mEtPasswordConfirm),
                (n2.d_2<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>) (phone, verify, password, passwordConfirm) -> phone.length() > 0 && verify.length() > 0
                        && password.length() >= 6 && passwordConfirm.length() >= 6 && TextUtils.equals(password, passwordConfirm))
                .j(v1.d_2.c(this))
                .G(aBoolean -> mTvCommit.setEnabled(aBoolean));

        // 国家码选择
        v1.d_2.d(mTvCountryCode).G(o -> {
            Intent intent = new Intent(this, PickActivity.class);
            // Request code 1 must match the check in onActivityResult.
            startActivityForResult(intent, 1);
        });

        mTvVerify.setCountdownCallback(new CaptchaButton.CountdownCallback() {
            @Override
            public void onCountdownStart() {
                // Uses the country code and phone exactly as typed when the countdown starts.
                b.requestResetCode(mTvCountryCode.getText().toString(), mEtPhone.getText().toString());
            }

            @Override
            public void onCountdownStop() {
                ResetActivity.this.u(getString(R.string.null_phone_tip));
            }

            @Override
            public boolean isStopRequested() {
                // A stop is requested whenever the phone field is empty.
                return TextUtils.isEmpty(mEtPhone.getText());
            }
        });

        // 提交按钮
        v1.d_2.d(mTvCommit).G(o -> {
            if (codeSent) {
                b.resetPassword(mTvCountryCode.getText().toString(),
                        mEtPhone.getText().toString(),
                        mEtPassword.getText().toString(),
                        mEtPasswordConfirm.getText().toString());
            } else {
                b.verifyResetCode(mEtVerify.getText().toString(), mTvCountryCode.getText().toString(), mEtPhone.getText().toString());
            }
        });
    }

    @Override
    public void l() {
        this.closeActivity();
    }

    @Override
    public void onCodeSendReset() {
        codeSent = false;
    }

    @Override
    public void onCodeSendError(String errorMsg) {
        // Restart the countdown before showing the error text.
        mTvVerify.restartCountdown();
        u(errorMsg);
    }

    @Override
    public void onCodeVerified() {
        // 验证码校验通过后提交手机号和新密码
        codeSent = true;
        b.resetPassword(mTvCountryCode.getText().toString(),
                mEtPhone.getText().toString(),
                mEtPassword.getText().toString(),
                mEtPasswordConfirm.getText().toString());
    }

    public void closeActivity() {
        this.finish();
    }

    @Override
    public int k(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset;
    }

    @Override
    public void n(@NonNull m0.a_2 appModule) {
        ResetComponentImpl.builder().appComponent(appModule).view(this).build().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled pick, other request codes and a result without data.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String country = data.getStringExtra("country");
            // If c returns null, the country code text stays as it was.
            p1.a_2 c = p1.a_2.c(country);
            if (c != null) {
                // setText(int) would treat a number as a resource id, so the value is turned into
                // text first.
                mTvCountryCode.setText(String.valueOf(c.a));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismiss on stop so the dialog doesn't outlive the visible screen. Nulling it lets v()
        // build a new one later.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void q() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    @Override
    public void u(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void v() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new j.a_2.a_3(this)
                    .b("请稍后")
                    .a();
            this.loadingDialog.show();
        }
    }
}
