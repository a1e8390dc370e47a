package com.wellenia.pp.mvp.ui.activity;

import com.google.gson.Gson;

public final class RegisterActivityInjector {
  /**
   * Assigns the field directly. Call before the instance reads gson.
   */
  public static void inject(RegisterActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
