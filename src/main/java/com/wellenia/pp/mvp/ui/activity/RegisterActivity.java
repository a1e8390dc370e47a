package com.wellenia.pp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.presenter.RegisterPresenter;
import com.wellenia.pp.mvp.ui.widget.CaptchaButton;

import contract.RegisterViewModule;

import app.di.component.AppComponent;
import app.di.component.RegisterComponentImpl;

import event.LocalDataClearedEvent;
import event.RegisterFinishedEvent;
import event.RegisterSuccessEvent;

import j0.g_2;

import j1.h_2;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import n2.c_2;

import org.greenrobot.eventbus.EventBus;

import util.ChartSettingsLoader;
import util.RxUtils;

import v0.d_2;

import y.f_2;

/**
 * @activity: RegisterActivity
 * @description: 注册/登录
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/activity/register")
public class RegisterActivity extends k0.b_2<RegisterPresenter> implements RegisterViewModule {

    @BindView
    QMUITopBar mTopBar;
    @BindView
    QMUILinearLayout mLlRoot;
    @BindView
    TextView mTvCountryCode;
    @BindView
    EditText mEtPhone;
    @BindView
    EditText mEtPassword;
    @BindView
    EditText mEtPasswordConfirm;
    @BindView
    EditText mEtVerify;
    @BindView
    CaptchaButton mTvVerify;
    @BindView
    TextView mTvRegister;
    @Inject
    f_2 cloudSyncer;
    private j.a_2 loadingDialog;
    private boolean passwordMode;

    @Override
    public void n(@NonNull m0.a_2 aAppComponent) {
        // Injects cloudSyncer and the presenter used as b throughout this class.
        RegisterComponentImpl.builder().appComponent(aAppComponent).view(this).build().inject(this);
    }

    @Override
    public int k(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public void j(@Nullable Bundle savedInstanceState) {
        h_2.e(this);
        mTopBar.z(R.string.register);
        mTopBar.g().setOnClickListener(v -> closePage());
        // 点击空白区域的时候隐藏键盘
        RxUtils.clicks(mLlRoot).G(event -> {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                d_2.e(RegisterActivity.this, view);
            }
        });
        // The register button is enabled only when phone and code are non-empty and both passwords
        // have at least 6 characters and match. For example, "12345"/"12345" leaves it disabled,
        // while "123456"/"123456" enables it.
        k2.f_2.e(
                g_2.a(mEtPhone),
                g_2.a(mEtVerify),
                g_2.a(mEtPassword),
                g_2.a(mEtPasswordConfirm),
                new n2.d_2<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean a(CharSequence phoneNumber, CharSequence code, CharSequence password, CharSequence confirmPassword) {
                        return phoneNumber.length() > 0 &&
                                code.length() > 0 &&
                                password.length() >= 6 && confirmPassword.length() >= 6 && TextUtils.equals(password, confirmPassword);
                    }
                })
                .j(RxUtils.bindToLifecycle(this))
                .G(new c_2<Boolean>() {
                    @Override
                    public void accept(Boolean mEnable) {
                        mTvRegister.setEnabled(mEnable);
                    }
                });

        // Request code 1 must match the check in onActivityResult.
        RxUtils.clicks(mTvCountryCode).G(event -> startActivityForResult(new Intent(this, PickActivity.class), 1));

        mTvVerify.setCountdownCallback(new CaptchaButton.CountdownCallback() {
            @Override
            public void onCountdownStart() {
                // 获取验证码
                b.requestCode(mTvCountryCode.getText().toString(), mEtPhone.getText().toString());
            }

            @Override
            public void onCountdownStop() {
                showMessage(getString(R.string.null_phone_tip));
            }

            // True while the phone field is empty.
            @Override
            public boolean isStopRequested() {
                return TextUtils.isEmpty(mEtPhone.getText());
            }
        });

        RxUtils.clicks(mTvRegister).G(event -> {
            // In password mode the full registration is sent; otherwise the code is checked first.
            // enterPasswordMode switches modes and registers immediately.
            if (passwordMode) {
                b.register(mTvCountryCode.getText().toString(), mEtPhone.getText().toString(), mEtPassword.getText().toString(), mEtPasswordConfirm.getText().toString());
            } else {
                b.checkRegisterCode(mEtVerify.getText().toString(), mTvCountryCode.getText().toString(), mEtPhone.getText().toString());
            }
        });
    }

    public void closePage() {
        finish();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void v() {
        // Only one dialog at a time; calls while it is showing do nothing.
        if (loadingDialog == null) {
            loadingDialog = new j.a_2.a_3(this).b("请稍后").a();
            loadingDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropped on stop so the dialog does not outlive the visible page. The next v() builds a
        // new one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void q() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onRequestCodeFailed(String code) {
        // Lets the user request a code again after a failure.
        mTvVerify.restartCountdown();
        showMessage(code);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void resetPasswordMode() {
        passwordMode = false;
    }

    @Override
    public void enterPasswordMode() {
        passwordMode = true;
        b.register(mTvCountryCode.getText().toString(), mEtPhone.getText().toString(), mEtPassword.getText().toString(), mEtPasswordConfirm.getText().toString());
    }

    @Override
    public void onSyncSuccess() {
        // 清空本地数据
        ChartSettingsLoader.getComponent(this).userRepository().clear();
        EventBus.getDefault().post(new LocalDataClearedEvent());
        closePage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Needs RESULT_OK and data. An unresolved country leaves the current code shown.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String countryCode = data.getStringExtra("country");
            p1.a_2 country = p1.a_2.c(countryCode);
            if (country != null) {
                mTvCountryCode.setText(String.valueOf(country.a));
            }
        }
    }

    @Override
    public void onRegisterSuccess() {
        EventBus.getDefault().post(new RegisterSuccessEvent());
        // When local records exist, the user must choose to discard them or sync them before the
        // page closes.
        ArrayList<User> userList = ChartSettingsLoader.getComponent(this).userRepository().getAll();
        // 询问是否同步云端
        if (userList.size() > 0) {
            ((k1.b_2.a_2) new k1.b_2.a_2(this)
                    .u("温馨提示")
                    .t(false)
                    .B(String.format(Locale.getDefault(), "您本地有%d条数据，是否同步到云端？", userList.size())))
                    .c("丢弃数据", new k1.c_2.b_2() {
                        @Override
                        public void a(k1.b_2 dialog, int index) {
                            dialog.dismiss();
                            // 清空本地数据
                            ChartSettingsLoader.getComponent(RegisterActivity.this).userRepository().clear();
                            EventBus.getDefault().post(new LocalDataClearedEvent());
                            // 退出页面
                            closePage();
                        }
                    })
                    .c("立即同步", new k1.c_2.b_2() {
                        @Override
                        public void a(k1.b_2 dialog, int index) {
                            dialog.dismiss();
                            // 同步云端
                            AppComponent component = ChartSettingsLoader.getComponent(RegisterActivity.this);
                            // Uploads all local records with the account token. onSyncSuccess then
                            // clears them and closes the page.
                            String token = component.accountRepository().getToken();
                            ArrayList<User> mUserList = component.userRepository().getAll();
                            b.verifyCode(token, cloudSyncer.q(mUserList));
                        }
                    })
                    .v();
        } else {
            // With no local records, there is nothing to sync, so the page finishes at once.
            EventBus.getDefault().post(new RegisterFinishedEvent());
            // 退出页面
            closePage();
        }
    }
}
