/*
 * Model for the account's saved users. It fetches the list, adds, updates and deletes entries one
 * at a time or in bulk, and checks the app version. Each method gets the ApiService proxy from
 * BaseModel's CoreService and returns its Observable untouched. Every user call takes the login
 * token first. birthday travels as a long, while sex, leapMonth and the other fields are Strings,
 * matching the types in the User entity.
 */
package com.wellenia.pp.mvp.model;

import api.ApiService;

import com.jess.arms.mvp.BaseModel;
import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.model.entity.Version;

import contract.UserInfoContract;

import java.util.List;

import io.reactivex.Observable;

import core.CoreService;

public class UserInfoModel extends BaseModel implements UserInfoContract {
    public UserInfoModel(CoreService serviceManager) {
        super(serviceManager);
    }

    @Override
    public Observable<Result<Version>> checkVersion(int version) {
        // Makes the same ApiService.checkVersion call as HelpModel and passes the int version
        // through unchanged.
        return coreService.obtainRetrofitService(ApiService.class).checkVersion(version);
    }

    @Override
    public Observable<Result<List<User>>> getUserList(String token) {
        // Returns the server's users as a List inside Result. Nothing is cached or merged with
        // local users here.
        return coreService.obtainRetrofitService(ApiService.class).getUserList(token);
    }

    /**
     * Arguments keep their declared order into ApiService.addUser. Six of them are Strings,
     * so a reordering compiles and silently swaps fields.
     */
    @Override
    public Observable<Result<Void>> addUser(String token,
                                            String name,
                                            long birthday,
                                            String calenderType,
                                            String sex,
                                            String leapMonth,
                                            String remark) {
        return coreService.obtainRetrofitService(ApiService.class)
                .addUser(token, name, birthday, calenderType, sex, leapMonth, remark);
    }

    @Override
    public Observable<Result<Void>> deleteUsers(String token, String ids) {
        // ids is a single String, so the caller must join several ids before the call.
        return coreService.obtainRetrofitService(ApiService.class).deleteUsers(token, ids);
    }

    /**
     * Same positional rule as addUser: besides birthday, all seven arguments are Strings
     * and are passed in declared order.
     */
    @Override
    public Observable<Result<Void>> updateUser(String token,
                                     String id,
                                     String name,
                                     long birthday,
                                     String calenderType,
                                     String sex,
                                     String leapMonth,
                                     String remark) {
        return coreService.obtainRetrofitService(ApiService.class)
                .updateUser(token, id, name, birthday, calenderType, sex, leapMonth, remark);
    }

    /**
     * Swapping token and id compiles, so keep token first and id second.
     */
    @Override
    public Observable<Result<Void>> deleteUser(String token, String id) {
        return coreService.obtainRetrofitService(ApiService.class).deleteUser(token, id);
    }
}
