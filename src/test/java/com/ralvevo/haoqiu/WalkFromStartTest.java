/*
 * Walks the app from its launcher using real touch events on a 360 x 740 dp screen. tap()
 * dispatches a down and an up at a control's centre through the root view, so the touch reaches
 * whatever view the framework finds at that point. checkControls() walks a screen's view tree and
 * collects every visible, clickable control with an id that has no size or extends past the
 * screen. Controls inside scrolling containers are skipped. The test checks each screen it
 * reaches, signs in when the message tab asks, and checks the signed-in tabs.
 */
package com.ralvevo.haoqiu;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.activity.MainActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.util.data.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app from its launcher by touch on a phone of 360 x 740 dp: the first-start notice, the main
 * screen's tabs, the sign-in that the message tab asks for, and the tabs once signed in. Each touch goes
 * to the point at the centre of its control, so a control that is 0 px, off the screen or under another
 * view is not reached; each screen's controls (outside lists and scrolling views) must have a size and lie
 * on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromStartTest {

    @Test
    public void everyStepFromTheStartIsReachedByTouch() throws Exception {
        // Starts the class's server and points the app at it before the launcher is built.
        AppTestSupport.server();
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull("the first start shows its notice", notice);
        View noticeRoot = notice.getWindow().getDecorView();
        // The notice's controls are checked before any tap, so a control that is hidden or out of
        // place fails here.
        checkControls("notice", noticeRoot);
        CheckBox agree = notice.findViewById(R.id.mAgreeCheckBox);
        tap(agree);
        assertTrue("the notice's box is ticked by touch", agree.isChecked());
        tap(notice.findViewById(R.id.btn_ok));

        // The launcher's start of the main screen is taken from its queue and built.
        MainFragmentActivity main = follow(launcher, MainFragmentActivity.class);
        checkControls("home", main.getWindow().getDecorView());
        // Each tab is checked after tapping it; home comes last, so the next step starts from the
        // home tab.
        for (int tab : new int[]{R.id.main_tab_topic, R.id.main_tab_circle, R.id.main_tab_home}) {
            tap(main.findViewById(tab));
            checkControls(name(main.findViewById(tab)), main.getWindow().getDecorView());
        }

        // the message tab asks for a sign-in first
        tap(main.findViewById(R.id.main_tab_message));
        LoginActivity login = follow(main, LoginActivity.class);
        checkControls("sign-in", login.getWindow().getDecorView());
        // Tapping gives the field focus as a finger would; the text is then set directly, since no
        // typing is simulated.
        tap(login.findViewById(R.id.et_phone_num));
        ((EditText) login.findViewById(R.id.et_phone_num)).setText("13800000003");
        tap(login.findViewById(R.id.et_password));
        ((EditText) login.findViewById(R.id.et_password)).setText("golf789");
        tap(login.findViewById(R.id.select_aggree_terms));
        // The login request goes to the server, and the login screen finishes on success.
        tap(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        assertTrue("signed in by touch", UserManager.isLogin());

        // The message tab is tapped again: now signed in, it shows its page instead of the login
        // screen.
        for (int tab : new int[]{R.id.main_tab_message, R.id.main_tab_mine}) {
            tap(main.findViewById(tab));
            checkControls(name(main.findViewById(tab)), main.getWindow().getDecorView());
        }
        // The expected text is the name that the server's data gives this sign-in's account.
        assertEquals("the mine tab shows who signed in", "王老鹰",
                ((android.widget.TextView) main.findViewById(R.id.tv_name_user)).getText().toString());
    }

    /** Touches the centre of a control, as a finger would: the touch reaches whatever lies on top there. */
    private static void tap(View control) throws InterruptedException {
        String name = name(control);
        // A control that is not shown or has no size cannot be touched, so the test fails here.
        assertTrue(name + " shows", control.isShown());
        assertTrue(name + " has a size", control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        View root = control.getRootView();
        // The centre in window pixels: a control 100 px wide at x 300 is touched at x 350.
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        // Only the right and bottom limits are compared here; negative positions are left to
        // checkControls.
        assertTrue(name + " lies on the screen", x < root.getWidth() && y < root.getHeight());
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        // Same point and down time, with the up 50 ms later; meta state 0 means no modifier keys.
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Sent through the root, so normal hit-testing picks the topmost view at that point.
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // MotionEvent.obtain draws from a pool, so both events are handed back after use.
        down.recycle();
        up.recycle();
        // Runs what the click posted, such as a started activity or a tab change.
        idle(10);
    }

    /** Each shown control of the screen outside lists and scrolling views has a size and lies on the screen. */
    private static void checkControls(String screen, View root) {
        List<String> faults = new ArrayList<>();
        check(root, root, faults);
        // Lists every fault at once, with name, size and position.
        assertTrue(screen + ": controls with no size or off the screen: " + faults, faults.isEmpty());
    }

    private static void check(View root, View view, List<String> faults) {
        // Returning here also skips the whole subtree of a hidden view, since the recursion below
        // is never reached.
        if (view.getVisibility() != View.VISIBLE || inScrollingView(view)) {
            return;
        }
        // Only views with a click listener and an id are judged; other views are just walked
        // through.
        if (view.hasOnClickListeners() && view.getId() != View.NO_ID) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // For a 360 px wide root, a control at x 300 and 80 px wide ends at 380 and is
            // reported.
            if (view.getWidth() == 0 || view.getHeight() == 0 || at[0] < 0 || at[1] < 0
                    || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight()) {
                faults.add(name(view) + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(root, group.getChildAt(i), faults);
            }
        }
    }

    private static boolean inScrollingView(View view) {
        // Climbs until the parent is no longer a View, that is, past the decor view.
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof NestedScrollView
                    || p instanceof AbsListView || p instanceof RecyclerView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        // The id's entry name from resources, or the class name when the view has none.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
