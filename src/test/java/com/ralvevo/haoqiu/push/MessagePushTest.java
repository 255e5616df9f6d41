/*
 * Sends the broadcasts a tapped push notification produces, once as JPush's notification-opened
 * action and once as Baidu's click action, and follows the screens they open. Both carry the same
 * JSON payload: data_type friend, sub_type 1, data_id 10003. The JPush path starts
 * MainFragmentActivity directly. The Baidu path starts MainActivity, whose agreement dialog must
 * be accepted before it continues to MainFragmentActivity. Either way, AddressBookActivity must
 * open on tab 2. idle(3) from AppTestSupport runs between the broadcast and reading the started
 * intent, so the receiver has acted.
 */
package com.ralvevo.haoqiu.push;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.homeupdate.activity.AddressBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** A tapped push notice reaches the app's JPush (or Baidu) receiver, which opens the main screen and from there the screen its data names. */
@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {

    @Test
    public void aNewFanNoticeOpensTheFansList() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to receivers in the app's own package, so only the app's
        // receiver gets it.
        Intent notice = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新球友")
                .putExtra(JPushInterface.EXTRA_ALERT, "王老鹰关注了你")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"data_type\":\"friend\",\"sub_type\":1,\"data_id\":10003}");
        app.sendBroadcast(notice);
        idle(3);

        // Read from the application's shadow, since the receiver starts the screen from the
        // application context rather than from an activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainFragmentActivity.class.getName(), started.getComponent().getClassName());
        // open builds the activity from the started intent, so it sees the payload the receiver
        // passed on.
        MainFragmentActivity main = open(MainFragmentActivity.class, started);
        AddressBookActivity fans = follow(main, AddressBookActivity.class);
        // The default of -1 makes a missing current_tab extra fail rather than pass.
        assertEquals(2, fans.getIntent().getIntExtra("current_tab", -1));
    }

    @Test
    public void aBaiduNoticeOpensItsTargetThroughTheLauncher() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        // Baidu's extras use the plain keys title, description and customContentString instead of
        // JPush's constants, with the same payload.
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK").setPackage(app.getPackageName())
                .putExtra("title", "新球友").putExtra("description", "王老鹰关注了你")
                .putExtra("customContentString", "{\"data_type\":\"friend\",\"sub_type\":1,\"data_id\":10003}"));
        idle(3);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity launcher = open(MainActivity.class, started);
        // The latest dialog is the launcher's agreement dialog; ticking mAgreeCheckBox and
        // pressing btn_ok is the step after which MainActivity is expected to start
        // MainFragmentActivity.
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) notice.findViewById(R.id.mAgreeCheckBox)).setChecked(true);
        notice.findViewById(R.id.btn_ok).performClick();
        MainFragmentActivity main = follow(launcher, MainFragmentActivity.class);
        AddressBookActivity fans = follow(main, AddressBookActivity.class);
        assertEquals(2, fans.getIntent().getIntExtra("current_tab", -1));
    }
}
