package com.wellenia.pp.mvp.ui.fragment;

import data.SettingDataSource;

/**
 * Sets the field directly, so settingSerializer must stay visible within this package.
 */
public final class FragmentFieldInjector {
  public static void setSettingFragmentField(SettingFragment target, SettingDataSource settingSerializer) {
    target.settingSerializer = settingSerializer;
  }
}
