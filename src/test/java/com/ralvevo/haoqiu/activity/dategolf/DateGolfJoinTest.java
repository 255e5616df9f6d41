package com.ralvevo.haoqiu.activity.dategolf;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.court.MemberCourtDateListActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.ShowUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.YaoBallCurrent;

/** Golf dates: find a nearby date on the date home, join it, see its detail. */
@RunWith(RobolectricTestRunner.class)
public class DateGolfJoinTest {

    @After
    public void noPosition() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    @Test
    public void findANearbyDateJoinItAndSeeItsDetail() throws Exception {
        // another player publishes a date at the lakeside club
        logIn("13800000002", "golf456");
        // Published from a second account at the club, so the default user later sees someone
        // else's date.
        DateGolfPublishTest.publish(DateGolfPublishTest.at("31.23", "121.47"), "湖畔高尔夫俱乐部");

        logIn();
        // The default user is placed at 31.22, 121.46, close to the date published at 31.23,
        // 121.47.
        HaoQiuApplication app = DateGolfPublishTest.at("31.22", "121.46");
        StandInServer server = server();
        // Baseline of list calls, so the waits below notice a new load.
        int lists = server.getCalls("IServices.yaoBallList").size();
        // the date home as the home link opens it, with the user's date state
        YaoBallCurrent current = ShowUtil.getTFInstance().client().yaoCurrent(ShowUtil.getHeadBean(app, null));
        Intent intent = new Intent(app, DateInfoMainActivity.class);
        intent.putExtra("yaoBallCurrent", current);
        DateInfoMainActivity home = open(DateInfoMainActivity.class, intent);
        // The home may open an alert first; its positive button is pressed only when one is
        // showing.
        Dialog first = ShadowDialog.getLatestDialog();
        if (first instanceof AlertDialog && first.isShowing()) {
            ((AlertDialog) first).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // asked for the position, the user declines: the list loads around the last known one
        StandInServer s = server;
        // Either a permission request or a list load can come first; the wait stops at whichever
        // happens.
        waitFor(() -> shadowOf(home).getLastRequestedPermission() != null || s.getCalls("IServices.yaoBallList").size() > lists);
        if (shadowOf(home).getLastRequestedPermission() != null) {
            String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
            // Each requested permission is answered as denied, under the same request code.
            int[] denied = new int[asked.length];
            java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, asked, denied);
        }
        waitFor(() -> server.getCalls("IServices.yaoBallList").size() > lists);
        RecyclerView dates = home.findViewById(R.id.rv_date_ing);
        // the list may load twice (the position's place, then the answer to the permission): wait for the rows
        waitFor(() -> {
            // Each poll measures and lays out the list at a fixed size, so getChildAt sees real
            // rows.
            dates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            dates.layout(0, 0, 1080, 1920);
            return dates.getChildCount() > 0 && DateGolfPublishTest.texts(dates.getChildAt(0)).contains("湖畔高尔夫俱乐部");
        });
        idle(3);
        View row = dates.getChildAt(0);
        assertTrue("the nearby date is listed", DateGolfPublishTest.texts(row).contains("湖畔高尔夫俱乐部"));
        // Baseline of join calls; the join button is the row's bottom-right one.
        int joins = server.getCalls("IServices.yaoJoin").size();
        row.findViewById(R.id.tv_bottom_right).performClick();
        waitFor(() -> server.getCalls("IServices.yaoJoin").size() > joins);
        // Lets the row and the server settle after the join before the detail opens.
        idle(10);

        // Tapping the whole row opens the date's detail.
        row.findViewById(R.id.ll_all).performClick();
        DateInfoDetailActivity detail = follow(home, DateInfoDetailActivity.class);
        // Counted after the detail has opened, so the ">=" test holds at once and the wait rests
        // on the club name appearing.
        int details = server.getCalls("IServices.getYaoDetail").size();
        waitFor(() -> server.getCalls("IServices.getYaoDetail").size() >= details && texts(detail).contains("湖畔高尔夫俱乐部"));
        assertTrue(texts(detail).contains("湖畔高尔夫俱乐部"));
        // After joining, the bottom button shows the string for messaging the publisher.
        assertEquals("joined: the button now writes to the publisher", detail.getString(R.string.text_send_message_to_sx),
                ((TextView) detail.findViewById(R.id.tv_bottom)).getText().toString());
    }

