package com.wellenia.pp.mvp.model;

import api.ApiService;

import com.jess.arms.mvp.BaseModel;
import com.wellenia.pp.mvp.model.entity.Account;
import com.wellenia.pp.mvp.model.entity.Result;

import contract.LoginContract;

import k2.f_2;

import s0.i_2;

public class LoginModel extends BaseModel implements LoginContract {
    public LoginModel(i_2 serviceManager) {
        super(serviceManager);
    }

    /**
     * Same ApiService.verifyAccount call that RegisterModel.checkAccountExists makes.
     */
    @Override
    public f_2<Result<Void>> verifyAccount(String account, String type) {
        return a.a(ApiService.class).verifyAccount(account, type);
    }

    /**
     * Arguments go through in the order account, password, type; all are Strings, so a swap still
     * compiles.
     */
    @Override
    public f_2<Result<Account>> login(String account, String password, String type) {
        return a.a(ApiService.class).login(account, password, type);
    }
}
