/*
 * Exercises registration, login with upload of local people, and password reset through the real
 * activities, with ServerApp's in-process server behind them. setUp makes every request
 * synchronous and registers routes. The helpers type and click in views and then let the main
 * looper run. code and post talk to the server directly, to read sent codes, create accounts and
 * check results the screens cannot show. Each test uses its own phone number so accounts do not
 * collide.
 */
package com.wellenia.pp.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellenia.pp.App;
import com.wellenia.pp.ARouterTestRoutes;
import com.wellenia.pp.R;
import com.wellenia.pp.ServerApp;
import com.sahooz.library.countrypicker.PickActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import io.reactivex.android.schedulers.AndroidSchedulers;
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

import util.ChartSettingsLoader;

/**
 * Log in, register and reset through the real screens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class AccountTest {

    /** The app with its server unreachable (nothing listens on port 1). */
    public static class DownApp extends App {
        @Override
        protected String baseUrl() {
            return "http://127.0.0.1:1/";
        }
    }

    /**
     * createAccount registers every account with this password, and the login checks compare
     * against it.
     */
    private static final String PASSWORD = "secret1";

    @Before
    public void setUp() throws Exception {
        // With computation() on the main looper and io() on the trampoline, each request runs on
        // the thread that subscribes, so a click or idle finishes the round trip before the
        // asserts.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ARouterTestRoutes.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so later test classes get real threads.
        RxJavaPlugins.reset();
    }

    @Test
    public void registerWithTheSentCodeLogsIn() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With the phone field empty, the code button only shows a toast.
        click(screen, R.id.tv_verify);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_phone, "13800000001");
        click(screen, R.id.tv_verify);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_password, PASSWORD);
        type(screen, R.id.et_password_confirm, PASSWORD);
        type(screen, R.id.et_verify, "12345");
        click(screen, R.id.tv_register);
        // A code the server never sent is rejected, and the screen stays open.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The code the server last sent for +86 and this phone lets registration succeed; the
        // screen finishes and the app now holds a token.
        type(screen, R.id.et_verify, code("86", "13800000001"));
        click(screen, R.id.tv_register);
        assertTrue(screen.isFinishing());
        assertNotNull(token());

        // the same phone again is refused
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.et_phone, "13800000001");
        click(again, R.id.tv_verify);
        type(again, R.id.et_verify, code("86", "13800000001"));
        type(again, R.id.et_password, PASSWORD);
        type(again, R.id.et_password_confirm, PASSWORD);
        click(again, R.id.tv_register);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginOffersToUploadTheLocalPeople() throws IOException {
        createAccount("86", "13800000002");
        Context app = RuntimeEnvironment.getApplication();
        // Two people stored only on the device, under the preferences file and key the app reads;
        // commit writes them synchronously, before the screen is built.
        app.getSharedPreferences("people", Context.MODE_PRIVATE).edit().putString("users",
                "[{\"name\":\"甲\",\"birthday\":631152000,\"sex\":\"1\",\"calender_type\":\"1\",\"localId\":\"a\"},"
                        + "{\"name\":\"乙\",\"birthday\":946684800,\"sex\":\"2\",\"calender_type\":\"2\",\"localId\":\"b\"}]").commit();

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.et_phone, "13800000002");
        // Five characters leave the login button disabled, so the wrong password below has seven.
        type(screen, R.id.et_password, "12345");
        assertFalse(screen.findViewById(R.id.tv_login).isEnabled());
        type(screen, R.id.et_password, "wrong12");
        click(screen, R.id.tv_login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(token());

        type(screen, R.id.et_password, PASSWORD);
        click(screen, R.id.tv_login);
        assertNotNull(token());
        // With local people present, a successful login shows a prompt, and tapping 立即同步 uploads
        // them.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(clickText(prompt.getWindow().getDecorView(), "立即同步"));
        idle();

        assertTrue(screen.isFinishing());
        // After the upload the local store is empty, and the server's list for this token has both
        // names.
        assertTrue(ChartSettingsLoader.getAppComponent(app).provideFirstService().queryAll().isEmpty());
        String people = post("users/list", "token", token());
        assertTrue(people, people.contains("\"甲\"") && people.contains("\"乙\""));
    }

    @Test
    public void resetWithAFreshCodeChangesThePassword() throws IOException {
        createAccount("852", "13800000003");
        ResetActivity screen = Robolectric.buildActivity(ResetActivity.class).setup().get();
        // The country code opens a picker for a result. The picker is built from that Intent, its
        // second row is chosen, and its result is passed back to the screen, which then shows 852.
        click(screen, R.id.tv_country_code);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        PickActivity picker = Robolectric.buildActivity(PickActivity.class, pick).setup().get();
        ListView countries = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(countries).performItemClick(1);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("852", ((TextView) screen.findViewById(R.id.tv_country_code)).getText().toString());
        type(screen, R.id.et_phone, "13800000003");
        click(screen, R.id.tv_verify);
        type(screen, R.id.et_verify, code("852", "13800000003"));
        type(screen, R.id.et_password, "newpass");
        type(screen, R.id.et_password_confirm, "newpass");
        click(screen, R.id.tv_commit);

        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The server now refuses the old password and accepts the new one.
        assertTrue(post("login", "areaCode", "852", "phone", "13800000003", "password", PASSWORD).contains("密码错误"));
        assertTrue(post("login", "areaCode", "852", "phone", "13800000003", "password", "newpass").contains("\"token\""));
        // the code is used up
        assertTrue(post("password/reset", "areaCode", "852", "phone", "13800000003", "code", code("852", "13800000003"),
                "password", "other12").contains("验证码错误"));
    }

    @Test
    @Config(application = DownApp.class)
    public void loginWithTheServerDownShowsTheFailure() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.et_phone, "13800000004");
        type(screen, R.id.et_password, PASSWORD);
        click(screen, R.id.tv_login);
        // The failure text varies with the error, so only its prefix is checked; the screen stays
        // open and no token is stored.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
        assertFalse(screen.isFinishing());
        assertNull(token());
    }

    // ------------------------------------------------------------------------------------------

    private static String code(String areaCode, String phone) {
        // Gives an empty string when the server has sent no code yet, because URLEncoder.encode
        // throws on null.
        String code = ServerApp.server.lastCode(areaCode, phone);
        return code == null ? "" : code;
    }

    private static String token() {
        // Reads the token the app stores after login or registration; it is null while logged out.
        return ChartSettingsLoader.getAppComponent(RuntimeEnvironment.getApplication()).provideAppHelper().getToken();
    }

    /** Creates the account through the server's own endpoints. */
    private static void createAccount(String areaCode, String phone) throws IOException {
        // Skips the screens: sends a code, verifies it, then registers, and asserts that the reply
        // carries a token.
        post("sms/send", "areaCode", areaCode, "phone", phone);
        post("sms/verify", "code", code(areaCode, phone), "areaCode", areaCode, "phone", phone);
        assertTrue(post("register", "name", phone, "areaCode", areaCode, "phone", phone, "password", PASSWORD,
                "confirmPassword", PASSWORD).contains("\"token\""));
    }

    private static String post(String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        // Fields alternate name and value, so an odd count throws, and only values are
        // URL-encoded; for example ("areaCode", "852", "phone", "1") gives areaCode=852&phone=1.
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerApp.server.baseUrl() + path).openConnection();
        // setDoOutput makes the request a POST with the form as its body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws here on an HTTP error status, so the error texts these tests
        // look for must arrive in a successful reply.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // Lets work posted by the text change run, so effects such as the login button's enabled
        // state are in place before the next step.
        idle();
    }

    /** Taps, then lets a moment pass (the code button ignores taps closer than 60 ms). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean clickText(View view, String text) {
        // contentEquals compares characters, so styled CharSequence text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // Stops at the first match and returns whether the view had a click listener; a false
            // result lets the search go on to later siblings.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
