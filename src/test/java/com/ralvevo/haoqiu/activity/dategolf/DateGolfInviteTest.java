/*
 * Runs the club member invite flow end to end, switching between two accounts. The inviter sends
 * an invite and the member agrees with a time and price. The tests then cover changing the price,
 * rating the game, refusing an invite, and cancelling one. Screens are driven through the UI or
 * called directly through the app's service clients. The invite and comment records the server
 * keeps are read through DateGolfAnswers, and the same JsonObject is read again later to see how a
 * step changed it. The private helpers open the received-invites list, scroll a RecyclerView until
 * a row shows some text, build a basic invite, and take the newest record.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.dategolf.DateGolfPublishTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.DateGolfAssessDialogActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.DateGolfAssessListActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.DateGolfAssessSuccessActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.DateGolfConfirmActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.LaunchDateActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.MemberDateGolfActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.RefuseReasonActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.court.MemerListActivity;
import com.ralvevo.haoqiu.server.DateGolfAnswers;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ShowUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.valralia.tf.home.WaitCommentBookBean;
import cn.com.valralia.tf.invite.BallInviteService;
import cn.com.valralia.tf.invite.InviteBookBean;
import cn.com.valralia.tf.invite.PayType;
import cn.com.valralia.tf.invite.SubmitCommentBean;

/** Job 3: invite a course's club member to play; the member agrees or refuses; the game is rated afterwards. */
@RunWith(RobolectricTestRunner.class)
public class DateGolfInviteTest {

    /**
     * A fixed position is set as system properties before each test.
     */
    @Before
    public void position() {
        System.setProperty("location.latitude", "31.22");
        System.setProperty("location.longitude", "121.46");
    }

