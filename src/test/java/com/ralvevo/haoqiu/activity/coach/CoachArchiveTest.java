/*
 * Drives the coaching screens under Robolectric, from a student's course archive to the coach's
 * workbench. The long flow has the coach confirm lessons, book for and name periods, and see the
 * student's comment. The student's side then cancels, re-books and comments. Smaller tests cover a
 * rotation, taps made before data arrives, order pictures and teaching links. Because shown and
 * collect only find views that are shown, the tests measure and lay lists out at 1080x1920 so
 * RecyclerView binds its rows before they are read. Expected dates are computed from the clock at
 * run time to match lessons placed relative to today. Login is global, so the order of steps
 * matters.
 */
package com.ralvevo.haoqiu.activity.coach;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.orderLists;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.ArchivesMineAdapter;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.MyURLSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Jobs 6 and 7 of the coaching area: a student's course archive ("my coach"), and a lesson from the coach's workbench (and its class) to the student's comment. */
@RunWith(RobolectricTestRunner.class)
public class CoachArchiveTest {

    @Test
    public void theArchiveListsTheClassesPeriodsAndOpensAPeriodPage() throws Exception {
        server();
        logIn("13800000003", "golf789");   // 王老鹰, with two classes of 李教练
        ArchivesMineTeachActivity archive = myCoach();
        ArchivesMineAdapter periods = periods(archive);
        assertEquals(3, periods.getCount());   // the periods booked: his one-hour class's and two of his package's ten (not its 8 unbooked)
        // If a course of the archive failed to load, this toast would be the last one shown.
        assertNotEquals("课程不存在", ShadowToast.getTextOfLatestToast());
        // Before any lesson is taught, every booked period reads 待上课.
        for (int i = 0; i < periods.getCount(); i++) {
            // Passing a null convertView makes getView build a fresh row for each index.
            assertEquals("待上课", ((TextView) periods.getView(i, null, archive.findViewById(R.id.list_refresh)).findViewById(R.id.tv_status)).getText().toString());
        }

        View row = periods.getView(0, null, archive.findViewById(R.id.list_refresh));
        assertEquals("第1课时 ", ((TextView) row.findViewById(R.id.tv_class_hour)).getText().toString());   // a period without a special's name
        ArchivesDetailClassHourActivity page = clickAndFollow(archive, row.findViewById(R.id.ll_content), ArchivesDetailClassHourActivity.class);
        // The no-data tip turns GONE once the period's data has arrived.
        waitFor(() -> page.findViewById(R.id.ll_none_tip).getVisibility() == View.GONE);
        RecyclerView filled = page.findViewById(R.id.recyclerview);
        // Without a fixed measure and layout, the RecyclerView creates no children and the head
        // lookup below would find nothing.
        filled.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        filled.layout(0, 0, 1080, 1920);
        TextView title = filled.findViewById(R.id.layout_head).findViewById(R.id.tv_title);
        // The label is "第N课时 " followed by the special's name, so an unnamed period keeps the
        // trailing space.
        assertEquals("第1课时 ", title.getText().toString());
        assertEquals(View.VISIBLE, filled.getVisibility());
    }

