package com.ralvevo.haoqiu.activity.teetime;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 2, book a tee time: a slot on a course's page, the players, the order, the cashier; paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class TeetimeBookingTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("location.latitude", "31.20");
        System.setProperty("location.longitude", "121.40");
        logIn();
    }

    /** Opens the course page as the course list does, picks the first slot and fills the booking form up to its player. */
    static TeetimeInputActivity bookingForm(String player) throws Exception {
        MainFragmentActivity main = mainScreen();
        GroundCourtDetailActivity.startIntentActivity(main, 101, DateUtil.getTomorrowDate(), "07:00", "1");
        GroundCourtDetailActivity page = follow(main, GroundCourtDetailActivity.class);
        ListView prices = page.findViewById(R.id.ll_club_price).findViewById(R.id.listview);
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getCount() > 0);
        prices.getAdapter().getView(0, null, prices).findViewById(R.id.rl_pay_mode_all).performClick();
        SelectTeeTimeDiaologActivity slot = follow(page, SelectTeeTimeDiaologActivity.class);
        slot.findViewById(R.id.bt_next).performClick();
        TeetimeInputActivity form = follow(slot, TeetimeInputActivity.class);
        if (player != null) {
            form.findViewById(R.id.rl_name).performClick();
            MemberActivity players = follow(form, MemberActivity.class);
            players.findViewById(R.id.add_member).performClick();
            ((EditText) players.findViewById(R.id.eName)).setText(player);
            players.findViewById(R.id.bAdd).performClick();
            players.findViewById(R.id.left_ok).performClick();
            Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
            shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(players).getResultIntent());
        }
        return form;
    }

    @Test
    public void bookedSlotIsPaidFromTheBalance() throws Exception {
        server().userById(10001).addProperty("balance", 5000);
        server().answerMode("deposit_info", com.google.gson.JsonParser.parseString("{\"deposit_balance\":500000,\"no_deposit\":false}")); // LOCALONLY
        TeetimeInputActivity form = bookingForm("张一杆");
        assertEquals("张一杆", ((TextView) form.findViewById(R.id.tv_name)).getText().toString());
        StandInServer server = server();
        int before = server.orders().size();
        form.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> server.orders().size() > before);
        JsonObject order = server.orders().get(server.orders().size() - 1);
        assertEquals(6, order.get("order_state").getAsInt());
        assertEquals("13800000001", order.get("mobile_phone").getAsString());

        Dialog toPay = ShadowDialog.getLatestDialog();
        assertNotNull("the booking asks to pay", toPay);
        toPay.findViewById(R.id.tv_pay).performClick();
        OrderPayActivity cashier = follow(form, OrderPayActivity.class);
        waitFor(() -> cashier.findViewById(R.id.rl_deposit).isEnabled());
        cashier.findViewById(R.id.rl_deposit).performClick();
        cashier.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> order.get("order_state").getAsInt() == 1);
        assertEquals("the order is paid", 1, order.get("order_state").getAsInt());
        double total = order.get("order_total").getAsInt() / 100.0;
        assertEquals(5000 - total, server().balance(server().userById(10001)), 0.001);
        assertTrue(shadowOf(cashier).getNextStartedActivity() != null);
    }
}
