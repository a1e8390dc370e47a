/*
 * Fills LogoutPresenter's two package-private fields after construction. loadSetting needs gson,
 * and every request passes errorHandler to its subscriber.
 */
package com.wellenia.pp.mvp.presenter;

import com.google.gson.Gson;

import repository.RepositoryService;

public final class LogoutPresenterInjector {
    public static void injectErrorHandler(LogoutPresenter presenter, RepositoryService errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectGson(LogoutPresenter presenter, Gson gson) {
        presenter.gson = gson;
    }
}
