/*
 * Model for the sign-up flow. It sends SMS codes, checks them, creates the account and syncs
 * users, and each method forwards its arguments to the ApiService proxy from BaseModel's
 * CoreService. Each returns the Retrofit Observable as is, so this class enforces no order between
 * the calls. Any sequence, such as verifying the code before register, is up to the caller.
 */
package com.wellenia.pp.mvp.model;

import api.ApiService;

import com.jess.arms.mvp.BaseModel;
import com.wellenia.pp.mvp.model.entity.Account;
import com.wellenia.pp.mvp.model.entity.Result;

import contract.RegisterContract;

import io.reactivex.Observable;

import core.CoreService;

public class RegisterModel extends BaseModel implements RegisterContract {

    public RegisterModel(CoreService serviceManager) {
        super(serviceManager);
    }

    @Override
    public Observable<Result<String>> sendSmsCode(String areaCode, String phone) {
        return coreService.obtainRetrofitService(ApiService.class).sendSmsCode(areaCode, phone);
    }

    @Override
    public Observable<Result<String>> verifyCode(String code, String areaCode, String phone) {
        // verifyCode takes the code first and then areaCode and phone, unlike sendSmsCode. All are
        // Strings, so the order must be kept by hand.
        return coreService.obtainRetrofitService(ApiService.class).verifyCode(code, areaCode, phone);
    }

    /**
     * Reuses ApiService.syncUsers, the same call as LoginModel.syncUsers.
     */
    @Override
    public Observable<Result<Void>> syncUsers(String token, String users) {
        return coreService.obtainRetrofitService(ApiService.class).syncUsers(token, users);
    }

    @Override
    public Observable<Result<Account>> register(String name, String areaCode, String phone, String password, String confirmPassword) {
        // password and confirmPassword are both passed on, and this method does not compare them.
        return coreService.obtainRetrofitService(ApiService.class).register(name, areaCode, phone, password, confirmPassword);
    }
}
