/*
 * Drives a password reset in three requests: requestResetCode sends an SMS code, verifyResetCode
 * checks it, and resetPassword submits the code with the new password and closes the view on
 * success. Code sending and checking route failures much as RegisterPresenter does, with
 * onCodeSendError in place of onRequestCodeFailed and onCodeVerified in place of
 * enterPasswordMode. Each subscriber is built with the injected errorHandler, which must be set
 * first.
 */
package com.wellenia.pp.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.wellenia.pp.mvp.model.entity.Result;

import repository.RepositoryService;
import repository.ResultSubscriber;
import util.RxTransformers;
import contract.ResetContract;
import contract.ResetView;

public class ResetPresenter extends BasePresenter<ResetContract, ResetView> {
    RepositoryService errorHandler;

    public ResetPresenter(ResetContract model, ResetView rootView) {
        super(model, rootView);
    }

    /**
     * Sends the typed SMS code with the new password.
     */
    public void resetPassword(String areaCode, String phone, String code, String password) {
        // The arguments reach the model in the same order as the parameters.
        mModel.resetPassword(areaCode, phone, code, password)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> value) {
                        // The message is shown for every result, and on success before
                        // killMyself.
                        mRootView.showMessage(value.getMsg());
                        if (value.isSuccess()) {
                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * Failed results and thrown errors both go to onCodeSendError. handleError skips super, so the
     * shared handling is bypassed.
     */
    public void requestResetCode(String areaCode, String phone) {
        mModel.sendSmsCode(areaCode, phone)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<String>>(errorHandler) {
                    @Override
                    public void handleResult(Result<String> value) {
                        if (value.isSuccess()) {
                            // On success the view shows the data field rather than getMsg. A null
                            // data value passes through unchecked.
                            mRootView.showMessage(value.getData());
                        } else {
                            mRootView.onCodeSendError(value.getMsg());
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // e.getMessage() can be null, and it reaches onCodeSendError as is.
                        mRootView.onCodeSendError(e.getMessage());
                    }
                });
    }

    /**
     * The code comes first, then area code and phone, matching the model's verifyCode order.
     */
    public void verifyResetCode(String code, String areaCode, String phone) {
        mModel.verifyCode(code, areaCode, phone)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<String>>(errorHandler) {
                    @Override
                    public void handleResult(Result<String> value) {
                        if (value.isSuccess()) {
                            // hideLoading is not called on this path.
                            mRootView.onCodeVerified();
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage(value.getMsg());
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // super runs first so the shared handling still happens, and the loading
                        // indicator is hidden afterwards.
                        super.handleError(e);
                        mRootView.hideLoading();
                    }
                });
    }
}
