package com.wellenia.pp.mvp.presenter;

import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.Setting;

import r0.RepositoryService;
import r0.ResultSubscriber;
import v1.ChartSettingsLoader;
import v1.RxTransformers;
import y.SettingDataSource;
import z1.LogoutModel;
import z1.SettingViewModule;

public class LogoutPresenter extends BasePresenter<LogoutModel, SettingViewModule> {
    RepositoryService errorHandler;
    /**
     * This is a SettingDataSource, used only to parse the settings JSON in loadSetting.
     */
    SettingDataSource gson;

    public LogoutPresenter(LogoutModel model, SettingViewModule rootView) {
        super(model, rootView);
    }

    /**
     * Sends account and password.
     */
    public void logoutWithPassword(String account, String password) {
        mModel.postLogoutWithPassword(account, password)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> value) {

                        // The server message is shown on success and failure alike, and no success
                        // callback is made.
                        mRootView.showMessage(value.getMsg());
                    }
                });
    }

    public void logout(String account) {
        mModel.postLogout(account)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> value) {
                        if (value.isSuccess()) {
                            mRootView.onLogoutSuccess();
                        } else {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }

    /**
     * A successful result with a null or empty JSON string does nothing: nothing is stored, and
     * onSettingLoaded is not called.
     */
    public void loadSetting(String id) {
        mModel.fetchSetting(id)
                .compose(RxTransformers.ioToMainWithLoading(mRootView))
                .subscribe(new ResultSubscriber<Result<String>>(errorHandler) {
                    @Override
                    public void handleResult(Result<String> value) {
                        if (value.isSuccess()) {
                            String json = value.getData();
                            if (!TextUtils.isEmpty(json)) {
                                // A null parse result is stored as an empty Setting, so set never
                                // receives null.
                                Setting setting = gson.parse(json, Setting.class);
                                ChartSettingsLoader.of(mRootView.getContext())
                                        .apply()
                                        .edit()
                                        .set(setting == null ? new Setting() : setting)
                                        .apply();
                                // Only reached when a non-empty JSON string was stored.
                                mRootView.onSettingLoaded();
                            }
                        } else {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }
}
