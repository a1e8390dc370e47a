package com.wellenia.pp.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.wellenia.pp.mvp.model.entity.Result;

import r0.RepositoryService;
import r0.ResultSubscriber;
import v1.RxTransformers;
import z1.ResetModel;
import z1.ResetView;

public class ResetPresenter extends BasePresenter<ResetModel, ResetView> {
    RepositoryService errorHandler;

    public ResetPresenter(ResetModel model, ResetView rootView) {
        super(model, rootView);
    }

    /**
     * Sends both new password fields as given.
     */
    public void resetPassword(String account,String code, String newPswd, String cfmPswd) {
        mModel.postReset(account,code, newPswd, cfmPswd)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> value) {
                        // The message is shown for every result, and on success before
                        // onResetSuccess.
                        mRootView.showMessage(value.getMsg());
                        if (value.isSuccess()) {
                            mRootView.onResetSuccess();
                        }
                    }
                });
    }

    /**
     * Failed results and thrown errors both go to showError. handleError skips super, so the
     * shared handling is bypassed.
     */
    public void requestResetCode(String phone, String scene) {
        mModel.postRequestResetCode(phone, scene)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<String>>(errorHandler) {
                    @Override
                    public void handleResult(Result<String> value) {
                        if (value.isSuccess()) {
                            mRootView.showMessage(value.getData());
                        } else {
                            mRootView.showError(value.getMsg());
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        mRootView.showError(e.getMessage());
                    }
                });
    }

    /**
     * Loading is hidden on failure and on error but not on success.
     */
    public void verifyResetCode(String phone, String code, String scene) {
        mModel.postVerifyResetCode(phone, code, scene)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<String>>(errorHandler) {
                    @Override
                    public void handleResult(Result<String> value) {
                        if (value.isSuccess()) {
                            mRootView.onCodeVerified();
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage(value.getMsg());
                        }
                    }

                    // super runs before hiding loading, so the shared error handling is kept.
                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        mRootView.hideLoading();
                    }
                });
    }
}
