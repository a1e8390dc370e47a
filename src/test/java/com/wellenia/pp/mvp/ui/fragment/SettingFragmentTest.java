/*
 * Checks the chart settings tab on MainActivity in three ways. Choices persist to preferences and
 * come back on a new ChartSettings store and on a fresh screen. An upload followed by a LoginEvent
 * restores the server copy over later local changes. Logout clears the token, swaps the logout
 * item for login and makes the server refuse the old token. Accounts are made against
 * ServerApp.server through the app's own ApiService, and every opened MainActivity is kept so
 * tearDown can pause, stop and destroy it.
 */
package com.wellenia.pp.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.wellenia.pp.ARouterTestRoutes;
import com.wellenia.pp.R;
import com.wellenia.pp.ServerApp;
import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import app.di.component.AppComponentImpl;
import event.LoginEvent;
import event.LogoutEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import module.AppModule;
import service.ChartSettings;
import util.ChartSettingsLoader;

@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class SettingFragmentTest {

    private final ServerApp app = (ServerApp) RuntimeEnvironment.getApplication();
    /**
     * Keeps the controller of each MainActivity opened, so tearDown can end them and none stays
     * alive into the next test.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // As in the other tests, computation work waits for a looper idle and io work runs inline,
        // so requests and saves finish inside click.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ARouterTestRoutes.init(app);
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
    }

    @Test
    public void choicesPersistAndReopenAsChosen() {
        SettingFragment fragment = openSettingTab();
        assertChecked(fragment, R.id.rg_preset, R.id.rb_preset_zhong_zhou);
        // The 中州 preset starts checked with the method container hidden, and choosing custom shows
        // the container.
        assertEquals(View.GONE, fragment.mLlMethodContainer.getVisibility());
        click(fragment, R.id.rb_preset_custom);
        assertEquals(View.VISIBLE, fragment.mLlMethodContainer.getVisibility());
        click(fragment, R.id.rb_gua_su_zhong_zhou);
        click(fragment, R.id.rb_si_hua_zhong_zhou);
        click(fragment, R.id.cb_other_hide_triangle);

        // a new store over the same preferences, as after a restart of the app
        ChartSettings reloaded = AppComponentImpl.builder().setApplication(app).build().provideChartSettings();
        // The reloaded store reads what the clicks wrote: custom is not 中州, and 寡宿 is 0 after its
        // 中州 button was picked. 孤辰, left alone, reads 1 and shows its 星阶 button on reopening, so
        // the two settings must stay separate.
        assertFalse(reloaded.isZhongZhou());
        assertEquals(0, reloaded.getGuaSu());
        assertEquals(1, reloaded.getGuChen());
        assertEquals(1, reloaded.getSiHuaColor());
        assertTrue(reloaded.isHideTriangle());

        // reopened: 寡宿 shows its own choice (not 孤辰's) and keeps it
        SettingFragment again = openSettingTab();
        assertChecked(again, R.id.rg_preset, R.id.rb_preset_custom);
        assertChecked(again, R.id.rg_gu_chen, R.id.rb_gu_chen_xing_jie);
        assertChecked(again, R.id.rg_gua_su, R.id.rb_gua_su_zhong_zhou);
        assertChecked(again, R.id.rg_si_hua_color, R.id.rb_si_hua_zhong_zhou);
        assertEquals(0, settings().getGuaSu());
    }

    @Test
    public void uploadThenServerCopyComesBackAfterLogin() {
        // The account logs in before the screen opens, so the fragment starts with a token.
        logIn("13700000001");
        SettingFragment fragment = openSettingTab();
        click(fragment, R.id.rb_preset_custom);
        click(fragment, R.id.rb_tian_ma_zhong_zhou);
        // The top bar's sync button uploads the current choices, and the toast shows the upload
        // went through.
        fragment.mTopBar.findViewById(R.id.setting_synchronized).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("设置已同步", ShadowToast.getTextOfLatestToast());

        // These local changes after the upload are confirmed in the store before login replaces
        // them.
        click(fragment, R.id.rb_preset_xing_jie);
        click(fragment, R.id.rb_tian_ma_xing_jie);
        assertTrue(settings().isXingJie());

        // A LoginEvent makes the fragment fetch the server copy. That puts back the uploaded
        // custom preset with 天马 0, and the radio groups follow.
        EventBus.getDefault().post(new LoginEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings().isXingJie());
        assertEquals(0, settings().getTianMa());
        assertChecked(fragment, R.id.rg_preset, R.id.rb_preset_custom);
        assertChecked(fragment, R.id.rg_tian_ma, R.id.rb_tian_ma_zhong_zhou);
    }

    @Test
    public void logoutEndsTheSessionClearsTheTokenAndPostsTheEvent() {
        String token = logIn("13700000002");
        SettingFragment fragment = openSettingTab();
        assertEquals(View.VISIBLE, fragment.mTvLogout.getVisibility());
        LogoutListener listener = new LogoutListener();
        // The listener is registered only around the click and unregistered in finally, so it
        // can't stay on the default bus if the click throws.
        EventBus.getDefault().register(listener);
        try {
            fragment.mTvLogout.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertTrue(listener.received);
        // After logout the stored token is null, the logout item is hidden and a login item
        // appears in the top bar. The server then refuses the old token for getSetting.
        assertEquals(null, ChartSettingsLoader.getAppComponent(app).provideAppHelper().getToken());
        assertEquals(View.GONE, fragment.mTvLogout.getVisibility());
        assertNotNull(fragment.mTopBar.findViewById(R.id.setting_login));
        Result<String> refused = api().getSetting(token).blockingFirst();
        assertFalse(refused.isSuccess());
    }

    /**
     * Records whether a LogoutEvent reached it while registered.
     */
    public static class LogoutListener {
        boolean received;

        @Subscribe
        public void onEvent(LogoutEvent event) {
            received = true;
        }
    }

    private ApiService api() {
        // Obtains ApiService through the app's own Retrofit setup, so these requests reach
        // ServerApp.server the same way the app's do.
        return AppModule.from(app).coreService().obtainRetrofitService(ApiService.class);
    }

    /** Registers an account on the server and stores its token, as the login screen does. */
    private String logIn(String phone) {
        // The order matters: verifyCode needs the code the server last issued for this number, and
        // register follows verification. The token is committed before any tab opens.
        api().sendSmsCode("86", phone).blockingFirst();
        api().verifyCode(ServerApp.server.lastCode("86", phone), "86", phone).blockingFirst();
        String token = api().register("Tester", "86", phone, "secret1", "secret1").blockingFirst().getData().getToken();
        ChartSettingsLoader.getAppComponent(app).provideAppHelper().edit().putToken(token).commit();
        return token;
    }

    private ChartSettings settings() {
        return ChartSettingsLoader.getAppComponent(app).provideChartSettings();
    }

    private SettingFragment openSettingTab() {
        // Each call builds a new MainActivity, switches it to the setting route and returns the
        // first SettingFragment attached. It fails with an AssertionError if the tab never
        // attaches.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        main.selectTab("/fragment/setting");
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                return (SettingFragment) fragment;
            }
        }
        throw new AssertionError("no setting tab");
    }

    private static void click(SettingFragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        // Idles after every click so scheduled saves and requests finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertChecked(SettingFragment fragment, int group, int button) {
        // Compares the id of the checked button. getCheckedRadioButtonId returns -1 when nothing
        // in the group is checked.
        assertEquals(button, ((RadioGroup) fragment.requireView().findViewById(group)).getCheckedRadioButtonId());
    }
}
