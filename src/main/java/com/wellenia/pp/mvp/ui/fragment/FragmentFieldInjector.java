/*
 * Lets code outside SettingFragment give it the Gson instance it keeps in its settingSerializer
 * field.
 */
package com.wellenia.pp.mvp.ui.fragment;

import com.google.gson.Gson;

public final class FragmentFieldInjector {
  public static void setSettingFragmentField(SettingFragment target, Gson settingSerializer) {
    target.settingSerializer = settingSerializer;
  }
}
