/*
 * Walks a logged-in user twice through the three VIP information screens with the AppTestSupport
 * helpers. MyURLSpan.HandlerUrl opens the first step from a golfapi link, follow returns each
 * screen the previous one started, and waitFor pumps the looper until a server call or a finish is
 * seen. The first pass fills one work entry and one education entry and reads them back from the
 * server's LiveAnswers area for member 10001. The second pass skips the work step and takes the
 * last page's open-VIP action. A fresh login must then see VIP state in the video player and on
 * the user's own page. Both passes share one server, so the second depends on the call counts and
 * data the first left behind.
 */
package com.ralvevo.haoqiu.activity.vip;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.user.AccountProfileTest;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.server.LiveAnswers;
import com.ralvevo.haoqiu.activity.vipvideo.LiveVipVideoTest;
import com.ralvevo.haoqiu.activity.vipvideo.activity.VipVideoInfoActivity;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.exoplayer.ExoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The VIP information steps, opened by the link of the VIP page (the "me" tab's VIP opens that page): the
 * profile step saved, a work experience and an education filled in and kept by the server; then the courtesy VIP
 * asked for from the last step, which makes him a VIP at his next login.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVipInformationTest {

    @Test
    public void fillInTheSteps() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        StandInServer srv = server();
        LiveAnswers live = srv.area(LiveAnswers.class);
        // HandlerUrl is given main as its context, so the first step is started from main, and
        // follow picks it up there.
        MyURLSpan.HandlerUrl(main, "golfapi?data_type=vipmember&sub_type=2&data_id=3&data_extra=2");
        PerfectInformationFirstStepActivity first = follow(main, PerfectInformationFirstStepActivity.class);
        // Waits until the first step has asked the server for user_detail, so the next click acts
        // on a loaded step.
        waitFor(() -> !srv.getCalls("user_detail").isEmpty());
        first.findViewById(R.id.btn_next_step).performClick();

        // work experience
        PerfectInformationSecondStepActivity second = follow(first, PerfectInformationSecondStepActivity.class);
        ViewGroup works = second.findViewById(R.id.ll_addView);
        // The second step may already show a work row from the server's data, or none; clicking
        // add creates one so getChildAt(0) is not null.
        if (works.getChildCount() == 0) {
            second.findViewById(R.id.tv_second_step_add).performClick();
        }
        View work = works.getChildAt(0);
        ((TextView) work.findViewById(R.id.et_company)).setText("云高球具有限公司");
        ((TextView) work.findViewById(R.id.et_position)).setText("产品经理");
        ((TextView) work.findViewById(R.id.tv_start_time)).setText("2019.03");
        ((TextView) work.findViewById(R.id.tv_end_time)).setText("至今");
        second.findViewById(R.id.btn_next_step).performClick();

        // education: saved, the steps close
        PerfectInformationThirdStepActivity third = follow(second, PerfectInformationThirdStepActivity.class);
        // Unlike the work step, no add click is made here; the third step is expected to show one
        // school row already.
        View school = ((ViewGroup) third.findViewById(R.id.ll_addView)).getChildAt(0);
        ((TextView) school.findViewById(R.id.et_school)).setText("北京体育大学");
        ((TextView) school.findViewById(R.id.et_major)).setText("高尔夫管理");
        ((TextView) school.findViewById(R.id.tv_education)).setText("本科");
        ((TextView) school.findViewById(R.id.tv_time)).setText("2015");
        third.findViewById(R.id.btn_next_step).performClick();
        waitFor(third::isFinishing);
        // waitFor returns quietly on timeout, so this assertion is what fails if the save never
        // finished.
        assertTrue(third.isFinishing());

        // 10001 is the member id of the default login account, as LoginActivityTest shows; vipInfo
        // returns what the server stored for it, with work and education arrays in save order.
        JsonObject info = live.vipInfo(10001);
        assertEquals("云高球具有限公司", info.getAsJsonArray("memberWorkExperience").get(0).getAsJsonObject().get("companyName").getAsString());
        assertEquals("北京体育大学", info.getAsJsonArray("memberEducation").get(0).getAsJsonObject().get("schoolName").getAsString());

        // the steps again, the work skipped, the last page's 开通VIP: at his next login he is a VIP and a VIP video plays
        int details = srv.getCalls("user_detail").size();
        MyURLSpan.HandlerUrl(main, "golfapi?data_type=vipmember&sub_type=2&data_id=3&data_extra=2");
        PerfectInformationFirstStepActivity again = follow(main, PerfectInformationFirstStepActivity.class);
        waitFor(() -> srv.getCalls("user_detail").size() > details);
        again.findViewById(R.id.btn_next_step).performClick();
        PerfectInformationSecondStepActivity skipped = follow(again, PerfectInformationSecondStepActivity.class);
        // The title bar's right button moves to the third step without the work step's save.
        skipped.findViewById(R.id.titlebar_right_btn).performClick();
        PerfectInformationThirdStepActivity open = follow(skipped, PerfectInformationThirdStepActivity.class);
        // This is a different view from the save button the first pass used on this page; its
        // finish is what the wait below detects.
        open.findViewById(R.id.tv_next_step).performClick();
        waitFor(open::isFinishing);
        // VIP state is only checked after this new login, not on the session that asked for it.
        logIn();
        // openVideo is LiveVipVideoTest's shared route to the paid replay, and it asserts the list
        // and the title on the way.
        VipVideoInfoActivity video = LiveVipVideoTest.openVideo(mainScreen());
        video.findViewById(R.id.tv_video_intro_watch).performClick();
        // Waits for any started activity; the next line takes it off the queue, and the assertion
        // checks it is ExoPlayerActivity.
        waitFor(() -> shadowOf(video).peekNextStartedActivity() != null);
        android.content.Intent played = shadowOf(video).getNextStartedActivity();
        assertTrue("a VIP video plays", played != null && ExoPlayerActivity.class.getName().equals(played.getComponent().getClassName()));
        assertEquals("http://127.0.0.1/replay/602.mp4", played.getStringExtra("video_path"));
        // his page shows him as a VIP, with his VIP number
        UserMainActivity page = AccountProfileTest.myPage(srv);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_vip).getVisibility());
        // The rank text must include VIP followed by the member id 10001.
        assertTrue(((TextView) page.findViewById(R.id.tv_member_rank)).getText().toString().contains("VIP10001"));
    }
}
