/*
 * Rates a course: opens club 102's page for tomorrow, goes from its comment button to the comment
 * list and on to the writing screen, sets four star ratings and some text, and submits. The
 * writing screen's result is passed back to the list by hand, after which the list must show one
 * comment and the recorded club_comment_add call must carry the club id and grass rating. The
 * dialog shown before submitting is kept so that the wait can tell a new confirmation dialog from
 * an older one.
 */
package com.ralvevo.haoqiu.activity.teetime;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 5, rate a course: from a course's page to its comments, write one, and see it first in the list. */
@RunWith(RobolectricTestRunner.class)
public class TeetimeRateCourseTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("location.latitude", "31.20");
        System.setProperty("location.longitude", "121.40");
        // The position is set before logging in, as in the other booking tests.
        logIn();
    }

    @Test
    public void writtenCommentShowsInTheList() throws Exception {
        StandInServer server = server();
        MainFragmentActivity main = mainScreen();
        // The course page is started straight from the main screen for club 102 on tomorrow's
        // date.
        GroundCourtDetailActivity.startIntentActivity(main, 102, DateUtil.getTomorrowDate(), "07:00", "1");
        GroundCourtDetailActivity page = follow(main, GroundCourtDetailActivity.class);
        // Both waits are needed: the club request must be made, and the title bar text must be
        // filled before the comment button is used.
        waitFor(() -> server.getCalls("club_info").size() > 0 && page.getTitle() != null);
        waitFor(() -> ((TextView) page.findViewById(R.id.center_text)).getText().length() > 0);
        page.findViewById(R.id.ll_club_info).findViewById(R.id.tv_comment_btn).performClick();
        CommentListActivity list = follow(page, CommentListActivity.class);

        // The right-hand title bar button on the list opens the writing screen.
        list.findViewById(R.id.titlebar_right_btn).performClick();
        CommentActivity write = follow(list, CommentActivity.class);
        // Each click sets one rating; grassStar4 is why grass_level must be "4" below.
        for (int star : new int[]{R.id.grassStar4, R.id.serverStar5, R.id.difficultyStar3, R.id.sceneryStar5}) {
            write.findViewById(star).performClick();
        }
        ((EditText) write.findViewById(R.id.et_cotent)).setText("球道宽，服务周到。");
        // The dialog shown before submitting is kept so the wait below only passes on a new one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        write.findViewById(R.id.titlebar_right_btn).performClick();
        // The wait needs a new dialog and also one that is an AlertDialog, so any other kind of
        // dialog shown on submit is skipped.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming posts the comment, and the screen finishes once that is done.
        waitFor(write::isFinishing);
        assertTrue(write.isFinishing());
        // Only the result code is passed back, with no data intent, and that is enough to make the
        // list load again.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(write).getResultCode(), null);

        ListView comments = list.findViewById(R.id.lListView);
        // Headers and footers are left out of the count, so only comment rows are checked.
        waitFor(() -> comments.getAdapter() != null
                && comments.getAdapter().getCount() > comments.getHeaderViewsCount() + comments.getFooterViewsCount());
        assertEquals(1, comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount());
        // The newest club_comment_add call is this submission, and it must name club 102 with a
        // grass level of 4.
        StandInServer.Call added = server.getCalls("club_comment_add").get(server.getCalls("club_comment_add").size() - 1);
        assertEquals("102", added.params.get("club_id").getAsString());
        assertEquals("4", added.params.get("grass_level").getAsString());
    }
}
