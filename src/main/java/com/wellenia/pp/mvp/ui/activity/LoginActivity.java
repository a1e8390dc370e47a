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
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.sahooz.library.countrypicker.PickActivity;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.presenter.LoginPresenter;

import app.di.component.AppComponent;
import app.di.component.LoginComponentImpl;

import event.ClickEvent;

import router.Router;

import loading.LoadingDialog;

import text.TextChanges;

import helper.ActivityHelper;

import dialog.ConfirmDialog;
import dialog.DialogListeners;

import base.MvpActivity;

import stream.TaskStream;

import core.AppModule;

import functions.ResultCombiner;
import functions.ResultConsumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import picker.Country;

import data.CheckingDataEvent;
import data.DataClearedEvent;
import data.LogoutEvent;
import data.NoLocalDataEvent;

import common.KeyboardUtils;

import util.ChartSettingsLoader;
import util.RxUtils;

import json.SettingDataSource;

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
     * Used only to turn the locally stored users into JSON for the sync request.
     */
    @Inject
    SettingDataSource userJsonConverter;
    /**
     * At most one loading dialog exists at a time. The field is null whenever no dialog is
     * showing.
     */
    private LoadingDialog loadingDialog;

    public void finishActivity() {
        finish();
    }

    /**
     * After login, the local records are wiped and DataClearedEvent is posted before the screen
     * closes.
     */
    @Override
    public void onLoginSuccess() {
        ChartSettingsLoader.component(this).provideFirstService().clearAll();

        EventBus.getDefault().post(new DataClearedEvent());
        finishActivity();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the country picker started from mTvCountryCode. An unknown
        // country leaves the shown code unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String countryCode = data.getStringExtra("country");
            Country country = Country.find(countryCode);
            if (country != null) {
                mTvCountryCode.setText(String.valueOf(country.code));
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityHelper.init(this);
        mTopBar.z(R.string.login);
        mTopBar.g().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        mTopBar.l(R.string.register, R.id.user_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/activity/register").navigation();
            }
        });

        RxUtils.clicks(mLlRoot)
                .subscribe(new ResultConsumer<ClickEvent>() {
                    @Override
                    public void accept(ClickEvent clickEvent) {
                        // 这么处理可以点击非输入框任意位置关闭键盘
                        View view = getCurrentFocus();
                        if (view instanceof EditText) {
                            KeyboardUtils.hideKeyboard(LoginActivity.this, view);
                        }
                    }
                });

        // Login is enabled only with a non-empty phone number and a password of at least 6
        // characters.
        TaskStream.combine(TextChanges.of(mEtPhone), TextChanges.of(mEtPassword),
                new ResultCombiner<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean combine(@NonNull CharSequence item1, @NonNull CharSequence item2) {
                        return item1.length() > 0 && item2.length() >= 6;
                    }
                })
                .compose(RxUtils.bindLifecycle(this))
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        mTvLogin.setEnabled(aBoolean);
                    }
                });

        RxUtils.clicks(mTvCountryCode)
                .subscribe(new ResultConsumer<ClickEvent>() {
                    @Override
                    public void accept(ClickEvent clickEvent) {
                        // The picked country comes back in onActivityResult under request code 1.
                        startActivityForResult(new Intent(LoginActivity.this, PickActivity.class), 1);
                    }
                });

        RxUtils.clicks(mTvForgetPassword)
                .subscribe(new ResultConsumer<ClickEvent>() {
                    @Override
                    public void accept(ClickEvent clickEvent) {
                        Router.getInstance().build("/activity/reset").navigation();
                    }
                });

        RxUtils.clicks(mTvLogin)
                .subscribe(new ResultConsumer<ClickEvent>() {
                    @Override
                    public void accept(ClickEvent clickEvent) {
                        // The country code sent is the text currently shown in mTvCountryCode.
                        presenter.login(mTvCountryCode.getText().toString(), mEtPhone.getText().toString(), mEtPassword.getText().toString());
                    }
                });
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void setupComponent(@NonNull AppModule appModule) {
        LoginComponentImpl.builder()
                .appModule(appModule)
                .loginViewModule(this)
                .build()
                .inject(this);
    }

    /**
     * Closes the login screen when a LogoutEvent is posted.
     */
    @Subscribe
    public void onEvent(LogoutEvent event) {
        finishActivity();
    }

    /**
     * Dismissed on stop so the dialog is not left showing. Clearing the field lets a later
     * showLoading build a new dialog.
     */
    @Override
    protected void onStop() {
        super.onStop();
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
        // Repeated calls while a dialog is already up do nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(LoginActivity.this)
                    .message("请稍后")
                    .build();
            loadingDialog.show();
        }
    }

    @Override
    public void checkLocalData() {
        // 检查本地数据
        EventBus.getDefault().post(new CheckingDataEvent());
        // CheckingDataEvent is posted before the query. Stored users lead to a prompt. With none,
        // NoLocalDataEvent is posted and the screen closes.
        ArrayList<User> users = ChartSettingsLoader.component(this).provideFirstService().queryAll();

        if (users.size() > 0) {
            String prompt = String.format(Locale.getDefault(), "您本地有%d条数据，是否同步到云端？", users.size());
            // Not cancelable, so the user must choose either to discard or to sync.
            new ConfirmDialog.Builder(LoginActivity.this)
                    .title("温馨提示")
                    .cancelable(false)
                    .message(prompt)
                    .addAction("丢弃数据", new DialogListeners.OnButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog, int index) {
                            dialog.dismiss();

                            // Discarding wipes the local store and posts DataClearedEvent, the
                            // same as a successful login.
                            ChartSettingsLoader.component(LoginActivity.this).provideFirstService().clearAll();

                            EventBus.getDefault().post(new DataClearedEvent());
                            finishActivity();
                        }
                    })
                    .addAction("立即同步", new DialogListeners.OnButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog, int index) {
                            dialog.dismiss();

                            // 同步数据到云端
                            AppComponent component = ChartSettingsLoader.component(LoginActivity.this);
                            String jwt = component.provideAppHelper().getToken();
                            // Queried again at click time instead of reusing the count shown in
                            // the prompt. The users are sent as JSON together with the stored
                            // token.
                            ArrayList<User> users = component.provideFirstService().queryAll();
                            presenter.changePassword(jwt, userJsonConverter.toJson(users));
                        }
                    })
                    .show();
        } else {
            EventBus.getDefault().post(new NoLocalDataEvent());
            finishActivity();
        }
    }
}
