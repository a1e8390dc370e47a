/*
 * Looks up the fragment's seven view fields in an inflated layout by id and type, and sets them
 * back to null on unbind(); the instance holds the fragment only between those two calls.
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
import com.wellenia.pp.mvp.ui.widget.SanHeMingPanView;

public class SanHeFragment_ViewBinding implements Unbinder {
  private SanHeFragment target;

  @UiThread
  public SanHeFragment_ViewBinding(SanHeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and it names the
    // quoted field in the message.
    target.mSanHeMingPanView = Utils.findRequiredViewAsType(source, R.id.view_ming_pan, "field 'mSanHeMingPanView'", SanHeMingPanView.class);
    target.mLlTabContainer = Utils.findRequiredViewAsType(source, R.id.ll_tab_container, "field 'mLlTabContainer'", LinearLayout.class);
    target.mRvDaYun = Utils.findRequiredViewAsType(source, R.id.rv_da_yun, "field 'mRvDaYun'", RecyclerView.class);
    target.mRvLiuNian = Utils.findRequiredViewAsType(source, R.id.rv_liu_nian, "field 'mRvLiuNian'", RecyclerView.class);
    target.mRvLiuYue = Utils.findRequiredViewAsType(source, R.id.rv_liu_yue, "field 'mRvLiuYue'", RecyclerView.class);
    target.mRvLiuRi = Utils.findRequiredViewAsType(source, R.id.rv_liu_ri, "field 'mRvLiuRi'", RecyclerView.class);
    target.mRvLiuShi = Utils.findRequiredViewAsType(source, R.id.rv_liu_shi, "field 'mRvLiuShi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SanHeFragment target = this.target;
    // unbind() may run only once: target is cleared here, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSanHeMingPanView = null;
    target.mLlTabContainer = null;
    target.mRvDaYun = null;
    target.mRvLiuNian = null;
    target.mRvLiuYue = null;
    target.mRvLiuRi = null;
    target.mRvLiuShi = null;
  }
}
