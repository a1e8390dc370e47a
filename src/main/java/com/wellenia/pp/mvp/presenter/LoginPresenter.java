package com.wellenia.pp.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.wellenia.pp.mvp.model.entity.Account;
import com.wellenia.pp.mvp.model.entity.Result;

import r0.RepositoryService;
import r0.ResultSubscriber;
import v1.ChartSettingsLoader;
import v1.RxTransformers;
import z1.LoginModel;
import z1.LoginViewModule;

public class LoginPresenter extends BasePresenter<LoginModel, LoginViewModule> {
    /**
     * Set through LoginPresenterInjector and passed to every ResultSubscriber below.
     */
    RepositoryService errorHandler;

    public LoginPresenter(LoginModel model, LoginViewModule rootView) {
        super(model, rootView);
    }

    /**
     * On success the stored settings are cleared before the returned account is written, so the
     * earlier session's values are removed. A null account is stored as an empty Account.
     */
    public void login(String account, String password, String code) {
        mModel.postLogin(account, password, code)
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
                            // The view is notified only after the store chain has run.
                            mRootView.onLoginSuccess();
                        } else {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }

    /**
     * Unlike login, this uses the loading variant of the transformer.
     */
    public void changePassword(String account, String password) {
        mModel.postChangePassword(account, password)
                .compose(RxTransformers.ioToMainWithLoading(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> value) {
                        if (value.isSuccess()) {
                            mRootView.onChangePasswordSuccess();
                        } else {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }
}
