/*
 * Model for password reset. It sends an SMS code, verifies it and submits the new password, each
 * by passing its arguments to the ApiService proxy from the CoreService in BaseModel. sendSmsCode
 * and verifyCode make exactly the same calls as in RegisterModel.
 */
package com.wellenia.pp.mvp.model;

import api.ApiService;

import com.jess.arms.mvp.BaseModel;
import com.wellenia.pp.mvp.model.entity.Result;

import contract.ResetContract;

import io.reactivex.Observable;

import core.CoreService;

public class ResetModel extends BaseModel implements ResetContract {
    public ResetModel(CoreService serviceManager) {
        super(serviceManager);
    }

    @Override
    public Observable<Result<String>> sendSmsCode(String areaCode, String phone) {
        return coreService.obtainRetrofitService(ApiService.class).sendSmsCode(areaCode, phone);
    }

    @Override
    public Observable<Result<String>> verifyCode(String code, String areaCode, String phone) {
        // The code comes before areaCode and phone here, while resetPassword takes areaCode and
        // phone first.
        return coreService.obtainRetrofitService(ApiService.class).verifyCode(code, areaCode, phone);
    }

    /**
     * Four Strings go through in the order areaCode, phone, code, password; a swap compiles unnoticed.
     */
    @Override
    public Observable<Result<Void>> resetPassword(String areaCode, String phone, String code, String password) {
        return coreService.obtainRetrofitService(ApiService.class).resetPassword(areaCode, phone, code, password);
    }
}
