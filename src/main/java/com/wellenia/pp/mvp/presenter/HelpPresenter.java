/*
 * Asks the model for version data and, once the result reaches the main thread, shows an update
 * dialog or the server message. errorHandler is read when checkVersion builds its subscriber, so
 * HelpPresenterInjector must set it before that call.
 */
package com.wellenia.pp.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.Version;

import repository.RepositoryService;
import repository.ResultSubscriber;
import util.RxTransformers;
import contract.HelpContract;
import contract.HelpViewModule;

public class HelpPresenter extends BasePresenter<HelpContract, HelpViewModule> {
    RepositoryService errorHandler;

    public HelpPresenter(HelpContract model, HelpViewModule rootView) {
        super(model, rootView);
    }

    public void checkVersion() {
        mModel.checkVersion(2).compose(RxTransformers.ioToMain(mRootView)).subscribe(new ResultSubscriber<Result<Version>>(errorHandler) {
            @Override
            public void handleResult(Result<Version> value) {
                if (value.isSuccess()) {
                    Version version = value.getData();
                    // The data goes to the dialog as is, with no null check, unlike
                    // UserInfoPresenter.checkUpdate, which ignores a null version.
                    mRootView.showUpdateDialog(version);
                } else {
                    mRootView.showMessage(value.getMsg());
                }
            }
        });
    }
}
