/*
 * Assigns LoginPresenter's package-private errorHandler after construction. The field stays null
 * until this runs.
 */
package com.wellenia.pp.mvp.presenter;

import repository.RepositoryService;

public final class LoginPresenterInjector {
    public static void injectErrorHandler(LoginPresenter presenter, RepositoryService errorHandler) {
        presenter.errorHandler = errorHandler;
    }
}
