/*
 * Covers the sell side of the membership area: publishing a card, saving and later publishing a
 * draft, and the form's checks in order. setUp takes the shared server and logs in before each
 * test. sellForm reaches the issue form through the sell page. chooseClub completes the club
 * chooser's activity-for-result round trip by hand. Popups are reached through
 * ShadowDialog.getLatestDialog, so every lookup must come right after the click that opens that
 * dialog. Listings are checked both on screen, through the shared row and text helpers, and in the
 * recorded server calls.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.membership.activity.MembershipMarketTest.row;
import static com.ralvevo.haoqiu.activity.membership.activity.MembershipMarketTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardInfoState;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.MainOldMembershipService.PublishedMembershipInfoBean;

/** Job 2 of the membership area: publish a card for sale, see it among my listings, delete it; an empty form is stopped. */
@RunWith(RobolectricTestRunner.class)
public class MembershipPublishTest {

    /**
     * Set in setUp and used to read the recorded publish, draft, delete and list calls.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
        logIn();
    }

    @Test
    public void publishSeeAmongMyListingsAndDelete() throws Exception {
        MemberShipIssueInfoActivity form = sellForm();
        chooseClub(form, "湖畔高尔夫俱乐部");
        form.findViewById(R.id.ll_member).performClick();
        // The card-type popup is the latest dialog only right after ll_member is clicked.
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup_view);
        // A null view is passed because the list's item listener is expected to act on the
        // position and id alone.
        types.performItemClick(null, 1, 1);   // 公司卡
        ((EditText) form.findViewById(R.id.ed_money)).setText("268000");
        ((EditText) form.findViewById(R.id.et_cotent)).setText("公司卡急售");
        // The release click must start MemberShipReleaseResultActivity; otherwise clickAndFollow
        // fails.
        MemberShipReleaseResultActivity result = clickAndFollow(form, form.findViewById(R.id.tv_release), MemberShipReleaseResultActivity.class);

        // get(0) is the first publish call; its parameters, turned into a string, must carry the
        // price that was typed.
        assertTrue(server.getCalls("ChangeOldMembershipInfoService.publishOldMembershipInfo").get(0).params.toString().contains("268000"));
        // among my listings, as the "me" tab opens them
        MemberShipMyReleaseListActivity mine = open(MemberShipMyReleaseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberShipMyReleaseListActivity.class));
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // The listing appears only after the list request returns, so the test waits for the price
        // text.
        waitFor(() -> text(list).contains("268000"));
        String shown = text(row(list, "268000"));
        assertTrue(shown, shown.contains("湖畔高尔夫俱乐部") && shown.contains("公司卡"));
        // published: edit and share
        assertEquals(mine.getString(R.string.text_edit), ((TextView) row(list, "268000").findViewById(R.id.btn_left)).getText().toString());
        assertEquals(mine.getString(R.string.text_share), ((TextView) row(list, "268000").findViewById(R.id.btn_right)).getText().toString());

        // delete it
        row(list, "268000").findViewById(R.id.btn_delete).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup_view)).performItemClick(null, 0, 0);
        // Choosing the first popup item opens a separate confirm dialog, so the latest dialog is
        // looked up again before tv_confirm is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !server.getCalls("ChangeOldMembershipInfoService.deleteOldMembershipInfoById").isEmpty());
        // The row leaving the screen is checked separately from the delete call, because the list
        // updates after the request.
        waitFor(() -> !text(mine).contains("268000"));
        assertFalse(text(mine).contains("268000"));
        // the server keeps it deleted: a fresh list no longer has it
        MemberShipMyReleaseListActivity again = open(MemberShipMyReleaseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberShipMyReleaseListActivity.class));
        // The first page already made one list call, so two or more show that the fresh page ran
        // its own request before the check.
        waitFor(() -> server.getCalls("MainOldMembershipService.getAllPublishedCardInfoList").size() >= 2);
        assertFalse(text(again.findViewById(R.id.recycler_view)).contains("268000"));
    }

    @Test
    public void saveADraftAndPublishItLater() throws Exception {
        MemberShipIssueInfoActivity form = sellForm();
        chooseClub(form, "湖畔高尔夫俱乐部");
        ((EditText) form.findViewById(R.id.ed_money)).setText("99000");
        form.onBackPressed();   // a new card with a club: the form offers to keep it as a draft
        // Confirming the draft offer is what sends saveMembershipinfoTODraft.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The form finishes once the draft is saved, and the server call is read only after that.
        waitFor(form::isFinishing);
        assertTrue(server.getCalls("ChangeOldMembershipInfoService.saveMembershipinfoTODraft").get(0).params.toString().contains("99000"));

        MemberShipMyReleaseListActivity mine = open(MemberShipMyReleaseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberShipMyReleaseListActivity.class));
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitFor(() -> text(list).contains("99000"));
        // On a draft row the right button offers release instead of share.
        TextView release = row(list, "99000").findViewById(R.id.btn_right);
        assertEquals("a draft offers its release", mine.getString(R.string.text_public), release.getText().toString());
        assertEquals(View.VISIBLE, release.getVisibility());
        // Left at 0 if no row has the price 99000. If several match, the last one wins.
        int draftId = 0;
        for (Object bean : ((com.ralvevo.haoqiu.activity.membership.adapter.MembershipMyReleaseListAdapter) list.getAdapter()).getData()) {
            PublishedMembershipInfoBean card = (PublishedMembershipInfoBean) bean;
            draftId = "99000".equals(card.getCardPriceWithMembership()) ? card.getCardInfoId() : draftId;
        }

        // later: the draft opened in the form as my listings' edit builds it, its card type chosen, published
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MemberShipIssueInfoActivity.class);
        edit.putExtra("operateType", MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
        edit.putExtra("membershipInfoId", draftId);
        edit.putExtra("MembershipCardInfoState", MembershipCardInfoState.DRAFT);
        MemberShipIssueInfoActivity again = open(MemberShipIssueInfoActivity.class, edit);
        // The club title filled in from the loaded draft shows that loading has finished before
        // the card type is picked.
        waitFor(() -> "湖畔高尔夫俱乐部".equals(((TextView) again.findViewById(R.id.tv_club)).getText().toString()));
        // This draft was saved without a card type, so one must be chosen here or the release
        // would be stopped.
        again.findViewById(R.id.ll_member).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup_view)).performItemClick(null, 0, 0);
        clickAndFollow(again, again.findViewById(R.id.tv_release), MemberShipReleaseResultActivity.class);
        MemberShipMyReleaseListActivity after = open(MemberShipMyReleaseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberShipMyReleaseListActivity.class));
        RecyclerView published = after.findViewById(R.id.recycler_view);
        waitFor(() -> text(published).contains("99000"));
        // The type at popup position 0 must show as 个人卡 in the published row.
        assertTrue(text(row(published, "99000")).contains("个人卡"));
    }

    @Test
    public void anEmptyFormStopsWhereTheCodeChecksIt() throws Exception {
        // Releasing an empty form must be stopped on the club first.
        MemberShipIssueInfoActivity form = sellForm();
        form.findViewById(R.id.tv_release).performClick();
        // The form checks its fields in a fixed order: club, then money, then type. Each step
        // fills one field so the next message appears.
        assertToast(form.getString(R.string.text_club_no_null));

        chooseClub(form, "山林高尔夫球会");
        form.findViewById(R.id.tv_release).performClick();
        assertToast(form.getString(R.string.text_money_no_null));

        ((EditText) form.findViewById(R.id.ed_money)).setText("999");
        form.findViewById(R.id.tv_release).performClick();
        assertToast(form.getString(R.string.text_please_select_type));
        // Passes if no publish was sent, or if the first publish recorded was not for this club.
        assertTrue(server.getCalls("ChangeOldMembershipInfoService.publishOldMembershipInfo").isEmpty()
                || !server.getCalls("ChangeOldMembershipInfoService.publishOldMembershipInfo").get(0).params.toString().contains("山林"));
    }

    /**
     * Only the latest toast is compared, so each call must follow the click it checks.
     */
    private static void assertToast(String expected) throws Exception {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The sell page as the market's "sell" entry opens it, then its issue button. */
    private static MemberShipIssueInfoActivity sellForm() throws Exception {
        // The sell type makes the sell page offer its issue entry, which opens the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberShipSellAndBuyActivity.class);
        intent.putExtra("type", MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
        MemberShipSellAndBuyActivity sell = open(MemberShipSellAndBuyActivity.class, intent);
        MemberShipIssueInfoActivity form = clickAndFollow(sell, sell.findViewById(R.id.tv_issue), MemberShipIssueInfoActivity.class);
        // The form is handed back only once its release button can be found.
        waitFor(() -> form.findViewById(R.id.tv_release) != null);
        return form;
    }

    /** Picks a club in the club chooser the form opens for a result, and hands the result back. */
    private static void chooseClub(Activity form, String club) throws Exception {
        // The click starts the chooser for a result; the intent is taken from the shadow and not
        // run.
        form.findViewById(R.id.ll_select_club).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        MemberShipSelectClubActivity chooser = open(MemberShipSelectClubActivity.class, asked.intent);
        RecyclerView clubs = chooser.findViewById(R.id.rv_local_club);
        waitFor(() -> clubs.getAdapter().getItemCount() > 0);
        row(clubs, club).performClick();
        // Clicking a club must set a result and finish the chooser. Its result intent is then
        // delivered to the form with RESULT_OK, as the system would do.
        assertTrue(chooser.isFinishing());
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }
}
