/*
 * Opens the Android and iOS install guides by their ARouter paths and checks their buttons. open
 * navigates with the Application, takes the Intent that Robolectric recorded, checks its target
 * class and builds that activity from it.
 */
package com.wellenia.pp.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellenia.pp.ARouterTestRoutes;
import com.wellenia.pp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallGuideTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ARouter is reset and its routes are registered for this test's Application before any
        // path is used.
        ARouterTestRoutes.init(app);
    }

    @Test
    public void guidesOpenByRouteAndBackCloses() {
        Activity android = open("/activity/androidInstall", AndroidInstallActivity.class);
        // The back item of the QMUI top bar finishes the guide.
        android.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(android.isFinishing());

        Activity ios = open("/activity/iosInstall", IosInstallActivity.class);
        TextView text = ios.findViewById(R.id.tv_ios_install_1);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The first link in the guide's first text starts an activity for the profile address, and
        // the guide itself stays open.
        links[0].onClick(text);
        assertEquals("https://app.example/profile.mobileconfig", shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(ios.isFinishing());
        ios.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(ios.isFinishing());
    }

    private Activity open(String path, Class<? extends Activity> expected) {
        ARouter.getInstance().build(path).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // The activity is built from the routed Intent, so any extras ARouter added reach it.
        return Robolectric.buildActivity(expected, started).setup().get();
    }
}
