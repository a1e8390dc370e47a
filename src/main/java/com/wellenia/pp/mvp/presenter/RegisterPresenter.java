package com.wellenia.pp.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.wellenia.pp.mvp.model.entity.Account;
import com.wellenia.pp.mvp.model.entity.Result;

import r0.RepositoryService;
import r0.ResultSubscriber;
import v1.ChartSettingsLoader;
import v1.RxTransformers;
import z1.RegisterModel;
import z1.RegisterViewModule;

public class RegisterPresenter extends BasePresenter<RegisterModel, RegisterViewModule> {
    RepositoryService errorHandler;

    public RegisterPresenter(RegisterModel model, RegisterViewModule rootView) {
        super(model, rootView);
    }

    /**
     * On success it follows the login store sequence: clear, write the account or an empty
     * Account, then notify the view.
     */
    public void register(String account, String password, String code, String nick) {
        mModel.postRegister(password, account, password, code, nick)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<Account>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Account> value) {
                        if (value.isSuccess()) {
                            Account account = value.getData();
                            ChartSettingsLoader.of(mRootView.getContext())
                                    .clear()
                                    .edit()
                                    .set(account == null ? new Account() : account)
                                    .apply();
                            mRootView.onRegisterSuccess();
                        } else {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }

    /**
     * On success the data string is shown as a plain message. Both a failed result and a thrown
     * error go to showError.
     */
    public void requestCode(String phone, String scene) {
        mModel.postRequestCode(phone, scene)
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

                    // Does not call super.handleError, so the shared error handling is skipped for
                    // this request.
                    @Override
                    public void handleError(Throwable e) {
                        mRootView.showError(e.getMessage());
                    }
                });
    }

    /**
     * Uses the loading transformer, unlike the other code requests here.
     */
    public void verifyCode(String phone, String code) {
        mModel.postVerifyCode(phone, code)
                .compose(RxTransformers.ioToMainWithLoading(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> value) {
                        if (value.isSuccess()) {
                            mRootView.onVerifySuccess();
                        } else {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }

    /**
     * Loading is hidden on failure and on error. Success only calls onCodeSent.
     */
    public void checkRegisterCode(String phone, String code, String scene) {
        mModel.postCheckCode(phone, code, scene)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<String>>(errorHandler) {
                    @Override
                    public void handleResult(Result<String> value) {
                        if (value.isSuccess()) {
                            mRootView.onCodeSent();
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage(value.getMsg());
                        }
                    }

                    // super runs first so the shared error handling still happens, then loading is
                    // hidden.
                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        mRootView.hideLoading();
                    }
                });
    }
}
