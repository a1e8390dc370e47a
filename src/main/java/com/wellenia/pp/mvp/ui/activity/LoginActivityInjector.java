/*
 * Sets the Gson instance on a LoginActivity by assigning its userJsonConverter field directly.
 */
package com.wellenia.pp.mvp.ui.activity;

import com.google.gson.Gson;

public final class LoginActivityInjector {
  public static void inject(LoginActivity instance, Gson userJsonConverter) {
    instance.userJsonConverter = userJsonConverter;
  }
}