    @Test
    public void theCoachConfirmsYesterdaysLessonAndTheStudentCommentsOnTheClass() throws Exception {
        StandInServer server = server();
        logIn("13800000002", "golf456");   // the coach 李教练
        CoachManageActivity workbench = open(CoachManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), CoachManageActivity.class));
        RecyclerView today = workbench.findViewById(R.id.recyclerview);
        // Today's list fills only after the workbench's request is answered.
        waitFor(() -> today.getAdapter().getItemCount() > 0);
        assertEquals(1, today.getAdapter().getItemCount());   // today's 22:00 lesson
        // The header count text must equal the list's item count written as a string.
        assertEquals("today's count, as its list", "" + today.getAdapter().getItemCount(), ((TextView) workbench.findViewById(R.id.tv_today_order_num)).getText().toString());
        assertNotEquals("0", ((TextView) workbench.findViewById(R.id.tv_order_num_all)).getText().toString());

        // 我的学员: 王老鹰's row counts his hours as his own screens do (0 + 8 left to book, his three lessons booked, none
        // taught yet); his 学员详情 reads the same and lists the three lessons, newest first
        CoachMemberActivity students = clickAndFollow(workbench, workbench.findViewById(R.id.tv_teaching_member), CoachMemberActivity.class);
        ListView studentList = students.findViewById(R.id.lv_member);
        // The list wraps its rows in a HeaderViewListAdapter, so the row count comes from the
        // wrapped adapter.
        waitFor(() -> ((HeaderViewListAdapter) studentList.getAdapter()).getWrappedAdapter().getCount() > 0);
        View student = ((HeaderViewListAdapter) studentList.getAdapter()).getWrappedAdapter().getView(0, null, studentList);
        assertEquals("王老鹰", ((TextView) student.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("8", ((TextView) student.findViewById(R.id.tv_remain_hour)).getText().toString());
        assertEquals("3", ((TextView) student.findViewById(R.id.tv_wait_hour)).getText().toString());
        assertEquals("0", ((TextView) student.findViewById(R.id.tv_commplete_hour)).getText().toString());
        CoachMembersDetailActivity member = clickAndFollow(students, student.findViewById(R.id.rl_member), CoachMembersDetailActivity.class);
        RecyclerView memberPage = member.findViewById(R.id.recyclerview);
        // The page is laid out again on every poll, because its rows bind only during layout and
        // the data arrives later.
        BooleanSupplier headShown = () -> {   // the page's top
            memberPage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            memberPage.layout(0, 0, 1080, 1920);
            return shown(member, R.id.tv_remain_hour).stream().anyMatch(v -> ((TextView) v).length() > 0);
        };
        waitFor(headShown);
        assertEquals("王老鹰", ((TextView) shown(member, R.id.tv_name).get(0)).getText().toString());
        // The expected texts are the app's own format strings filled with 8, 3 and 0, so a wording
        // change in resources does not break the test.
        assertEquals(member.getString(R.string.text_member_remain_hour, 8), ((TextView) shown(member, R.id.tv_remain_hour).get(0)).getText().toString());
        assertEquals(member.getString(R.string.text_member_wait_hour, 3), ((TextView) shown(member, R.id.tv_wait_hour).get(0)).getText().toString());
        assertEquals(member.getString(R.string.text_member_complete_hour, 0), ((TextView) shown(member, R.id.tv_complete_hour).get(0)).getText().toString());
        // Scrolling one screen height moves the lesson rows into the laid-out range; the second
        // layout binds them.
        memberPage.scrollBy(0, 1920);   // the lessons, under the head
        memberPage.layout(0, 0, 1080, 1920);
        List<String> memberLessons = new ArrayList<>();
        // Heads and names are paired by index, so both shown lists must come back in the same
        // order and length.
        for (int i = 0; i < shown(member, R.id.tv_head_left).size(); i++) {
            memberLessons.add(((TextView) shown(member, R.id.tv_head_left).get(i)).getText() + " " + ((TextView) shown(member, R.id.tv_name_bottom).get(i)).getText());
        }
        // Single-digit months and days are not padded, matching how the rows print dates.
        SimpleDateFormat md = new SimpleDateFormat("M月d日", Locale.CHINA);
        Calendar lessonDay = Calendar.getInstance();
        // The calendar moves +4 days for the package lesson, back to today, then -1 to yesterday
        // for the private lesson.
        lessonDay.add(Calendar.DAY_OF_MONTH, 4);
        String inFourDays = md.format(lessonDay.getTime());
        lessonDay.add(Calendar.DAY_OF_MONTH, -4);
        String lessonToday = md.format(lessonDay.getTime());
        lessonDay.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(java.util.Arrays.asList("十课时套餐 " + inFourDays + " 20:00-21:00", "十课时套餐 " + lessonToday + " 22:00-23:00",
                "一对一私教课 " + md.format(lessonDay.getTime()) + " 09:00-10:00"), memberLessons);

        // the class of today's lesson, as its coach opens it: its periods, each offered a special's name
        waitFor(() -> today.getChildCount() > 0);
        ArchivesMainClassActivity taught = clickAndFollow(workbench, today.getChildAt(0).findViewById(R.id.ll_head), ArchivesMainClassActivity.class);
        // Edit buttons appear once the class's periods have loaded.
        waitFor(() -> !shown(taught, R.id.tv_edit).isEmpty());
        assertTrue("the class's periods, with its specials", !shown(taught, R.id.tv_edit).isEmpty());
        assertEquals("第1课时 ", ((TextView) shown(taught, R.id.tv_count).get(0)).getText().toString());
        // it expires its product's valid_days after it was bought: 十课时套餐 (365 days), bought the seed's 30 days ago
        assertEquals(java.time.LocalDate.now().minusDays(30).plusDays(365).format(java.time.format.DateTimeFormatter.ofPattern("yyyy年M月d日")) + " 过期",
                ((TextView) shown(taught, R.id.tv_time).get(0)).getText().toString());
        // the coach names the 2nd period after the first special; the class reopened shows the name
        shown(taught, R.id.tv_edit).get(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh class screen is opened to read the name as the server now returns it.
        ArchivesMainClassActivity reopened = clickAndFollow(workbench, today.getChildAt(0).findViewById(R.id.ll_head), ArchivesMainClassActivity.class);
        waitFor(() -> shown(reopened, R.id.tv_count).size() > 1);
        assertEquals("第2课时 挥杆基础", ((TextView) shown(reopened, R.id.tv_count).get(1)).getText().toString());

        // 为他预约: the coach books his student's next period at tomorrow's 10:00, open in his timetable; the class shows it booked
        assertEquals("为他预约   第3节课", ((TextView) shown(reopened, R.id.tv_booking).get(0)).getText().toString());   // two of ten booked
        CoachTimeActivity hours = clickAndFollow(reopened, shown(reopened, R.id.tv_booking).get(0), CoachTimeActivity.class);
        // Up to three waits are allowed, stopping as soon as the cell tagged "3,1" exists.
        for (int i = 0; i < 3 && hours.getWindow().getDecorView().findViewWithTag("3,1") == null; i++) {
            waitFor(() -> hours.getWindow().getDecorView().findViewWithTag("3,1") != null);   // the grid is built off the main thread
        }
        hours.getWindow().getDecorView().findViewWithTag("3,1").performClick();
        // The booking dialog names the student the slot is booked for.
        assertEquals("王老鹰", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(hours::isFinishing);
        assertTrue("booked, not: " + ShadowToast.getTextOfLatestToast(), hours.isFinishing());
        // Robolectric does not pass results between screens built separately, so the timetable's
        // result is handed to the class screen by hand, as a device would deliver it.
        shadowOf(reopened).receiveResult(hours.getIntent(), shadowOf(hours).getResultCode(), shadowOf(hours).getResultIntent());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow's 10:00 slot, in the same M月d日 form the rows use.
        String booked = new SimpleDateFormat("M月d日", Locale.CHINA).format(tomorrow.getTime()) + " 10:00-11:00";
        RecyclerView classPeriods = reopened.findViewById(R.id.recyclerview);
        BooleanSupplier bookedShown = () -> {   // the page, seen whole
            classPeriods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            classPeriods.layout(0, 0, 1080, 1920);
            // A booked period shows its time followed by 上课.
            return shown(reopened, R.id.tv_class_hour_time).stream().anyMatch(v -> (booked + "上课").contentEquals(((TextView) v).getText()));
        };
        waitFor(bookedShown);
        assertTrue("the class shows " + booked, bookedShown.getAsBoolean());

        // 预约管理: yesterday's lesson is to be confirmed; the coach confirms it taught
        CoachBookingManagerActivity bookings = clickAndFollow(workbench, workbench.findViewById(R.id.tv_reservation_notice), CoachBookingManagerActivity.class);
        waitFor(() -> !shown(bookings, R.id.tv_status).isEmpty());
        // The first page of the pager is measured and laid out in full so every reservation row is
        // bound.
        View page = ((ViewGroup) bookings.findViewById(R.id.viewpager)).getChildAt(0);
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);   // the list, seen whole
        List<View> all = new ArrayList<>();
        collect(page, R.id.tv_head_left, all);
        assertEquals(4, all.size());   // all four reservations: the three kept and the one just booked
        List<View> confirm = new ArrayList<>();
        collect(((ViewGroup) bookings.findViewById(R.id.viewpager)).getChildAt(0), R.id.tv_status_confirm, confirm);
        // The count depends on the hour: a run at 23:10 sees today's 22:00-23:00 lesson over and
        // expects 2; a run at 15:00 expects 1.
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 23 ? 2 : 1, confirm.size());   // yesterday's, and today's 22:00 once its hour is over
        // Each confirm button sits three levels below its row, which holds the course name; the
        // private lesson's row is the one from yesterday.
        View yesterdays = confirm.stream().filter(v -> "一对一私教课".contentEquals(((TextView) ((View) v.getParent().getParent().getParent()).findViewById(R.id.tv_head_left)).getText())).findFirst().get();
        yesterdays.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row hides only after the server has recorded the completion call.
        waitFor(() -> !server.getCalls("teaching_member_reservation_complete").isEmpty());
        waitFor(() -> !yesterdays.isShown());
        assertTrue(!yesterdays.isShown());
        // its period page, taught, offers the coach's comment on that reservation (the seed's 870101)
        ArchivesDetailClassHourActivity taughtHour = clickAndFollow(bookings, ((View) yesterdays.getParent().getParent().getParent()).findViewById(R.id.ll_content), ArchivesDetailClassHourActivity.class);
        waitFor(() -> taughtHour.findViewById(R.id.ll_none_tip).getVisibility() == View.GONE);
        RecyclerView taughtPage = taughtHour.findViewById(R.id.recyclerview);
        taughtPage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        taughtPage.layout(0, 0, 1080, 1920);
        shown(taughtHour, R.id.tv_add_comment).get(0).performClick();
        // The comment screen is started with the reservation id as an extra.
        assertEquals(870101, shadowOf(taughtHour).getNextStartedActivity().getIntExtra("reservation_id", 0));

        // the student's archive: the class is done and offers a comment on the coach
        logIn("13800000003", "golf789");
        ArchivesMineTeachActivity archive = myCoach();
        ArchivesMineAdapter periods = periods(archive);
        View row = null;
        for (int i = 0; i < periods.getCount() && row == null; i++) {
            View r = periods.getView(i, null, archive.findViewById(R.id.list_refresh));
            // The loop stops at the first row reading 已完成, which is kept for opening the class
            // later.
            row = "已完成".contentEquals(((TextView) r.findViewById(R.id.tv_status)).getText()) ? r : null;
        }
        assertTrue("a done period", row != null);
        boolean his = false;   // the period his coach booked for him, in his archive
        for (int i = 0; i < periods.getCount(); i++) {
            View r = periods.getView(i, null, archive.findViewById(R.id.list_refresh));
            // The flag stays true once any row shows the coach's booking, at tomorrow's time and
            // still waiting.
            his |= booked.contentEquals(((TextView) r.findViewById(R.id.tv_time)).getText()) && "待上课".contentEquals(((TextView) r.findViewById(R.id.tv_status)).getText());
        }
        assertTrue("tomorrow's 10:00 in his archive", his);
        assertEquals(4, periods.getCount());   // booked or done: the 7 unbooked of his package are not in it
        // he cancels his package's 2nd period (in four days, named 挥杆基础): it leaves his archive, the one his coach booked stays the 3rd
        Calendar inFour = Calendar.getInstance();
        inFour.add(Calendar.DAY_OF_MONTH, 4);
        String second = new SimpleDateFormat("M月d日", Locale.CHINA).format(inFour.getTime()) + " 20:00-21:00";
        View seeded = null;
        for (int i = 0; i < periods.getCount(); i++) {
            View r = periods.getView(i, null, archive.findViewById(R.id.list_refresh));
            // If several rows match, the last one is kept.
            seeded = second.contentEquals(((TextView) r.findViewById(R.id.tv_time)).getText()) ? r : seeded;
        }
        ArchivesDetailClassHourActivity hour = clickAndFollow(archive, seeded.findViewById(R.id.ll_content), ArchivesDetailClassHourActivity.class);
        waitFor(() -> hour.findViewById(R.id.ll_none_tip).getVisibility() == View.GONE);
        RecyclerView hourPage = hour.findViewById(R.id.recyclerview);
        hourPage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hourPage.layout(0, 0, 1080, 1920);
        shown(hour, R.id.tv_cancel_class).get(0).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // A new archive screen is opened so the list is read again after the cancel.
        ArchivesMineTeachActivity after = myCoach();
        ArchivesMineAdapter left = periods(after);
        // Four periods less the cancelled one leave three.
        assertEquals(3, left.getCount());
        for (int i = 0; i < left.getCount(); i++) {
            View r = left.getView(i, null, after.findViewById(R.id.list_refresh));
            assertNotEquals(second, ((TextView) r.findViewById(R.id.tv_time)).getText().toString());
            if (booked.contentEquals(((TextView) r.findViewById(R.id.tv_time)).getText())) {
                // Cancelling an earlier period does not renumber the coach's booking; it keeps its
                // label.
                assertEquals("第3课时 ", ((TextView) r.findViewById(R.id.tv_class_hour)).getText().toString());
            }
        }
        // The done row comes from the first archive screen; its course field opens the class.
        ArchivesMainClassActivity course = clickAndFollow(archive, row.findViewById(R.id.tv_course), ArchivesMainClassActivity.class);
        // The comment action is among the booking buttons once the class has a taught period.
        waitFor(() -> shown(course, R.id.tv_booking).stream().anyMatch(v -> "给教练评价".contentEquals(((TextView) v).getText())));
        View comment = shown(course, R.id.tv_booking).stream().filter(v -> "给教练评价".contentEquals(((TextView) v).getText())).findFirst().get();
        CoachAddRemarkActivity remark = clickAndFollow(course, comment, CoachAddRemarkActivity.class);
        // The fifth star is the top rating.
        remark.findViewById(R.id.iv_star5).performClick();
        ((EditText) remark.findViewById(R.id.et_remark_content)).setText("讲得清楚，进步很快");
        remark.findViewById(R.id.titlebar_right_btn).performClick();
        // A dialog after submitting shows the comment request has been answered.
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());

        // 教学订单 → his 十课时套餐 (8 hours left: today's 22:00 and tomorrow's 10:00 held) → 预约, a free hour (the day after
        // tomorrow, 9:00) → 确认: a reservation of this class is asked, no new order; booked, its detail reads one hour less
        AllTypeOrderListsActivity lessons = orderLists(mainScreen(), 2);
        // The lesson list lives in the first fragment's view; row 1 is expected to be the package
        // order.
        RecyclerView lessonRows = lessons.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        waitFor(() -> lessonRows.getChildCount() > 1);
        TeachingOrderDetailActivity detail = clickAndFollow(lessons, lessonRows.getChildAt(1).findViewById(R.id.ll_all), TeachingOrderDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.btn_deal).isEnabled());
        assertEquals("十课时套餐", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals(detail.getString(R.string.text_total_teaching_class, 8), ((TextView) detail.findViewById(R.id.tv_remain_hour)).getText().toString());
        CoachProductTimeActivity picker = clickAndFollow(detail, detail.findViewById(R.id.btn_deal), CoachProductTimeActivity.class);
        // Four hour rows mean the picker's week has loaded.
        waitFor(() -> ((ViewGroup) picker.findViewById(R.id.ll_hour)).getChildCount() == 4);
        ((ViewGroup) picker.findViewById(R.id.ll_day_week)).getChildAt(2).findViewById(R.id.ll_day).performClick();
        // The chosen hour cell must be enabled, which marks it as free.
        View free = ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.ll_hour)).getChildAt(0)).getChildAt(2).findViewById(R.id.tv_hour);
        assertTrue(free.isEnabled());
        TeachSelectTimeActivity reserve = clickAndFollow(picker, free, TeachSelectTimeActivity.class);
        // Both counts are taken before confirming, so the checks below see exactly this booking's
        // effect.
        int orderCount = server.orders().size(), asked = server.getCalls("teaching_member_reservation_add").size();
        reserve.findViewById(R.id.bt_confirm).performClick();
        follow(reserve, BookSuccessActivity.class);
        assertEquals(asked + 1, server.getCalls("teaching_member_reservation_add").size());
        // The request's params are JSON; the reservation must name the existing class, not a new
        // one.
        assertTrue(server.getCalls("teaching_member_reservation_add").get(asked).params.toString().contains("\"class_id\":\"870002\""));
        assertEquals(orderCount, server.orders().size());
        TeachingOrderDetailActivity reread = clickAndFollow(lessons, lessonRows.getChildAt(1).findViewById(R.id.ll_all), TeachingOrderDetailActivity.class);
        waitFor(() -> reread.findViewById(R.id.btn_deal).isEnabled());
        // One more hour booked takes the remaining count from 8 to 7.
        assertEquals(detail.getString(R.string.text_total_teaching_class, 7), ((TextView) reread.findViewById(R.id.tv_remain_hour)).getText().toString());

        // the coach's 评价管理 shows it, its header counting it
        logIn("13800000002", "golf456");
        CoachManageActivity again = open(CoachManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), CoachManageActivity.class));
        // The comment entry gets its click listener only after the workbench has loaded.
        waitFor(() -> again.findViewById(R.id.tv_manage_comment).hasOnClickListeners());
        TeachingCoachCommentActivity comments = clickAndFollow(again, again.findViewById(R.id.tv_manage_comment), TeachingCoachCommentActivity.class);
        waitFor(() -> shown(comments, R.id.tv_comment_content).stream().anyMatch(v -> "讲得清楚，进步很快".contentEquals(((TextView) v).getText())));
        // The header ends with the number of comments, here one.
        assertTrue(((TextView) shown(comments, R.id.tv_comment_count).get(0)).getText().toString().endsWith(" 1"));
    }

    /** 预约管理 turned with the phone: the screen is made again with its tabs' lists. */
    @Test
    public void theBookingsComeBackAfterARotation() throws Exception {
        StandInServer server = server();
        logIn("13800000002", "golf456");   // the coach 李教练
        CoachManageActivity workbench = open(CoachManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), CoachManageActivity.class));
        waitFor(() -> ((RecyclerView) workbench.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0);
        workbench.findViewById(R.id.tv_reservation_notice).performClick();
        // Building the screen from the intent the workbench started yields a controller, which is
        // what allows recreate below.
        ActivityController<CoachBookingManagerActivity> bookings = Robolectric.buildActivity(CoachBookingManagerActivity.class, shadowOf(workbench).getNextStartedActivity()).setup();
        waitFor(() -> !shown(bookings.get(), R.id.tv_head_left).isEmpty());
        int rows = shown(bookings.get(), R.id.tv_head_left).size();
        // recreate destroys and rebuilds the screen; its tabs must reload to the same row count.
        bookings.recreate();
        waitFor(() -> shown(bookings.get(), R.id.tv_head_left).size() == rows);
        assertEquals(rows, shown(bookings.get(), R.id.tv_head_left).size());
        // the 全部 tab tapped again reloads the list the pager shows
        idle(10);
        int loads = server.getCalls("TeachingIServices.coachReservationPeriodListByStatus").size();
        ((LinearLayout) bookings.get().findViewById(R.id.ll_header)).getChildAt(0).performClick();
        waitFor(() -> server.getCalls("TeachingIServices.coachReservationPeriodListByStatus").size() > loads);
        // One tap should cause exactly one reload.
        assertEquals(loads + 1, server.getCalls("TeachingIServices.coachReservationPeriodListByStatus").size());
    }

    /** 学员预约: 已完成 tapped before the 全部 list has come shows that tab's own bookings (李教练 has none done). */
    @Test
    public void aTabTappedBeforeTheListComesShowsItsOwnBookings() throws Exception {
        StandInServer server = server();
        logIn("13800000002", "golf456");   // the coach 李教练 (coach 2001): his bookings all wait for their lesson
        CoachTeachingResrvationActivity bookings;
        synchronized (server) {   // the server answers one at a time: it holds the 全部 list till the tap is done
            bookings = Robolectric.buildActivity(CoachTeachingResrvationActivity.class,
                    new Intent().putExtra("coach_id", 2001)).setup().get();
            ((LinearLayout) bookings.findViewById(R.id.ll_item)).getChildAt(5).performClick();
        }
        // The wait needs both a list request with reservation_status 2 and the running indicator
        // gone.
        waitFor(() -> server.getCalls("teaching_member_reservation_list").stream().anyMatch(c -> "2".equals(c.params.get("reservation_status").getAsString()))
                && bookings.findViewById(R.id.running).getVisibility() == View.GONE);
        ViewGroup pages = bookings.findViewById(R.id.pager);
        int rows = 0;
        // Rows are summed over every page of the pager; a list without an adapter counts as zero.
        for (int i = 0; i < pages.getChildCount(); i++) {
            ListView list = pages.getChildAt(i).findViewById(R.id.lv_order);
            rows += list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
        }
        assertEquals(0, rows);
        assertTrue(server.getCalls("teaching_member_reservation_list").stream().anyMatch(c -> "2".equals(c.params.get("reservation_status").getAsString())));
    }

    /** 订单管理 → an order of 王老鹰 (opened with its class): its picture opens his student page. */
    @Test
    public void theCoachsOrderPictureOpensItsStudent() throws Exception {
        server();
        logIn("13800000002", "golf456");   // the coach 李教练
        CoachManageActivity workbench = open(CoachManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), CoachManageActivity.class));
        // The order entry is clickable only once the workbench has loaded.
        waitFor(() -> workbench.findViewById(R.id.tv_coach_order_manage).hasOnClickListeners());
        CoachOrderActivity orders = clickAndFollow(workbench, workbench.findViewById(R.id.tv_coach_order_manage), CoachOrderActivity.class);
        waitFor(() -> !shown(orders, R.id.rl_order).isEmpty());
        CoachTeachingOrderDetailActivity order = clickAndFollow(orders, shown(orders, R.id.rl_order).get(0), CoachTeachingOrderDetailActivity.class);
        // The running indicator hides once the order has loaded.
        waitFor(() -> order.findViewById(R.id.running).getVisibility() == View.GONE);
        order.findViewById(R.id.iv_head_image).performClick();
        // The picture opens the student page with that student's id.
        assertEquals(10003, shadowOf(order).getNextStartedActivity().getIntExtra("student_id", 0));
    }

    /** 教学订单 → an order, its coach's picture tapped while the order still loads, then once loaded. */
    @Test
    public void theOrdersCoachPictureWaitsForTheOrder() throws Exception {
        StandInServer server = server();
        logIn("13800000003", "golf789");   // 王老鹰
        AllTypeOrderListsActivity lessons = orderLists(mainScreen(), 2);
        RecyclerView lessonRows = lessons.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        waitFor(() -> lessonRows.getChildCount() > 1);
        lessonRows.getChildAt(1).findViewById(R.id.ll_all).performClick();
        // The list's intent is taken so the detail screen can be built by hand, inside the lock
        // below.
        Intent opened = shadowOf(lessons).getNextStartedActivity();
        TeachingOrderDetailActivity detail;
        synchronized (server) {   // the server answers one at a time: it holds the order's answer till the tap is done
            detail = Robolectric.buildActivity(TeachingOrderDetailActivity.class, opened).setup().get();
            detail.findViewById(R.id.iv_head_image).performClick();
        }
        // A tap while the order is still loading opens nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The deal button turns enabled once the order has loaded.
        waitFor(() -> detail.findViewById(R.id.btn_deal).isEnabled());
        detail.findViewById(R.id.iv_head_image).performClick();
        assertEquals(2001, shadowOf(detail).getNextStartedActivity().getIntExtra("coach_id", 0));   // 李教练
    }

    /** A teaching link (a push's or a topic's): sub types 8 to 12 open the coach, the class archive or the period page. */
    @Test
    public void teachingLinksOpenTheirPages() throws Exception {
        server();
        logIn("13800000003", "golf789");   // 王老鹰
        MainFragmentActivity main = mainScreen();
        // HandlerUrl reads data_type, sub_type and data_id from the link.
        MyURLSpan.HandlerUrl(main, "golfapi?data_type=teaching&sub_type=8&data_id=2001");
        CoachDetailActivity coach = follow(main, CoachDetailActivity.class);
        assertEquals(2001, coach.getIntent().getIntExtra("coach_id", 0));   // 李教练
        // Indexed by sub type minus 9: 9 and 11 open the class, 10 and 12 the period page.
        Class<?>[] pages = {ArchivesMainClassActivity.class, ArchivesDetailClassHourActivity.class,
                ArchivesMainClassActivity.class, ArchivesDetailClassHourActivity.class};
        for (int sub = 9; sub <= 12; sub++) {
            MyURLSpan.HandlerUrl(main, "golfapi?data_type=teaching&sub_type=" + sub + "&data_id=7");
            Intent opened = shadowOf(main).getNextStartedActivity();
            // A link that opens nothing compares null, so the failure names its sub type.
            assertEquals("sub type " + sub, pages[sub - 9].getName(), opened == null ? null : opened.getComponent().getClassName());
            // student_or_coach is 1 for sub types 9 and 10 and 0 for 11 and 12.
            assertEquals(sub <= 10 ? 1 : 0, opened.getIntExtra("student_or_coach", -1));
        }
    }

    private static ArchivesMineTeachActivity myCoach() throws Exception {
        CoachMainActivity main = open(CoachMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), CoachMainActivity.class));
        // The screen gets a denied answer to location request code 200, as if the user had
        // refused.
        main.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        return clickAndFollow(main, main.findViewById(R.id.tv_my_coach), ArchivesMineTeachActivity.class);
    }

    private static ArchivesMineAdapter periods(ArchivesMineTeachActivity archive) throws Exception {
        ListView list = archive.findViewById(R.id.list_refresh);
        // Waits for more than one row, so an archive with a single period would never satisfy it.
        waitFor(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 1);
        return (ArchivesMineAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The shown views of an id on a screen. */
    private static List<View> shown(Activity screen, int id) {
        List<View> out = new ArrayList<>();
        // The search starts at the window's decor view, so it covers every part of the screen,
        // including pager pages.
        collect(screen.getWindow().getDecorView(), id, out);
        return out;
    }

    /**
     * A depth-first walk that visits parents before children, so matches come out in layout order;
     * children of hidden views are visited but never match, since isShown is false for them.
     */
    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
