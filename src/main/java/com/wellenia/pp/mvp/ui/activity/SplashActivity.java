package com.wellenia.pp.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.mvp.d_2;
import com.wellenia.pp.R;

import java.util.concurrent.TimeUnit;

import k2.f_2;

/**
 * Shows the splash for 3 seconds, then opens /activity/main and finishes.
 */
@Route(path = "/activity/splash")
public class SplashActivity extends k0.b_2 implements d_2 {
    @Override
    public int k(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    /**
     * Nothing is injected for this screen.
     */
    @Override
    public void n(@NonNull m0.a_2 appModule) {
    }

    @Override
    public void j(@Nullable Bundle savedInstanceState) {
        // layoutInDisplayCutoutMode exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (j1.b_2.e()) {
                // 全屏显示，内容延伸到刘海区域
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        }
        // Finishing after navigating means back from the main screen does not return here.
        f_2.P(3L, TimeUnit.SECONDS).j(v1.d_2.c(this)).G(aLong -> {
            g.a_2.c().a("/activity/main").navigation();
            closeSplash();
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the splash instead of the default handling.
        closeSplash();
    }

    @Override
    public void v() {
        com.jess.arms.mvp.c_2.b(this);
    }

    @Override
    public void q() {
        com.jess.arms.mvp.c_2.a(this);
    }

    public void closeSplash() {
        finish();
    }
}
