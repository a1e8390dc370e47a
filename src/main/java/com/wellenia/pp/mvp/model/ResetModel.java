package com.wellenia.pp.mvp.model;

import api.ApiService;

import com.jess.arms.mvp.BaseModel;
import com.wellenia.pp.mvp.model.entity.Result;

import contract.ResetContract;

import k2.f_2;

import s0.i_2;

public class ResetModel extends BaseModel implements ResetContract {
    public ResetModel(i_2 serviceManager) {
        super(serviceManager);
    }

    @Override
    public f_2<Result<String>> sendSmsCode(String phone, String type) {
        return a.a(ApiService.class).sendSmsCode(phone, type);
    }

    @Override
    public f_2<Result<String>> verifyCode(String phone, String code, String type) {
        return a.a(ApiService.class).verifyCode(phone, code, type);
    }

    /**
     * Four Strings go through in the order phone, code, old, password; a swap compiles unnoticed.
     */
    @Override
    public f_2<Result<Void>> resetPassword(String phone, String code, String old, String password) {
        return a.a(ApiService.class).resetPassword(phone, code, old, password);
    }
}
