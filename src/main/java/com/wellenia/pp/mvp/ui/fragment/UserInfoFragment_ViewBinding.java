/*
 * ButterKnife-style binding for UserInfoFragment. The constructor finds nine views in the inflated
 * layout and assigns them to the fragment: the top bar, search field, select-all box, delete
 * label, the add and manager containers, the manager label, the list and the letter side bar.
 * unbind nulls them all again.
 */
package com.wellenia.pp.mvp.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.wellenia.pp.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  @UiThread
  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has a
    // different type, so the layout must contain all nine ids.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add_container, "field 'mLlAdd'", LinearLayout.class);
    target.mLlManager = Utils.findRequiredViewAsType(source, R.id.ll_manager_container, "field 'mLlManager'", LinearLayout.class);
    target.mTvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'mTvManager'", TextView.class);
    target.mRvUserInfo = Utils.findRequiredViewAsType(source, R.id.rv_user_info, "field 'mRvUserInfo'", RecyclerView.class);
    target.mWsbLetter = Utils.findRequiredViewAsType(source, R.id.wsb_letter, "field 'mWsbLetter'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // target also serves as a bound flag. After the first unbind it is null, so a repeated call
    // throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to views from the destroyed layout.
    // The fields must not be used again until a new binding fills them.
    target.mTopBar = null;
    target.mEtSearch = null;
    target.mCbAll = null;
    target.mTvDelete = null;
    target.mLlAdd = null;
    target.mLlManager = null;
    target.mTvManager = null;
    target.mRvUserInfo = null;
    target.mWsbLetter = null;
  }
}
