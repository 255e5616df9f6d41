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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Score cards as a new user makes them: a round at a chosen course. */
@RunWith(RobolectricTestRunner.class)
public class ScoreCardNewUserTest {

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
        waitFor(() -> adapter.getChildrenCount(1) > 1);
        for (int i = 0; i < adapter.getChildrenCount(1); i++) {
            View row = adapter.getChildView(1, i, false, null, courses);
            if ("山林高尔夫球会".equals(((TextView) row.findViewById(R.id.course_name)).getText().toString())) {
                row.findViewById(R.id.general_course_linear).performClick();
            }
        }
        int infos = server.getCalls("IServices.courseInfo").size();
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        RecyclerView out = start.findViewById(R.id.out_course_recycler);
        waitFor(() -> out.getAdapter().getItemCount() == 3);
        assertEquals(infos + 1, server.getCalls("IServices.courseInfo").size());
        assertEquals("山林 has three nines", 3, out.getAdapter().getItemCount());

        int cards = server.getCalls("IServices.addCard").size();
        FootprintScoreCardTest.scoreRound(start, 0);
        com.google.gson.JsonObject card = server.getCalls("IServices.addCard").get(cards).params.getAsJsonObject("card");
        assertEquals(102, card.get("courseId").getAsInt());
        assertEquals(1021, card.get("outNineId").getAsInt());
    }
}
