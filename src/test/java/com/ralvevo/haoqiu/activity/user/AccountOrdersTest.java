/*
 * Books orders through the app's own screens and checks how the "me" tab's order screens show them
 * against what the server keeps. bookTeeTime books a tee time for two and returns the server's
 * order; the lesson test books two hours with a coach. The server's orders are live JsonObjects
 * that the app's actions change in place, so the tests wait on fields such as order_state and
 * deleted. The order lists are read both from laid-out rows and from the adapter's data, with
 * counts taken before an action compared after it, and a pull to refresh is fired through the
 * list's own listener.
 */
package com.ralvevo.haoqiu.activity.user;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.coach.CoachDetailActivity;
import com.ralvevo.haoqiu.activity.coach.CoachMainActivity;
import com.ralvevo.haoqiu.activity.coach.CoachProductTimeActivity;
import com.ralvevo.haoqiu.activity.coach.TeachSelectTimeActivity;
import com.ralvevo.haoqiu.activity.coach.TeachingOrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.MemberActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.teetime.SelectTeeTimeDiaologActivity;
import com.ralvevo.haoqiu.activity.teetime.TeetimeInputActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Account job 4: my orders of every area on the "me" tab's order manager; cancel one, delete it. */
@RunWith(RobolectricTestRunner.class)
public class AccountOrdersTest {

