/*
 * Drives the academy seat-booking screens under Robolectric: seatsOfTheAcademy opens an academy
 * page and its seat grid, and each test picks hour cells there. One test goes on through confirm,
 * balance payment and cancellation against the server; the others check that the grid and the
 * bottom list of picked hours stay in step. The grid's TimeDataAdapter is read directly, since its
 * data holds each cell's status and picked flag.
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
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.adapter.TimeDataAdapter;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.valralia.tf.teaching.SeatSpecStatus;

/** Job 3 of the coaching area: book a simulator seat at an academy, pay from the balance, then cancel the paid order (refunded). */
@RunWith(RobolectricTestRunner.class)
public class CoachSeatBookingTest {

    @Test
    public void bookASeatPayAndCancelIt() throws Exception {
        // This test keeps its own server reference to read orders and balances.
        StandInServer server = server();
        logIn();
        JsonObject user = server.userById(10001);
        // A negative charge adds 500, which covers the 80 seat price; the balance after it is the
        // baseline.
        server.charge(user, -500, "top-up for the test");
        double before = server.balance(user);

        VirtualCoursetActivity seats = seatsOfTheAcademy();
        GridView grid = seats.findViewById(R.id.gv_data);
        if (((TimeDataAdapter) grid.getAdapter()).getData().stream().noneMatch(c -> c.getStatus() == SeatSpecStatus.VALID)) {
            // late in the day every hour left today is past: the user takes tomorrow in the week strip
            ((ViewGroup) seats.findViewById(R.id.ll_top_week)).getChildAt(1).findViewById(R.id.ll_all).performClick();
            waitFor(() -> ((TimeDataAdapter) grid.getAdapter()).getData().stream().anyMatch(c -> c.getStatus() == SeatSpecStatus.VALID));
        }
        ListAdapter cells = grid.getAdapter();
        int free = -1;
        // Scans from the last cell down and stops at the first VALID one: each step sets free to
        // the index or back to -1, and the loop ends once free is set. With 10 cells and cell 7
        // the last VALID, free becomes 7 after three steps.
        for (int i = cells.getCount() - 1; i >= 0 && free < 0; i--) {
            free = ((TimeDataAdapter) cells).getData().get(i).getStatus() == SeatSpecStatus.VALID ? i : -1;
        }
        assertTrue("a free seat hour", free >= 0);
        // Clicking the cell's ll_all picks the hour; tv_choice then opens the confirm screen.
        cells.getView(free, null, grid).findViewById(R.id.ll_all).performClick();
        VirtualCourseOrderConfimActivity confirm = clickAndFollow(seats, seats.findViewById(R.id.tv_choice), VirtualCourseOrderConfimActivity.class);
        ((EditText) confirm.findViewById(R.id.et_people)).setText("张一");
        ((EditText) confirm.findViewById(R.id.et_number)).setText("13800000001");

        // The confirm screen's own tv_choice submits the contact details and creates the order
        // unpaid (status 1).
        OrderPayActivity pay = clickAndFollow(confirm, confirm.findViewById(R.id.tv_choice), OrderPayActivity.class);
        assertEquals("80", ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());
        JsonObject order = server.orders().get(server.orders().size() - 1);
        assertEquals(1, order.get("orderStatus").getAsInt());
        CheckBox balance = pay.findViewById(R.id.ck_deposit);
        waitFor(balance::isChecked);
        pay.findViewById(R.id.bt_pay).performClick();
        // The cancel view turns visible once the paid order has loaded, and the click below needs
        // it shown.
        VirtualCourseOrderDetailActivity detail = follow(pay, VirtualCourseOrderDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.tv_apply_round).getVisibility() == View.VISIBLE);
        assertEquals(2, order.get("orderStatus").getAsInt());
        assertEquals(before - 80, server.balance(user), 0.001);

