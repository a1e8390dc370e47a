/*
 * Runs the app end to end under Robolectric and prints each screen's visible text. run drives the
 * splash screen into MainActivity and taps every bottom-navigation item. show passes each window
 * to collect, which walks the view tree and appends the text of every visible, non-empty TextView.
 */
package com.wellenia.pp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellenia.pp.mvp.ui.activity.MainActivity;
import com.wellenia.pp.mvp.ui.activity.SplashActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program started in its host (README, "Start"): the real App under Robolectric, from the launcher screen
 * through the four main tabs, printing what each screen shows. Asserts nothing; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // Work scheduled on computation() goes to the main looper, so the idleFor calls below
        // decide when delayed steps run; reset at the end undoes this for later tests in the JVM.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        // Routes must be registered before any screen navigates through ARouter.
        ARouterTestRoutes.init(RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("SplashActivity", splash);
        // Three seconds of looper time let the splash screen start its next activity; that Intent
        // is then used to build MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The navigation view's first child holds one view per menu item, and these views are
        // clicked directly.
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bnv_main_nav)).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).performClick();
            // Each tap gets a second of looper time so the chosen page can load before it is
            // printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show("MainActivity, tab " + i, main);
        }
        RxJavaPlugins.reset();
    }

    private static void show(String title, Activity activity) {
        StringBuilder out = new StringBuilder("== " + title + " ==\n");
        collect(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // Returning here skips the whole subtree, so children of a hidden or clipped view are
        // never printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {   // hidden, or a page scrolled off screen
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