    @After
    public void noPosition() {
        // System properties are JVM-wide, so they are cleared after each test to keep them out of
        // later tests.
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    @Test
    public void inviteAClubMemberWhoAgreesThenRateTheGame() throws Exception {
        // This server area holds the invite records (books) and ratings (comments) that the
        // asserts below read.
        DateGolfAnswers invites = server().area(DateGolfAnswers.class);
        logIn();
        MainFragmentActivity main = mainScreen();
        // a course's page, its club member card, the member list, "invite" on a member
        GroundCourtDetailActivity.startIntentActivity(main, 101, DateUtil.getTomorrowDate(), "07:00", "1");
        GroundCourtDetailActivity course = follow(main, GroundCourtDetailActivity.class);
        // The member count loads asynchronously, so the test waits for it before asserting and
        // tapping into the list.
        waitFor(() -> texts(course.getWindow().getDecorView()).contains("球场会员(2人)"));
        assertTrue(texts(course.getWindow().getDecorView()).contains("球场会员(2人)"));
        MemerListActivity members = clickAndFollow(course, course.findViewById(R.id.ll_court_member), MemerListActivity.class);
        View row = row(members.findViewById(R.id.recyclerview), "李果岭");
        LaunchDateActivity launch = clickAndFollow(members, row.findViewById(R.id.tv_invitation), LaunchDateActivity.class);
        waitFor(() -> texts(launch.findViewById(R.id.tv_boll_court)).contains("湖畔高尔夫俱乐部"));
        assertTrue(texts(launch.getWindow().getDecorView()).contains("周末上午可约，AA为主"));
        ((EditText) launch.findViewById(R.id.et_remark)).setText("周六一起打一场");
        launch.findViewById(R.id.titlebar_right_btn).performClick();
        // Publishing asks for confirmation in a dialog, and the invite is only sent once
        // tv_confirm is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(launch::isFinishing);
        // The newest record is the invite just sent. The test keeps this object and reads its
        // later status, count and price from it.
        JsonObject book = last(invites.books());
        // 10001 is the account from logIn() without arguments (the inviter), and 10002 is the
        // invited member.
        assertEquals(10001, book.get("memberId").getAsInt());
        assertEquals(10002, book.get("vipMemberId").getAsInt());
        assertEquals(101, book.get("courseId").getAsInt());
        assertEquals("周六一起打一场", book.get("remark").getAsString());
        // before an answer, the inviter makes it three players
        DateMineInfoListActivity.startIntentActivity(main, 1);
        DateMineInfoListActivity sent = follow(main, DateMineInfoListActivity.class);
        sent.findViewById(R.id.ll_member_date).performClick();
        // The fragment at index 1 is the member-date list shown after tapping ll_member_date.
        RecyclerView mine = ((FragmentActivity) sent).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerview);
        MemberDateGolfActivity pending = clickAndFollow(sent, row(mine, "李果岭").findViewById(R.id.ll_all), MemberDateGolfActivity.class);
        waitFor(() -> pending.findViewById(R.id.tv_choose_person).getVisibility() == View.VISIBLE);
        pending.findViewById(R.id.tv_choose_person).performClick();
        // This taps the "3" option in the person-count dialog, using the text finder from another
        // test.
        com.ralvevo.haoqiu.activity.circle.CircleFindCreateTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3").performClick();
        waitFor(() -> book.get("personCount").getAsInt() == 3);
        assertEquals(3, book.get("personCount").getAsInt());

        // the member finds it among the invites received, agrees, names a time and the price
        logIn("13800000002", "golf456");
        MemberDateGolfActivity detail = receivedInvite(mainScreen(), "张一杆");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("约球邀请，待处理"));
        DateGolfConfirmActivity confirm = clickAndFollow(detail, detail.findViewById(R.id.tv_bottom_right), DateGolfConfirmActivity.class);
        waitFor(() -> texts(confirm.findViewById(R.id.tv_address)).contains("湖畔"));
        confirm.findViewById(R.id.ll_time).performClick();
        // Confirming the time popup without scrolling keeps its preset time.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ensure).performClick();
        ((EditText) confirm.findViewById(R.id.et_price)).setText("300");
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(confirm::isFinishing);
        assertEquals(2, book.get("status").getAsInt());
        // The price is stored in fen, so 300 yuan × 100 = 30000.
        assertEquals(30000, book.get("payAmount").getAsInt());
        MemberDateGolfActivity agreed = receivedInvite(mainScreen(), "张一杆");
        assertTrue(texts(agreed.getWindow().getDecorView()).contains("您已同意约球邀请"));
        // the inviter has a day from the agreement to pay: the time left counts down from it
        assertEquals(View.VISIBLE, agreed.findViewById(R.id.ll_top_tip).getVisibility());
        String left = texts(agreed.findViewById(R.id.tv_top_tip)) + texts(agreed.findViewById(R.id.tv_top_tip2)) + texts(agreed.findViewById(R.id.tv_top_tip3));
        // The pattern expects each of the three tip texts followed by a bar. The middle text is a
        // countdown of 23 h 5x min, because the agreement happened only moments ago and a day is
        // allowed from it.
        assertTrue(left, left.matches("如果对方未在\\|23小时5\\d分\\d\\d秒\\|内完成支付，约球邀请将自动关闭\\|"));
        // before it is paid he changes the price
        waitFor(() -> agreed.findViewById(R.id.tv_bottom_right).getVisibility() == View.VISIBLE);
        DateGolfConfirmActivity change = clickAndFollow(agreed, agreed.findViewById(R.id.tv_bottom_right), DateGolfConfirmActivity.class);
        waitFor(() -> "300".equals(((EditText) change.findViewById(R.id.et_price)).getText().toString()));
        // a price with fen is not taken (whole yuan only): the screen stays, the price unchanged
        ((EditText) change.findViewById(R.id.et_price)).setText("350.5");
        change.findViewById(R.id.tv_confirm).performClick();
        // This is checked right away with no wait: the price is turned down on the screen before
        // anything is sent.
        assertFalse(change.isFinishing());
        ((EditText) change.findViewById(R.id.et_price)).setText("350");
        change.findViewById(R.id.tv_confirm).performClick();
        waitFor(change::isFinishing);
        // 350 yuan × 100 = 35000 fen, which replaces the earlier 30000.
        assertEquals(35000, book.get("payAmount").getAsInt());

