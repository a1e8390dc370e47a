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

    /**
     * Same call as HelpModel.checkVersion.
     */
    @Override
    public Observable<Result<Version>> checkVersion(int version) {
        return coreService.obtainRetrofitService(ApiService.class).checkVersion(version);
    }

    @Override
    public Observable<Result<List<User>>> getUserList(String id) {
        return coreService.obtainRetrofitService(ApiService.class).getUserList(id);
    }

    /**
     * Arguments keep their declared order into ApiService.updateUserInfo. Six of them are Strings,
     * so a reordering compiles and silently swaps fields.
     */
    @Override
    public Observable<Result<Void>> updateUserInfo(String id,
                                            String phone,
                                            long birthday,
                                            String name,
                                            String calenderType,
                                            String sex,
                                            String remark) {
        return coreService.obtainRetrofitService(ApiService.class)
                .updateUserInfo(id, phone, birthday, name, calenderType, sex, remark);
    }

    @Override
    public Observable<Result<Void>> updateAvatar(String id, String avatar) {
        return coreService.obtainRetrofitService(ApiService.class).updateAvatar(id, avatar);
    }

    /**
     * Same positional rule as updateUserInfo: besides birthday, all seven arguments are Strings
     * and are passed in declared order.
     */
    @Override
    public Observable<Result<Void>> addUser(String id,
                                     String account,
                                     String username,
                                     long birthday,
                                     String remark,
                                     String type,
                                     String gender,
                                     String leapMonth) {
        return coreService.obtainRetrofitService(ApiService.class)
                .addUser(id, account, username, birthday, remark, type, gender, leapMonth);
    }

    /**
     * Swapping id and targetId compiles, so keep id first and targetId second.
     */
    @Override
    public Observable<Result<Void>> deleteUser(String id, String targetId) {
        return coreService.obtainRetrofitService(ApiService.class).deleteUser(id, targetId);
    }
}
