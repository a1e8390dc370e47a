package com.wellenia.pp.mvp.model;

import api.ApiService;

import com.jess.arms.mvp.BaseModel;
import com.wellenia.pp.mvp.model.entity.Account;
import com.wellenia.pp.mvp.model.entity.Result;

import contract.RegisterContract;

import k2.f_2;

import s0.i_2;

public class RegisterModel extends BaseModel implements RegisterContract {

    public RegisterModel(i_2 serviceManager) {
        super(serviceManager);
    }

    /**
     * sendSmsCode and verifyCode make exactly the same calls as ResetModel's.
     */
    @Override
    public f_2<Result<String>> sendSmsCode(String phone, String type) {
        return a.a(ApiService.class).sendSmsCode(phone, type);
    }

    @Override
    public f_2<Result<String>> verifyCode(String phone, String code, String type) {
        return a.a(ApiService.class).verifyCode(phone, code, type);
    }

    /**
     * Reuses ApiService.verifyAccount, the same call as LoginModel.verifyAccount; only the method
     * name differs.
     */
    @Override
    public f_2<Result<Void>> checkAccountExists(String phone, String type) {
        return a.a(ApiService.class).verifyAccount(phone, type);
    }

    /**
     * Five Strings are passed by position, so reordering them here compiles but swaps fields.
     */
    @Override
    public f_2<Result<Account>> register(String phone, String password, String regisCode, String name, String type) {
        return a.a(ApiService.class).register(phone, password, regisCode, name, type);
    }
}
