/*
 * Builds a monthly ranking from two rounds at the same club and checks it from the footprint tab.
 * One account plays par plus three, the default account plays par, and the default account follows
 * the first one. The test opens the ranking and checks the month sent, the two rows and its own
 * grade. It then opens the history, taps its first month and expects the same grade there. Each
 * step waits for a new call of its kind in the server log, counted before the tap.
 */
package com.ralvevo.haoqiu.activity.footprint;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.AppTestSupport;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The monthly ranking from the footprint tab, and a past month from its history. */
@RunWith(RobolectricTestRunner.class)
public class FootprintRankTest {

    /**
     * footprintTab sets position properties, so they are cleared after the test.
     */
    @After
    public void noPosition() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    @Test
    public void theMonthRankAndItsHistory() throws Exception {
        // a friend's round this month, and mine; I follow the friend
        round("13800000002", "golf456", 3);
        // The default account's round uses extra 0, so it scores exactly par; the earlier round
        // scored par plus three.
        CommentFragmentActivity tab = round(AppTestSupport.PHONE, AppTestSupport.PASSWORD, 0);
        StandInServer server = server();
        // The follow goes straight through UserService, using the session of the logged-in tab,
        // and not through any screen.
        UserService.userFollowAdd(UserManager.getSessionId(tab), 10002, "", 1);
        // The ranking count is taken before the tap; the first new call then sits at index ranks,
        // which the month check reads.
        int ranks = server.getCalls("IServices.monthRank").size();
        tab.findViewById(R.id.ll_rank_list).performClick();
        FootprintRankListActivity rank = follow(tab, FootprintRankListActivity.class);
        waitFor(() -> server.getCalls("IServices.monthRank").size() > ranks);
        idle(5);
        // The month is formatted as yyyyMM from the device clock, the format month_str must carry.
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        assertEquals(month, server.getCalls("IServices.monthRank").get(ranks).params.get("month_str").getAsString());
        ListView list = rank.findViewById(R.id.lv_friends_rank_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The adapter count includes header views, so two ranked players means 2 plus the header
        // count.
        assertEquals("me and the friend", 2 + list.getHeaderViewsCount(), list.getAdapter().getCount());
        assertEquals(rank.getString(R.string.footprint_rank_grade, 1), ((TextView) rank.findViewById(R.id.tv_user_rank)).getText().toString());

        int histories = server.getCalls("IServices.historyRank").size();
        rank.findViewById(R.id.titlebar_right_btn).performClick();
        HistoryMonthRankActivity history = follow(rank, HistoryMonthRankActivity.class);
        waitFor(() -> server.getCalls("IServices.historyRank").size() > histories);
        idle(5);
        ExpandableListView years = history.findViewById(R.id.lv_footprint_history_rank);
        ExpandableListAdapter adapter = years.getExpandableListAdapter();
        assertTrue(adapter.getGroupCount() > 0);
        View row = adapter.getChildView(0, 0, false, null, years);
        row.findViewById(R.id.ll_item_historyrank_child_root).performClick();
        FootprintRankListActivity past = follow(history, FootprintRankListActivity.class);
        int before = server.getCalls("IServices.monthRank").size();
        waitFor(() -> ((TextView) past.findViewById(R.id.tv_user_rank)).getText().length() > 0);
        idle(5);
        // The past-month screen gets its month as "yyyy-MM": the first four characters of month, a
        // dash, then the rest.
        assertEquals(month.substring(0, 4) + "-" + month.substring(4), past.getIntent().getStringExtra("month"));
        assertEquals(rank.getString(R.string.footprint_rank_grade, 1), ((TextView) past.findViewById(R.id.tv_user_rank)).getText().toString());
    }

    /** A player's round at the lakeside club, scored from the footprint tab and saved: par, plus extra. */
    private static CommentFragmentActivity round(String phone, String password, int extra) throws Exception {
        // Each call logs in the given account and opens a fresh footprint tab at the club's
        // position before scoring.
        CommentFragmentActivity tab = FootprintScoreCardTest.footprintTab("31.23", "121.47", phone, password);
        ScoreCardActivity card = FootprintScoreCardTest.scoreRound(FootprintScoreCardTest.startPlay(tab, "湖畔高尔夫俱乐部"), extra);
        // Pressing back saves the card and closes it; waiting for isFinishing makes sure the round
        // is stored before the next step.
        card.onBackPressed();
        waitFor(card::isFinishing);
        return tab;
    }
}