        // the game is played (its tee time passes): the home's check for a game to rate opens the rating screen
        book.addProperty("teeTime", System.currentTimeMillis() - 3600_000L);
        logIn();
        MainFragmentActivity home = mainScreen();
        // The home data is fetched straight through the service client to get the book that is
        // waiting to be rated. It must be this invite, because its tee time is now an hour in the
        // past.
        WaitCommentBookBean wait = ShowUtil.getTFHomeInstance().client().getHomeData0750(ShowUtil.getHeadBean(home, null), null).getWaitCommentBookBean();
        assertEquals(book.get("bookId").getAsInt(), wait.getBookId());
        DateGolfAssessDialogActivity.startIntentActivity(home, wait.getUser(), wait.getBookId(), wait.getCourse());
        DateGolfAssessDialogActivity rate = follow(home, DateGolfAssessDialogActivity.class);
        // published before a star is chosen: the server turns it down and the form stays open
        rate.findViewById(R.id.tv_publish).performClick();
        // The server's error comes back as a toast, and the form stays open so a star can be
        // chosen.
        waitFor(() -> "请选择评分".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rate.isFinishing());
        rate.findViewById(R.id.iv_star4).performClick();
        ((EditText) rate.findViewById(R.id.et_comment)).setText("球技好，准时");
        rate.findViewById(R.id.tv_publish).performClick();
        DateGolfAssessSuccessActivity done = follow(rate, DateGolfAssessSuccessActivity.class);
        assertTrue(texts(done.getWindow().getDecorView()).contains("湖畔高尔夫俱乐部"));
        // The wait checks the newest comment's bookId, so an earlier comment cannot satisfy it.
        waitFor(() -> invites.comments().size() > 0 && last(invites.comments()).get("bookId").getAsInt() == book.get("bookId").getAsInt());
        JsonObject comment = last(invites.comments());
        assertEquals(10001, comment.get("author").getAsInt());
        assertEquals(10002, comment.get("about").getAsInt());
        // Four stars, from tapping iv_star4.
        assertEquals(4, comment.get("star").getAsInt());

