/*
 * Drives score-card flows through the app's screens under Robolectric and checks them against the
 * calls that the StandInServer from AppTestSupport records. Each test opens the footprint tab at
 * latitude 31.23 and longitude 121.47 through FootprintScoreCardTest and starts play at 湖畔高尔夫俱乐部.
 * One test then switches the course, one shortens the round to nine holes and reopens the card,
 * and one scores a round so that a follower sees it in the month's ranking. The position is passed
 * through the location system properties, which every test leaves behind until the @After method
 * clears them.
 */
package com.ralvevo.haoqiu.activity.footprint;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Score cards as a new user makes them: a round at a chosen course, a 9-hole card reopened, the month's ranking. */
@RunWith(RobolectricTestRunner.class)
public class ScoreCardNewUserTest {

    /**
     * Runs after every test, so a position one test set is never seen by the next test in the same
     * JVM.
     */
    @After
    public void noPosition() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    @Test
    public void aRoundAtAChosenCourseTakesItsNines() throws Exception {
        StartPlayActivity start = FootprintScoreCardTest.startPlay(FootprintScoreCardTest.footprintTab("31.23", "121.47"), "湖畔高尔夫俱乐部");
        StandInServer server = server();
        start.findViewById(R.id.start_play_course).performClick();
        SelectCourseActivity select = follow(start, SelectCourseActivity.class);
        ExpandableListView courses = select.findViewById(R.id.lv_select_course);
        ExpandableListAdapter adapter = courses.getExpandableListAdapter();
        // The course list loads from the server after the screen opens, so the test waits until
        // group 1 holds more than one course before it reads the rows.
        waitFor(() -> adapter.getChildrenCount(1) > 1);
        // Each row is built fresh by getChildView with no view to reuse, and the loop does not
        // stop at a match, so every row named 山林高尔夫球会 gets its click.
        for (int i = 0; i < adapter.getChildrenCount(1); i++) {
            View row = adapter.getChildView(1, i, false, null, courses);
            if ("山林高尔夫球会".equals(((TextView) row.findViewById(R.id.course_name)).getText().toString())) {
                row.findViewById(R.id.general_course_linear).performClick();
            }
        }
        // The count is read before the result is delivered, so the assertion below sees exactly
        // one courseInfo call caused by the chosen course.
        int infos = server.getCalls("IServices.courseInfo").size();
        // Robolectric does not route activity results by itself, so the intent start launched and
        // the intent select set as its result are handed back to start here; this is what makes
        // start load the chosen course.
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        RecyclerView out = start.findViewById(R.id.out_course_recycler);
        // The chosen course's nines arrive asynchronously, so the test waits until the recycler
        // holds three of them.
        waitFor(() -> out.getAdapter().getItemCount() == 3);
        assertEquals(infos + 1, server.getCalls("IServices.courseInfo").size());
        assertEquals("山林 has three nines", 3, out.getAdapter().getItemCount());

        // The index of the next addCard call is taken before scoring, so get(cards) reads the card
        // this round added even if earlier tests added cards.
        int cards = server.getCalls("IServices.addCard").size();
        FootprintScoreCardTest.scoreRound(start, 0);
        com.google.gson.JsonObject card = server.getCalls("IServices.addCard").get(cards).params.getAsJsonObject("card");
        // The card carries the chosen course's ids, 102 and its nine 1021, rather than those of
        // the course play started at.
        assertEquals(102, card.get("courseId").getAsInt());
        assertEquals(1021, card.get("outNineId").getAsInt());
    }

    @Test
    public void anUnfinishedNineHoleCardReopens() throws Exception {
        StartPlayActivity start = FootprintScoreCardTest.startPlay(FootprintScoreCardTest.footprintTab("31.23", "121.47"), "湖畔高尔夫俱乐部");
        RecyclerView in = start.findViewById(R.id.in_course_recycler);
        in.getChildAt(1).findViewById(R.id.half_course_button).performClick(); // the checked back nine off: 9 holes
        // Starting with the back nine unchecked opens a card for the front nine only.
        start.findViewById(R.id.start_play_go).performClick();
        ScoreCardActivity first = follow(start, ScoreCardActivity.class);
        // viewList is private to ScoreCardActivity, so it is read by reflection; it holds one view
        // per hole, so 9 means nine holes.
        assertEquals(9, ((List<?>) ReflectionHelpers.getField(first, "viewList")).size());
        // Finishing without scoring leaves the card unfinished, which the footprint row below
        // checks.
        first.finish();

        CommentFragmentActivity tab = FootprintScoreCardTest.footprintTab("31.23", "121.47");
        FootprintInfo card = FootprintScoreCardTest.row(tab, 101);
        // Card status 0 is the unfinished state, and an unfinished card is what a row tap reopens.
        assertEquals("unfinished", 0, card.getScore_card().getCardstatus());
        ListView list = FootprintScoreCardTest.footprintList(tab);
        List<FootprintInfo> rows = ReflectionHelpers.getField(
                tab.getSupportFragmentManager().findFragmentById(R.id.fragment_foot_print), "footprintInfoArrayList");
        // ListView positions count its header views, so the card's index in the fragment's own
        // list is shifted by the header count; performItemClick uses that position as the id too.
        int position = rows.indexOf(card) + list.getHeaderViewsCount();
        list.performItemClick(null, position, position);
        ScoreCardActivity again = follow(tab, ScoreCardActivity.class);
        // The reopened card fills viewList only after its details load, so the test waits for a
        // non-empty list before checking its size.
        waitFor(() -> ((List<?>) ReflectionHelpers.getField(again, "viewList")).size() > 0);
        assertEquals("the front nine again", 9, ((List<?>) ReflectionHelpers.getField(again, "viewList")).size());
    }

    @Test
    public void oneWithNoRoundSeesTheRoundsOfWhomHeFollows() throws Exception {
        // 13800000003 plays this month; 13800000002 follows him (seed) and has no round
        ScoreCardActivity card = FootprintScoreCardTest.scoreRound(FootprintScoreCardTest.startPlay(
                FootprintScoreCardTest.footprintTab("31.23", "121.47", "13800000003", "golf789"), "湖畔高尔夫俱乐部"), 0);
        // Backing out ends the scored card, and the test waits until the activity is finishing
        // before it opens the tab as the second account.
        card.onBackPressed();
        waitFor(card::isFinishing);
        // The tab is opened again as 13800000002, who has no round of his own.
        CommentFragmentActivity tab = FootprintScoreCardTest.footprintTab("31.23", "121.47", "13800000002", "golf456");
        tab.findViewById(R.id.ll_rank_list).performClick();
        FootprintRankListActivity rank = follow(tab, FootprintRankListActivity.class);
        ListView list = rank.findViewById(R.id.lv_friends_rank_list);
        // The ranking list stays hidden and empty until its data arrives, so the test waits for
        // both visibility and a row past the headers.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        // Two rows follow the headers: the followed player's and the viewer's own.
        assertEquals("whom I follow, and me", 2 + list.getHeaderViewsCount(), list.getAdapter().getCount());
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The first row is the player who scored, and his nick name is compared with the server's
        // own record for member 10003.
        assertEquals(server().userById(10003).get("nick_name").getAsString(), ((TextView) first.findViewById(R.id.tv_item_monthrank_name)).getText().toString());
        // Every non-digit is stripped, so only the number 72 is compared and not the text around
        // it.
        assertEquals("72", ((TextView) first.findViewById(R.id.tv_item_monthrank_pole_num)).getText().toString().replaceAll("\\D", ""));
    }
}
