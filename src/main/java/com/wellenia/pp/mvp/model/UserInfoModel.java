package com.wellenia.pp.mvp.model;

import api.ApiService;

import com.jess.arms.mvp.BaseModel;
import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.model.entity.Version;

import contract.UserInfoContract;

import java.util.List;

import k2.f_2;

import s0.i_2;

public class UserInfoModel extends BaseModel implements UserInfoContract {
    public UserInfoModel(i_2 serviceManager) {
        super(serviceManager);
    }

    /**
     * Same call as HelpModel.checkVersion.
     */
    @Override
    public f_2<Result<Version>> checkVersion(int version) {
        return a.a(ApiService.class).checkVersion(version);
    }

    @Override
    public f_2<Result<List<User>>> getUserList(String id) {
        return a.a(ApiService.class).getUserList(id);
    }

    /**
     * Arguments keep their declared order into ApiService.updateUserInfo. Six of them are Strings,
     * so a reordering compiles and silently swaps fields.
     */
    @Override
    public f_2<Result<Void>> updateUserInfo(String id,
                                            String phone,
                                            long birthday,
                                            String name,
                                            String calenderType,
                                            String sex,
                                            String remark) {
        return a.a(ApiService.class)
                .updateUserInfo(id, phone, birthday, name, calenderType, sex, remark);
    }

    @Override
    public f_2<Result<Void>> updateAvatar(String id, String avatar) {
        return a.a(ApiService.class).updateAvatar(id, avatar);
    }

    /**
     * Same positional rule as updateUserInfo: besides birthday, all seven arguments are Strings
     * and are passed in declared order.
     */
    @Override
    public f_2<Result<Void>> addUser(String id,
                                     String account,
                                     String username,
                                     long birthday,
                                     String remark,
                                     String type,
                                     String gender,
                                     String leapMonth) {
        return a.a(ApiService.class)
                .addUser(id, account, username, birthday, remark, type, gender, leapMonth);
    }

    /**
     * Swapping id and targetId compiles, so keep id first and targetId second.
     */
    @Override
    public f_2<Result<Void>> deleteUser(String id, String targetId) {
        return a.a(ApiService.class).deleteUser(id, targetId);
    }
}
