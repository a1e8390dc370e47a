/*
 * Runs login and user-sync requests through the model, moving each result to the main thread with
 * RxTransformers and routing it to the view. A successful login writes the account into the app
 * helper store reached through ChartSettingsLoader, then calls checkLocalData. onLoginSuccess
 * comes only from a successful syncUsers, not from login itself. Failed results show the server
 * message, and thrown errors go to a ResultSubscriber built with the injected errorHandler, so
 * that field must be set before either request.
 */
package com.wellenia.pp.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.wellenia.pp.mvp.model.entity.Account;
import com.wellenia.pp.mvp.model.entity.Result;

import repository.RepositoryService;
import repository.ResultSubscriber;
import util.ChartSettingsLoader;
import util.RxTransformers;
import contract.LoginContract;
import contract.LoginViewModule;

public class LoginPresenter extends BasePresenter<LoginContract, LoginViewModule> {
    RepositoryService errorHandler;

    public LoginPresenter(LoginContract model, LoginViewModule rootView) {
        super(model, rootView);
    }

    /**
     * On success the returned account is stored (a null account as an empty Account) and the view
     * then checks the local records.
     */
    public void login(String areaCode, String phone, String password) {
        // Uses ioToMain, while syncUsers uses ioToMainWithLoading. The three arguments reach the
        // model in the order given.
        mModel.login(areaCode, phone, password)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<Account>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Account> value) {
                        if (value.isSuccess()) {
                            Account account = value.getData();
                            // The account is written and applied before checkLocalData is called,
                            // so the view's check runs after the store holds the new account.
                            ChartSettingsLoader.getAppComponent(mRootView.getContext())
                                    .provideAppHelper()
                                    .edit()
                                    .set(account == null ? new Account() : account)
                                    .apply();
                            mRootView.checkLocalData();
                        } else {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }

    /**
     * users is one string passed through unchanged; the caller builds its format.
     */
    public void syncUsers(String token, String users) {
        mModel.syncUsers(token, users)
                .compose(RxTransformers.ioToMainWithLoading(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> value) {
                        if (value.isSuccess()) {
                            mRootView.onLoginSuccess();
                        } else {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }
}
