/*
 * Runs phone sign-up in two steps through RegisterPresenter. The first Register tap checks the SMS
 * code, and once enterPasswordMode is called the account is registered; later taps go straight to
 * register. The Register button stays disabled until all four fields pass a local check. After
 * success, locally stored User records are either discarded or uploaded as JSON. The discard,
 * empty-store and sync-success paths each post a UserSyncEvent and close the page.
 */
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
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.PickActivity;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.presenter.RegisterPresenter;
import com.wellenia.pp.mvp.ui.widget.CaptchaButton;

import contract.RegisterViewModule;

import app.di.component.AppComponent;
import app.di.component.RegisterComponentImpl;

import event.LoginEvent;
import event.UserSyncEvent;

import helper.ActivityHelper;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import org.greenrobot.eventbus.EventBus;

import util.ChartSettingsLoader;
import util.RxUtils;

import base.MvpActivity;

import module.AppModule;

/**
 * @activity: RegisterActivity
 * @description: 注册/登录
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/activity/register")
public class RegisterActivity extends MvpActivity<RegisterPresenter> implements RegisterViewModule {

    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.ll_register_root)
    QMUILinearLayout mLlRoot;
    @BindView(R.id.tv_country_code)
    TextView mTvCountryCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.tv_verify)
    CaptchaButton mTvVerify;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    /**
     * Injected in setupActivityComponent. It turns the local users into JSON for syncing.
     */
    @Inject
    Gson gson;
    /**
     * Non-null only while a loading dialog is showing. When it is null, the next showLoading
     * builds a new one.
     */
    private QMUITipDialog loadingDialog;
    /**
     * False means a Register tap checks the code; true means it registers directly.
     * enterPasswordMode sets it and resetPasswordMode clears it.
     */
    private boolean passwordMode;

    @Override
    public void setupActivityComponent(@NonNull AppModule appModule) {
        // Injects gson and the presenter used throughout this class.
        RegisterComponentImpl.builder().setModule(appModule).setView(this).build().inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityHelper.init(this);
        mTopBar.setTitle(R.string.register);
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> closePage());
        // 点击空白区域的时候隐藏键盘
        RxView.clicks(mLlRoot).subscribe(event -> {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                QMUIKeyboardHelper.hideKeyboard(view);
            }
        });
        // textChanges emits each field's current text on subscription. The button state is
        // therefore set at once, disabled for an empty form, and again on every edit.
        Observable.combineLatest(
                RxTextView.textChanges(mEtPhone),
                RxTextView.textChanges(mEtVerify),
                RxTextView.textChanges(mEtPassword),
                RxTextView.textChanges(mEtPasswordConfirm),
                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence phoneNumber, CharSequence code, CharSequence password, CharSequence confirmPassword) {
                        // Example: phone and code non-empty, password "abc123" and confirm
                        // "abc123" gives true. Confirm "abc12" fails both the length-6 rule and
                        // the equality test, so the button stays disabled.
                        return phoneNumber.length() > 0 &&
                                code.length() > 0 &&
                                password.length() >= 6 && confirmPassword.length() >= 6 && TextUtils.equals(password, confirmPassword);
                    }
                })
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean enabled) {
                        mTvRegister.setEnabled(enabled);
                    }
                });

        // Request code 1 is matched in onActivityResult.
        RxView.clicks(mTvCountryCode).subscribe(event -> startActivityForResult(new Intent(this, PickActivity.class), 1));

        // Callbacks given to the button: isStopRequested reports an empty phone field,
        // onCountdownStop shows the empty-phone tip, and onCountdownStart asks the presenter to
        // send a code for the current country code and phone.
        mTvVerify.startCountdown(new CaptchaButton.CountdownCallback() {
            @Override
            public void onCountdownStart() {
                // 获取验证码
                presenter.requestCode(mTvCountryCode.getText().toString(), mEtPhone.getText().toString());
            }

            @Override
            public void onCountdownStop() {
                showMessage(getString(R.string.null_phone_tip));
            }

            @Override
            public boolean isStopRequested() {
                return TextUtils.isEmpty(mEtPhone.getText());
            }
        });

        // The fields are read at click time, not taken from the combineLatest stream.
        RxView.clicks(mTvRegister).subscribe(event -> {
            if (passwordMode) {
                presenter.register(mTvCountryCode.getText().toString(), mEtPhone.getText().toString(), mEtPassword.getText().toString(), mEtPasswordConfirm.getText().toString());
            } else {
                presenter.checkRegisterCode(mEtVerify.getText().toString(), mTvCountryCode.getText().toString(), mEtPhone.getText().toString());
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
    public void showLoading() {
        // The null check keeps repeated calls from stacking dialogs.
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("请稍后").create();
            loadingDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropped on stop so the dialog does not outlive the visible page. The next showLoading() builds a
        // new one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onRequestCodeFailed(String message) {
        mTvVerify.restartCountdown();
        showMessage(message);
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
        // Registers at once with the current fields. The flag makes later Register taps skip the
        // code check.
        presenter.register(mTvCountryCode.getText().toString(), mEtPhone.getText().toString(), mEtPassword.getText().toString(), mEtPasswordConfirm.getText().toString());
    }

    @Override
    public void onSyncSuccess() {
        // 清空本地数据
        ChartSettingsLoader.getAppComponent(this).provideFirstService().clearAll();
        // Posted only after clearAll has emptied the local store.
        EventBus.getDefault().post(new UserSyncEvent());
        closePage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts only the picker's result for request 1 with RESULT_OK and data. A cancelled pick
        // leaves the current code shown.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String countryJson = data.getStringExtra("country");
            // When parsing yields null, the shown code is left unchanged.
            Country country = Country.fromJson(countryJson);
            if (country != null) {
                mTvCountryCode.setText(String.valueOf(country.code));
            }
        }
    }

    @Override
    public void onRegisterSuccess() {
        EventBus.getDefault().post(new LoginEvent());
        // The local users decide whether to ask: an empty list skips the dialog.
        ArrayList<User> userList = ChartSettingsLoader.getAppComponent(this).provideFirstService().queryAll();
        // 询问是否同步云端
        if (userList.size() > 0) {
            // Not cancelable, so the user must choose either discard or sync.
            new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("温馨提示")
                    .setCancelable(false)
                    .setMessage(String.format(Locale.getDefault(), "您本地有%d条数据，是否同步到云端？", userList.size()))
                    .addAction("丢弃数据", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // 清空本地数据
                            ChartSettingsLoader.getAppComponent(RegisterActivity.this).provideFirstService().clearAll();
                            EventBus.getDefault().post(new UserSyncEvent());
                            // 退出页面
                            closePage();
                        }
                    })
                    .addAction("立即同步", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // 同步云端
                            AppComponent component = ChartSettingsLoader.getAppComponent(RegisterActivity.this);
                            // The token and a fresh query are read when the button is tapped. The
                            // users go to the presenter as a Gson JSON array, and onSyncSuccess
                            // clears them locally when it is called.
                            String token = component.provideAppHelper().getToken();
                            ArrayList<User> users = component.provideFirstService().queryAll();
                            presenter.syncUsers(token, gson.toJson(users));
                        }
                    })
                    .show();
        } else {
            // With no local data there is nothing to sync, so the event is posted and the page
            // closes at once.
            EventBus.getDefault().post(new UserSyncEvent());
            // 退出页面
            closePage();
        }
    }
}
