/*
 * Manages the saved people for an account token: add, edit, delete one or many, list them, plus a
 * version check. Each request goes through the model with RxTransformers and a ResultSubscriber
 * holding the injected errorHandler. All but checkUpdate and searchUsers use the loading variant.
 * The adapter, set by UserInfoPresenterInjector, is used only by searchUsers, which hands it null
 * data whenever there is nothing to show. Only addUser triggers a reload; deletes and updates do
 * not refresh the list here.
 */
package com.wellenia.pp.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.model.entity.Version;
import com.wellenia.pp.mvp.ui.adapter.UserInfoAdapter;

import java.util.List;

import repository.RepositoryService;
import repository.ResultSubscriber;
import util.RxTransformers;
import contract.UserInfoContract;
import contract.UserInfoViewModule;

public class UserInfoPresenter extends BasePresenter<UserInfoContract, UserInfoViewModule> {
    RepositoryService errorHandler;
    /**
     * searchUsers calls this field without a null check on its empty, failed and error paths, so
     * it must be injected before any of those can run.
     */
    UserInfoAdapter adapter;

    public UserInfoPresenter(UserInfoContract model, UserInfoViewModule rootView) {
        super(model, rootView);
    }

    /**
     * Success is silent, and only a failed result shows the server message. The three calls below
     * behave the same way.
     */
    public void deleteUser(String token, String id) {
        mModel.deleteUser(token, id)
                .compose(RxTransformers.ioToMainWithLoading(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> value) {
                        if (!value.isSuccess()) {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }

    /**
     * ids is one string passed through unchanged; the caller chooses its format.
     */
    public void deleteUsers(String token, String ids) {
        mModel.deleteUsers(token, ids)
                .compose(RxTransformers.ioToMainWithLoading(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> value) {
                        if (!value.isSuccess()) {
                            mRootView.showMessage(value.getMsg());
                        }
                    }
                });
    }


    /**
     * birthday is a long passed as given; calenderType, sex and leapMonth are strings passed
     * through unchanged.
     */
    public void addUser(String token, String name, long birthday, String calenderType, String sex, String leapMonth, String remark) {
        mModel.addUser(token, name, birthday, calenderType, sex, leapMonth, remark)
                .compose(RxTransformers.ioToMainWithLoading(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> result) {
                        if (!result.isSuccess()) {
                            mRootView.showMessage(result.getMsg());
                        } else {
                            // the server gives the new person its id: reload so edits and deletes can name it
                            searchUsers(token);
                        }
                    }
                });
    }

    /**
     * Unlike addUser, success here triggers no reload.
     */
    public void updateUser(String token, String id, String name, long birthday, String calenderType, String sex, String leapMonth, String remark) {
        mModel.updateUser(token, id, name, birthday, calenderType, sex, leapMonth, remark)
                .compose(RxTransformers.ioToMainWithLoading(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> result) {
                        if (!result.isSuccess()) {
                            mRootView.showMessage(result.getMsg());
                        }
                    }
                });
    }

    public void checkUpdate() {
        // Passes the same value 2 to the model as HelpPresenter.checkVersion does.
        mModel.checkVersion(2)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<Version>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Version> result) {
                        if (result.isSuccess()) {
                            Version version = result.getData();
                            // A null version on success is ignored silently, so the view gets
                            // neither showVersion nor a message.
                            if (version != null) {
                                mRootView.showVersion(version);
                            }
                        } else {
                            mRootView.showMessage(result.getMsg());
                        }
                    }
                });

    }

    /**
     * 搜索用户
     */
    public void searchUsers(String token) {
        mModel.getUserList(token)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<List<User>>>(errorHandler) {
                    @Override
                    public void handleResult(Result<List<User>> result) {
                        if (result.isSuccess()) {
                            List<User> users = result.getData();
                            // Null and empty are both treated as no results. For example, [] on
                            // success hands the adapter null data and shows the empty state, while
                            // one or more users go to showUsers without this code touching the
                            // adapter.
                            if (users != null && !users.isEmpty()) {
                                mRootView.showUsers(users);
                            } else {
                                // The adapter gets null data before the view shows its empty
                                // state; the same call comes before showSearchError on both
                                // failure paths.
                                adapter.setNewDataAndIndex(null, true);
                                mRootView.showEmpty();
                            }
                        } else {
                            adapter.setNewDataAndIndex(null, true);
                            mRootView.showSearchError();
                        }
                    }

                    @Override
                    public void handleError(Throwable t) {
                        // super.handleError is not called, so errors are not reported through
                        // errorHandler. The view only switches to its search error state.
                        adapter.setNewDataAndIndex(null, true);
                        mRootView.showSearchError();
                    }
                });
    }
}
