/*
 * Checks that the follow-notice switch on the push settings screen mirrors the value the server
 * stores, and that toggling it updates the server. The test logs in as the second account, goes
 * from the mine tab to settings and then to push settings. It uses the server's recorded calls to
 * tell when the screen has fetched the switches. Each tap is followed by a wait, first on local
 * preferences and then on the server's user record.
 */
package com.ralvevo.haoqiu.activity.common;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.user.MoreActivity;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the notification settings, read from and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Test
    public void turnFollowNoticesOffAndOn() throws Exception {
        StandInServer server = server();
        logIn("13800000002", "golf456");
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_mine).performClick();
        idle(10);
        MoreActivity more = clickAndFollow(main, main.findViewById(R.id.rl_set), MoreActivity.class);
        idle(5);
        // The count is taken before opening the screen, so the wait below can tell the push
        // screen's own request apart from earlier ones.
        int asked = server.getCalls("user_switch_info").size();
        PushSetActivity push = clickAndFollow(more, more.findViewById(R.id.tv_push_set), PushSetActivity.class);
        waitFor(() -> server.getCalls("user_switch_info").size() > asked);
        idle(3);
        CheckBox follow = push.findViewById(R.id.ck_follow);
        // The server's data for this account must start with the follow switch on.
        assertTrue("shown as the server keeps it", follow.isChecked());

        follow.performClick();
        // The test reads this same server record again after each tap to see the stored switch.
        JsonObject user = server.findUser("13800000002");
        // the screen takes a new request only once it has the answer (it keeps the switch then)
        waitFor(() -> SharedPreferencesManager.getIntByKey(push, "switch_member_follow") == 0);
        // A couple of idle rounds let the screen settle after saving, before the second tap.
        idle(2);
        assertEquals(0, user.getAsJsonObject("switches").get("switch_member_follow").getAsInt());
        follow.performClick();
        // The second tap sends 1, and the wait ends once the server holds it.
        waitFor(() -> user.getAsJsonObject("switches").get("switch_member_follow").getAsInt() == 1);
        assertEquals(1, user.getAsJsonObject("switches").get("switch_member_follow").getAsInt());
    }
}
