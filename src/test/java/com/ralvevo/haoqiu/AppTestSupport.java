/*
 * Shared helpers for the area tests: a per-class server, login, opening screens and following the
 * screens they start. server() is called first by most helpers. It notices a new Robolectric
 * application (a new test) and then drains the last test's leftover work and resets the EventBus
 * default. It also notices a new test class and then restarts the server. It always points
 * Constants at the current server. The waiting helpers all advance the main looper in steps and
 * sleep a little real time, so app threads that talk to the server can answer between steps.
 */
package com.ralvevo.haoqiu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.user.AllOrderListFragment;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.activity.user.CouponActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.OrderManagerActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.UserManager;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * For the area tests: one in-process stand-in server for each test class (what it keeps lasts across
 * the class's tests, so each test makes its own rows), a login through the login screen, the main screen, and
 * following the screens an activity starts.
 */
public final class AppTestSupport {

    /**
     * Credentials of the first user in the server's data files, used by logIn().
     */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "golf123";
    private static StandInServer server;
    /**
     * Name of the test class that started the current server; a different name triggers a restart.
     */
    private static String serverTest;
    /**
     * The application of the last call; Robolectric gives each test a new one, so a change marks a
     * new test.
     */
    private static Object lastApp;

    private AppTestSupport() {
    }

    /**
     * The stand-in server of the test class, started on its first use (each test class starts from
     * the data files); the app points at it.
     */
    public static synchronized StandInServer server() throws Exception {
        String test = testClass();
        // First call of a new test: the last test's screens are drained before the bus they post
        // to is dropped.
        if (RuntimeEnvironment.getApplication() != lastApp) {
            lastApp = RuntimeEnvironment.getApplication();
            drain();
            // the screens of the last test leave the event bus with it, as the app's process would
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Clearing the static field makes the next EventBus.getDefault() create a new bus, so
            // screens of the last test no longer receive events.
            bus.set(null, null);
        }
        // A new test class gets a new server, so its data starts again from the files; tests of
        // the same class share one.
        if (server == null || !test.equals(serverTest)) {
            if (server != null) {
                server.stop();
            }
            server = StandInServer.start(0);
            serverTest = test;
        }
        // Repeated on every call because a new test may start with the app's defaults again.
        Constants.useServer(server.getBaseUrl());
        return server;
    }

    /** The outermost test class on the stack. */
    private static String testClass() {
        // Stays empty when no such frame exists.
        String test = "";
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            // The stack is innermost first and the loop keeps the last match, which is the
            // outermost frame. From CircleActivityTest that is
            // "com.ralvevo.haoqiu.activity.circle.CircleActivityTest", since AppTestSupport does
            // not end in "Test".
            if (e.getClassName().startsWith("com.") && e.getClassName().endsWith("Test")) {
                test = e.getClassName();
            }
        }
        return test;
    }

    /**
     * Lets what the screens of the last test still had running end, away from the next: runs what
     * they post until the server has had no call from them for a while (at most ~5 s).
     */
    private static void drain() throws InterruptedException {
        // quiet counts rounds in a row in which the server's call count did not change. The loop
        // stops after 3 such rounds or 35 rounds (about 5.25 s). With no server the count is
        // always 0, so it stops after 4 rounds.
        int quiet = 0;
        int last = -1;
        for (int i = 0; i < 35 && quiet < 3; i++) {
            Thread.sleep(150);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable ignored) {
                // a screen of the last test answered after its test ended
            }
            // The count of all calls the server has recorded, from any screen.
            int calls = server == null ? 0 : server.getCalls().size();
            quiet = calls == last ? quiet + 1 : 0;
            last = calls;
        }
    }

    /** Logs in as the data file's first user through the login screen. */
    public static void logIn() throws Exception {
        logIn(PHONE, PASSWORD);
    }

    public static void logIn(String phone, String password) throws Exception {
        // Makes sure the server runs and the app points at it before the login screen sends its
        // request.
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.select_aggree_terms)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishes itself once the server accepts the login.
        waitFor(login::isFinishing);
        assertTrue("logged in as " + phone, UserManager.isLogin());
    }

    /** The main screen, as the launcher opens it after login. */
    public static MainFragmentActivity mainScreen() throws Exception {
        server();
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // 10 steps of 100 ms of looper time, so the screen's first requests can answer.
        idle(10);
        return main;
    }

    /** Opens an activity with the intent its caller builds. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(10);
        return activity;
    }

    /**
     * Clicks a view and opens the activity that the click starts (which must be of the given type). The click
     * comes, as a user's tap, after the screen's request has ended (BaseActivity.run drops a call while one runs).
     */
    public static <T extends Activity> T clickAndFollow(Activity from, View view, Class<T> type) throws Exception {
        waitFor(() -> !requestRunning(from));
        view.performClick();
        return follow(from, type);
    }

    /** Whether the screen's request (the task of BaseActivity.run) still runs. */
    private static boolean requestRunning(Activity activity) {
        if (!(activity instanceof BaseActivity)) {
            return false;
        }
        try {
            // The private field is read by reflection, so renaming it in BaseActivity turns this
            // into an AssertionError.
            Field task = BaseActivity.class.getDeclaredField("mConnectionTask");
            task.setAccessible(true);
            BaseConnectionTask running = (BaseConnectionTask) task.get(activity);
            // A task that exists but has stopped connecting counts as ended.
            return running != null && running.isConnection();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the next activity that the given one started, waiting for it (which must be of the given type). */
    public static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // Each getNextStartedActivity takes one intent off the queue, so started activities of
            // other types are consumed and lost.
            while (i != null && (i.getComponent() == null || !type.getName().equals(i.getComponent().getClassName()))) {
                i = shadowOf(from).getNextStartedActivity();
            }
            next[0] = i;
            return i != null;
        });
        // waitFor gives up without failing, so an activity that never started is reported here.
        assertNotNull(from.getClass().getSimpleName() + " opens " + type.getSimpleName(), next[0]);
        return open(type, next[0]);
    }

    /** 我的 → 订单管理 → 全部订单 → one kind's tile (0 球场订单, 2 教学订单): its order lists. */
    public static AllTypeOrderListsActivity orderLists(MainFragmentActivity main, int tile) throws Exception {
        main.findViewById(R.id.main_tab_mine).performClick();
        idle(10);
        OrderManagerActivity manager = clickAndFollow(main, main.findViewById(R.id.rl_order), OrderManagerActivity.class);
        ((ViewGroup) manager.findViewById(R.id.ll_header)).getChildAt(1).performClick();
        // get() throws when no AllOrderListFragment is attached.
        RecyclerView tiles = manager.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AllOrderListFragment)
                .findFirst().get().getView().findViewById(R.id.recyclerview);
        // Tile 2 needs at least 3 children, so the wait is for the list to hold that many.
        waitFor(() -> tiles.getChildCount() > tile);
        return clickAndFollow(manager, tiles.getChildAt(tile).findViewById(R.id.rl_all), AllTypeOrderListsActivity.class);
    }

    /** 我的 → 优惠券: the member redeems a code, until the server keeps his coupon. */
    public static void redeemCoupon(JsonObject user, String code) throws Exception {
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_mine).performClick();
        idle(10);
        CouponActivity coupons = clickAndFollow(main, main.findViewById(R.id.ll_live_account_coupon), CouponActivity.class);
        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText(code);
        coupons.findViewById(R.id.bt_add).performClick();
        // the coupon list's first load already gives the user an empty "coupons": wait for the code
        waitFor(() -> user.has("coupons") && user.getAsJsonArray("coupons").toString().contains("\"" + code + "\""));
    }

    /** Runs the main looper and lets the app's background calls answer, until done (at most ~20 s on a busy machine). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 50 ms of looper time plus 20 ms of sleep. It returns without failing
        // when done never turns true, so callers assert afterwards. The final idle runs whatever
        // is due at that moment.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each step advances the looper by 100 ms and sleeps 15 ms, so idle(10) is 1 s of looper time
     * and about 150 ms of real time.
     */
    public static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
        }
    }
}
