/*
 * Robolectric tests that walk a tee-time booking through the app's own screens, against the
 * in-process server from server(): the course page, the slot dialog, the booking form, the players
 * page and the cashier. bookingForm drives the UI from the main screen to a filled form. cashier
 * carries on from there through order submission and the pay dialog, so each test starts from the
 * screen it checks. The server's order and user objects are changed in place by the app's calls,
 * so tests keep a reference or a count from before a click and wait for it to change. Each test
 * first fixes a location and logs in.
 */
package com.ralvevo.haoqiu.activity.teetime;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.redeemCoupon;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalYunbiActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallBagPaySuccessActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 2, book a tee time: a slot on a course's page, the players, the order, the cashier; paid with the coins and the balance. */
@RunWith(RobolectricTestRunner.class)
public class TeetimeBookingTest {

    /**
     * Sets the latitude and longitude as system properties and then logs in, so every test starts
     * signed in and at the same position.
     */
    @Before
    public void setUp() throws Exception {
        System.setProperty("location.latitude", "31.20");
        System.setProperty("location.longitude", "121.40");
        logIn();
    }

    /** Opens the course page as the course list does, picks the first slot and fills the booking form up to its player. */
    static TeetimeInputActivity bookingForm(String player) throws Exception {
        // Starts the course page with the same call the course list uses: course 101, tomorrow's
        // date and a 07:00 time; follow then picks up the activity that call started from main.
        MainFragmentActivity main = mainScreen();
        GroundCourtDetailActivity.startIntentActivity(main, 101, DateUtil.getTomorrowDate(), "07:00", "1");
        GroundCourtDetailActivity page = follow(main, GroundCourtDetailActivity.class);
        ListView prices = page.findViewById(R.id.ll_club_price).findViewById(R.id.listview);
        // The price list fills after the page's request returns, so the click waits for a first
        // row; getView(0, null, prices) builds a fresh view of that row, and clicking its pay-all
        // area opens the slot dialog.
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getCount() > 0);
        prices.getAdapter().getView(0, null, prices).findViewById(R.id.rl_pay_mode_all).performClick();
        SelectTeeTimeDiaologActivity slot = follow(page, SelectTeeTimeDiaologActivity.class);
        // Confirms the slot the dialog shows and moves on to the booking form.
        slot.findViewById(R.id.bt_next).performClick();
        TeetimeInputActivity form = follow(slot, TeetimeInputActivity.class);
        // A null player leaves the form with no player, which the validation test needs.
        if (player != null) {
            form.findViewById(R.id.rl_name).performClick();
            MemberActivity players = follow(form, MemberActivity.class);
            players.findViewById(R.id.add_member).performClick();
            ((EditText) players.findViewById(R.id.eName)).setText(player);
            players.findViewById(R.id.bAdd).performClick();
            players.findViewById(R.id.left_ok).performClick();
            // The players page was started for a result, and Robolectric does not deliver it by
            // itself, so the pending request is taken from the form and answered with RESULT_OK
            // and the players page's result intent, as the system would on finish.
            Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
            shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(players).getResultIntent());
        }
        return form;
    }

    /** Books the first slot for a player and follows the booking to the cashier. */
    private static OrderPayActivity cashier(StandInServer server) throws Exception {
        TeetimeInputActivity form = bookingForm("张一杆");
        assertEquals("张一杆", ((TextView) form.findViewById(R.id.tv_name)).getText().toString());
        // The order count before the click lets the wait spot the new order; the last element of
        // the list is then taken as that order.
        int before = server.orders().size();
        form.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> server.orders().size() > before);
        JsonObject order = server.orders().get(server.orders().size() - 1);
        // The new order is in state 6, which the assertion message names as awaiting payment.
        assertEquals("awaiting payment", 6, order.get("order_state").getAsInt());
        assertEquals("13800000001", order.get("mobile_phone").getAsString());
        // Submitting shows a dialog, and its pay button opens the cashier that follow returns.
        Dialog toPay = ShadowDialog.getLatestDialog();
        assertNotNull("the booking asks to pay", toPay);
        toPay.findViewById(R.id.tv_pay).performClick();
        return follow(form, OrderPayActivity.class);
    }

    @Test
    public void bookedSlotIsPaidFromTheBalance() throws Exception {
        StandInServer server = server();
        JsonObject user = server.userById(10001);
        // A balance of 5000 is more than the order needs, so the cashier can pay it from the
        // balance alone.
        user.addProperty("balance", 5000);
        // the member holds a coupon (我的 → 优惠券, the code redeemed); the shop spends it, the cashier passes it by
        redeemCoupon(user, "88886666");
        OrderPayActivity cashier = cashier(server);
        JsonObject order = server.orders().get(server.orders().size() - 1);
        CheckBox balance = cashier.findViewById(R.id.ck_deposit);
        // The cashier ticks the balance only after it has loaded the account, so the test waits
        // for that before reading the labels.
        waitFor(balance::isChecked);
        assertTrue("the balance covers the order", balance.isChecked());
        assertEquals("the seed's 10 yuan of coins go first", "￥10", ((TextView) cashier.findViewById(R.id.tv_yunbi)).getText().toString());
        assertEquals("no coupon is taken", cashier.getString(R.string.text_use_coupon), ((TextView) cashier.findViewById(R.id.tv_coupon)).getText().toString());
        cashier.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> order.get("order_state").getAsInt() == 1);
        assertEquals("the order is paid", 1, order.get("order_state").getAsInt());
        // The expected balance converts order_total to yuan with / 100.0 and takes off the 10 yuan
        // paid in coins. For example, an order_total of 38000 is 380.0 yuan, so 370 comes from the
        // balance, leaving 4630.
        assertEquals(5000 - (order.get("order_total").getAsInt() / 100.0 - 10), server.balance(server.userById(10001)), 0.001);
        assertEquals("the coupon is still held", 1, user.getAsJsonArray("coupons").get(0).getAsJsonObject().get("coupon_status").getAsInt());
        // After paying, the cashier moves to the success page. The coins shown there are read from
        // a fresh coins page.
        BallBagPaySuccessActivity done = follow(cashier, BallBagPaySuccessActivity.class);
        assertEquals("the coins are spent", "0", coinsShown(cashier));

        // cancelled from its detail: the coins go back to the coins, the rest to the balance
        done.findViewById(R.id.tv_left).performClick();
        OrderDetailActivity detail = follow(done, OrderDetailActivity.class);
        // The cancel button is enabled only once the detail has loaded.
        waitFor(() -> detail.findViewById(R.id.bt_cancel_order).isEnabled());
        detail.findViewById(R.id.bt_cancel_order).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // State 4 follows the cancel. The balance must be back to exactly 5000 and the coins to
        // 10, so both refunds went where they came from.
        waitFor(() -> order.get("order_state").getAsInt() == 4);
        assertEquals(5000, server.balance(server.userById(10001)), 0.001);
        assertEquals("the coins come back", "10", coinsShown(cashier));
    }

    /**
     * Opens a new coins page for each call, so the count comes from the server at that moment; it
     * waits until the label has any text before reading it.
     */
    private static String coinsShown(Activity from) throws Exception {
        TextView left = open(PersonalYunbiActivity.class, new Intent(from, PersonalYunbiActivity.class)).findViewById(R.id.tv_yunbi_balance);
        waitFor(() -> left.getText().length() > 0);
        return left.getText().toString();
    }

    @Test
    public void payChannelLeavesTheOrderAwaitingPayment() throws Exception {
        StandInServer server = server();
        // With a zero balance the cashier cannot pay from the balance, so paying goes through the
        // UnionPay row chosen below.
        server.userById(10001).addProperty("balance", 0);
        OrderPayActivity cashier = cashier(server);
        JsonObject order = server.orders().get(server.orders().size() - 1);
        // The number of UnionPay calls so far is also the index of the call this click makes.
        int calls = server.getCalls("order_pay_unionpay").size();
        cashier.findViewById(R.id.rl_unionpay).performClick();
        cashier.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> server.getCalls("order_pay_unionpay").size() > calls);
        // idle(10) runs after the call is seen so that any work its answer starts can finish
        // before the order state and balance are checked.
        idle(10);
        // The new call carries the pay channel the cashier sends for UnionPay.
        assertEquals("upmppay", server.getCalls("order_pay_unionpay").get(calls).params.get("pay_channel").getAsString());
        assertEquals("the channel answers unpaid", 6, order.get("order_state").getAsInt());
        assertEquals(0, server.balance(server.userById(10001)), 0.001);
    }

    /** The players page opened again keeps every player chosen before, not only the first. */
    @Test
    public void playersChosenBeforeStayChosen() throws Exception {
        // The first pass adds a second player, and the page must already list the first one. The
        // second pass adds nobody, and the page must list both. After each pass the form shows
        // "李二;张一杆": the names joined by ';', here with the later name first.
        TeetimeInputActivity form = bookingForm("张一杆");
        for (String add : new String[] {"李二", null}) {
            form.findViewById(R.id.rl_name).performClick();
            MemberActivity players = follow(form, MemberActivity.class);
            ListView list = players.findViewById(R.id.listView);
            // Expects 1 row on the pass that adds a player and 2 rows on the pass that adds none.
            waitFor(() -> list.getAdapter().getCount() == (add == null ? 2 : 1));
            if (add != null) {
                players.findViewById(R.id.add_member).performClick();
                ((EditText) players.findViewById(R.id.eName)).setText(add);
                players.findViewById(R.id.bAdd).performClick();
            }
            players.findViewById(R.id.left_ok).performClick();
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(players).getResultIntent());
            assertEquals("李二;张一杆", ((TextView) form.findViewById(R.id.tv_name)).getText().toString());
        }
    }

    @Test
    public void bookingWithoutPlayerOrWithAWrongPhoneStopsAtTheHint() throws Exception {
        StandInServer server = server();
        // The submit-call count before any click; the final assertion shows that neither failed
        // attempt reached the server.
        int submits = server.getCalls("order_submit_unionpay").size();
        TeetimeInputActivity form = bookingForm(null);
        TextView name = form.findViewById(R.id.tv_name);
        EditText phone = form.findViewById(R.id.et_phone);
        // With no player, submitting sets the member hint as the error on the name field.
        form.findViewById(R.id.bt_pay).performClick();
        assertEquals(form.getString(R.string.text_package_input_member_hint), String.valueOf(name.getError()));

        form.findViewById(R.id.rl_name).performClick();
        MemberActivity players = follow(form, MemberActivity.class);
        players.findViewById(R.id.add_member).performClick();
        ((EditText) players.findViewById(R.id.eName)).setText("李二");
        players.findViewById(R.id.bAdd).performClick();
        players.findViewById(R.id.left_ok).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(players).getResultIntent());
        // A player is added, then a seven-digit phone number is entered, so only the phone check
        // can stop the next submit.
        phone.setText("1380000");
        form.findViewById(R.id.bt_pay).performClick();
        assertEquals(form.getString(R.string.text_input_phone_num_tint), String.valueOf(phone.getError()));
        // Waits a little before counting, so a submit that reached the server late would still be
        // counted.
        idle(5);
        assertEquals("nothing is submitted", submits, server.getCalls("order_submit_unionpay").size());
    }
}
