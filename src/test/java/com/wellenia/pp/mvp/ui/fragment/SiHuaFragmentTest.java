/*
 * Runs the 紫微四化 fragment inside a bare FragmentActivity and checks both the data it publishes and
 * the chart view it draws. The test subscribes to the default EventBus so that onEvent records the
 * CalculateDataEvent the fragment posts while it loads, and the first assertions read that event's
 * twelve palaces. The chart's private state is read by reflection through field, so renaming any
 * probed field in SiHuaMingPanView breaks this test. setUp must run before navigation, because the
 * "/fragment/siHua" route lookup relies on ARouterTestRoutes.init having run.
 */
package com.wellenia.pp.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellenia.pp.ARouterTestRoutes;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.ui.widget.SiHuaMingPanView;

import event.CalculateDataEvent;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 紫微四化 tab: the same birth entered as a lunar date (1990 四月廿一 午时); tapping a palace moves the ring to it. */
@RunWith(RobolectricTestRunner.class)
public class SiHuaFragmentTest {
    /**
     * Holds the last event seen on the bus. It stays null if the fragment never posts, which the
     * first assertion catches.
     */
    private CalculateDataEvent posted;

    @Subscribe
    public void onEvent(CalculateDataEvent event) {
        posted = event;
    }

    @Before
    public void setUp() throws Exception {
        ARouterTestRoutes.init(RuntimeEnvironment.getApplication());
        // Registering is what lets onEvent receive events, and EventBus accepts this class because
        // it declares a @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Takes this instance off the process-wide bus so a later test is not fed its events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * getDeclaredField finds only fields declared on SiHuaMingPanView itself, not inherited ones.
     * A wrong name throws NoSuchFieldException and fails the test.
     */
    private static Object field(SiHuaMingPanView view, String name) throws Exception {
        Field f = SiHuaMingPanView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(view);
    }

    @Test
    public void chartWithSiHuaAndPalaceTap() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        User user = SanHeFragmentTest.workedExample();
        user.setBirthday(640670400L); // 1990-04-21 12:00 GMT+8, read as lunar
        // "2" is the value a lunar pick saves in UserInfoFragmentTest, so the birthday is read as
        // a lunar date.
        user.setCalenderType("2");
        Fragment fragment = (Fragment) ARouter.getInstance().build("/fragment/siHua").withSerializable("user", user).navigation();
        // commitNow attaches the fragment at once, and the idle that follows runs the posted
        // main-looper work, including the event post.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(posted);
        assertEquals(12, posted.getObjects().size());
        // The assertion itself pins index 9 to the 亥 palace with stem 丁. This is the same 命宫 that
        // ZiWeiModelTest gets from the solar worked example.
        assertEquals("丁亥", posted.getObjects().get(9).getGongGan() + posted.getObjects().get(9).getGongZi());
        assertEquals("命宫", posted.getObjects().get(9).getGongMing());
        RecyclerView daYun = fragment.getView().findViewById(R.id.rv_da_yun);
        assertEquals(12, daYun.getAdapter().getItemCount());

        SiHuaMingPanView chart = fragment.getView().findViewById(R.id.view_ming_pan);
        assertEquals("命宫", field(chart, "mingGongName"));
        // default 四化 style: letters A-D
        assertEquals("A", ((Map<?, ?>) field(chart, "siHuaTexts")).get("禄"));

        // Bitmap.createBitmap throws on a zero width or height, so the chart must already be laid
        // out. The draw is what fills gongRects for the lookup below.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF xu = (RectF) ((Map<?, ?>) field(chart, "gongRects")).get("戌");
        float margin = (float) field(chart, "edgeMargin");
        // Adding edgeMargin to the rect centre turns it into view coordinates, so the rects are
        // held relative to the inset area.
        float x = xu.centerX() + margin, y = xu.centerY() + margin;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t and the up comes 50 ms later at the same point, which
        // makes a tap rather than a drag.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // After the tap, the ring reads the 戌 palace's name in this chart.
        assertEquals("兄弟", field(chart, "mingGongName"));
        // a later resize, as on rotation, sizes the grid anew
        chart.layout(0, 0, 600, 900);
        // viewHeight follows the new bounds, 900 − 0.
        assertEquals(900, field(chart, "viewHeight"));
    }
}
