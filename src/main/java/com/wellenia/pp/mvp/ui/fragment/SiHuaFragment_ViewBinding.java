/*
 * ButterKnife-style binding for SiHuaFragment. The constructor looks up the chart view, the tab
 * container and the two lists by id in the inflated layout and stores them in the fragment. unbind
 * clears those fields.
 */
package com.wellenia.pp.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wellenia.pp.R;
import com.wellenia.pp.mvp.ui.widget.SiHuaMingPanView;

public class SiHuaFragment_ViewBinding implements Unbinder {
  private SiHuaFragment target;

  @UiThread
  public SiHuaFragment_ViewBinding(SiHuaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no view with this id, or if the view has a
    // different type.
    target.mSiHuaMingPanView = Utils.findRequiredViewAsType(source, R.id.view_ming_pan, "field 'mSiHuaMingPanView'", SiHuaMingPanView.class);
    target.mLlTabContainer = Utils.findRequiredViewAsType(source, R.id.ll_tab_container, "field 'mLlTabContainer'", LinearLayout.class);
    target.mRvDaYun = Utils.findRequiredViewAsType(source, R.id.rv_da_yun, "field 'mRvDaYun'", RecyclerView.class);
    target.mRvLiuNian = Utils.findRequiredViewAsType(source, R.id.rv_liu_nian, "field 'mRvLiuNian'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiHuaFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSiHuaMingPanView = null;
    target.mLlTabContainer = null;
    target.mRvDaYun = null;
    target.mRvLiuNian = null;
  }
}
