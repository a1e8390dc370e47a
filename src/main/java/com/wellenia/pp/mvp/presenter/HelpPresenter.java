package com.wellenia.pp.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.Version;

import r0.RepositoryService;
import r0.ResultSubscriber;
import v1.RxTransformers;
import z1.HelpModel;
import z1.HelpViewModule;

public class HelpPresenter extends BasePresenter<HelpModel, HelpViewModule> {
    /**
     * Nothing in this class assigns this field. HelpPresenterInjector is what sets it.
     */
    RepositoryService errorHandler;

    public HelpPresenter(HelpModel model, HelpViewModule rootView) {
        super(model, rootView);
    }

    /**
     * On success the version data goes to the view even if it is null. Any other result shows the
     * server message.
     */
    public void checkVersion() {
        mModel.getVersion(2).compose(RxTransformers.ioToMain(mRootView)).subscribe(new ResultSubscriber<Result<Version>>(errorHandler) {
            @Override
            public void handleResult(Result<Version> value) {
                if (value.isSuccess()) {
                    Version version = value.getData();
                    mRootView.showVersion(version);
                } else {
                    mRootView.showMessage(value.getMsg());
                }
            }
        });
    }
}