    @Test
    public void aCoursePageListsItsOpenDates() throws Exception {
        // Another account publishes, so the course page has an open date from a different player.
        logIn("13800000003", "golf789");
        DateGolfPublishTest.publish(DateGolfPublishTest.at("31.23", "121.47"), "湖畔高尔夫俱乐部");

        logIn();
        MainFragmentActivity main = mainScreen();
        // Opens course 101 for tomorrow at 07:00; follow() picks up the started activity.
        GroundCourtDetailActivity.startIntentActivity(main, 101, DateUtil.getTomorrowDate(), "07:00", "1");
        GroundCourtDetailActivity course = follow(main, GroundCourtDetailActivity.class);
        // The open-dates block becomes visible only after the course's dates load.
        waitFor(() -> course.findViewById(R.id.ll_dategolf_ing).getVisibility() == View.VISIBLE);
        // 球友在约: the course's open dates
        View more = ((View) course.findViewById(R.id.ll_dategolf_ing).getParent()).findViewById(R.id.ll_top_head);
        // The header in the block's parent opens the full list of the course's open dates.
        MemberCourtDateListActivity dates = clickAndFollow(course, more, MemberCourtDateListActivity.class);
        RecyclerView list = dates.findViewById(R.id.recyclerview);
        // Waits for more than one adapter item before laying the list out.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        String row = DateGolfPublishTest.texts(list.getChildAt(0));
        // The first row must show the publisher's nickname and the club; the row text becomes the
        // failure message.
        assertTrue(row, row.contains("王老鹰") && row.contains("湖畔高尔夫俱乐部"));
    }

    /** The list of new dates, back from a date's detail, still shows each date once. */
    @Test
    public void theNewDatesListShowsEachDateOnceAfterADetail() throws Exception {
        logIn();
        StandInServer server = server();
        // The received list is answered with two dates built by received().
        server.answerThrift("IServices.yaoRecv", com.google.gson.JsonParser.parseString("{\"recvlist\": ["
                + received(9101, 10002, "李果岭") + ", " + received(9102, 10003, "王老鹰") + "]}"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateInfoListActivity.class);
            intent.putExtra("date_type", DateInfoListActivity.LATEST_DATE);
            intent.putExtra("new_date_info_count", 2);   // as newDateInvitation opens it
            // Built through a controller instead of open(), so the test can pause, stop and
            // restart it later.
            ActivityController<DateInfoListActivity> opened = Robolectric.buildActivity(DateInfoListActivity.class, intent).setup();
            DateInfoListActivity list = opened.get();
            RecyclerView rows = list.findViewById(R.id.date_info_recycler);
            waitFor(() -> rows.getAdapter().getItemCount() == 3);   // the two dates and the footer
            idle(5);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, 1920);
            rows.getChildAt(0).findViewById(R.id.date_received_root).performClick();
            // The tap starts the detail; its intent is checked without launching it.
            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(DateInfoFurtherActivity.class.getName(), detail.getComponent().getClassName());

            opened.pause().stop();   // as the system does to the list under the detail
            // After restart and resume the list must still hold the two dates and the footer, with
            // no rows added twice.
            opened.restart().resume();
            idle(10);
            assertEquals(3, rows.getAdapter().getItemCount());
        } finally {
            // Restores the normal received-list answer even when an assertion fails.
            server.clearAnswers();
        }
    }

    /** The home's 约球 link with the server out of reach: its loading goes. */
    @Test
    public void theDateHomeLinkEndsItsLoadingWhenTheServerIsOutOfReach() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        StandInServer server = server();
        int closed;
        // Binding port 0 gets a free port; closing the socket at once leaves that port with
        // nothing listening, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Constants.useServer("http://127.0.0.1:" + closed + "/");
        try {
            // the home's 约球 icon opens its link through MyURLSpan
            MyURLSpan.HandlerUrl(main, "golfapi://?data_type=yaoball&sub_type=0");
            // The link shows a loading dialog at once; the test passes once that dialog is
            // dismissed after the request fails.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            waitFor(() -> !loading.isShowing());
            assertFalse(loading.isShowing());
        } finally {
            Constants.useServer(server.getBaseUrl());
        }
    }

    /**
     * Builds one received-date entry as JSON; yaoid and recvId share the id, and the other fields
     * are fixed values for course 101.
     */
    private static String received(int yaoId, int memberId, String nick) {
        return "{\"yaoid\": " + yaoId + ", \"recvId\": " + yaoId + ", \"memberid\": " + memberId + ", \"nickname\": \"" + nick
                + "\", \"headimg\": \"\", \"gender\": 1, \"age\": 30, \"handicap\": 12, \"content\": \"上午开球，AA\", \"audio\": \"\","
                + " \"distance\": \"3.2\", \"createtime\": \"10:30\", \"showtime\": \"明天 07:00\", \"status\": 1, \"joinType\": 0,"
                + " \"courseId\": 101, \"courseName\": \"湖畔高尔夫俱乐部\", \"joinLimit\": 4, \"joinUserCount\": 1}";
    }

    /**
     * Collects the texts of the detail's whole window through DateGolfPublishTest.texts.
     */
    private static String texts(DateInfoDetailActivity detail) {
        return DateGolfPublishTest.texts(detail.getWindow().getDecorView());
    }
}
