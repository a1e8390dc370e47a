package com.wellenia.pp.mvp.model;

import api.ApiService;

import com.jess.arms.mvp.BaseModel;
import com.wellenia.pp.mvp.model.entity.Account;
import com.wellenia.pp.mvp.model.entity.Result;

import contract.LoginContract;

import io.reactivex.Observable;

import core.CoreService;

public class LoginModel extends BaseModel implements LoginContract {
    public LoginModel(CoreService serviceManager) {
        super(serviceManager);
    }

    /**
     * Same ApiService.syncUsers call that RegisterModel.syncUsers makes.
     */
    @Override
    public Observable<Result<Void>> syncUsers(String token, String users) {
        return coreService.obtainRetrofitService(ApiService.class).syncUsers(token, users);
    }

    /**
     * Arguments go through in the order areaCode, phone, password; all are Strings, so a swap still
     * compiles.
     */
    @Override
    public Observable<Result<Account>> login(String areaCode, String phone, String password) {
        return coreService.obtainRetrofitService(ApiService.class).login(areaCode, phone, password);
    }
}
