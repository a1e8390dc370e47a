/*
 * Covers the main screen's start flow and back handling: the splash delay and its hand-off to
 * MainActivity, the four bottom tabs and tab switching, and the press-back-twice exit.
 * computation() runs on the main looper, so idleFor controls every delay.
 */
package com.wellenia.pp.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wellenia.pp.ARouterTestRoutes;
import com.wellenia.pp.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        ARouterTestRoutes.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void splashOpensMainWithFourTabsAfterThreeSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2.5 s is too early and 3.5 s is late enough, so the splash delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // Built from the Intent the splash screen started, as in the real hand-off.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.bnv_main_nav)).getMenu();
        assertEquals(4, menu.size());
        // The tab titles in order: 命盘, 测算, 帮助 and 设置.
        assertEquals("命盘", menu.getItem(0).getTitle().toString());
        assertEquals("测算", menu.getItem(1).getTitle().toString());
        assertEquals("帮助", menu.getItem(2).getTitle().toString());
        assertEquals("设置", menu.getItem(3).getTitle().toString());

        // the items carry no ids, so tap the third item's view as a user would
        ViewGroup itemViews = (ViewGroup) ((BottomNavigationView) main.findViewById(R.id.bnv_main_nav)).getChildAt(0);
        itemViews.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the third item moves the pager to page index 2.
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.vp_main_container)).getCurrentItem());
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the warning.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // 2.5 s after the warning the two-second window has closed, so this press only warns again
        // and starts a new window.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // One second later is inside the new window, so this press finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