        // the seat hour is now taken; cancelling the paid order returns the money
        detail.findViewById(R.id.tv_apply_round).performClick();
        // Cancelling moves the same order object to status 5 and returns the 80 to the balance.
        waitFor(() -> order.get("orderStatus").getAsInt() == 5);
        assertEquals(5, order.get("orderStatus").getAsInt());
        assertEquals(before, server.balance(user), 0.001);
    }

    /** Clearing a seat hour picked on another day leaves the same cell of the day shown picked (else a tap adds it twice). */
    @Test
    public void clearingAnotherDaysSeatKeepsThisDaysPick() throws Exception {
        logIn();
        VirtualCoursetActivity seats = seatsOfTheAcademy();
        GridView grid = seats.findViewById(R.id.gv_data);
        TimeDataAdapter cells = (TimeDataAdapter) grid.getAdapter();
        // The same last index is used on both days.
        int last = cells.getCount() - 1;
        for (int day = 2; day <= 3; day++) {   // the last hour of the last seat, in two and in three days
            ((ViewGroup) seats.findViewById(R.id.ll_top_week)).getChildAt(day).findViewById(R.id.ll_all).performClick();
            // A day tap reloads the grid; waiting for the running indicator to hide keeps the
            // click off a grid still loading.
            waitFor(() -> seats.findViewById(R.id.running).getVisibility() == View.GONE);
            cells.getView(last, null, grid).findViewById(R.id.ll_all).performClick();
        }
        ListView picked = seats.findViewById(R.id.listview_bottom);
        // Row 0 of the picked list is the day 2 hour, cleared while day 3 is shown.
        picked.getAdapter().getView(0, null, picked).findViewById(R.id.iv_clear).performClick();   // the earlier day's
        assertEquals("1", ((TextView) seats.findViewById(R.id.tv_count)).getText().toString());
        // The day 3 cell at the same index stays picked, though the cleared hour shared its
        // position.
        assertTrue(cells.getData().get(last).isSelect());
    }

    /** A cell view handed back for another hour picks that hour, so clearing it below unpicks its cell. */
    @Test
    public void aReusedCellPicksTheHourItShows() throws Exception {
        logIn();
        VirtualCoursetActivity seats = seatsOfTheAcademy();
        GridView grid = seats.findViewById(R.id.gv_data);
        TimeDataAdapter cells = (TimeDataAdapter) grid.getAdapter();
        ((ViewGroup) seats.findViewById(R.id.ll_top_week)).getChildAt(2).findViewById(R.id.ll_all).performClick();
        waitFor(() -> seats.findViewById(R.id.running).getVisibility() == View.GONE);
        int last = cells.getCount() - 1;
        // getView gets a view first built for cell 0 as its recycled view, so the click must pick
        // the last cell rather than the one the view was made for.
        cells.getView(last, cells.getView(0, null, grid), grid).findViewById(R.id.ll_all).performClick();
        ListView picked = seats.findViewById(R.id.listview_bottom);
        picked.getAdapter().getView(0, null, picked).findViewById(R.id.iv_clear).performClick();
        // Clearing the only pick unpicks the last cell.
        assertFalse(cells.getData().get(last).isSelect());
    }

    /** The academy page as a coach's page opens it, and its seat screen from its booking button, its hours shown. */
    private static VirtualCoursetActivity seatsOfTheAcademy() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcademyDetailActivity.class);
        // Academy 3002 is opened by id, as a coach's page opens it.
        intent.putExtra("academy_id", 3002);
        AcademyDetailActivity academy = open(AcademyDetailActivity.class, intent);
        // The booking button shows only once the academy has loaded.
        waitFor(() -> academy.findViewById(R.id.iv_booking).getVisibility() == View.VISIBLE);
        VirtualCoursetActivity seats = clickAndFollow(academy, academy.findViewById(R.id.iv_booking), VirtualCoursetActivity.class);
        GridView grid = seats.findViewById(R.id.gv_data);
        // Waits until the grid has an adapter with cells, so callers can cast it and read its data
        // at once.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return seats;
    }
}
