/*
 * Follows a coach who saves his bookable hours, closes one hour and opens another on his
 * timetable, and then a student who picks hours for his lesson. The coach screens pass results
 * back up a chain: the set screen returns to the set-up page, which returns to the workbench,
 * which then opens the timetable; the test forwards each result by hand. The timetable's cells are
 * found by tags of the form "hour,day", and their colour shows whether the hour is open. The
 * server records each timetable update call, which the test waits on before checking colours. The
 * student's hour grid, four cells to a row, must then reflect both the saved set and the coach's
 * changes.
 */
package com.ralvevo.haoqiu.activity.coach;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 5 of the coaching area: a coach sets his hours and closes one of the timetable, and students see only the open ones free. */
@RunWith(RobolectricTestRunner.class)
public class CoachWorkbenchTest {

    @Test
    public void aCoachClosesAnHourStudentsSeeItTaken() throws Exception {
        StandInServer server = server();
        // Logs in with the coach's own account instead of the default student.
        logIn("13800000002", "golf456");   // the coach 李教练 (coach 2001)
        // from the workbench the coach, with no time set yet, sets his bookable hours: 14:00 and 15:00
        CoachManageActivity workbench = open(CoachManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), CoachManageActivity.class));
        // The time entry gets its click listener only once the workbench has loaded, so the click
        // waits for it.
        waitFor(() -> workbench.findViewById(R.id.tv_coach_time).hasOnClickListeners());
        CoachUnSetTimeActivity unset = clickAndFollow(workbench, workbench.findViewById(R.id.tv_coach_time), CoachUnSetTimeActivity.class);
        CoachTimeSetActivity hours = clickAndFollow(unset, unset.findViewById(R.id.bt_set_time), CoachTimeSetActivity.class);
        // Hour cells of the set screen are found by integer tags; 7 and 8 are the two hours
        // picked.
        hours.getWindow().getDecorView().findViewWithTag(7).performClick();
        hours.getWindow().getDecorView().findViewWithTag(8).performClick();
        hours.findViewById(R.id.titlebar_right_btn).performClick();
        // Saving finishes the set screen, and the test waits for that before reading its result.
        waitFor(hours::isFinishing);
        // the saved set goes back through the set-up page to the workbench, which opens the timetable
        shadowOf(unset).receiveResult(hours.getIntent(), shadowOf(hours).getResultCode(), shadowOf(hours).getResultIntent());
        shadowOf(workbench).receiveResult(unset.getIntent(), shadowOf(unset).getResultCode(), shadowOf(unset).getResultIntent());
        CoachTimeActivity timetable = follow(workbench, CoachTimeActivity.class);
        // its set icon opens the set screen with the hours just saved
        CoachTimeSetActivity again = clickAndFollow(timetable, timetable.findViewById(R.id.ic_time_set), CoachTimeSetActivity.class);
        // A saved hour draws in font_333333 and an unsaved one in dialog_bg, so tags 7 and 9 tell
        // picked from not picked.
        assertEquals(ContextCompat.getColor(again, R.color.font_333333), ((TextView) again.getWindow().getDecorView().findViewWithTag(7)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(again, R.color.dialog_bg), ((TextView) again.getWindow().getDecorView().findViewWithTag(9)).getCurrentTextColor());
        // Tries the wait up to three times, stopping as soon as cell "7,1" exists.
        for (int i = 0; i < 3 && timetable.getWindow().getDecorView().findViewWithTag("7,1") == null; i++) {
            waitFor(() -> timetable.getWindow().getDecorView().findViewWithTag("7,1") != null);   // the grid is built off the main thread
        }
        // tomorrow's 16:00, outside the set, shows closed, as students see it
        assertEquals(ContextCompat.getColor(timetable, R.color.color_e8e8e8), ((ColorDrawable) timetable.getWindow().getDecorView().findViewWithTag("9,1").getBackground()).getColor());
        View tomorrowAt14 = timetable.getWindow().getDecorView().findViewWithTag("7,1");
        assertNotNull(tomorrowAt14);
        tomorrowAt14.performClick();
        // The closing dialog's tv_un_open sends the first timetable update, whose parameters must
        // carry operation "-2".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_un_open).performClick();
        waitFor(() -> !server.getCalls("teaching_coach_update_timetable").isEmpty());
        assertTrue(server.getCalls("teaching_coach_update_timetable").get(0).params.toString().contains("\"operation\":\"-2\""));
        // he opens tomorrow's 17:00, outside his set; back from the workbench, his timetable shows it open, 16:00 still closed
        waitFor(() -> ((ColorDrawable) timetable.getWindow().getDecorView().findViewWithTag("7,1").getBackground()).getColor() == ContextCompat.getColor(timetable, R.color.color_e8e8e8));
        // Cell "10,1" lies outside the saved set; tv_open in its dialog sends the second update
        // call.
        timetable.getWindow().getDecorView().findViewWithTag("10,1").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open).performClick();
        waitFor(() -> server.getCalls("teaching_coach_update_timetable").size() == 2);
        // Opening the workbench again, now with hours saved, leads straight to the timetable
        // rather than the set-up page.
        CoachManageActivity back = open(CoachManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), CoachManageActivity.class));
        waitFor(() -> back.findViewById(R.id.tv_coach_time).hasOnClickListeners());
        CoachTimeActivity reloaded = clickAndFollow(back, back.findViewById(R.id.tv_coach_time), CoachTimeActivity.class);
        // The reloaded grid is again built off the main thread, so cell "10,1" is awaited the same
        // way.
        for (int i = 0; i < 3 && reloaded.getWindow().getDecorView().findViewWithTag("10,1") == null; i++) {
            waitFor(() -> reloaded.getWindow().getDecorView().findViewWithTag("10,1") != null);
        }
        // The opened hour shows line_white_color while "9,1" keeps the closed colour.
        assertEquals(ContextCompat.getColor(reloaded, R.color.line_white_color), ((ColorDrawable) reloaded.getWindow().getDecorView().findViewWithTag("10,1").getBackground()).getColor());
        assertEquals(ContextCompat.getColor(reloaded, R.color.color_e8e8e8), ((ColorDrawable) reloaded.getWindow().getDecorView().findViewWithTag("9,1").getBackground()).getColor());

        // a student's choice of hours for this coach's lesson: tomorrow 14:00 is taken, 15:00 free, 16:00 outside the set, 17:00 opened
        logIn();
        Coach coach = new Coach();
        coach.setCoach_id(2001);
        coach.setNick_name("李教练");
        Bundle bundle = new Bundle();
        bundle.putInt("product_id", 5001);
        // The extras give the product, its price and name, one class, class_id -1 and the coach
        // object holding only his id and nick name.
        bundle.putInt("selling_price", 50000);
        bundle.putString("product_name", "一对一私教课");
        bundle.putInt("class_no", 1);
        bundle.putInt("class_id", -1);
        bundle.putSerializable("coach", coach);
        CoachProductTimeActivity times = open(CoachProductTimeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoachProductTimeActivity.class).putExtras(bundle));
        // The hour grid is ready once it has four rows of cells.
        waitFor(() -> ((ViewGroup) times.findViewById(R.id.ll_hour)).getChildCount() == 4);
        ((ViewGroup) times.findViewById(R.id.ll_day_week)).getChildAt(1).findViewById(R.id.ll_day).performClick();
        // Cell 7 sits in row 7 / 4 = 1, column 7 % 4 = 3 of the four-wide grid; the closed hour
        // must be disabled.
        ViewGroup row = (ViewGroup) ((ViewGroup) times.findViewById(R.id.ll_hour)).getChildAt(7 / 4);
        TextView hour = row.getChildAt(7 % 4).findViewById(R.id.tv_hour);
        assertFalse(hour.getText() + " is closed", hour.isEnabled());
        ViewGroup grid = times.findViewById(R.id.ll_hour);
        // Cell 8 is row 2, column 0 and cell 9 is row 2, column 1: the first is in the set and
        // enabled, the second outside it and disabled.
        TextView inSet = ((ViewGroup) grid.getChildAt(8 / 4)).getChildAt(8 % 4).findViewById(R.id.tv_hour);
        TextView outside = ((ViewGroup) grid.getChildAt(9 / 4)).getChildAt(9 % 4).findViewById(R.id.tv_hour);
        assertTrue(inSet.getText() + " is in the time set", inSet.isEnabled());
        assertFalse(outside.getText() + " is outside the time set", outside.isEnabled());
        // Cell 10 is row 2, column 2, enabled because the coach opened it.
        TextView opened = ((ViewGroup) grid.getChildAt(10 / 4)).getChildAt(10 % 4).findViewById(R.id.tv_hour);
        assertTrue(opened.getText() + " was opened by the coach", opened.isEnabled());
    }
}
