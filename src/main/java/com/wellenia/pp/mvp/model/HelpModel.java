/*
 * Model for the version check. checkVersion gets the ApiService Retrofit proxy from the
 * CoreService held by BaseModel on every call and returns its Observable unchanged, so the caller
 * handles subscription and scheduling.
 */
package com.wellenia.pp.mvp.model;

import api.ApiService;

import com.jess.arms.mvp.BaseModel;
import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.Version;

import contract.HelpContract;

import io.reactivex.Observable;

import core.CoreService;

public class HelpModel extends BaseModel implements HelpContract {

    public HelpModel(CoreService serviceManager) {
        super(serviceManager);
    }

    @Override
    public Observable<Result<Version>> checkVersion(int version) {
        return coreService.obtainRetrofitService(ApiService.class).checkVersion(version);
    }
}
