/*
 * Model for account settings and logout. getSetting, logout and saveSetting each get the
 * ApiService proxy from BaseModel's CoreService and pass it the token, and saveSetting also passes
 * the settings string. Each returns the server Observable without changing it.
 */
package com.wellenia.pp.mvp.model;

import api.ApiService;

import com.jess.arms.mvp.BaseModel;
import com.wellenia.pp.mvp.model.entity.Result;

import contract.LogoutContract;

import io.reactivex.Observable;

import core.CoreService;

public class LogoutModel extends BaseModel implements LogoutContract {
    public LogoutModel(CoreService serviceManager) {
        super(serviceManager);
    }

    @Override
    public Observable<Result<String>> getSetting(String token) {
        // The settings come back as a raw String inside Result, and the caller must parse it into
        // an object.
        return coreService.obtainRetrofitService(ApiService.class).getSetting(token);
    }

    @Override
    public Observable<Result<Void>> logout(String token) {
        return coreService.obtainRetrofitService(ApiService.class).logout(token);
    }

    /**
     * Uploads the chart settings: the token and the settings JSON.
     */
    @Override
    public Observable<Result<Void>> saveSetting(String token, String setting) {
        return coreService.obtainRetrofitService(ApiService.class).saveSetting(token, setting);
    }
}
