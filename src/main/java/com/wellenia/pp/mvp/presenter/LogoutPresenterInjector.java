package com.wellenia.pp.mvp.presenter;

import r0.RepositoryService;
import y.SettingDataSource;

/**
 * Assigns the two fields LogoutPresenter reads; loadSetting needs both.
 */
public final class LogoutPresenterInjector {
    public static void injectErrorHandler(LogoutPresenter presenter, RepositoryService errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectGson(LogoutPresenter presenter, SettingDataSource gson) {
        presenter.gson = gson;
    }
}
