/*
 * Marks one unplayed club on the played-courses edit screen, then checks that saving sends that
 * club's id and that the played list then shows its name. The club is picked by scanning the
 * adapter's province groups. The same UserPlayedCourse object then gives both the expected id and
 * the expected name, and the province and child positions found in the scan are used to build its
 * row and tap it.
 */
package com.ralvevo.haoqiu.activity.footprint;

import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Courses played: the clubs by province on the edit screen, one marked played, then listed by province. */
@RunWith(RobolectricTestRunner.class)
public class FootprintPlayedCoursesTest {

    @Test
    public void markACourseAsPlayedAndSeeItByProvince() throws Exception {
        logIn("13800000002", "golf456");
        StandInServer server = server();
        // The count is taken before the screen opens, because opening it requests all clubs.
        int alls = server.getCalls("user_played_club_all").size();
        // the edit screen as the footprint list's edit link opens it
        UserPlayedEditActivity edit = open(UserPlayedEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserPlayedEditActivity.class));
        waitFor(() -> server.getCalls("user_played_club_all").size() > alls);
        idle(5);
        ExpandableListView provinces = edit.findViewById(R.id.el_province_course);
        ExpandableListAdapter adapter = provinces.getExpandableListAdapter();
        UserPlayedCourse club = null;
        int group = 0;
        int child = 0;
        // Takes the first entry that is neither a city menu item nor already selected; both loops
        // check club == null, so they stop at that match. group and child keep its position.
        for (int g = 0; g < adapter.getGroupCount() && club == null; g++) {
            List<UserPlayedCourse> clubs = ((UserPlayedProvince) adapter.getGroup(g)).getClub_list();
            for (int c = 0; c < clubs.size() && club == null; c++) {
                if (!clubs.get(c).isCity_menu() && !clubs.get(c).isSelected()) {
                    club = clubs.get(c);
                    group = g;
                    child = c;
                }
            }
        }
        assertNotNull("a club not yet played", club);
        // Tapping ll_select on a freshly built row changes the shared model object, so
        // club.isSelected() shows the tap's effect directly.
        adapter.getChildView(group, child, false, null, provinces).findViewById(R.id.ll_select).performClick();
        assertTrue(club.isSelected());
        // The title bar's right button saves the choice and closes the screen.
        edit.findViewById(R.id.titlebar_right_btn).performClick();
        waitFor(edit::isFinishing);
        // Reads add_id from the most recent footprint_batch_edit call; it must equal the single
        // chosen club id as text, so a club id of 101 must come through as "101".
        String added = server.getCalls("footprint_batch_edit").get(server.getCalls("footprint_batch_edit").size() - 1).params.get("add_id").getAsString();
        assertEquals(String.valueOf(club.getClub_id()), added);

        // the courses played, by province, as the footprint tab opens them
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseRecordActivity.class);
        intent.putExtra("member_id", 10002);
        CourseRecordActivity record = open(CourseRecordActivity.class, intent);
        int lists = server.getCalls("user_played_club_list").size();
        waitFor(() -> server.getCalls("user_played_club_list").size() >= lists);
        idle(5);
        // The played screen groups clubs by province in an expandable list; every child is built
        // through the adapter, so collapsed groups are included.
        ExpandableListView played = record.findViewById(R.id.lv_ground_record);
        ExpandableListAdapter rows = played.getExpandableListAdapter();
        StringBuilder names = new StringBuilder();
        for (int g = 0; g < rows.getGroupCount(); g++) {
            for (int c = 0; c < rows.getChildrenCount(g); c++) {
                // Names are joined one per line, and the assertion message prints them all when
                // the club is missing.
                names.append(((TextView) rows.getChildView(g, c, false, null, played).findViewById(R.id.tv_club_name)).getText()).append('\n');
            }
        }
        assertTrue(names.toString(), names.toString().contains(club.getClub_name()));
    }
}
