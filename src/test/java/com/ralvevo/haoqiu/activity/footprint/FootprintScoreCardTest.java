/*
 * Drives the footprint tab's score card and holds helpers the rank test reuses. footprintTab()
 * logs in, sets a position and opens the tab hosting FootprintFragment. startPlay() opens the
 * start screen for the nearest course, and scoreRound() starts the round and taps "+" on every
 * hole. row() reads the tab's rows through reflection. The tests score a round with a partner and
 * check the totals and the saved list entry. They also open a card whose course has no hole data
 * and delete it from the alert, and review a stored round and delete it from its detail menu. Each
 * check reopens the tab to see the stored state.
 */
package com.ralvevo.haoqiu.activity.footprint;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.AppTestSupport;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The score card from the footprint tab: a round scored hole by hole, and a card with no holes. */
@RunWith(RobolectricTestRunner.class)
public class FootprintScoreCardTest {

    /**
     * footprintTab leaves the position in system properties, so they are cleared after each test.
     */
    @After
    public void noPosition() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    /** The footprint tab as the home links open it, logged in, at a position. */
    static CommentFragmentActivity footprintTab(String lat, String lng) throws Exception {
        return footprintTab(lat, lng, AppTestSupport.PHONE, AppTestSupport.PASSWORD);
    }

    /**
     * Logs in again each time and opens a fresh tab, so calling it after a change shows the stored
     * list. Position properties must be set before startLocation(). The wait needs a
     * footprint_list call newer than the count taken here.
     */
    static CommentFragmentActivity footprintTab(String lat, String lng, String phone, String password) throws Exception {
        logIn(phone, password);
        System.setProperty("location.latitude", lat);
        System.setProperty("location.longitude", lng);
        HaoQiuApplication app = (HaoQiuApplication) RuntimeEnvironment.getApplication();
        app.startLocation();
        waitFor(app::isOnLocaion);
        Intent intent = new Intent(app, CommentFragmentActivity.class);
        // The activity hosts whichever fragment class is named in fragment_name.
        intent.putExtra("fragment_name", FootprintFragment.class.getName());
        CommentFragmentActivity tab = open(CommentFragmentActivity.class, intent);
        StandInServer server = server();
        int lists = server.getCalls("footprint_list").size();
        waitFor(() -> server.getCalls("footprint_list").size() > lists);
        idle(5);
        return tab;
    }

    static ListView footprintList(CommentFragmentActivity tab) {
        return tab.findViewById(R.id.lv_footprint);
    }

    /** The footprint of a club that the tab's list holds (its adapter's rows), or null. */
    static FootprintInfo row(CommentFragmentActivity tab, int clubId) {
        // Reads the fragment's private footprintInfoArrayList by reflection and returns the first
        // entry whose club id matches, or null. It depends on that field's name.
        List<FootprintInfo> rows = ReflectionHelpers.getField(
                tab.getSupportFragmentManager().findFragmentById(R.id.fragment_foot_print), "footprintInfoArrayList");
        for (FootprintInfo info : rows) {
            if (info.getClub_id() == clubId) {
                return info;
            }
        }
        return null;
    }

    static StartPlayActivity startPlay(CommentFragmentActivity tab, String course) throws Exception {
        tab.findViewById(R.id.tv_add_score_card).performClick();
        StartPlayActivity start = follow(tab, StartPlayActivity.class);
        TextView name = start.findViewById(R.id.start_play_course_name);
        // The course name is filled in once the nearest course is known, so the wait needs the
        // exact expected name.
        waitFor(() -> course.equals(name.getText().toString()));
        assertEquals(course, name.getText().toString());
        // Both nine-hole lists are laid out by hand so their adapters bind rows before callers
        // read them.
        layout(start.findViewById(R.id.out_course_recycler));
        layout(start.findViewById(R.id.in_course_recycler));
        return start;
    }

