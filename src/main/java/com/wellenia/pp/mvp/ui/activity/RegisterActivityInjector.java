package com.wellenia.pp.mvp.ui.activity;

import data.SettingDataSource;

public final class RegisterActivityInjector {
  /**
   * Assigns the field directly. Call before the instance reads cloudSyncer.
   */
  public static void inject(RegisterActivity instance, SettingDataSource cloudSyncer) {
    instance.cloudSyncer = cloudSyncer;
  }
}
