/*
 * Two tests on screens reached from the "me" tab. The first points the app at a second
 * StandInServer through the JSON address field and checks that the next login reaches it and not
 * the first server; the finally block stops the second server and puts the first address back even
 * when an assertion fails. The second picks who may message the user, checks the level sent to
 * member_privilege_edit, and reopens the settings to see that level shown. settings() opens the
 * settings screen and waits for the user_switch_info call that this opening makes.
 */
package com.ralvevo.haoqiu.activity.user;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: change the JSON address on the server settings screen; the app's next call goes there. Who may message me, as the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AccountConfigTest {

    @Test
    public void theNextCallGoesToTheChangedAddress() throws Exception {
        StandInServer first = server();
        logIn();
        // A second server, separate from the one server() returns.
        StandInServer second = StandInServer.start(0);
        try {
            MainFragmentActivity main = mainScreen();
            main.findViewById(R.id.main_tab_mine).performClick();
            idle(10);
            PakageAndLoveActyivity more = clickAndFollow(main, main.findViewById(R.id.rl_more), PakageAndLoveActyivity.class);
            ConfigUserActivity config = clickAndFollow(more, more.findViewById(R.id.rl_edit_config), ConfigUserActivity.class);
            // Debug and release builds use different field and button ids, chosen by
            // Constants.isDebug.
            EditText json = config.findViewById(Constants.isDebug ? R.id.et_json_debug : R.id.et_json_release);
            json.setText(second.getBaseUrl() + "api/");
            config.findViewById(Constants.isDebug ? R.id.tv_revise_json_debug : R.id.tv_revise_json_release).performClick();
            // The stored address is exactly what was typed, the base URL with "api/" after it.
            assertEquals(second.getBaseUrl() + "api/", Constants.getServerUrl());

            // Logins already made against the first server are counted first so the last assertion
            // looks only at this login.
            int before = first.getCalls("public_login").size();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_phone_num)).setText("13800000002");
            ((EditText) login.findViewById(R.id.et_password)).setText("golf456");
            ((CheckBox) login.findViewById(R.id.select_aggree_terms)).setChecked(true);
            login.findViewById(R.id.tv_login).performClick();
            waitFor(() -> second.getCalls("public_login").size() > 0);
            assertFalse(second.getCalls("public_login").isEmpty());
            // The first server saw no further login.
            assertEquals(before, first.getCalls("public_login").size());
        } finally {
            second.stop();
            Constants.useServer(first.getBaseUrl());
        }
    }

    @Test
    public void whoMayMessageMeIsKept() throws Exception {
        StandInServer server = server();
        logIn("13800000002", "golf456");   // a VIP 1 member may let only VIP 1 and up message him
        MoreActivity settings = settings(server);
        MemberLimitActivity who = clickAndFollow(settings, settings.findViewById(R.id.rl_chat_me), MemberLimitActivity.class);
        // rl2 is the row whose choice is sent as limitLevel "1".
        who.findViewById(R.id.rl2).performClick();
        who.findViewById(R.id.titlebar_right_btn).performClick();
        // Saving through the title bar's right button finishes the screen.
        waitFor(who::isFinishing);
        assertEquals("1", server.getCalls("member_privilege_edit").get(0).params.get("limitLevel").getAsString());

        // the settings opened again show what the server keeps
        MoreActivity again = settings(server);
        TextView chat = again.findViewById(R.id.tv_chat_me);
        assertEquals(again.getString(R.string.text_member_level_1_chat), chat.getText().toString());
    }

    /** The settings, as the "me" tab opens them, once they have the switches. */
    private static MoreActivity settings(StandInServer server) throws Exception {
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_mine).performClick();
        idle(10);
        // The settings ask for user_switch_info on every opening, so waiting for the count to pass
        // its earlier value makes sure this opening's reply, not an earlier one, is on screen.
        int asked = server.getCalls("user_switch_info").size();
        MoreActivity settings = clickAndFollow(main, main.findViewById(R.id.rl_set), MoreActivity.class);
        waitFor(() -> server.getCalls("user_switch_info").size() > asked);
        idle(5);
        return settings;
    }
}
