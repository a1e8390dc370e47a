package com.wellenia.pp.mvp.ui.fragment;

import com.wellenia.pp.mvp.ui.adapter.UserInfoAdapter;

import data.SettingDataSource;

/**
 * Assigns UserInfoFragment fields directly, so these fields must stay visible within this package.
 */
public final class UserInfoFragmentInjector {
  public static void setUserInfoFragmentField(UserInfoFragment target,
      SettingDataSource settingDataSource) {
    target.settingDataSource = settingDataSource;
  }

  public static void setUserInfoAdapter(UserInfoFragment target, UserInfoAdapter userInfoAdapter) {
    target.userInfoAdapter = userInfoAdapter;
  }
}
