package com.ralvevo.haoqiu.activity.circle;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleAttendanceActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Circle job 4: a member checks in on the circle's page; a second tap goes to the check-in days, which show it. */
@RunWith(RobolectricTestRunner.class)
public class CircleCheckInTest {

    @Test
    public void checkInOnceADay() throws Exception {
        StandInServer server = server();
        logIn("13800000002", "golf456");
        CircleDetailLoadingActivity loading = open(CircleDetailLoadingActivity.class, new Intent()
                .putExtra("circleId", 501));
        CircleDetailActivity detail = follow(loading, CircleDetailActivity.class);
        // The test waits for a second detail call and then idles, so the tap comes after the page
        // has finished loading.
        waitFor(() -> server.getCalls("CircleService.getCircleDetail").size() > 1);
        idle(5);
        detail.findViewById(R.id.tv_circle_attendance).performClick();
        waitFor(() -> "签到成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("签到成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getCalls("CircleCheckInService.checkIn").size());

        detail.findViewById(R.id.tv_circle_attendance).performClick();
        // Under Robolectric, a started activity is only recorded, not launched, so the next
        // started intent is read back and opened by hand below.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CircleAttendanceActivity.class.getName(), next.getComponent().getClassName());
        // Still one call: the second tap navigates and does not check in again.
        assertEquals(1, server.getCalls("CircleCheckInService.checkIn").size());

        // the check-in days: today's place, the month's days and the run
        CircleAttendanceActivity days = open(CircleAttendanceActivity.class, next);
        TextView summary = days.findViewById(R.id.tv_circle_attendance);
        waitFor(() -> summary.getText().length() > 0);
        assertTrue(summary.getText().toString(), summary.getText().toString().contains("本月累计签到1天,连续签到1天"));
        // The days request carries 501, the id given in the first intent, which shows that the id
        // travels through the intent started from the detail screen.
        assertEquals(501, server.getCalls("CircleCheckInService.getCheckInDays").get(0).params.get("circleId").getAsInt());
    }
}