    @Test
    public void recentOrdersCancelAndDelete() throws Exception {
        StandInServer server = server();
        System.setProperty("location.latitude", "31.20");
        System.setProperty("location.longitude", "121.40");
        logIn();
        // Two bookings: the later one comes first in the recent list and is handled first, then
        // the earlier one.
        JsonObject earlier = bookTeeTime(server);
        JsonObject order = bookTeeTime(server);

        // the "me" tab's orders: the recent list shows it first
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_mine).performClick();
        // The tab's deposit_info call marks it as loaded before its orders row is tapped.
        waitFor(() -> server.getCalls("deposit_info").size() > 0);
        idle(10);
        OrderManagerActivity orders = clickAndFollow(main, main.findViewById(R.id.rl_order), OrderManagerActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        // Rows fill in after the reply, so the wait is for a laid-out row whose status is already
        // set.
        waitFor(() -> list.getChildCount() > 0 && ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().length() > 0);
        View row = list.getChildAt(0);
        assertEquals(order.get("club_name").getAsString(), ((TextView) row.findViewById(R.id.tv_head)).getText().toString());
        assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // The total is shown in whole yuan, the stored value divided by 100 with any remainder
        // dropped: 36000 would read "￥360".
        assertEquals("订单总计: ￥" + order.get("order_total").getAsInt() / 100, ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        // cancel it on its detail; back on the list it shows cancelled and can be deleted
        OrderDetailActivity detail = clickAndFollow(orders, row.findViewById(R.id.ll_all), OrderDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_order_status)).getText().length() > 0);
        detail.findViewById(R.id.bt_cancel_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Cancelling changes the server's own order object to state 4.
        waitFor(() -> order.get("order_state").getAsInt() == 4);
        // Finishing the detail returns to the list, which is expected to redraw the row as
        // cancelled.
        detail.finish();
        waitFor(() -> "已取消".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString()));
        assertEquals("已取消", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        // The count before deleting, to see the list shrink.
        int shown = list.getAdapter().getItemCount();
        list.getChildAt(0).findViewById(R.id.iv_delete_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> order.has("deleted"));
        waitFor(() -> list.getAdapter().getItemCount() < shown);
        assertTrue(order.has("deleted"));

        // the earlier booking, now first: cancelled and deleted on its detail (更多 → 删除), it is gone from the list
        assertEquals("待付款", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        OrderDetailActivity earlierDetail = clickAndFollow(orders, list.getChildAt(0).findViewById(R.id.ll_all), OrderDetailActivity.class);
        waitFor(() -> ((TextView) earlierDetail.findViewById(R.id.tv_order_status)).getText().length() > 0);
        earlierDetail.findViewById(R.id.bt_cancel_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已取消".equals(((TextView) earlierDetail.findViewById(R.id.tv_order_status)).getText().toString()));
        assertEquals(4, earlier.get("order_state").getAsInt());
        int left = list.getAdapter().getItemCount();
        earlierDetail.findViewById(R.id.iv_more).performClick();
        // The detail's more button opens a popup, and its delete entry is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> earlier.has("deleted") && earlierDetail.isFinishing());
        waitFor(() -> list.getAdapter().getItemCount() < left);
        assertTrue(earlier.has("deleted"));
        assertEquals("the recent list reloads without the deleted order", left - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void aLessonAndATeeTimeAreOrdersOfTheirOwn() throws Exception {
        StandInServer server = server();
        System.setProperty("location.latitude", "31.20");
        System.setProperty("location.longitude", "121.40");
        logIn();
        // a lesson booked on a coach's page, as the home's coach entry opens it (tomorrow 10:00)
        CoachMainActivity coaches = open(CoachMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), CoachMainActivity.class));
        // Answers the screen's location permission request, code 200, as denied.
        coaches.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        ListView list = coaches.findViewById(R.id.lv_coach);
        waitFor(() -> list.getAdapter().getCount() > 2);
        View coach = null;
        // There is no upper bound: if no row names 赵教练, building rows goes past the adapter's
        // count. Rows without a display name are passed over.
        for (int i = 0; coach == null; i++) {
            View row = list.getAdapter().getView(i, null, list);
            coach = row.findViewById(R.id.tv_display_name) != null && "赵教练".equals(((TextView) row.findViewById(R.id.tv_display_name)).getText().toString()) ? row : null;
        }
        CoachDetailActivity detail = clickAndFollow(coaches, coach.findViewById(R.id.rl_coach), CoachDetailActivity.class);
        ListView products = detail.findViewById(R.id.lv_course);
        waitFor(() -> products.getAdapter().getCount() > 0);
        // Booking a course opens a popup, whose book button leads to the time screen.
        products.getAdapter().getView(0, null, products).findViewById(R.id.tv_book_item).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        CoachProductTimeActivity times = clickAndFollow(detail, popup.getContentView().findViewById(R.id.bt_book), CoachProductTimeActivity.class);
        waitFor(() -> ((ViewGroup) times.findViewById(R.id.ll_hour)).getChildCount() == 4);
        ((ViewGroup) times.findViewById(R.id.ll_day_week)).getChildAt(1).findViewById(R.id.ll_day).performClick();
        View hour = ((ViewGroup) ((ViewGroup) times.findViewById(R.id.ll_hour)).getChildAt(0)).getChildAt(3).findViewById(R.id.tv_hour);
        TeachSelectTimeActivity confirm = clickAndFollow(times, hour, TeachSelectTimeActivity.class);
        // The order count before confirming, so the new order is the one past it.
        int before = server.orders().size();
        confirm.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> server.orders().size() > before);
        // A new order is appended, so the last in the list is the one just booked.
        JsonObject lesson = server.orders().get(server.orders().size() - 1);
        // a second lesson the hour before, left unpaid to be cancelled from its detail
        View earlier = ((ViewGroup) ((ViewGroup) times.findViewById(R.id.ll_hour)).getChildAt(0)).getChildAt(2).findViewById(R.id.tv_hour);
        // The time screen is still open, so a second hour is booked from it.
        clickAndFollow(times, earlier, TeachSelectTimeActivity.class).findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> server.orders().size() > before + 1);
        JsonObject spare = server.orders().get(server.orders().size() - 1);

        JsonObject teeTime = bookTeeTime(server);
        assertEquals("coach", lesson.get("area").getAsString());
        assertEquals("teetime", teeTime.get("area").getAsString());
        // every order the server keeps has an id of its own
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonObject o : server.orders()) {
            assertTrue("one order per id: " + o, ids.add(String.valueOf(o.has("order_id") ? o.get("order_id") : o.get("orderId"))));
        }

