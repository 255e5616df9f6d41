package com.ralvevo.haoqiu.activity.user;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.teetime.MemberActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.SelectTeeTimeDiaologActivity;
import com.ralvevo.haoqiu.activity.teetime.TeetimeInputActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        // a tee time booked and left unpaid
        MainFragmentActivity booking = mainScreen();
        GroundCourtDetailActivity.startIntentActivity(booking, 101, DateUtil.getTomorrowDate(), "07:00", "1");
        GroundCourtDetailActivity page = follow(booking, GroundCourtDetailActivity.class);
        ListView prices = page.findViewById(R.id.ll_club_price).findViewById(R.id.listview);
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getCount() > 0);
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
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(players).getResultIntent());
        int before = server.orders().size();
        form.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> server.orders().size() > before);
        JsonObject order = server.orders().get(server.orders().size() - 1);

        // the "me" tab's orders: the recent list shows it first
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_mine).performClick();
        waitFor(() -> server.getCalls("deposit_info").size() > 0);
        idle(10);
        OrderManagerActivity orders = clickAndFollow(main, main.findViewById(R.id.rl_order), OrderManagerActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 0 && ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().length() > 0);
        View row = list.getChildAt(0);
        assertEquals(order.get("club_name").getAsString(), ((TextView) row.findViewById(R.id.tv_head)).getText().toString());
        assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        // cancel it on its detail; back on the list it shows cancelled and can be deleted
        OrderDetailActivity detail = clickAndFollow(orders, row.findViewById(R.id.ll_all), OrderDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_order_status)).getText().length() > 0);
        detail.findViewById(R.id.bt_cancel_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> order.get("order_state").getAsInt() == 4);
        detail.finish();
        waitFor(() -> "已取消".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString()));
        int shown = list.getAdapter().getItemCount();
        list.getChildAt(0).findViewById(R.id.iv_delete_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> order.has("deleted"));
        waitFor(() -> list.getAdapter().getItemCount() < shown);
        assertTrue(order.has("deleted"));
    }
}
