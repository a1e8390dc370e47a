/*
 * Connects PaiPanActivity's top bar, tab layout and pager fields to views in a source layout, and
 * clears all three on unbind.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.wellenia.pp.R;

public class PaiPanActivity_ViewBinding implements Unbinder {
    private PaiPanActivity target;

    @UiThread
    public PaiPanActivity_ViewBinding(PaiPanActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a mismatched
        // layout fails at bind time rather than later in initData.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
        target.mTlNav = Utils.findRequiredViewAsType(source, R.id.tl_nav, "field 'mTlNav'", TabLayout.class);
        target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaiPanActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mTlNav = null;
        target.mVpContainer = null;
    }
}
