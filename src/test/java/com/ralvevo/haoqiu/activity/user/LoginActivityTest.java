/*
 * Drives LoginActivity under Robolectric against a StandInServer that checks request signatures
 * with KEY. The server starts once for the class, and stopServer restores the haoqiu.sign.key
 * property to what it was before. Before each test, the app is pointed at the server and the
 * property is set to KEY; the refused-sign test shows that the app's requests are signed with that
 * property. Each test fills the form, ticks the terms box and clicks login. It then lets waitFor
 * pump the main looper until the screen finishes or a toast appears. Finally it checks what
 * UserManager stored against the server's own record.
 */
package com.ralvevo.haoqiu.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.UserManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Login through the login screen against the stand-in server: the session it keeps, and a refused sign. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The same string goes to the server and, before each test, to the haoqiu.sign.key property;
     * the two must match or the server refuses every signed request, which is what
     * wrongSignIsRefusedAndShown provokes.
     */
    static final String KEY = "login-test-key";
    private static StandInServer server;
    /**
     * The property's value before this class ran, or null when it was unset; stopServer puts it
     * back so later test classes see the JVM as it was.
     */
    private static String savedKey;

    @BeforeClass
    public static void startServer() throws Exception {
        savedKey = System.getProperty("haoqiu.sign.key");
        // Port 0 is passed here; tests reach the server only through getBaseUrl, never through a
        // fixed port.
        server = StandInServer.start(0, StandInServer.loadData(), KEY);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // System.setProperty throws on a null value, so a property that was absent at the start is
        // cleared instead of set.
        if (savedKey == null) {
            System.clearProperty("haoqiu.sign.key");
        } else {
            System.setProperty("haoqiu.sign.key", savedKey);
        }
    }

    @Before
    public void pointAppAtServer() {
        Constants.useServer(server.getBaseUrl());
        // Reset before every test because wrongSignIsRefusedAndShown overwrites it and test order
        // is not fixed.
        System.setProperty("haoqiu.sign.key", KEY);
    }

    @Test
    public void passwordLoginKeepsTheSession() throws Exception {
        LoginActivity login = logIn("13800000001", "golf123");
        waitFor(login::isFinishing);
        assertTrue(UserManager.isLogin());
        // 10001, the nickname and the phone are what the loaded server data holds for this
        // account; the session id the app stored must map back to the same phone on the server,
        // which shows the app kept the session the server issued.
        assertEquals(10001, UserManager.getMemberId(login));
        String session = UserManager.getSessionId(login);
        assertEquals("13800000001", server.getSessionUser(session).get("phone_num").getAsString());
        assertEquals("张一杆", UserManager.getNickName(login));
    }

    @Test
    public void wrongSignIsRefusedAndShown() throws Exception {
        // Set after pointAppAtServer has run, so only this test signs with a key the server does
        // not share.
        System.setProperty("haoqiu.sign.key", "not-the-server-key");
        LoginActivity login = logIn("13800000002", "golf456");
        // Any toast ends the wait; the next line checks that it is the expected refusal text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLogin());
        // A refused login leaves the screen open and nothing logged in through UserManager.
        assertFalse(login.isFinishing());
    }

    @Test
    public void tappingThePhoneFieldAgainKeepsTheNumber() throws Exception {
        // Built by hand instead of through logIn because focus changes and a touch must happen
        // between filling the fields.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone_num);
        phone.requestFocus();
        phone.setText("13800000001");
        // the user moves on: the phone field loses focus and hides its clear icon
        phone.clearFocus();
        ((EditText) login.findViewById(R.id.et_password)).setText("golf123");
        // back to the phone field: a tap near its right end, where no clear icon shows
        float x = phone.getWidth() - phone.getPaddingRight() - 1;
        // x sits one pixel left of the right padding (width 400 and padding 20 give 379), where a
        // shown clear icon would be hit; a down and an up at the same point 10 ms apart make a
        // tap.
        phone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, phone.getHeight() / 2f, 0));
        phone.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, phone.getHeight() / 2f, 0));
        // The number must survive, since the clear icon was hidden when focus moved away.
        assertEquals("13800000001", phone.getText().toString());
        ((CheckBox) login.findViewById(R.id.select_aggree_terms)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(UserManager.isLogin());
    }

    /**
     * Returns right after the click, while the login request is still outstanding, so every caller
     * waits with waitFor before asserting.
     */
    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.select_aggree_terms)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /**
     * Gives up silently after 100 rounds, so a timeout shows up as the caller's next assertion
     * failing. Each round advances the main looper's clock by 50 ms and sleeps 20 ms of real time
     * so work on other threads can progress. At most that is about 5 s of looper time and 2 s of
     * real time.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // One last idle runs whatever the final answer posted, including when the condition turned
        // true partway through a round.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
