/*
 * Opens the chart screen through its route with a fixed solar-calendar male birth and checks the
 * 基础命盘 tab: the name, life, body-palace and embryo fields, the start-of-luck text, the four
 * pillars and the bone-weight text. It then checks that the left header button finishes the
 * activity. Other tests reuse the static open helper, so its birth data and its order of steps
 * (navigate, fetch the started intent, build the activity, idle) must stay as they are.
 */
package com.wellenia.pp.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellenia.pp.ARouterTestRoutes;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chart screen for one person, opened by its route, and its 基础命盘 tab. */
@RunWith(RobolectricTestRunner.class)
public class PaiPanActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Routes are registered for each test so that open's navigation call can resolve
        // /activity/paiPan.
        ARouterTestRoutes.init(app);
    }

    /** Opens /activity/paiPan for 1990-05-15 12:00 (solar, male) as the people list does. */
    public static PaiPanActivity open(Application app) {
        User user = new User();
        user.setName("张三");
        // This is the same birth instant that SanHeFragmentTest.workedExample marks as 1990-05-15
        // 12:00 GMT+8, and every expected pillar and text below depends on it.
        user.setBirthday(642744000L);
        user.setCalenderType("1");
        user.setSex("1");
        // Under Robolectric, navigation() records the start intent without launching anything. The
        // recorded intent, carrying the user extra, is then fed to buildActivity, so the activity
        // sees exactly what the route put in.
        ARouter.getInstance().build("/activity/paiPan").withSerializable("user", user).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        PaiPanActivity activity = Robolectric.buildActivity(PaiPanActivity.class, intent).setup().get();
        // Idling the main looper lets posted work such as fragment setup finish before callers
        // read views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void baseChartTabShowsTheWorkedExampleAndLeftButtonCloses() {
        PaiPanActivity activity = open(app);
        BaseCountActivity base = null;
        // Keeps the last BaseCountActivity among the attached fragments. If none is attached, base
        // stays null and the first assertion throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseCountActivity) base = (BaseCountActivity) f;
        }
        assertEquals("张三", base.mTvName.getText().toString());
        assertEquals("壬午[杨柳木]", base.mTvLife.getText().toString());
        assertEquals("戊子[霹雳火]", base.mTvShenGong.getText().toString());
        assertEquals("壬申[剑锋金]", base.mTvEmbryo.getText().toString());
        assertEquals("出生后7年3月0天0时起运", base.mTvDeparture.getText().toString());
        String pillars = "";
        // Columns 1 to 4 of the two rows are read and column 0 is not. Each pillar is the stem
        // text followed by the branch text and a space, which explains the trailing space in the
        // expected string.
        for (int i = 1; i < 5; i++) {
            pillars += ((TextView) base.mTrTianGan.getChildAt(i)).getText() + "" + ((TextView) base.mTrDiZhi.getChildAt(i)).getText() + " ";
        }
        assertEquals("庚午 辛巳 庚辰 壬午 ", pillars);
        assertEquals("三两七钱", base.mTvChenGuLiangZhong.getText().toString());
        // Only a non-empty comment text is required here, not its exact wording.
        assertTrue(base.mTvChenGuPingYu.getText().length() > 0);

        // The left header button closes the screen, and isFinishing confirms that finish() ran.
        activity.findViewById(R.id.linear_layout_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
