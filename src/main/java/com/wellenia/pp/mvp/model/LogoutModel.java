package com.wellenia.pp.mvp.model;

import api.ApiService;

import com.jess.arms.mvp.BaseModel;
import com.wellenia.pp.mvp.model.entity.Result;

import contract.LogoutContract;

import k2.f_2;

import s0.i_2;

public class LogoutModel extends BaseModel implements LogoutContract {
    public LogoutModel(i_2 serviceManager) {
        super(serviceManager);
    }

    @Override
    public f_2<Result<String>> getSession(String userId) {
        return a.a(ApiService.class).getSession(userId);
    }

    @Override
    public f_2<Result<Void>> logout(String id) {
        return a.a(ApiService.class).logout(id);
    }

    /**
     * Sends only the id and the new password, unlike ResetModel.resetPassword, which also takes a
     * code and the old one.
     */
    @Override
    public f_2<Result<Void>> changePassword(String id, String password) {
        return a.a(ApiService.class).changePassword(id, password);
    }
}
