/*
 * Sets UserInfoPresenter's two package-private fields after construction: errorHandler, used by
 * every request's subscriber, and adapter, which searchUsers calls on its empty and failure paths.
 */
package com.wellenia.pp.mvp.presenter;

import com.wellenia.pp.mvp.ui.adapter.UserInfoAdapter;

import repository.RepositoryService;

public final class UserInfoPresenterInjector {
    public static void injectErrorHandler(UserInfoPresenter presenter, RepositoryService errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectAdapter(UserInfoPresenter presenter, UserInfoAdapter adapter) {
        presenter.adapter = adapter;
    }
}
