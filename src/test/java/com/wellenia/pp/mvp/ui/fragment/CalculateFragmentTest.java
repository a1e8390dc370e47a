/*
 * Checks the 测算 flow end to end. The birth form on the main screen's second tab validates the name
 * and then the date, posts the person on the EventBus and keeps them when the add-to-list switch
 * is on, and starts CalculateActivity with twelve palace rows. Two more tests open the readings
 * from the chart screen's right header button, either from a chart posted as a CalculateDataEvent
 * or, with nothing cached, for the screen's own person. The test registers itself on the default
 * bus to collect posted users, and RxJava schedulers are redirected onto the looper Robolectric
 * controls.
 */
package com.wellenia.pp.mvp.ui.fragment;

import static com.wellenia.pp.DatePickerDriver.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellenia.pp.ARouterTestRoutes;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.CalculateContent;
import com.wellenia.pp.mvp.model.entity.CalculateTitle;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.ui.activity.CalculateActivity;
import com.wellenia.pp.mvp.ui.activity.MainActivity;
import com.wellenia.pp.mvp.ui.activity.PaiPanActivity;
import com.wellenia.pp.mvp.ui.activity.PaiPanActivityTest;
import com.wellenia.pp.mvp.ui.adapter.CalculateTitleAdapter;
import com.wellenia.pp.ziwei.ZiWeiModel;
import com.wellenia.pp.ziwei.baziUtil.model.EightChar;
import com.wellenia.pp.ziwei.baziUtil.model.Lunar;
import com.wellenia.pp.ziwei.jsonutil.dayun.DayunModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuMonthModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuNianModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuReModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuShiModel;
import com.wellenia.pp.ziwei.ziweio.ZiWeiFinalObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cache.CacheHolder;
import event.CalculateDataEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import util.ChartSettingsLoader;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The 测算 tab's birth form, and the palace readings it opens. */
@RunWith(RobolectricTestRunner.class)
public class CalculateFragmentTest {
    /**
     * Holds the users posted on the default bus while this test is registered. The first test
     * expects exactly one after two form submissions.
     */
    private final List<User> posted = new ArrayList<>();

    /**
     * EventBus calls this on the posting thread by default, which here is the test thread, so the
     * list is filled before the next assertion.
     */
    @Subscribe
    public void onUser(User user) {
        posted.add(user);
    }

