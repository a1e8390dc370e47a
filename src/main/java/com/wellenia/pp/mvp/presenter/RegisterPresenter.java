/*
 * Drives sign-up: requestCode sends an SMS code, checkRegisterCode verifies it and switches the
 * view to password entry, register creates the account and stores it, and syncUsers reports
 * onSyncSuccess. No presenter state enforces that order; each call stands alone apart from the
 * injected errorHandler. Code requests send both failed results and thrown errors to
 * onRequestCodeFailed instead of the shared handler. Verification hides the loading indicator on
 * each non-success path but not on success.
 */
package com.wellenia.pp.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.wellenia.pp.mvp.model.entity.Account;
import com.wellenia.pp.mvp.model.entity.Result;

import repository.RepositoryService;
import repository.ResultSubscriber;
import util.ChartSettingsLoader;
import util.RxTransformers;
import contract.RegisterContract;
import contract.RegisterViewModule;

public class RegisterPresenter extends BasePresenter<RegisterContract, RegisterViewModule> {
    RepositoryService errorHandler;

    public RegisterPresenter(RegisterContract model, RegisterViewModule rootView) {
        super(model, rootView);
    }

    /**
     * On success it follows the login store sequence: write the account or an empty Account, then
     * notify the view. The phone goes first as the account name.
     */
    public void register(String areaCode, String phone, String password, String confirmPassword) {
        // The argument order differs from the parameter order: the model takes name, area code,
        // phone, then both passwords. password and confirmPassword are not compared here; the
        // model receives both.
        mModel.register(phone, areaCode, phone, password, confirmPassword)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<Account>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Account> value) {
                        if (value.isSuccess()) {
                            Account account = value.getData();
                            ChartSettingsLoader.getAppComponent(mRootView.getContext())
                                    .provideAppHelper()
                                    .edit()
                                    .set(account == null ? new Account() : account)
                                    .apply();
                            // This runs only after the account is applied, so the view sees the
                            // stored account.
                            mRootView.onRegisterSuccess();
                        } else {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }

    /**
     * On success the data string is shown as a plain message. Both a failed result and a thrown
     * error go to onRequestCodeFailed.
     */
    public void requestCode(String areaCode, String phone) {
        mModel.sendSmsCode(areaCode, phone)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<String>>(errorHandler) {
                    @Override
                    public void handleResult(Result<String> value) {
                        if (value.isSuccess()) {
                            // On success the view shows the data field rather than getMsg. A null
                            // data value is passed to showMessage unchecked.
                            mRootView.showMessage(value.getData());
                        } else {
                            mRootView.onRequestCodeFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // super.handleError is not called, so errorHandler never sees these
                        // errors. e.getMessage() can be null, and it goes through as is.
                        mRootView.onRequestCodeFailed(e.getMessage());
                    }
                });
    }

    /**
     * Uses the loading transformer, unlike the other requests here.
     */
    public void syncUsers(String token, String users) {
        mModel.syncUsers(token, users)
                .compose(RxTransformers.ioToMainWithLoading(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> value) {
                        if (value.isSuccess()) {
                            mRootView.onSyncSuccess();
                        } else {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }

    /**
     * Loading is hidden on failure and on error. Success only calls enterPasswordMode.
     */
    public void checkRegisterCode(String code, String areaCode, String phone) {
        mModel.verifyCode(code, areaCode, phone)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<String>>(errorHandler) {
                    @Override
                    public void handleResult(Result<String> value) {
                        if (value.isSuccess()) {
                            // hideLoading is not called on this path.
                            mRootView.enterPasswordMode();
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage(value.getMsg());
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // super runs first so the shared error handling still happens, and the
                        // loading indicator is hidden afterwards.
                        super.handleError(e);
                        mRootView.hideLoading();
                    }
                });
    }
}