        // the member's ratings (as the member's page opens them) list it
        DateGolfAssessListActivity.startIntentActivity(home, 10002);
        DateGolfAssessListActivity ratings = follow(home, DateGolfAssessListActivity.class);
        View rated = row(ratings.findViewById(R.id.recyclerview), "球技好，准时");
        assertTrue(texts(rated).contains("湖畔高尔夫俱乐部"));
        // Finding the "1条评论" row shows that the list counts exactly this one rating.
        row(ratings.findViewById(R.id.recyclerview), "1条评论");
    }

    @Test
    public void refusedCancelledAndUnplayedInvites() throws Exception {
        DateGolfAnswers invites = server().area(DateGolfAnswers.class);
        logIn();
        BallInviteService.Iface service = ShowUtil.getTFBallInviteInstance().client();
        // 10003 has not turned invites on, and 10001 is the logged-in inviter, so both calls
        // return an error message instead of creating an invite.
        assertEquals("对方暂未开通邀约", service.inviteVip(ShowUtil.getHeadBean(RuntimeEnvironment.getApplication(), null), bean(10003)).getErr().getErrorMsg());
        assertEquals("不能邀请自己", service.inviteVip(ShowUtil.getHeadBean(RuntimeEnvironment.getApplication(), null), bean(10001)).getErr().getErrorMsg());
        assertTrue(service.inviteVip(ShowUtil.getHeadBean(RuntimeEnvironment.getApplication(), null), bean(10002)).getErr() == null);
        // Each record is taken right after its own call, so the first invite becomes the one
        // refused and the second the one cancelled.
        JsonObject refused = last(invites.books());
        service.inviteVip(ShowUtil.getHeadBean(RuntimeEnvironment.getApplication(), null), bean(10002));
        JsonObject cancelled = last(invites.books());

        // the member refuses the first with a reason, and opens the second to agree
        logIn("13800000002", "golf456");
        MainFragmentActivity main = mainScreen();
        MemberDateGolfActivity.startIntentActivity(main, refused.get("bookId").getAsInt());
        MemberDateGolfActivity detail = follow(main, MemberDateGolfActivity.class);
        waitFor(() -> detail.findViewById(R.id.tv_bottom_left).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_bottom_left).performClick();
        RefuseReasonActivity reason = follow(detail, RefuseReasonActivity.class);
        ((ViewGroup) reason.findViewById(R.id.ll_types)).getChildAt(0).findViewById(R.id.tv_reason).performClick();
        reason.findViewById(R.id.titlebar_right_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(reason::isFinishing);
        // A refused invite ends with status 6.
        assertEquals(6, refused.get("status").getAsInt());
        MemberDateGolfActivity.startIntentActivity(main, cancelled.get("bookId").getAsInt());
        MemberDateGolfActivity second = follow(main, MemberDateGolfActivity.class);
        waitFor(() -> second.findViewById(R.id.tv_bottom_right).getVisibility() == View.VISIBLE);
        // The member's agree form is opened but not submitted. It stays open while the accounts
        // switch, and it is submitted after the inviter cancels.
        DateGolfConfirmActivity confirm = clickAndFollow(second, second.findViewById(R.id.tv_bottom_right), DateGolfConfirmActivity.class);

        // meanwhile the inviter cancels the second; his sent invites show both answers
        logIn();
        // A null error means the cancel went through.
        assertTrue(service.cancelInvite(ShowUtil.getHeadBean(RuntimeEnvironment.getApplication(), null), cancelled.get("bookId").getAsInt(), "临时有事").getErr() == null);
        MainFragmentActivity home = mainScreen();
        DateMineInfoListActivity.startIntentActivity(home, 1);
        DateMineInfoListActivity sent = follow(home, DateMineInfoListActivity.class);
        sent.findViewById(R.id.ll_member_date).performClick();
        // Starting with 1 opens the sent side, where both invites show their outcome.
        RecyclerView list = ((FragmentActivity) sent).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerview);
        assertTrue(texts(row(list, "已取消约球")).contains("李果岭"));
        assertTrue(texts(row(list, "对方拒绝约球")).contains("李果岭"));
        // a game not played yet can't be rated
        SubmitCommentBean early = new SubmitCommentBean().setBookId(refused.get("bookId").getAsInt()).setStar(5).setComment("好");
        // The refused invite never reached its tee time, so the server rejects a rating for it.
        assertEquals("约球结束后才能评价", service.submitComment(ShowUtil.getHeadBean(RuntimeEnvironment.getApplication(), null), early).getErr().getErrorMsg());

        // the member's agreement to the cancelled invite is turned down
        logIn("13800000002", "golf456");
        confirm.findViewById(R.id.ll_time).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ensure).performClick();
        ((EditText) confirm.findViewById(R.id.et_price)).setText("200");
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "对方已取消约球".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("对方已取消约球", ShadowToast.getTextOfLatestToast());
        // The late agreement leaves the cancelled invite at status 7.
        assertEquals(7, cancelled.get("status").getAsInt());
    }

    /** The member's invites received ("me" pages, as the date home opens them), the one from the inviter opened. */
    private static MemberDateGolfActivity receivedInvite(MainFragmentActivity main, String inviter) throws Exception {
        // Starting with 0 opens the received side; 1, elsewhere in this test, opens the sent side.
        DateMineInfoListActivity.startIntentActivity(main, 0);
        DateMineInfoListActivity mine = follow(main, DateMineInfoListActivity.class);
        mine.findViewById(R.id.ll_member_date).performClick();
        RecyclerView list = ((FragmentActivity) mine).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerview);
        View row = row(list, inviter);
        MemberDateGolfActivity detail = clickAndFollow(mine, row.findViewById(R.id.ll_all), MemberDateGolfActivity.class);
        // The detail counts as loaded once its bottom bar is visible or its title is longer than
        // six characters.
        waitFor(() -> detail.findViewById(R.id.ll_detail_bottom).getVisibility() == View.VISIBLE || texts(detail.findViewById(R.id.center_text)).length() > 6);
        return detail;
    }

    /** The first row of a list showing the text, once loaded (its rows are screen-high: each is scrolled to). */
    private static View row(RecyclerView list, String text) throws Exception {
        View[] found = new View[1];
        waitFor(() -> {
            // Every adapter position is scrolled to and laid out at 1080×1920, so its row exists
            // without a real frame. While the adapter is still null the loop does nothing, and
            // waitFor tries again.
            for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount() && found[0] == null; p++) {
                list.scrollToPosition(p);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                    // Only the rows laid out right now are checked. After scrolling to p, the row
                    // at p is among them.
                    found[0] = texts(list.getChildAt(i)).contains(text) ? list.getChildAt(i) : null;
                }
            }
            return found[0] != null;
        });
        assertTrue("listed: " + text + " in " + texts(list), found[0] != null);
        return found[0];
    }

    /**
     * A basic AA invite for two players at course 101, with a tee time 86,400,000 ms (one day)
     * from now. Only the invited member varies.
     */
    private static InviteBookBean bean(int member) {
        return new InviteBookBean().setMemberId(member).setCourseId(101).setPersonCount(2).setPayType(PayType.AA)
                .setTeeTime(System.currentTimeMillis() + 86400_000L).setRemark("约一场");
    }

    private static JsonObject last(JsonArray list) {
        // The array must not be empty; the newest record is the last element.
        return list.get(list.size() - 1).getAsJsonObject();
    }
}