        // 我的 → 全部订单 → 球场订单: the tee times alone, and their count waiting for payment
        int teeTimes = 0, unpaid = 0;
        for (JsonObject o : server.orders()) {
            boolean mine = "teetime".equals(o.get("area").getAsString()) && o.get("member_id").getAsInt() == 10001 && !o.has("deleted");
            teeTimes += mine ? 1 : 0;
            unpaid += mine && o.get("order_state").getAsInt() == 6 ? 1 : 0;
        }
        // Index 0 opens the tee-time orders.
        AllTypeOrderListsActivity teeTimeOrders = orderLists(mainScreen(), 0);
        // Header child 2 is the 待付款 tab, whose head carries the count in brackets.
        TextView waiting = ((ViewGroup) teeTimeOrders.findViewById(R.id.ll_header)).getChildAt(2).findViewById(R.id.tv_head);
        // Fragment 0 holds the list of all tee-time orders.
        RecyclerView rows = teeTimeOrders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        waitFor(() -> waiting.getText().toString().contains("(") && rows.getChildCount() > 0);
        // With unpaid at 2 the head reads "待付款(2)".
        assertEquals("待付款(" + unpaid + ")", waiting.getText().toString());
        // The adapter's data counts every loaded order, not only the rows laid out.
        assertEquals(teeTimes, ((com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter) rows.getAdapter()).getData().size());
        assertEquals(teeTime.get("club_name").getAsString(), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_head)).getText().toString());
        assertEquals("订单人数2", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_third)).getText().toString());
        assertEquals("a two-player order shows its total", "订单总计: ￥" + teeTime.get("order_total").getAsInt() / 100,
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());

        // from the 待付款 tab, cancelled on its detail: the tab neither counts nor lists it; deleted there (更多 → 删除), 全部 loses it
        int waitingBefore = unpaid, listedBefore = teeTimes;
        ((ViewGroup) teeTimeOrders.findViewById(R.id.ll_header)).getChildAt(2).performClick();
        // Fragment 2 is the 待付款 tab just tapped.
        RecyclerView waitingRows = teeTimeOrders.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recyclerview);
        waitFor(() -> waitingRows.getChildCount() > 1);
        assertEquals(waitingBefore, ((com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter) waitingRows.getAdapter()).getData().size());
        OrderDetailActivity teeTimeDetail = clickAndFollow(teeTimeOrders, waitingRows.getChildAt(0).findViewById(R.id.ll_all), OrderDetailActivity.class);
        waitFor(() -> ((TextView) teeTimeDetail.findViewById(R.id.tv_order_status)).getText().length() > 0);
        teeTimeDetail.findViewById(R.id.bt_cancel_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The head drops the brackets when nothing is left: one waiting before gives "待付款", three
        // give "待付款(2)".
        String waitingLeft = waitingBefore > 1 ? "待付款(" + (waitingBefore - 1) + ")" : "待付款";
        // The server state, the head and the tab's data are waited for in one condition, since
        // they update at different times.
        waitFor(() -> teeTime.get("order_state").getAsInt() == 4 && waitingLeft.equals(waiting.getText().toString())
                && ((com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter) waitingRows.getAdapter()).getData().size() == waitingBefore - 1);
        assertEquals("no longer counted waiting for payment", waitingLeft, waiting.getText().toString());
        assertEquals("no longer listed waiting for payment", waitingBefore - 1,
                ((com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter) waitingRows.getAdapter()).getData().size());
        teeTimeDetail.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        // Deleting from the detail must also shrink the 全部 list's data.
        waitFor(() -> teeTime.has("deleted") && ((com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter) rows.getAdapter()).getData().size() < listedBefore);
        assertEquals(listedBefore - 1, ((com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter) rows.getAdapter()).getData().size());

        // 教学订单: the two lessons wait for payment; the second opened from its row shows its order and state, cancelled
        // there (取消订单) the server's order is cancelled and, the list pulled to refresh, its row reads cancelled
        teeTimeOrders.finish();
        // The balance is raised before the cashier is reached; the cashier's deposit box is then
        // waited for before paying.
        server.userById(10001).addProperty("balance", 5000);
        // Index 2 opens the lesson orders, where 待付款 is header child 1 instead of 2.
        AllTypeOrderListsActivity lessons = orderLists(mainScreen(), 2);
        TextView lessonWaiting = ((ViewGroup) lessons.findViewById(R.id.ll_header)).getChildAt(1).findViewById(R.id.tv_head);
        View lessonsTab = lessons.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView lessonRows = lessonsTab.findViewById(R.id.recyclerview);
        // Row 0 is the first lesson booked and row 1 the spare one.
        waitFor(() -> "待付款(2)".equals(lessonWaiting.getText().toString()) && lessonRows.getChildCount() > 1);
        TeachingOrderDetailActivity spareDetail = clickAndFollow(lessons, lessonRows.getChildAt(1).findViewById(R.id.ll_all), TeachingOrderDetailActivity.class);
        TextView spareState = spareDetail.findViewById(R.id.tv_order_state);
        waitFor(() -> spareState.getText().length() > 0);
        // The title is the orders label followed by the order id.
        assertEquals(spareDetail.getString(R.string.text_orders) + spare.get("order_id").getAsInt(), ((TextView) spareDetail.findViewById(R.id.center_text)).getText().toString());
        assertEquals(spare.get("product_name").getAsString(), ((TextView) spareDetail.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals(spareDetail.getString(R.string.text_wait_to_pay), spareState.getText().toString());
        spareDetail.findViewById(R.id.bt_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> spare.get("order_state").getAsInt() == 4 && "已取消".equals(spareState.getText().toString()));
        spareDetail.finish();
        // the pull-down gesture hands its refresh to the list's listener
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = lessonsTab.findViewById(R.id.swiperefresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener; it is read by
        // reflection and called as the pull gesture would, so a renamed field in the library
        // breaks this test.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitFor(() -> "已取消".equals(((TextView) lessonRows.getChildAt(1).findViewById(R.id.tv_status)).getText().toString()));
        waitFor(() -> "待付款(1)".equals(lessonWaiting.getText().toString()));

        // the first lesson paid from its row (立即付款) and the list pulled to refresh, 待付款 counts nothing
        assertEquals("待付款(1)", lessonWaiting.getText().toString());
        // The row's pay-now button opens the cashier directly.
        OrderPayActivity cashier = clickAndFollow(lessons, lessonRows.getChildAt(0).findViewById(R.id.tv_now_pay), OrderPayActivity.class);
        waitFor(((android.widget.CheckBox) cashier.findViewById(R.id.ck_deposit))::isChecked);
        cashier.findViewById(R.id.bt_pay).performClick();
        // Paying turns the server's order to state 1.
        waitFor(() -> lesson.get("order_state").getAsInt() == 1);
        cashier.finish();
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitFor(() -> "教学中".equals(((TextView) lessonRows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString()));
        idle(10);
        // With no lesson left unpaid, the head shows no count.
        assertEquals("the paid lesson no longer counted waiting for payment", "待付款", lessonWaiting.getText().toString());
        // its detail: it expires its product's valid_days (短杆专项课, 90) after the day it was paid
        TeachingOrderDetailActivity paidDetail = clickAndFollow(lessons, lessonRows.getChildAt(0).findViewById(R.id.ll_all), TeachingOrderDetailActivity.class);
        TextView expires = paidDetail.findViewById(R.id.tv_expire_date);
        waitFor(() -> expires.getText().length() > 0);
        assertEquals("短杆专项课", lesson.get("product_name").getAsString());
        // The first ten characters of pay_time are parsed as a yyyy-MM-dd date and 90 days added.
        assertEquals(java.time.LocalDate.parse(lesson.get("pay_time").getAsString().substring(0, 10)).plusDays(90).toString(), expires.getText().toString());
        // its one hour being held (tomorrow 10:00, as it was booked), it reads 剩余课时 0 and offers no 预约
        assertEquals(paidDetail.getString(R.string.text_total_teaching_class, 0), ((TextView) paidDetail.findViewById(R.id.tv_remain_hour)).getText().toString());
        assertEquals(View.GONE, paidDetail.findViewById(R.id.btn_deal).getVisibility());
    }

    /** A tee time for two booked through the club's page and left unpaid: the server's order. */
    private static JsonObject bookTeeTime(StandInServer server) throws Exception {
        MainFragmentActivity booking = mainScreen();
        // Opens club 101's page for tomorrow at "07:00" with argument "1".
        GroundCourtDetailActivity.startIntentActivity(booking, 101, DateUtil.getTomorrowDate(), "07:00", "1");
        GroundCourtDetailActivity page = follow(booking, GroundCourtDetailActivity.class);
        ListView prices = page.findViewById(R.id.ll_club_price).findViewById(R.id.listview);
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getCount() > 0);
        // The first price row's pay-all button leads to the slot picker.
        prices.getAdapter().getView(0, null, prices).findViewById(R.id.rl_pay_mode_all).performClick();
        SelectTeeTimeDiaologActivity slot = follow(page, SelectTeeTimeDiaologActivity.class);
        slot.findViewById(R.id.bt_next).performClick();
        TeetimeInputActivity form = follow(slot, TeetimeInputActivity.class);
        form.findViewById(R.id.rl_name).performClick();
        MemberActivity players = follow(form, MemberActivity.class);
        players.findViewById(R.id.add_member).performClick();
        ((EditText) players.findViewById(R.id.eName)).setText("张一杆");
        players.findViewById(R.id.bAdd).performClick();
        players.findViewById(R.id.left_ok).performClick();
        // Robolectric does not hand a started-for-result activity's result back by itself, so the
        // players screen's result intent is delivered to the form against the intent it started.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(players).getResultIntent());
        form.findViewById(R.id.bt_add).performClick();
        // The order count before paying, so the appended order is the new one.
        int before = server.orders().size();
        form.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> server.orders().size() > before);
        return server.orders().get(server.orders().size() - 1);
    }
}
