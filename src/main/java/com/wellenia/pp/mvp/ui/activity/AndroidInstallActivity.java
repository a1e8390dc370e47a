/*
 * Shows a static screen built from the activity_android_install_activity layout and reached
 * through the ARouter path /activity/androidInstall. Its only behaviour, set up in initData, is a
 * back button on the top bar whose click calls finishActivity to close the screen.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.mvp.IView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.wellenia.pp.R;

import base.MvpActivity;
import module.AppModule;

@SuppressLint("NonConstantResourceId")
@Route(path = "/activity/androidInstall")
public class AndroidInstallActivity extends MvpActivity implements IView {

    /**
     * AndroidInstallActivity_ViewBinding assigns this from the qmui_top_bar view, and its unbind
     * sets it back to null.
     */
    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    /**
     * 关闭当前Activity
     */
    public void finishActivity() {
        finish();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_android_install_activity;
    }

    /**
     * Empty, so this screen takes nothing from AppModule.
     */
    @Override
    public void setupActivityComponent(@NonNull AppModule appModule) {
    }
}
