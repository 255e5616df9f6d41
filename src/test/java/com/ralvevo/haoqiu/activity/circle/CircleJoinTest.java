/*
 * Drives the circle screens end to end under Robolectric, against the shared server from server().
 * The long test joins an open circle and asks to join a checked one. It then switches to that
 * circle's creator to accept the request, checks the member list, and leaves. The other tests
 * check the group chat opened after joining, and two offline cases reached from the settings
 * screen. Screens are chained with open, clickAndFollow and follow. Steps wait with waitFor and
 * idle because server answers land off the main thread. Login is global, so each logIn changes who
 * every later screen acts as, and the order of steps matters.
 */
package com.ralvevo.haoqiu.activity.circle;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.circle.CircleFindCreateTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleApplyActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailNoJoinActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleInformationActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleLabelActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleMemberListActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleSettingActivity;
import com.ralvevo.haoqiu.activity.circle.activity.message.CircleMessageListActivity;
import com.ralvevo.haoqiu.activity.user.AccountProfileTest;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Circle job 3: join an open circle directly and a checked one by asking and being accepted; see the members; leave. */
@RunWith(RobolectricTestRunner.class)
public class CircleJoinTest {

    @Test
    public void joinAskBeAcceptedSeeMembersAndLeave() throws Exception {
        // The handle is kept to count calls by service method name; counts grow over the whole
        // test, so waits compare against earlier sizes or fixed thresholds.
        StandInServer server = server();
        Activity me = AccountProfileTest.newUserWithAvatar("134");
        // The new user's phone is needed twice: for the later re-login and for the nickname the
        // member list shows.
        String phone = UserManager.getPhoneNum(me);

        CircleDetailNoJoinActivity open = nonMemberView(me, 501);
        open.findViewById(R.id.ll_join_circle).performClick();
        // Joining an open circle closes the non-member screen, so its finishing is the signal that
        // the join answer came back and the toast can be read.
        waitFor(open::isFinishing);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());

        CircleDetailNoJoinActivity checked = nonMemberView(me, 502);
        // Circle 502 needs approval, so the same join button opens the apply screen instead of
        // joining at once.
        CircleApplyActivity apply = clickAndFollow(checked, checked.findViewById(R.id.ll_join_circle), CircleApplyActivity.class);
        ((EditText) apply.findViewById(R.id.et_circle_apply_des)).setText("我也爱长打");
        apply.findViewById(R.id.btn_circle_apply).performClick();
        // The apply screen finishes once the request has been sent, so the creator's message list
        // below can contain it.
        waitFor(apply::isFinishing);

        // the creator accepts the request from the circle's messages
        logIn("13800000003", "golf789");
        // Row 0 of the creator's list for circle 502 is taken to be the request just sent.
        CircleMessageListActivity messages = open(CircleMessageListActivity.class,
                new Intent(me, CircleMessageListActivity.class).putExtra("circleId", 502));
        ListView list = messages.findViewById(R.id.circle_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // getView builds the row outside the ListView, so its agree button can be clicked without
        // laying the list out.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tv_agree).performClick();
        waitFor(() -> server.getCalls("CircleMemberService.acceptJoin").size() > 0);
        // Idling after the first accept call gives any second call time to arrive, so the next
        // assertion really checks for exactly one.
        idle(5);
        assertEquals(1, server.getCalls("CircleMemberService.acceptJoin").size());

        CircleMemberListActivity members = open(CircleMemberListActivity.class, new Intent(me, CircleMemberListActivity.class)
                .putExtra("circleId", 502).putExtra("memberType", 0).putExtra("isAta", false));
        RecyclerView rows = members.findViewById(R.id.recycler_view_circle);
        // The nickname is "球友" followed by the phone from index 7 on; an 11-digit number whose
        // last four digits are 1234 gives 球友1234.
        String nick = "球友" + phone.substring(7);
        waitFor(() -> CircleFindCreateTest.row(rows, nick) != null);
        assertNotNull("the accepted member is listed", CircleFindCreateTest.row(rows, nick));

        // leave the open circle from its settings
        logIn(phone, "golf134");
        // Back as the new user, who is now a member of circle 501 and may open its member detail
        // screen.
        CircleDetailActivity detail = open(CircleDetailActivity.class, new Intent(me, CircleDetailActivity.class).putExtra("circleId", 501));
        waitFor(() -> server.getCalls("CircleService.getCircleDetail").size() > 0);
        // The detail must be loaded before the more button is used; idle lets its answer reach the
        // views.
        idle(5);
        CircleSettingActivity settings = clickAndFollow(detail, detail.findViewById(R.id.iv_more), CircleSettingActivity.class);
        settings.findViewById(R.id.tv_circle_setting_exit).performClick();
        // Leaving asks for confirmation in a dialog, confirmed through the latest dialog's button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Leaving changes no screen, so the toast text is the only thing to wait on.
        waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewMemberOpensTheCirclesGroupChat() throws Exception {
        StandInServer server = server();
        logIn();
        Activity main = com.ralvevo.haoqiu.AppTestSupport.mainScreen();
        // the app asks for an avatar before joining; he has one
        SharedPreferencesManager.saveStringByKey(main, "head_image", server.getBaseUrl() + "head/10001.jpg");
        CircleDetailNoJoinActivity open = nonMemberView(main, 501);
        open.findViewById(R.id.ll_join_circle).performClick();
        waitFor(open::isFinishing);
        CircleDetailActivity detail = open(CircleDetailActivity.class, new Intent(main, CircleDetailActivity.class).putExtra("circleId", 501));
        // The threshold lies above the detail calls the loading screen already made, so the wait
        // lasts until the member detail screen has asked as well.
        waitFor(() -> server.getCalls("CircleService.getCircleDetail").size() > 2);
        idle(5);
        // the circle's team, kept by the IM server with its creator and the new member
        com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity chat = clickAndFollow(detail,
                detail.findViewById(R.id.group_chat_bt), com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity.class);
        // The chat opens on the circle's team account, the value the IM SDK is then queried with.
        assertEquals("7000501", chat.getIntent().getStringExtra("im_account"));
        assertEquals(2, com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.team.TeamService.class)
                .queryTeamBlock("7000501").getMemberCount());
    }

