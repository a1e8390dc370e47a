/*
 * Assigns ResetPresenter's package-private errorHandler after construction. The field stays null
 * until this runs.
 */
package com.wellenia.pp.mvp.presenter;

import repository.RepositoryService;

public final class ResetPresenterInjector {
    public static void injectErrorHandler(ResetPresenter presenter, RepositoryService errorHandler) {
        presenter.errorHandler = errorHandler;
    }
}
