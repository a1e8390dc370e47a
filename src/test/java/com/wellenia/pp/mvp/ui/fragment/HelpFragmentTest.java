/*
 * Hosts the help fragment, fetched by its route, in a bare FragmentActivity and checks four
 * things: the version label, the update check against ServerApp.server, the WeChat popup on a
 * device without WeChat, and the privacy link. setUp builds the view once per test. Each click
 * idles the main looper so that dialogs, popups and toasts exist before they are searched.
 * findByText walks view trees to reach buttons inside dialogs and popup windows by their text.
 */
package com.wellenia.pp.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellenia.pp.ARouterTestRoutes;
import com.wellenia.pp.R;
import com.wellenia.pp.ServerApp;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class HelpFragmentTest {

    private Application app;
    private View root;

    @Before
    public void setUp() throws Exception {
        // io work runs inline, so the version request completes within the click's idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        ARouterTestRoutes.init(app);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The app theme is set before the fragment is added so its views inflate with it.
        host.setTheme(R.style.AppTheme);
        Fragment help = (Fragment) ARouter.getInstance().build("/fragment/help").navigation();
        // commitNow attaches synchronously, so getView returns the inflated root on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, help).commitNow();
        root = help.getView();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsVersionAndChecksForUpdate() {
        assertEquals("1.0.0", ((TextView) root.findViewById(R.id.tv_help_version_name)).getText().toString());

        // With a newer version on the server, the check shows a dialog. Its 更新 button starts an
        // ACTION_VIEW intent for the given download link.
        ServerApp.server.setVersion("1.10.0", "http://127.0.0.1/pp-1.10.0.apk");
        clickAndIdle(root.findViewById(R.id.tv_help_update_version));
        clickAndIdle(findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更新"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/pp-1.10.0.apk", view.getDataString());

        // When the server's version equals the installed one, the dialog says it is up to date,
        // and confirming starts nothing.
        ServerApp.server.setVersion("1.0.0", "http://127.0.0.1/pp-1.0.0.apk");
        clickAndIdle(root.findViewById(R.id.tv_help_update_version));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findByText(dialog, "当前已是最新版本"));
        clickAndIdle(findByText(dialog, "确定"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void weChatPopupWithoutWeChatShowsToast() {
        // With checkActivities(true), starting an intent that no installed activity handles throws
        // instead of being recorded. This gives the case where the app shows its not-installed
        // toast.
        shadowOf(app).checkActivities(true);
        clickAndIdle(root.findViewById(R.id.tv_help_wx_account));
        View openWx = null;
        // The popup lives in its own window, so every root view registered with
        // WindowManagerGlobal is searched until the 打开微信 button turns up.
        for (String window : WindowManagerGlobal.getInstance().getViewRootNames()) {
            if (openWx == null) openWx = findByText(WindowManagerGlobal.getInstance().getRootView(window), "打开微信");
        }
        assertNotNull(openWx);
        clickAndIdle(openWx);
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void protocolOpensPrivacyPage() {
        // The protocol item opens the privacy page as an ACTION_VIEW intent.
        clickAndIdle(root.findViewById(R.id.tv_help_protocol));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app.example/agreement/privacy.html", view.getDataString());
    }

    private static void clickAndIdle(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under v showing this text. */
    static View findByText(View v, String text) {
        // Searches depth first with children in index order, so the first match in layout order
        // wins. The full text must match exactly, and the method returns null when nothing
        // matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findByText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