    @Test
    public void theTagScreenOpenedOfflineLoadsOnItsRetry() throws Exception {
        StandInServer server = server();
        logIn("13800000002", "golf456");
        // A bare Intent carrying only circleId is enough for the detail screen; the logged-in user
        // reads it as a member.
        CircleDetailActivity detail = open(CircleDetailActivity.class, new Intent().putExtra("circleId", 501));
        waitFor(() -> server.getCalls("CircleService.getCircleDetail").size() > 0);
        idle(5);
        CircleSettingActivity settings = clickAndFollow(detail, detail.findViewById(R.id.iv_more), CircleSettingActivity.class);
        CircleInformationActivity info = clickAndFollow(settings, settings.findViewById(R.id.tv_circle_setting_info), CircleInformationActivity.class);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored for the retry; a null active
        // network makes the app see itself as offline.
        NetworkInfo up = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CircleLabelActivity tags = clickAndFollow(info, info.findViewById(R.id.tv_circle_label), CircleLabelActivity.class);
        // Opened offline, the tag screen shows its empty-data panel instead of tags.
        assertTrue(tags.findViewById(R.id.ll_none_data).isShown());

        // the network is back: a tap on the retry panel shows the tags to choose from
        shadowOf(connectivity).setActiveNetworkInfo(up);
        // The empty-data panel is itself the retry control.
        tags.findViewById(R.id.ll_none_data).performClick();
        waitFor(() -> !tags.findViewById(R.id.ll_none_data).isShown());
        assertNotNull(findText(tags.findViewById(R.id.ll_circle_label), "竞技"));
    }

    @Test
    public void theShareTappedOfflineEndsItsLoading() throws Exception {
        StandInServer server = server();
        logIn("13800000002", "golf456");
        CircleDetailActivity detail = open(CircleDetailActivity.class, new Intent().putExtra("circleId", 501));
        waitFor(() -> server.getCalls("CircleService.getCircleDetail").size() > 0);
        idle(5);
        // the settings open offline, so no share data is kept; the tap on share can't fetch it either
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The network is cut before the settings screen opens, so its first load of share data
        // fails too.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CircleSettingActivity settings = clickAndFollow(detail, detail.findViewById(R.id.iv_more), CircleSettingActivity.class);
        settings.findViewById(R.id.tv_circle_setting_share).performClick();
        // The loading dialog is captured right after the tap; the test passes only once that same
        // dialog has been dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }

    /** A circle opened as its list rows open it, as a non-member. */
    public static CircleDetailNoJoinActivity nonMemberView(Activity from, int circleId) throws Exception {
        StandInServer server = server();
        // The count before opening lets the wait below require a new detail call, even after
        // earlier steps have made calls.
        int asked = server.getCalls("CircleService.getCircleDetail").size();
        CircleDetailLoadingActivity loading = open(CircleDetailLoadingActivity.class, new Intent(from, CircleDetailLoadingActivity.class)
                .putExtra("type", 1807).putExtra("centerContent", "圈子详情").putExtra("circleId", circleId));
        // Both conditions are needed: a fresh detail request, and the loading screen finishing as
        // it hands over to the non-member screen.
        waitFor(() -> server.getCalls("CircleService.getCircleDetail").size() > asked && loading.isFinishing());
        CircleDetailNoJoinActivity detail = follow(loading, CircleDetailNoJoinActivity.class);
        // The join button becomes visible only once the detail has been shown, so callers can
        // click it at once; idle(3) settles any remaining work.
        waitFor(() -> detail.findViewById(R.id.ll_join_circle).isShown());
        idle(3);
        return detail;
    }
}
