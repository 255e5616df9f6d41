package com.ralvevo.haoqiu.activity.coach;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.orderLists;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 2 of the coaching area: book a public class from the coach home and pay from the balance. */
@RunWith(RobolectricTestRunner.class)
public class CoachPublicClassTest {

    @Test
    public void bookAPublicClassAndPayFromBalance() throws Exception {
        // The same server object keeps answering every screen, so orders and balances read here
        // reflect what the app did.
        StandInServer server = server();
        logIn();
        JsonObject user = server.userById(10001);
        // A charge of -500 raises the balance so it can cover the 200 class price; the balance is
        // read after it to get the starting figure.
        server.charge(user, -500, "top-up for the test");
        double before = server.balance(user);

        CoachMainActivity main = open(CoachMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), CoachMainActivity.class));
        // Answers the location permission request as denied by hand, since no dialog is shown
        // under Robolectric, so the home screen carries on without a location.
        main.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> main.findViewById(R.id.fl_teach).isShown());
        PublicClassActivity classes = clickAndFollow(main, main.findViewById(R.id.fl_teach), PublicClassActivity.class);
        ListView list = classes.findViewById(R.id.lv_public_class);
        // The adapter count includes the header views, so more than one item is needed before a
        // real class row can exist.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Position getHeaderViewsCount() is the first class row after the headers; this view is
        // kept and compared again on the coach's page.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("￥200", ((TextView) row.findViewById(R.id.tv_travel_detail)).getText().toString());   // open: its price, not closed

        PublicClassDetailActivity detail = clickAndFollow(classes, row.findViewById(R.id.ll_public), PublicClassDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.bt_join).isEnabled());
        assertTrue(detail.findViewById(R.id.bt_join).isEnabled());
        detail.findViewById(R.id.bt_join).performClick();
        // The join button opens a dialog, and its confirm button is what starts the pay screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        OrderPayActivity pay = follow(detail, OrderPayActivity.class);
        assertEquals("200", ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());

        CheckBox balance = pay.findViewById(R.id.ck_deposit);
        // Waits until the pay screen ticks the balance box itself, so the pay button charges the
        // balance.
        waitFor(balance::isChecked);
        pay.findViewById(R.id.bt_pay).performClick();
        follow(pay, PublicClassBookSuccessActivity.class);
        // The newest order the server holds is the one this payment made.
        JsonObject order = server.orders().get(server.orders().size() - 1);
        assertEquals(6001, order.get("public_class_id").getAsInt());
        assertEquals(1, order.get("order_state").getAsInt());
        // The 200 price comes off the starting balance; 0.001 absorbs double rounding.
        assertEquals(before - 200, server.balance(user), 0.001);

        // 我的 → 全部订单 → 教学订单 → its detail: valid until its own teaching day, as its class page (the coach row) says
        String day = order.get("teaching_date").getAsString();
        // Opens the order lists from the main screen with the tab index 2, the teaching orders the
        // comment above names.
        AllTypeOrderListsActivity lessons = orderLists(mainScreen(), 2);
        // The list lives in the first fragment of the order screen, so its RecyclerView is found
        // through that fragment's view.
        RecyclerView rows = lessons.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() > 0);
        TeachingOrderDetailActivity lesson = clickAndFollow(lessons, rows.getChildAt(0).findViewById(R.id.ll_all), TeachingOrderDetailActivity.class);
        TextView expires = lesson.findViewById(R.id.tv_expire_date);
        waitFor(() -> expires.getText().length() > 0);
        assertEquals("周末短杆公开课", ((TextView) lesson.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals(day, expires.getText().toString());
        // its one hour is its teaching day's, taken when joined: neither the detail nor the class page offers 预约
        assertEquals(lesson.getString(R.string.text_total_teaching_class, 0), ((TextView) lesson.findViewById(R.id.tv_remain_hour)).getText().toString());
        assertEquals(View.GONE, lesson.findViewById(R.id.btn_deal).getVisibility());
        ArchivesMainClassActivity page = clickAndFollow(lesson, lesson.findViewById(R.id.rl_coach), ArchivesMainClassActivity.class);
        // The head view is looked up through the decor view, and the wait lasts until it exists
        // and its time text is filled.
        waitFor(() -> page.getWindow().getDecorView().findViewById(R.id.ll_head) != null
                && ((TextView) page.getWindow().getDecorView().findViewById(R.id.ll_head).findViewById(R.id.tv_time)).getText().length() > 0);
        // The order's ISO teaching day is parsed and written as year, month and day without
        // leading zeros, then " 过期" is added.
        assertEquals(java.time.LocalDate.parse(day).format(java.time.format.DateTimeFormatter.ofPattern("yyyy年M月d日")) + " 过期",
                ((TextView) page.getWindow().getDecorView().findViewById(R.id.ll_head).findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.GONE, page.getWindow().getDecorView().findViewById(R.id.ll_head).findViewById(R.id.tv_booking).getVisibility());

        // 赵教练's page (the detail's head image): the class row as the list shows it, one joined; no lesson left with him
        CoachDetailActivity coach = clickAndFollow(lesson, lesson.findViewById(R.id.iv_head_image), CoachDetailActivity.class);
        // The coach's offered public classes; the wait below needs at least one row.
        ListView offered = coach.findViewById(R.id.lv_public_teach);
        waitFor(() -> offered.getAdapter().getCount() > 0);
        View shown = offered.getAdapter().getView(0, null, offered);
        // The coach page's row must show the same name, time and address as the row first seen in
        // the class list.
        for (int id : new int[]{R.id.tv_product_name, R.id.tv_public_time, R.id.tv_public_address}) {
            assertEquals(((TextView) row.findViewById(id)).getText().toString(), ((TextView) shown.findViewById(id)).getText().toString());
        }
        // The coach's address text is split on two spaces, and its first piece, per the trailing
        // note his distance, must open the class row's address.
        assertEquals(((TextView) coach.findViewById(R.id.tv_address)).getText().toString().split("  ")[0] + " 滨湖路",   // the coach's distance as his head reads it (7.5km)
                ((TextView) shown.findViewById(R.id.tv_public_address)).getText().toString());
        // One person joined out of ten, followed by the app's people unit string.
        assertEquals("1/10" + coach.getString(R.string.text_people), ((TextView) shown.findViewById(R.id.tv_num)).getText().toString());
        // The course block is hidden because no lesson is left with this coach.
        assertEquals(View.GONE, coach.findViewById(R.id.rl_course).getVisibility());
    }
}
