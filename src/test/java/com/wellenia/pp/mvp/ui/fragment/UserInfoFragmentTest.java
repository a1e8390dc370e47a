/*
 * Drives the people list on MainActivity the way a user would, through clicks, the add/edit popup
 * form, the date picker driver, confirm dialogs and the side letter bar, then checks both the
 * screen and the backing data. Logged-out tests seed and read the local FirstService store.
 * Logged-in tests register an account on the in-process server from ServerApp, seed it through
 * ApiService, and switch the app over by writing the token and then posting the login, sync or
 * logout events the fragment reacts to. RxJava io work runs inline and computation work runs on
 * the main looper, so idle() flushes almost everything. Only the list filter, which runs on its
 * own thread, needs the polling in awaitRows.
 */
package com.wellenia.pp.mvp.ui.fragment;

import static com.wellenia.pp.DatePickerDriver.find;
import static com.wellenia.pp.DatePickerDriver.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellenia.pp.App;
import com.wellenia.pp.ARouterTestRoutes;
import com.wellenia.pp.R;
import com.wellenia.pp.ServerApp;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.ui.activity.MainActivity;
import com.wellenia.pp.mvp.ui.adapter.UserInfoAdapter;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;

import api.ApiService;
import event.LoginEvent;
import event.LogoutEvent;
import event.UserSyncEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import module.AppModule;
import service.FirstService;
import util.ChartSettingsLoader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The 命盘 tab (people list) as a user drives it, on the main screen: logged out against the local
 * store, logged in against the in-process stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class UserInfoFragmentTest {

    /**
     * It is static so register never reuses a phone number within one run, even though each test
     * gets a fresh instance.
     */
    private static int phones;

    private App app;
    /**
     * Set by open() so tearDown can pause, stop and destroy the activity. It stays null when a
     * test never opens the screen.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs io work synchronously on the calling thread, so store and API calls
        // finish before the next test line.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Computation work only runs when the main looper is idled, which is why the tests call
        // idle() after actions.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        app = (App) RuntimeEnvironment.getApplication();
        ARouterTestRoutes.init(app);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Clears both handlers so they do not leak into other test classes.
        RxJavaPlugins.reset();
    }

    // ---- logged out: the local store ----

    @Test
    public void addSavesSolarAndLunarPeopleUnderTheirLetters() {
        UserInfoFragment f = open();
        view(f, R.id.ll_add_container).performClick();
        fill(f, "张三", 1990, 5, 15, 12, false, false, null);
        // Saving a new person also starts the chart activity with that person as the "user" extra.
        Intent chart = shadowOf(app).getNextStartedActivity();
        assertEquals("com.wellenia.pp.mvp.ui.activity.PaiPanActivity", chart.getComponent().getClassName());
        assertEquals("张三", ((User) chart.getSerializableExtra("user")).getName());
        view(f, R.id.ll_add_container).performClick();
        // The second person is entered as lunar and female, so both code values can be checked
        // below.
        fill(f, "李四", 1992, 8, 15, 8, true, true, null);

        List<User> saved = store().queryAll();
        assertEquals(2, saved.size());
        User zhang = saved.get(0);
        // The first solar male person is stored as "1"/"1", and the lunar female one as "2"/"2".
        assertEquals("1", zhang.getCalenderType());
        assertEquals("1", zhang.getSex());
        // The birthday is stored as epoch seconds of the picked wall-clock time taken at UTC+8.
        assertEquals(ZonedDateTime.of(1990, 5, 15, 12, 0, 0, 0, ZoneOffset.ofHours(8)).toEpochSecond(), zhang.getBirthday());
        User li = saved.get(1);
        assertEquals("2", li.getCalenderType());
        assertEquals("2", li.getSex());
        // listed 李四 then 张三, each under its letter
        RecyclerView rv = (RecyclerView) view(f, R.id.rv_user_info);
        assertEquals("李四", text(rv.getChildAt(0), R.id.item_user_info_name));
        assertEquals("L", text(rv.getChildAt(0), R.id.item_user_info_letter));
        assertEquals("Z", text(rv.getChildAt(1), R.id.item_user_info_letter));
        assertEquals("农历", text(rv.getChildAt(0), R.id.item_user_info_calender_type));
    }

    @Test
    public void emptyNameAndImpossibleLunarDateAreRefused() {
        UserInfoFragment f = open();
        view(f, R.id.ll_add_container).performClick();
        View form = form(f);
        form.findViewById(R.id.tv_pai_pan).performClick();
        // With no name entered, the form refuses at once with the name hint.
        assertEquals(app.getString(R.string.user_name_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        form.findViewById(R.id.tv_birthday).performClick();
        pickDate(2023, 1, 30, 10, true); // lunar 2023 month 1 has 29 days
        assertEquals("无效的农历日期，请重新选择！", ShadowToast.getTextOfLatestToast());
        // The rejected pick leaves the birthday field empty, so the next submit falls through to
        // the birthday hint.
        assertEquals("", ((TextView) form.findViewById(R.id.tv_birthday)).getText().toString());
        form.findViewById(R.id.tv_pai_pan).performClick();
        assertEquals(app.getString(R.string.user_birthday_hint), ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the store.
        assertTrue(store().queryAll().isEmpty());
    }

    @Test
    public void searchFiltersByNameAndSideIndexJumpsToLetter() {
        // 15 Amy rows plus 李四 and 张三 make 17 rows, positions 0–16, with 张三 last under Z.
        for (int i = 0; i < 15; i++) {
            store().insertUser(person("Amy" + i));
        }
        store().insertUser(person("李四"));
        store().insertUser(person("张三"));
        UserInfoFragment f = open();
        RecyclerView rv = (RecyclerView) view(f, R.id.rv_user_info);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        // Not all rows fit on screen, so position 16 starts out off-screen.
        assertTrue(lm.findLastVisibleItemPosition() < 16);

        View bar = view(f, R.id.wsb_letter);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() - 1, 0)); // "Z", the last index item
        idle();
        // The jump to Z scrolls until the last row, 张三 at 16, is visible.
        assertEquals(16, lm.findLastVisibleItemPosition());

        ((EditText) view(f, R.id.et_search)).setText("李");
        // The filter result arrives from another thread, so the test polls instead of idling once.
        awaitRows(f, 1);
        assertEquals("李四", adapter(f).getData().get(0).getName());
    }

    @Test
    public void tappingARowOpensItsChart() {
        store().insertUser(person("张三"));
        UserInfoFragment f = open();
        // Outside manage mode, tapping the row container opens that person's chart.
        row(f, 0).findViewById(R.id.item_user_info_container).performClick();
        Intent chart = shadowOf(app).getNextStartedActivity();
        assertEquals("com.wellenia.pp.mvp.ui.activity.PaiPanActivity", chart.getComponent().getClassName());
        assertEquals("张三", ((User) chart.getSerializableExtra("user")).getName());
    }

    @Test
    public void editSavesTheNewRemark() {
        store().insertUser(person("张三"));
        UserInfoFragment f = open();
        // Manage mode is what exposes the edit button on each row.
        view(f, R.id.ll_manager_container).performClick();
        row(f, 0).findViewById(R.id.item_user_info_edit).performClick();
        View form = form(f);
        // Opening the form from a row switches its title to editing.
        assertEquals("修改用户", ((TextView) form.findViewById(R.id.tv_add)).getText().toString());
        ((EditText) form.findViewById(R.id.et_remark)).setText("老同学");
        form.findViewById(R.id.tv_pai_pan).performClick();
        idle();
        assertEquals("老同学", store().queryAll().get(0).getRemark());
        // The visible row is refreshed as well as the stored record.
        assertEquals("老同学", text(row(f, 0), R.id.item_user_info_remark));
    }

    @Test
    public void deleteAfterConfirmRemovesOnePerson() {
        store().insertUser(person("张三"));
        store().insertUser(person("李四"));
        UserInfoFragment f = open();
        // Row 0 is 李四 because L sorts before Z, so confirming this delete leaves 张三.
        row(f, 0).findViewById(R.id.item_user_info_delete).performClick();
        clickDialogButton("确定");
        assertEquals(1, store().queryAll().size());
        assertEquals("张三", store().queryAll().get(0).getName());
        // The adapter drops the row without reopening the screen.
        assertEquals(1, adapter(f).getData().size());
    }

    @Test
    public void manageModeSelectAllDeleteLeavesTheEmptyView() {
        UserInfoFragment f = open();
        // With an empty store, position 0 holds the empty view and its add button instead of a
        // person.
        assertNotNull(row(f, 0).findViewById(R.id.tv_empty_add));
        row(f, 0).findViewById(R.id.tv_empty_add).performClick();
        fill(f, "张三", 1990, 5, 15, 12, false, false, null);
        view(f, R.id.ll_add_container).performClick();
        fill(f, "李四", 1991, 1, 1, 0, false, true, null);
        view(f, R.id.ll_manager_container).performClick();
        ((CheckBox) view(f, R.id.cb_all)).setChecked(true);
        // unticking one row unticks the box and keeps the other row checked
        row(f, 0).findViewById(R.id.item_user_info_container).performClick();
        assertFalse(((CheckBox) view(f, R.id.cb_all)).isChecked());
        assertEquals(1, adapter(f).getCheckedCount());
        // Re-ticking the last unchecked row ticks the all box again.
        row(f, 0).findViewById(R.id.item_user_info_container).performClick();
        assertTrue(((CheckBox) view(f, R.id.cb_all)).isChecked());
        // Delete is enabled here, with both rows checked.
        assertTrue(view(f, R.id.tv_delete).isEnabled());
        view(f, R.id.tv_delete).performClick();
        clickDialogButton("确定");
        assertTrue(store().queryAll().isEmpty());
        // Removing everyone brings the empty view back at position 0.
        assertNotNull(row(f, 0).findViewById(R.id.tv_empty_add));
    }

    // a delete while a search is active removes that person, not the one at the same index of the full list
    @Test
    public void deleteWhileSearchingKeepsTheOthers() {
        store().insertUser(person("Alice"));
        store().insertUser(person("Bob"));
        UserInfoFragment f = open();
        ((EditText) view(f, R.id.et_search)).setText("B");
        awaitRows(f, 1);
        row(f, 0).findViewById(R.id.item_user_info_delete).performClick();
        clickDialogButton("确定");
        ((EditText) view(f, R.id.et_search)).setText("");
        awaitRows(f, 1);
        assertEquals("Alice", adapter(f).getData().get(0).getName());
    }

    // after a single delete, checked rows are counted and batch-deleted by what is shown
    @Test
    public void checkedCountFollowsRowsAfterASingleDelete() {
        store().insertUser(person("Amy"));
        store().insertUser(person("Bob"));
        store().insertUser(person("Cat"));
        UserInfoFragment f = open();
        view(f, R.id.ll_manager_container).performClick();
        row(f, 1).findViewById(R.id.item_user_info_container).performClick(); // Bob
        row(f, 0).findViewById(R.id.item_user_info_delete).performClick(); // Amy
        clickDialogButton("确定");
        row(f, 0).findViewById(R.id.item_user_info_container).performClick(); // Bob, now first
        // Bob's check followed him to position 0 after Amy's row went away, so the count is 1
        // rather than 2.
        assertEquals(1, adapter(f).getCheckedCount());
        view(f, R.id.tv_delete).performClick();
        clickDialogButton("确定");
        // The batch delete removed Bob, the checked row shown, and kept Cat.
        assertEquals("Cat", store().queryAll().get(0).getName());
        assertEquals(1, store().queryAll().size());
    }

    // ---- logged in: the stand-in server ----

    @Test
    public void loggedInListAddEditAndDeleteReachTheServer() throws Exception {
        String token = register();
        // The server is seeded before logging in, so the first load of the list comes from the
        // server.
        api().addUser(token, "张三", 642744000L, "1", "1", "1", null).blockingFirst();
        login(token);
        UserInfoFragment f = open();
        assertEquals(1, adapter(f).getData().size());
        // This row came from the server, which assigned it an id.
        assertNotNull(adapter(f).getData().get(0).getId());

        view(f, R.id.ll_add_container).performClick();
        fill(f, "李四", 1992, 8, 15, 8, true, true, null);
        // Adding while logged in reaches the account's list on the server.
        assertEquals(2, serverPeople(token).size());

        view(f, R.id.ll_manager_container).performClick();
        // The test finds 张三 by name instead of assuming an order for the server rows.
        int zhang = adapter(f).getData().get(0).getName().equals("张三") ? 0 : 1;
        row(f, zhang).findViewById(R.id.item_user_info_edit).performClick();
        ((EditText) form(f).findViewById(R.id.et_remark)).setText("老同学");
        form(f).findViewById(R.id.tv_pai_pan).performClick();
        idle();
        // The edit is checked on the server copy, not only on screen.
        assertEquals("老同学", findByName(serverPeople(token), "张三").getRemark());

        row(f, zhang).findViewById(R.id.item_user_info_delete).performClick();
        clickDialogButton("确定");
        List<User> left = serverPeople(token);
        assertEquals(1, left.size());
        assertEquals("李四", left.get(0).getName());
        // None of the logged-in changes wrote to the local store.
        assertTrue(store().queryAll().isEmpty());
    }

    @Test
    public void loginEventsSwitchToTheServerListAndBatchDeleteReachesIt() throws Exception {
        String token = register();
        api().addUser(token, "张三", 642744000L, "1", "1", "1", null).blockingFirst();
        api().addUser(token, "李四", 700000000L, "2", "2", "1", "备注").blockingFirst();
        UserInfoFragment f = open();
        // Before the login event, the top bar offers the login button.
        assertNotNull(view(f, R.id.qmui_top_bar).findViewById(R.id.user_login));

        // The token is written before the events are posted, so the reload they trigger already
        // sees the account.
        login(token);
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new UserSyncEvent());
        idle();
        // Once logged in, the settings button replaces the login button.
        assertNotNull(view(f, R.id.qmui_top_bar).findViewById(R.id.user_setting));
        assertEquals(2, adapter(f).getData().size());

        view(f, R.id.ll_manager_container).performClick();
        ((CheckBox) view(f, R.id.cb_all)).setChecked(true);
        view(f, R.id.tv_delete).performClick();
        clickDialogButton("确定");
        // The select-all batch delete removed both server people.
        assertTrue(serverPeople(token).isEmpty());
    }

    // logging out shows the (empty) local store instead of the account's list
    @Test
    public void logoutReplacesTheServerListWithTheLocalStore() throws Exception {
        String token = register();
        api().addUser(token, "张三", 642744000L, "1", "1", "1", null).blockingFirst();
        login(token);
        UserInfoFragment f = open();
        assertEquals(1, adapter(f).getData().size());

        // Clearing the token before LogoutEvent makes the reload fall back to the local store,
        // which is empty in this test.
        login(null);
        EventBus.getDefault().post(new LogoutEvent());
        idle();
        assertTrue(adapter(f).getData().isEmpty());
        assertNotNull(view(f, R.id.qmui_top_bar).findViewById(R.id.user_login));
    }

    // an empty server list also empties what the search filters
    @Test
    public void emptyServerListLeavesNothingForTheSearch() throws Exception {
        String token = register();
        api().addUser(token, "张三", 642744000L, "1", "1", "1", null).blockingFirst();
        login(token);
        UserInfoFragment f = open();
        // The person is deleted on the server directly, behind the screen. UserSyncEvent is what
        // makes the list reload.
        api().deleteUser(token, adapter(f).getData().get(0).getId()).blockingFirst();
        EventBus.getDefault().post(new UserSyncEvent());
        idle();
        assertTrue(adapter(f).getData().isEmpty());
        ((EditText) view(f, R.id.et_search)).setText("张");
        // SystemClock.sleep moves Robolectric's clock, so any delay on the search text becomes due
        // before idle runs it.
        SystemClock.sleep(200);
        idle();
        // Filtering an empty list still yields nothing, rather than the earlier server row.
        assertTrue(adapter(f).getData().isEmpty());
    }

    @Test
    public void newerServerVersionOffersTheDownload() throws Exception {
        // The server reports a version newer than the app, so opening the main screen brings up
        // the update dialog.
        ServerApp.server.setVersion("9.0.0", "http://127.0.0.1/pp.apk");
        try {
            open();
            clickDialogButton("更新");
            // The update button opens the download address with ACTION_VIEW.
            Intent download = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://127.0.0.1/pp.apk", download.getDataString());
        } finally {
            // Restoring the version in finally keeps the update dialog from appearing in later
            // tests, even when this one fails.
            ServerApp.server.setVersion("1.0.0", "http://127.0.0.1/pp.apk");
        }
    }

    // ---- helpers ----

    private UserInfoFragment open() {
        // setup runs the activity through create, start and resume, and the idle lets its tabs and
        // first loads settle.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserInfoFragment) {
                return (UserInfoFragment) fragment;
            }
        }
        // Reached only when none of the activity's fragments is the people tab.
        throw new AssertionError("no people tab");
    }

    private static void idle() {
        // Runs every task that is already due on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FirstService store() {
        return ChartSettingsLoader.getAppComponent(app).provideFirstService();
    }

    private void login(String token) {
        // commit writes the token at once. A null token stands for being logged out.
        ChartSettingsLoader.getAppComponent(app).provideAppHelper().edit().putToken(token).commit();
    }

    private ApiService api() {
        return AppModule.from(app).coreService().obtainRetrofitService(ApiService.class);
    }

    private String register() throws Exception {
        // %04d pads the counter to four digits, so the counter value 7 gives a number ending in
        // "0007".
        String phone = "1390000" + String.format("%04d", ++phones);
        api().sendSmsCode("86", phone).blockingFirst();
        // The code sent by SMS is read back from what the server recorded for that number.
        api().verifyCode(ServerApp.server.lastCode("86", phone), "86", phone).blockingFirst();
        // Registering returns the new account's token, which the API calls and login(token) use.
        return api().register("测试", "86", phone, "secret1", "secret1").blockingFirst().getData().getToken();
    }

    private List<User> serverPeople(String token) {
        return api().getUserList(token).blockingFirst().getData();
    }

    private static User findByName(List<User> users, String name) {
        for (User user : users) {
            if (name.equals(user.getName())) {
                return user;
            }
        }
        // Returns null when no name matches, so the caller fails with an exception rather than a
        // silent pass.
        return null;
    }

    private static User person(String name) {
        // Every seeded person has the same birthday and is solar and male. Only the name, which is
        // also the localId, differs.
        User user = new User();
        user.setLocalId(name);
        user.setName(name);
        user.setBirthday(642744000L);
        user.setCalenderType("1");
        user.setSex("1");
        return user;
    }

    private static View view(UserInfoFragment f, int id) {
        return f.getView().findViewById(id);
    }

    private static UserInfoAdapter adapter(UserInfoFragment f) {
        return (UserInfoAdapter) ((RecyclerView) view(f, R.id.rv_user_info)).getAdapter();
    }

    private static View row(UserInfoFragment f, int position) {
        // Advancing the looper by 50 ms lets a pending layout run. findViewByPosition returns null
        // for a position that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // lets a layout frame run
        return ((RecyclerView) view(f, R.id.rv_user_info)).getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View form(UserInfoFragment f) {
        // The popup is a private field of the fragment. An add or edit click must have opened it
        // first.
        return ReflectionHelpers.getField(f, "popupView");
    }

    /** Waits for the list's filter, which runs on its own thread. */
    private static void awaitRows(UserInfoFragment f, int rows) {
        // Polls at most 100 times, 20 ms apart, about two seconds in all, idling after each sleep
        // so the filter result is delivered.
        for (int i = 0; i < 100 && adapter(f).getData().size() != rows; i++) {
            SystemClock.sleep(20);
            idle();
        }
        assertEquals(rows, adapter(f).getData().size());
    }

    /**
     * Fills the form in order: name, birthday through the picker, sex, then the optional remark.
     * It then submits and idles so the save and any chart start finish.
     */
    private void fill(UserInfoFragment f, String name, int y, int m, int d, int h, boolean lunar, boolean female, String remark) {
        View form = form(f);
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        form.findViewById(R.id.tv_birthday).performClick();
        pickDate(y, m, d, h, lunar);
        ((RadioButton) form.findViewById(female ? R.id.rb_sex_female : R.id.rb_sex_male)).setChecked(true);
        if (remark != null) {
            ((EditText) form.findViewById(R.id.et_remark)).setText(remark);
        }
        form.findViewById(R.id.tv_pai_pan).performClick();
        idle();
    }

    private static void clickDialogButton(String label) {
        // The first idle lets the dialog appear. The idle after the click runs what the button
        // started.
        idle();
        find(ShadowDialog.getLatestDialog(), label).performClick();
        idle();
    }
}