    static void layout(View v) {
        // Unlike the other tests' AT_MOST height, this measures an exact 1080 by 1920, so the view
        // fills the whole area.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Starts the round and taps "+" on every hole: once scores par, extra more on the first hole. */
    static ScoreCardActivity scoreRound(StartPlayActivity start, int extra) throws Exception {
        StandInServer server = server();
        int scores = server.getCalls("IServices.score").size();
        start.findViewById(R.id.start_play_go).performClick();
        ScoreCardActivity card = follow(start, ScoreCardActivity.class);
        ViewPager pager = card.findViewById(R.id.viewPager);
        List<View> pages = ReflectionHelpers.getField(card, "viewList");
        assertEquals(18, pages.size());
        // The player count is read from the fullPartner extra; with a partner the card shows one
        // "+" per player instead of the single one under the hole.
        int players = ((List<?>) card.getIntent().getSerializableExtra("fullPartner")).size();
        for (int i = 0; i < 18; i++) {
            pager.setCurrentItem(i, false);
            // one player: "+" under the hole; with partners: each player's "+" (the first is the owner's)
            boolean lots = players > 1;
            // The inner loop runs from 0 to extra inclusive on the first hole and once on the
            // others, so extra 1 gives two taps on hole 1 and one tap on every other hole.
            for (int n = 0; n <= (i == 0 ? extra : 0); n++) {
                pages.get(i).findViewById(lots ? R.id.tv_player1_play_add : R.id.iv_right_play).performClick();
            }
            if (lots) {
                // The partner gets exactly one tap per hole, which scores par on every hole.
                pages.get(i).findViewById(R.id.tv_player2_play_add).performClick();
            }
        }
        // Each tap records a score call, so the expected total is 18 times the player count plus
        // extra; for two players and extra 1 that is 36 + 1 = 37 new calls.
        waitFor(() -> server.getCalls("IServices.score").size() >= scores + 18 * players + extra);
        return card;
    }

    @Test
    public void scoreARoundAtTheNearbyCourse() throws Exception {
        CommentFragmentActivity tab = footprintTab("31.23", "121.47");
        StartPlayActivity start = startPlay(tab, "湖畔高尔夫俱乐部");
        RecyclerView out = start.findViewById(R.id.out_course_recycler);
        // Checks that the out list has two items for this course.
        assertEquals(2, out.getAdapter().getItemCount());
        // add a partner by name
        RecyclerView golfers = start.findViewById(R.id.golfer_name_recycler);
        layout(golfers);
        // Tapping the first golfer row's add control opens the friend screen.
        golfers.getChildAt(0).findViewById(R.id.add_golfer_linear).performClick();
        FootprintAddFriendActivity friends = follow(start, FootprintAddFriendActivity.class);
        ((TextView) friends.findViewById(R.id.et_player1)).setText("王球友");
        friends.findViewById(R.id.titlebar_right_btn).performClick();
        // Robolectric does not hand results back, so the friend screen's result is delivered to
        // the start screen by hand.
        shadowOf(start).receiveResult(friends.getIntent(), android.app.Activity.RESULT_OK, shadowOf(friends).getResultIntent());
        layout(golfers);
        assertEquals("王球友", ((TextView) golfers.getChildAt(0).findViewById(R.id.golfer_name_display_text)).getText().toString());

        ScoreCardActivity card = scoreRound(start, 1);
        List<View> pages = ReflectionHelpers.getField(card, "viewList");
        // Two taps on hole 1 give 5, that is its par of 4 plus the one extra tap.
        assertEquals("5", ((TextView) pages.get(0).findViewById(R.id.tv_player1_current_play_count)).getText().toString());
        // the last hole shows the owner's running total of the whole round
        assertEquals("73", ((TextView) pages.get(17).findViewById(R.id.tv_player1_total_paly_count)).getText().toString());
        assertEquals("王球友", ((TextView) pages.get(0).findViewById(R.id.tv_player2_name)).getText().toString());
        card.findViewById(R.id.tv_select_hole).performClick();
        GrossPreviewActivity preview = follow(card, GrossPreviewActivity.class);
        RecyclerView rows = preview.findViewById(R.id.rv_gross_preview);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        preview.finish();

        card.onBackPressed();
        waitFor(card::isFinishing);
        assertTrue("the card is saved and closes", card.isFinishing());

        // the round is kept: the list shows it finished, with its gross
        FootprintInfo round = row(footprintTab("31.23", "121.47"), 101);
        assertNotNull(round);
        assertEquals(73, round.getGross());
        // The saved entry must show gross 73, card status 1 and all 18 holes scored.
        assertEquals(1, round.getScore_card().getCardstatus());
        assertEquals(18, round.getScore_card().getScorehole());
    }

    @Test
    public void aCardWithNoHolesIsReportedAndDeleted() throws Exception {
        // the seaside club's only nine has no hole data yet: the card made there has no holes
        CommentFragmentActivity tab = footprintTab("36.07", "120.38");
        StartPlayActivity start = startPlay(tab, "海滨高尔夫乡村俱乐部");
        StandInServer server = server();
        // Both counts are taken before the start tap, and the delete count is compared only after
        // the card has been handled.
        int cards = server.getCalls("IServices.addCard").size();
        int deletes = server().getCalls("footprint_delete").size();
        start.findViewById(R.id.start_play_go).performClick();
        // Starting still records an addCard call even though the course has no holes.
        waitFor(() -> server.getCalls("IServices.addCard").size() > cards);
        idle(5);

        tab = footprintTab("36.07", "120.38");
        ListView list = footprintList(tab);
        FootprintInfo broken = row(tab, 103);
        assertNotNull("the card without holes is listed unfinished", broken);
        // The card made there has a total hole count of 0, which is what the alert then reports.
        assertEquals(0, broken.getScore_card().getTotalhole());
        List<FootprintInfo> rows = ReflectionHelpers.getField(
                tab.getSupportFragmentManager().findFragmentById(R.id.fragment_foot_print), "footprintInfoArrayList");
        // ListView positions count header views, so a row at list index 0 under one header sits at
        // position 1.
        int position = rows.indexOf(broken) + list.getHeaderViewsCount();
        list.performItemClick(null, position, position);
        ScoreCardActivity card = follow(tab, ScoreCardActivity.class);
        // The alert shows once the card has loaded with no holes, so the test waits for it to
        // appear.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the broken card is reported", dialog);
        assertEquals("该记分卡的球洞信息为空。\n\n请选择操作：", shadowOf(dialog).getMessage().toString());
        // The negative button deletes the card, which closes the card screen, shows the toast and
        // adds one footprint_delete call.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(card::isFinishing);
        assertEquals("异常记分卡已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(deletes + 1, server().getCalls("footprint_delete").size());

        assertEquals(null, row(footprintTab("36.07", "120.38"), 103));
    }

    @Test
    public void lookBackAtARoundAndDeleteIt() throws Exception {
        // Scores a round at par with no extra taps, so the detail below must show a gross of 72.
        ScoreCardActivity card = scoreRound(startPlay(footprintTab("31.10", "121.20"), "山林高尔夫球会"), 0);
        card.onBackPressed();
        waitFor(card::isFinishing);

        CommentFragmentActivity tab = footprintTab("31.10", "121.20");
        FootprintInfo round = row(tab, 102);
        assertNotNull(round);
        ListView list = footprintList(tab);
        List<FootprintInfo> rows = ReflectionHelpers.getField(
                tab.getSupportFragmentManager().findFragmentById(R.id.fragment_foot_print), "footprintInfoArrayList");
        int position = rows.indexOf(round) + list.getHeaderViewsCount();
        list.performItemClick(null, position, position);
        FootprintDetailModifyActivity detail = follow(tab, FootprintDetailModifyActivity.class);
        StandInServer server = server();
        // The more button becomes visible once the detail has loaded, so it serves as the signal
        // that loading is done.
        waitFor(() -> detail.findViewById(R.id.footprint_detail_more).getVisibility() == View.VISIBLE);
        assertEquals("72", ((TextView) detail.findViewById(R.id.footprint_detail_gross)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.footprint_detail_one_golfer_recycler).getVisibility());

        // delete it from the detail's menu, confirmed
        int deletes = server.getCalls("footprint_delete").size();
        detail.findViewById(R.id.footprint_detail_more).performClick();
        // The menu opens as a popup window, so its items are taken from the latest popup's content
        // view.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Taps whichever of the three items shows the conversation_delete string, so the test does
        // not depend on the item's position.
        for (int id : new int[]{R.id.tv_item_one, R.id.tv_item_two, R.id.tv_item_three}) {
            TextView item = menu.findViewById(id);
            if (detail.getString(R.string.conversation_delete).equals(item.getText().toString())) {
                item.performClick();
            }
        }
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm, the detail closes, one more footprint_delete call is logged, and a
        // fresh tab no longer lists club 102.
        waitFor(detail::isFinishing);
        assertEquals(deletes + 1, server.getCalls("footprint_delete").size());
        assertEquals(null, row(footprintTab("31.10", "121.20"), 102));
    }
}
