package com.wellenia.pp.mvp.ui.activity;

import data.SettingDataSource;

public final class LoginActivityInjector {
  /**
   * Assigns the field directly. Call before the instance reads userJsonConverter.
   */
  public static void inject(LoginActivity instance, SettingDataSource userJsonConverter) {
    instance.userJsonConverter = userJsonConverter;
  }
}
