package com.wellenia.pp.mvp.model;

import api.ApiService;

import com.jess.arms.mvp.BaseModel;
import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.Version;

import contract.HelpContract;

import k2.f_2;

import s0.i_2;

public class HelpModel extends BaseModel implements HelpContract {

    public HelpModel(i_2 serviceManager) {
        super(serviceManager);
    }

    /**
     * Forwards version unchanged to ApiService.checkVersion; UserInfoModel.checkVersion makes the
     * identical call.
     */
    @Override
    public f_2<Result<Version>> checkVersion(int version) {
        return a.a(ApiService.class).checkVersion(version);
    }
}