    @Before
    public void setUp() throws Exception {
        // Computation work is routed to the main thread so it waits for the looper to be idled,
        // and io work runs at once on the calling thread. Without both, results would land on real
        // threads the test never waits for.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ARouterTestRoutes.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault is process wide, so unregistering here and resetting the RxJava
        // hooks keeps one test's subscriber and schedulers from leaking into the next.
        EventBus.getDefault().unregister(this);
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // idleFor advances the paused looper clock by 50 ms, which also runs delayed tasks due in
        // that window that a plain idle() would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void formChecksItsFieldsThenOpensTwelvePalacesWithReadingsAndPostsThePerson() {
        Application app = RuntimeEnvironment.getApplication();
        // After the activity is built, the next statement reaches the bottom navigation's menu
        // view as the first child of bnv_main_nav and clicks its second item to show the 测算 tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bnv_main_nav)).getChildAt(0)).getChildAt(1).performClick();
        idle();
        // Keeps the last CalculateFragment attached. If there is none, f stays null and the
        // tv_empty_add click throws.
        CalculateFragment f = null;
        for (Fragment x : main.getSupportFragmentManager().getFragments()) {
            if (x instanceof CalculateFragment) f = (CalculateFragment) x;
        }
        f.getView().findViewById(R.id.tv_empty_add).performClick();
        // tv_empty_add opens the form popup, whose view is read by reflection from the private
        // popupView field.
        View form = ReflectionHelpers.getField(f, "popupView");

        // Submitting with nothing filled fails the name check. With a name but no date, the date
        // check fails. Neither failure starts an activity.
        form.findViewById(R.id.tv_pai_pan).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        form.findViewById(R.id.tv_pai_pan).performClick();
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Tapping the birthday field opens the date picker, which pickDate drives to 1990-05-15
        // 12:00. Here false enters a solar date, the lunar case below passes true, and the field
        // then shows the date as yyyy-MM-dd HH:mm.
        form.findViewById(R.id.tv_birthday).performClick();
        pickDate(1990, 5, 15, 12, false);
        assertEquals("1990-05-15 12:00", ((TextView) form.findViewById(R.id.tv_birthday)).getText().toString());
        ((Switch) form.findViewById(R.id.rb_add_list)).setChecked(true);
        // The add-to-list switch is checked before this submit, so the form posts the person once
        // and saves them.
        form.findViewById(R.id.tv_pai_pan).performClick();

        assertEquals(1, posted.size());
        assertEquals("王五", posted.get(0).getName());
        assertEquals("1", posted.get(0).getSex());
        // The posted birthday equals the seconds value PaiPanActivityTest uses for the same solar
        // date and hour. The sex comes out as "1" although no sex control was touched.
        assertEquals(642744000L, posted.get(0).getBirthday());
        // the 命盘 tab (logged out) keeps the posted person
        assertEquals("王五", ChartSettingsLoader.getAppComponent(app).provideFirstService().queryAll().get(0).getName());

        // The form starts CalculateActivity. The recorded intent is built into a real activity,
        // then idled for 50 ms so that delayed chart work fills rv_content.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CalculateActivity.class.getName(), started.getComponent().getClassName());
        CalculateActivity calc = Robolectric.buildActivity(CalculateActivity.class, started).setup().get();
        idle();
        List<CalculateTitle> titles = titles(calc);
        List<String> names = new ArrayList<>();
        for (CalculateTitle t : titles) {
            names.add(t.getGongMing());
        }
        // The palace names come back in the same order as the gongming string array.
        assertEquals(Arrays.asList(calc.getResources().getStringArray(R.array.gongming)), names);
        // 命宫 亥 holds 天梁 alone, which is not among the 21 stars the screen reads
        assertEquals("命宫在亥 暂无", rowTitle(calc, 0));
        // A row title is the palace name, 在 and the branch, followed by each star read there with
        // 星 appended, joined by commas. A palace with none of those stars shows 暂无 instead.
        assertEquals("兄弟在戌 有紫微星,天相星,文曲星", rowTitle(calc, 1));
        // The first reading in the 兄弟 row belongs to 紫微, the first star in its title.
        CalculateContent ziWei = titles.get(1).getCalculateContents().get(0);
        assertEquals("紫微", ziWei.getStarName());
        assertEquals("兄弟能互相帮衬。", ziWei.getContentDescription());

        // the same birth given as lunar 1990 四月廿一 午时, switch off: same chart, nobody posted
        f.getView().findViewById(R.id.tv_empty_add).performClick();
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        // Here true enters the lunar date. The 兄弟 row that results matches the solar entry's, so
        // both inputs reach the same birth.
        form.findViewById(R.id.tv_birthday).performClick();
        pickDate(1990, 4, 21, 12, true);
        ((Switch) form.findViewById(R.id.rb_add_list)).setChecked(false);
        form.findViewById(R.id.tv_pai_pan).performClick();
        // With the switch off no User is posted, so the count stays at one.
        assertEquals(1, posted.size());
        // The intent consumed earlier is gone, so this fetches the second CalculateActivity start.
        calc = Robolectric.buildActivity(CalculateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("兄弟在戌 有紫微星,天相星,文曲星", rowTitle(calc, 1));
    }

    /** PaiPanActivity keeps the chart its 紫微 tab posts; its 测算 button opens the readings of that person. */
    @Test
    public void chartScreenCalculateButtonOpensReadingsForThePersonOnShow() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setName("李四");
        user.setBirthday(642744000L);
        user.setCalenderType("1");
        user.setSex("1");
        // Builds the same birth under another name and navigates the way the people list does.
        ARouter.getInstance().build("/activity/paiPan").withSerializable("user", user).navigation();
        PaiPanActivity paiPan = Robolectric.buildActivity(PaiPanActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        // what the 紫微三合 tab posts once its chart is drawn
        new ZiWeiModel(paiPan, new ZiWeiModel.OnLunarGetGongInfo() {
            // These callbacks stay empty because the test only needs the palace list.
            public void onSuccessGetLunar(Lunar lunar) {}
            public void onSuccessGetEightChar(EightChar eightChar) {}
            public void onSuccessGetDayunList(List<DayunModel> d, HashMap<String, List<LiuNianModel>> n) {}
            public void onSuccessGetLiuReList(List<LiuReModel> l) {}
            public void onSuccessGetLiuYueList(List<LiuMonthModel> l) {}
            public void onSuccessGetLiuTimeList(List<LiuShiModel> l) {}
            // Wraps the computed palaces and the user in a CalculateDataEvent and posts it.
            // PaiPanActivity is expected to keep this event for its 测算 button.
            public void onSuccessGetZiweiFinalObjectInfo(List<ZiWeiFinalObject> list) {
                CalculateDataEvent event = new CalculateDataEvent();
                event.setUser(user);
                event.setObjects(list);
                EventBus.getDefault().post(event);
            }
        }).init(1990, 5, 15, 12, 0, 0, 1);

        // The right header button finishes the chart screen and starts CalculateActivity from the
        // kept event.
        paiPan.findViewById(R.id.linear_layout_right).performClick();
        assertTrue(paiPan.isFinishing());
        CalculateActivity calc = Robolectric.buildActivity(CalculateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(12, titles(calc).size());
        assertEquals("夫妻", titles(calc).get(2).getGongMing());
        // The title description lists the stars joined by commas, each with 星 appended, so 铃星
        // appears as 铃星星.
        assertEquals("天机星,巨门星,擎羊星,铃星星", titles(calc).get(2).getTitleDescription());

        // its 排盘 switch goes back to the chart of the same person
        calc.findViewById(R.id.linear_layout_right).performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(PaiPanActivity.class.getName(), back.getComponent().getClassName());
        // CalculateActivity's right button starts PaiPanActivity with the same User carried in the
        // "user" extra.
        assertEquals("李四", ((User) back.getSerializableExtra("user")).getName());
    }

    /** Before any chart is cached, 测算 opens for the chart screen's own person and 排盘 only closes. */
    @Test
    public void switchesWithNoCachedChartDoNotCrash() {
        Application app = RuntimeEnvironment.getApplication();
        // calculateData is cleared once before opening and again after, because opening the chart
        // screen can cache a chart through its tabs. The second removal makes sure both buttons
        // run with nothing cached.
        CacheHolder.remove("calculateData");
        PaiPanActivity paiPan = PaiPanActivityTest.open(app);
        CacheHolder.remove("calculateData");
        paiPan.findViewById(R.id.linear_layout_right).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // With no cache, the 测算 intent carries the chart screen's own User.
        assertEquals("张三", ((User) started.getSerializableExtra("user")).getName());
        CalculateActivity calc = Robolectric.buildActivity(CalculateActivity.class, started).setup().get();
        // CalculateActivity's 排盘 button only finishes here and starts no activity.
        calc.findViewById(R.id.linear_layout_right).performClick();
        assertTrue(calc.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static List<CalculateTitle> titles(CalculateActivity calc) {
        // Returns the title adapter's data list. The cast assumes rv_content uses a
        // CalculateTitleAdapter.
        return ((CalculateTitleAdapter) ((RecyclerView) calc.findViewById(R.id.rv_content)).getAdapter()).getData();
    }

    private static String rowTitle(CalculateActivity calc, int position) {
        // Reads a row through the layout manager, which returns null for rows not laid out. The
        // callers only ask for positions 0 and 1.
        View row = ((RecyclerView) calc.findViewById(R.id.rv_content)).getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.item_calculate_title)).getText().toString();
    }
}
