/*
 * Connects MainActivity's two view fields to views in a source layout, and clears them again on
 * unbind.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wellenia.pp.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout mismatch fails at bind time.
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bnv_main_nav, "field 'mBottomNavigationView'", BottomNavigationView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main_container, "field 'mViewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomNavigationView = null;
        target.mViewPager = null;
    }
}
