/*
 * Assigns HelpPresenter's package-private errorHandler after construction. The field stays null
 * until this runs.
 */
package com.wellenia.pp.mvp.presenter;

import repository.RepositoryService;

public final class HelpPresenterInjector {
    public static void injectErrorHandler(HelpPresenter presenter, RepositoryService errorHandler) {
        presenter.errorHandler = errorHandler;
    }
}
