/*
 * Handles three account requests: uploading settings, logging out and downloading settings. Each
 * one goes through the model, is moved to the main thread by RxTransformers, and ends in a
 * ResultSubscriber built with the injected errorHandler. loadSetting also needs the injected gson:
 * it parses the returned JSON into a Setting and writes it to the chart settings store before
 * notifying the view. Both fields are set by LogoutPresenterInjector and stay null until then.
 */
package com.wellenia.pp.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.Setting;

import repository.RepositoryService;
import repository.ResultSubscriber;
import util.ChartSettingsLoader;
import util.RxTransformers;
import contract.LogoutContract;
import contract.SettingViewModule;

public class LogoutPresenter extends BasePresenter<LogoutContract, SettingViewModule> {
    RepositoryService errorHandler;
    /**
     * Used only to parse the settings JSON in loadSetting.
     */
    Gson gson;

    public LogoutPresenter(LogoutContract model, SettingViewModule rootView) {
        super(model, rootView);
    }

    /**
     * Uploads the settings JSON for the account's token (同步到服务器).
     */
    public void saveSetting(String token, String setting) {
        mModel.saveSetting(token, setting)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> value) {

                        // The message is shown for success and failure alike, so the view always
                        // gets the server text and never a separate success callback.
                        mRootView.showMessage(value.getMsg());
                    }
                });
    }

    public void logout(String token) {
        mModel.logout(token)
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
     * Uses ioToMainWithLoading, while saveSetting and logout use ioToMain.
     */
    public void loadSetting(String token) {
        mModel.getSetting(token)
                .compose(RxTransformers.ioToMainWithLoading(mRootView))
                .subscribe(new ResultSubscriber<Result<String>>(errorHandler) {
                    @Override
                    public void handleResult(Result<String> value) {
                        if (value.isSuccess()) {
                            String json = value.getData();
                            // A null or empty string on success is skipped entirely: nothing is
                            // stored and onSettingLoaded is not called, so the stored settings
                            // stay as they were.
                            if (!TextUtils.isEmpty(json)) {
                                // For the text "null", Gson returns null, and an empty Setting is
                                // then stored instead.
                                Setting setting = gson.fromJson(json, Setting.class);
                                // The settings are written and applied before onSettingLoaded, so
                                // the view reads them after the store holds the new values.
                                ChartSettingsLoader.getAppComponent(mRootView.getContext())
                                        .provideChartSettings()
                                        .edit()
                                        .set(setting == null ? new Setting() : setting)
                                        .apply();
                                mRootView.onSettingLoaded();
                            }
                        } else {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }
}
