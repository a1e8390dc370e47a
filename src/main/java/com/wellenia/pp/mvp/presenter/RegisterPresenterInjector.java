/*
 * Assigns RegisterPresenter's package-private errorHandler after construction. The field stays
 * null until this runs.
 */
package com.wellenia.pp.mvp.presenter;

import repository.RepositoryService;

public final class RegisterPresenterInjector {
    public static void injectErrorHandler(RegisterPresenter presenter, RepositoryService errorHandler) {
        presenter.errorHandler = errorHandler;
    }
}
