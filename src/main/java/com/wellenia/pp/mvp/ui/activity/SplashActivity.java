/*
 * Shows the splash layout for three seconds, then routes to the main activity through ARouter and
 * finishes itself. On Android P and later, where QMUINotchHelper reports official notch support,
 * the window goes fullscreen and lays content into the short-edge display cutout. Pressing back
 * finishes the splash at once.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.mvp.IView;
import com.qmuiteam.qmui.util.QMUINotchHelper;
import com.wellenia.pp.R;

import java.util.concurrent.TimeUnit;

import base.MvpActivity;
import io.reactivex.Observable;
import module.AppModule;
import util.RxUtils;

@Route(path = "/activity/splash")
public class SplashActivity extends MvpActivity implements IView {
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    /**
     * Left empty: this screen injects no dependencies.
     */
    @Override
    public void setupActivityComponent(@NonNull AppModule appModule) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (QMUINotchHelper.isNotchOfficialSupport()) {
                // 全屏显示，内容延伸到刘海区域
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        }
        // Navigation is issued before finish(), so the main screen is started from an activity
        // that is still alive.
        Observable.timer(3L, TimeUnit.SECONDS).compose(RxUtils.bindToLifecycle(this)).subscribe(aLong -> {
            ARouter.getInstance().build("/activity/main").navigation();
            closeSplash();
        });
    }

    /**
     * Back does not go on to the main screen; it only finishes the splash.
     */
    @Override
    public void onBackPressed() {
        closeSplash();
    }

    public void closeSplash() {
        finish();
    }
}
