/*
 * Static setters that let outside code give UserInfoFragment its Gson instance and its
 * UserInfoAdapter.
 */
package com.wellenia.pp.mvp.ui.fragment;

import com.wellenia.pp.mvp.ui.adapter.UserInfoAdapter;

import com.google.gson.Gson;

public final class UserInfoFragmentInjector {
  public static void setUserInfoFragmentField(UserInfoFragment target,
      Gson gson) {
    target.gson = gson;
  }

  public static void setUserInfoAdapter(UserInfoFragment target, UserInfoAdapter userInfoAdapter) {
    target.adapter = userInfoAdapter;
  }
}
