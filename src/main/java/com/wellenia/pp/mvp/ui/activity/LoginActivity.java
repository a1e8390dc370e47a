/*
 * Handles phone login. initData wires the back and register buttons, hides the keyboard on taps
 * outside the inputs and enables login only for valid input. It also opens the country picker and
 * password reset, and passes the country code, phone and password to the presenter on login. The
 * view methods below cover the loading dialog, messages, checkLocalData and onLoginSuccess.
 * checkLocalData decides what happens to User records stored before login: they are either
 * discarded or uploaded with presenter.syncUsers, and either way UserSyncEvent is posted and the
 * screen closes.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.wellenia.pp.mvp.presenter.LoginPresenter;

import app.di.component.AppComponent;
import app.di.component.LoginComponentImpl;

import helper.ActivityHelper;

import base.MvpActivity;

import io.reactivex.Observable;

import module.AppModule;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import event.LoginEvent;
import event.LogoutEvent;
import event.UserSyncEvent;

import util.ChartSettingsLoader;
import util.RxUtils;

import com.google.gson.Gson;

import contract.LoginViewModule;

@SuppressLint("NonConstantResourceId")
@Route(path = "/activity/login")
public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginViewModule {

    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.ll_login_root)
    QMUILinearLayout mLlRoot;
    @BindView(R.id.tv_country_code)
    TextView mTvCountryCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    /**
     * Injected in setupActivityComponent, which must run before checkLocalData. It turns local
     * User records into the JSON sent with the sync request.
     */
    @Inject
    Gson userJsonConverter;
    /**
     * Holds the loading dialog while one is shown, and null means none is shown.
     */
    private QMUITipDialog loadingDialog;

    public void finishActivity() {
        finish();
    }

    /**
     * After the upload, the local records are wiped and UserSyncEvent is posted before the screen
     * closes.
     */
    @Override
    public void onLoginSuccess() {
        ChartSettingsLoader.getAppComponent(this).provideFirstService().clearAll();

        EventBus.getDefault().post(new UserSyncEvent());
        finishActivity();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the country picker started from mTvCountryCode's click. A cancelled
        // pick, missing data or an unparsable country keeps the current code. Otherwise the
        // numeric code is shown as text, for example 86, and login later sends that text
        // unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String countryJson = data.getStringExtra("country");
            Country country = Country.fromJson(countryJson);
            if (country != null) {
                mTvCountryCode.setText(String.valueOf(country.code));
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityHelper.init(this);
        mTopBar.setTitle(R.string.login);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        mTopBar.addRightTextButton(R.string.register, R.id.user_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/register").navigation();
            }
        });

        // A tap on the root layout hides the keyboard only when an EditText holds focus.
        RxView.clicks(mLlRoot)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object clickEvent) {
                        // 这么处理可以点击非输入框任意位置关闭键盘
                        View view = getCurrentFocus();
                        if (view instanceof EditText) {
                            QMUIKeyboardHelper.hideKeyboard(view);
                        }
                    }
                });

        // textChanges emits each field's current text on subscribe, so the button state is set at
        // once and again after every edit. For example, phone "1" with password "12345" disables
        // login, and a sixth password character enables it.
        Observable.combineLatest(RxTextView.textChanges(mEtPhone), RxTextView.textChanges(mEtPassword),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence phone, @NonNull CharSequence password) {
                        return phone.length() > 0 && password.length() >= 6;
                    }
                })
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean enabled) {
                        mTvLogin.setEnabled(enabled);
                    }
                });

        RxView.clicks(mTvCountryCode)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object clickEvent) {
                        // This request code must stay 1 to match the check in onActivityResult.
                        startActivityForResult(new Intent(LoginActivity.this, PickActivity.class), 1);
                    }
                });

        RxView.clicks(mTvForgetPassword)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object clickEvent) {
                        ARouter.getInstance().build("/activity/reset").navigation();
                    }
                });

        RxView.clicks(mTvLogin)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object clickEvent) {
                        // The country code is read from the text view, so it is whatever the
                        // picker last set or the layout's initial text.
                        presenter.login(mTvCountryCode.getText().toString(), mEtPhone.getText().toString(), mEtPassword.getText().toString());
                    }
                });
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void setupActivityComponent(@NonNull AppModule appModule) {
        LoginComponentImpl.builder()
                .setModule(appModule)
                .setView(this)
                .build()
                .inject(this);
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        finishActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dropped when the screen stops, so the next showLoading builds a fresh one.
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
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Calls made while a dialog is already showing do nothing, so dialogs never stack.
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(LoginActivity.this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("请稍后")
                    .create();
            loadingDialog.show();
        }
    }

    @Override
    public void checkLocalData() {
        // 检查本地数据
        EventBus.getDefault().post(new LoginEvent());
        // LoginEvent is posted before the query. Stored users lead to a prompt. With none,
        // UserSyncEvent is posted and the screen closes.
        ArrayList<User> users = ChartSettingsLoader.getAppComponent(this).provideFirstService().queryAll();

        // For example, three stored records give a prompt with the count 3. The dialog cannot be
        // cancelled, so the user must choose either discard or sync.
        if (users.size() > 0) {
            String prompt = String.format(Locale.getDefault(), "您本地有%d条数据，是否同步到云端？", users.size());
            new QMUIDialog.MessageDialogBuilder(LoginActivity.this)
                    .setTitle("温馨提示")
                    .setCancelable(false)
                    .setMessage(prompt)
                    .addAction("丢弃数据", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();

                            // Discarding wipes the local store and posts UserSyncEvent, the
                            // same as a successful upload.
                            ChartSettingsLoader.getAppComponent(LoginActivity.this).provideFirstService().clearAll();

                            EventBus.getDefault().post(new UserSyncEvent());
                            finishActivity();
                        }
                    })
                    .addAction("立即同步", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();

                            // 同步数据到云端
                            AppComponent component = ChartSettingsLoader.getAppComponent(LoginActivity.this);
                            String token = component.provideAppHelper().getToken();
                            ArrayList<User> users = component.provideFirstService().queryAll();
                            presenter.syncUsers(token, userJsonConverter.toJson(users));
                        }
                    })
                    .show();
        } else {
            EventBus.getDefault().post(new UserSyncEvent());
            finishActivity();
        }
    }
}
