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
     * Set only through UserInfoPresenterInjector. searchUsers uses it without a null check, so it
     * must be injected before any search.
     */
    UserInfoAdapter adapter;

    public UserInfoPresenter(UserInfoContract model, UserInfoViewModule rootView) {
        super(model, rootView);
    }

    /**
     * Success is silent, and only a failed result shows the server message. The three update calls
     * below behave the same way.
     */
    public void updateNickname(String id, String nickname) {
        mModel.deleteUser(id, nickname)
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

    public void updateAvatar(String id, String avatar) {
        mModel.updateAvatar(id, avatar)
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


    public void updateProfile(String account, String name, long birthday, String gender, String phone, String address, String avatar) {
        mModel.updateUserInfo(account, name, birthday, gender, phone, address, avatar)
                .compose(RxTransformers.ioToMainWithLoading(mRootView))
                .subscribe(new ResultSubscriber<Result<Void>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Void> result) {
                        if (!result.isSuccess()) {
                            mRootView.showMessage(result.getMsg());
                        } else {
                            // the server gives the new person its id: reload so edits and deletes can name it
                            searchUsers(account);
                        }
                    }
                });
    }

    public void updateBaZiProfile(String account, String name, String gender, long time, String birthSolar, String birthLunar, String birthHour, String locationHour) {
        mModel.addUser(account, name, gender, time, birthSolar, birthLunar, birthHour, locationHour)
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

    /**
     * A successful result with null data is ignored. HelpPresenter.checkVersion passes null on
     * instead.
     */
    public void checkUpdate() {
        mModel.checkVersion(2)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<Version>>(errorHandler) {
                    @Override
                    public void handleResult(Result<Version> result) {
                        if (result.isSuccess()) {
                            Version version = result.getData();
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
    public void searchUsers(String keyword) {
        // A null or empty list counts as no match, so the adapter is cleared and the empty state
        // is shown.
        mModel.getUserList(keyword)
                .compose(RxTransformers.ioToMain(mRootView))
                .subscribe(new ResultSubscriber<Result<List<User>>>(errorHandler) {
                    @Override
                    public void handleResult(Result<List<User>> result) {
                        if (result.isSuccess()) {
                            List<User> users = result.getData();
                            if (users != null && !users.isEmpty()) {
                                // This path only calls the view and does not touch the adapter.
                                mRootView.showUsers(users);
                            } else {
                                adapter.setNewDataAndIndex(null, true);
                                mRootView.showEmpty();
                            }
                        } else {
                            // A failed result and a thrown error are handled alike: the list is
                            // cleared and the search error is shown.
                            adapter.setNewDataAndIndex(null, true);
                            mRootView.showSearchError();
                        }
                    }

                    // Does not call super.handleError, so the shared error handling is skipped for
                    // searches.
                    @Override
                    public void handleError(Throwable t) {
                        adapter.setNewDataAndIndex(null, true);
                        mRootView.showSearchError();
                    }
                });
    }
}
