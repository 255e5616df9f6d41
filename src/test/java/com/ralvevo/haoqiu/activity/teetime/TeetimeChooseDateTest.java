/*
 * Walks from the home screen's first icon to the course list, opens the date screen from the list,
 * picks the 15th of next month and checks that this date is returned and then searched.
 * Robolectric does not start activities, so each hand-off is done by hand: the intent the list
 * started for a result opens the date screen, and the date screen's result is passed back to the
 * list. The search count is read before the result is delivered, so the final wait can only pass
 * on a search caused by the new date.
 */
package com.ralvevo.haoqiu.activity.teetime;

import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.homeupdate.TopicHomeFeedTest;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.List;

/** The course list's date: another day chosen on the app's date screen becomes the list's date. */
@RunWith(RobolectricTestRunner.class)
public class TeetimeChooseDateTest {

    @Test
    public void aDayOfNextMonthChosenOnTheDateScreenSearchesThatDay() throws Exception {
        logIn();
        StandInServer server = server();
        MainFragmentActivity main = mainScreen();
        RecyclerView icons = main.findViewById(R.id.recycler_tabs);
        // Both conditions are needed: the icon list must have items to click, and the icon request
        // must already be recorded before the first icon is used.
        waitFor(() -> icons.getAdapter().getItemCount() > 0 && server.getCalls("IndexInfoService.getIndexIconStrListOtherOne").size() > 0);
        // the home's first icon, 订场: the courses near me
        TopicHomeFeedTest.itemView(icons, 0).performClick();
        GroundListActivity list = com.ralvevo.haoqiu.AppTestSupport.follow(main, GroundListActivity.class);

        list.findViewById(R.id.rl_date).performClick();
        // The list starts the date screen for a result; the same intent is reused below so that
        // the result can later be matched to this request.
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        SearchDateActivity dates = open(SearchDateActivity.class, asked.intent);
        // Only the year and month of this calendar are read; setting the day to 1 before adding a
        // month makes it the first of next month whatever today is.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        // The header writes the month without padding and counts from 1, so a calendar month index
        // of 2 is expected as "3月".
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月", ((TextView) dates.findViewById(R.id.tv_second)).getText().toString());
        GridView month = dates.findViewById(R.id.secondGrideView);
        // The grid is searched by cell text rather than a fixed index, because where the 15th sits
        // depends on the grid's layout; if no cell reads "15" nothing is clicked and the asserts
        // below fail.
        for (int i = 0; i < month.getAdapter().getCount(); i++) {
            View day = month.getAdapter().getView(i, null, month);
            if ("15".equals(((TextView) day.findViewById(R.id.tv_day)).getText().toString())) {
                month.performItemClick(day, i, i);
                break;
            }
        }
        // The returned date pads the month to two digits, so a month index of 2 becomes "03" and
        // the expected text ends in "-03-15".
        String chosen = String.format("%d-%02d-15", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1);
        assertTrue(dates.isFinishing());
        assertEquals(chosen, shadowOf(dates).getResultIntent().getStringExtra("selectedDate"));

        // The count is taken before the result is delivered; otherwise a search made earlier could
        // satisfy the wait.
        int searches = server.getCalls("search_club").size();
        shadowOf(list).receiveResult(asked.intent, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        waitFor(() -> server.getCalls("search_club").size() > searches);
        List<StandInServer.Call> calls = server.getCalls("search_club");
        // The newest search_club call is the one made for the returned date, and its date
        // parameter must equal the chosen day.
        assertEquals(chosen, calls.get(calls.size() - 1).params.get("date").getAsString());
    }
}
