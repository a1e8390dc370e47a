/*
 * Hosts the 紫微三合 fragment, obtained by route with a fixed birth, and checks two things: the chart
 * it posts as a CalculateDataEvent, and the five linked time rows under that chart. Each tap on a
 * row fills the next row and marks a new layer on the palaces held by SanHeMingPanView, so the
 * taps must run in the order 大运, 流年, 流月, 流日, 流时. The view's private fields are read by reflection.
 * A final draw and relayout cover rendering and resizing.
 */
package com.wellenia.pp.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellenia.pp.ARouterTestRoutes;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.ui.widget.SanHeMingPanView;
import com.wellenia.pp.ziwei.ziweio.ZiWeiFinalObject;

import event.CalculateDataEvent;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 紫微三合 tab: the chart of 1990-05-15 12:00 (solar, male) and its 大运 → 流年 → 流月 → 流日 → 流时 rows. */
@RunWith(RobolectricTestRunner.class)
public class SanHeFragmentTest {
    /**
     * Holds the last event posted on the default bus while registered, and stays null if the
     * fragment posts nothing.
     */
    private CalculateDataEvent posted;

    @Subscribe
    public void onEvent(CalculateDataEvent event) {
        posted = event;
    }

    @Before
    public void setUp() throws Exception {
        ARouterTestRoutes.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * This is the same birth as PaiPanActivityTest.open, so the palaces and rows expected below
     * hold for both.
     */
    static User workedExample() {
        User user = new User();
        user.setName("张三");
        user.setBirthday(642744000L); // 1990-05-15 12:00 GMT+8
        user.setCalenderType("1");
        user.setSex("1");
        return user;
    }

    private static void tap(RecyclerView row, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Without a real layout pass the row has zero size. Measuring and laying it out 4000 px
        // wide binds enough holders, and assertNotNull turns an unbound position into a clear
        // failure instead of a null dereference.
        row.measure(0, 0);
        row.layout(0, 0, 4000, 200);
        RecyclerView.ViewHolder holder = row.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView row, int position, int id) {
        row.measure(0, 0);
        row.layout(0, 0, 4000, 200);
        // Uses the same forced layout as tap but does no null check, so an unbound position throws
        // here.
        return ((TextView) row.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<ZiWeiFinalObject> drawn(SanHeMingPanView view) throws Exception {
        Field f = SanHeMingPanView.class.getDeclaredField("gongObjects");
        f.setAccessible(true);
        return (List<ZiWeiFinalObject>) f.get(view);
    }

    @Test
    public void chartAndItsTimeRows() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = (Fragment) ARouter.getInstance().build("/fragment/sanHe").withSerializable("user", workedExample()).navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // the chart is posted once for the 测算 button: twelve palaces, 命宫 丁亥 holding 身宫
        assertNotNull(posted);
        assertEquals("张三", posted.getUser().getName());
        List<ZiWeiFinalObject> palaces = posted.getObjects();
        assertEquals(12, palaces.size());
        // The list does not start at the 命宫. Index 9 is the 命宫, and that palace is also the 身宫.
        assertEquals("命宫", palaces.get(9).getGongMing());
        assertEquals("丁亥", palaces.get(9).getGongGan() + palaces.get(9).getGongZi());
        assertTrue(palaces.get(9).isShengGong());
        assertEquals("紫微", palaces.get(8).getStarList().get(0).getStarName());

        SanHeMingPanView chart = fragment.getView().findViewById(R.id.view_ming_pan);
        RecyclerView daYun = fragment.getView().findViewById(R.id.rv_da_yun);
        RecyclerView liuNian = fragment.getView().findViewById(R.id.rv_liu_nian);
        RecyclerView liuYue = fragment.getView().findViewById(R.id.rv_liu_yue);
        RecyclerView liuRi = fragment.getView().findViewById(R.id.rv_liu_ri);
        RecyclerView liuShi = fragment.getView().findViewById(R.id.rv_liu_shi);
        assertEquals(12, daYun.getAdapter().getItemCount());
        // The first of the twelve 大运 rows carries the same stem and branch as the 命宫.
        assertEquals("丁亥限", text(daYun, 0, R.id.item_tab_da_yun_content));

        tap(daYun, 0);
        // Choosing the first 大运 marks the 命宫 palace as 大命 and fills the 流年 row starting from 1994.
        assertEquals("大命", drawn(chart).get(9).getDaXian());
        assertEquals("1994", text(liuNian, 0, R.id.item_tab_liu_nian_title));

        tap(liuNian, 1); // 1995 乙亥
        assertEquals(12, liuYue.getAdapter().getItemCount());
        assertEquals("戊寅", text(liuYue, 0, R.id.item_tab_liu_yue_content));
        // Choosing a year fills twelve months and marks the 命宫 palace as 年命.
        assertEquals("年命", drawn(chart).get(9).getLiuYear());

        tap(liuYue, 0); // 正月 1995: 初一 is 1995-01-31, a 壬戌 day
        assertEquals(29, liuRi.getAdapter().getItemCount());
        assertEquals("壬戌", text(liuRi, 0, R.id.item_tab_liu_ri_content));
        // Choosing a month fills the 流日 row and sets a month layer on the palaces, checked here on
        // palace 0.
        assertNotNull(drawn(chart).get(0).getLiuMonth());

        tap(liuRi, 0);
        assertEquals(12, liuShi.getAdapter().getItemCount());
        // Choosing a day fills twelve 流时 rows and sets a day layer.
        assertNotNull(drawn(chart).get(0).getLiuDay());

        tap(liuShi, 0);
        // After an hour is chosen, every palace carries an hour layer, so the draw below covers
        // all layers.
        for (ZiWeiFinalObject palace : drawn(chart)) {
            assertNotNull(palace.getLiuTime());
        }
        // the chart draws every layer
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // a later resize, as on rotation, sizes the grid anew
        chart.layout(0, 0, 600, 900);
        // viewHeight is private, so it is read by reflection. The layout call with a new size must
        // update it to the new height.
        Field height = SanHeMingPanView.class.getDeclaredField("viewHeight");
        height.setAccessible(true);
        assertEquals(900, height.get(chart));
    }
}
