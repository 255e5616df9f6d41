/*
 * Books a flash-sale tee time from the booking home: checks the first sale's name, its distance
 * from the position set in setUp and the home banner, then opens the sale's detail, picks its
 * first half-hour slot, adds a player and pays. The resulting order on the StandInServer is
 * checked for sale id, time, price and date. A second test logs in as another user and checks the
 * detail's current price. setUp puts the position in place before logging in, and the distance
 * check depends on it.
 */
package com.ralvevo.haoqiu.activity.teetime;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 4, flash-sale tee times: the booking home's banner and sale list (distances from where I am), a sale's detail, booking a time of it. */
@RunWith(RobolectricTestRunner.class)
public class TeetimeFlashSaleTest {

    @Before
    public void setUp() throws Exception {
        // The sale distances are measured from these coordinates, so changing them changes the
        // expected "7.4km".
        System.setProperty("location.latitude", "31.20");
        System.setProperty("location.longitude", "121.40");
        logIn();
    }

    @Test
    public void saleOnNowIsBooked() throws Exception {
        StandInServer server = server();
        MainFragmentActivity main = mainScreen();
        BookGroundMainActivity home = open(BookGroundMainActivity.class, new Intent(main, BookGroundMainActivity.class));
        ListView sales = home.findViewById(R.id.listView);
        // At least two rows must load before row 0 is read; a fresh row view is built from the
        // adapter instead of reading the ListView's children.
        waitFor(() -> sales.getAdapter().getCount() > 1);
        android.view.View row = sales.getAdapter().getView(0, null, sales);
        assertEquals("湖畔早场特惠", ((TextView) row.findViewById(R.id.tv_spree_name)).getText().toString());
        assertEquals("from 31.20,121.40 to the lakeside club", "7.4km", ((TextView) row.findViewById(R.id.tv_travel_cost)).getText().toString());
        // the home's banner: the informs in the groups its request asks for, and no error shown
        assertEquals(1, ((java.util.List<?>) ReflectionHelpers.getField(home, "imageList")).size());
        // String.valueOf turns a missing toast into "null", so the check also passes when no toast
        // was shown at all.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Exception"));

        sales.performItemClick(null, 0, 0);
        SpreeDetailActivity detail = follow(home, SpreeDetailActivity.class);
        // The booking button is enabled only once the sale's detail is loaded, so the club_info
        // request and the button state are both awaited.
        waitFor(() -> server.getCalls("club_info").size() > 0 && detail.findViewById(R.id.ll_ok).isEnabled());
        detail.findViewById(R.id.ll_ok).performClick();
        SelectTeeTimeDiaologActivity times = follow(detail, SelectTeeTimeDiaologActivity.class);
        ListView slots = times.findViewById(R.id.lv_time);
        android.view.View first = slots.getAdapter().getView(0, null, slots);
        // The text is trimmed because the time cell may carry padding around it.
        assertEquals("the sale's first half hour", "07:30", ((TextView) first.findViewById(R.id.tv_time)).getText().toString().trim());
        first.findViewById(R.id.tv_book).performClick();
        // The next button is looked up again after the slot is booked, and the test waits until it
        // can be found.
        waitFor(() -> times.findViewById(R.id.bt_next) != null);
        times.findViewById(R.id.bt_next).performClick();
        TeetimeInputActivity form = follow(times, TeetimeInputActivity.class);
        form.findViewById(R.id.rl_name).performClick();
        MemberActivity players = follow(form, MemberActivity.class);
        players.findViewById(R.id.add_member).performClick();
        ((EditText) players.findViewById(R.id.eName)).setText("王三");
        players.findViewById(R.id.bAdd).performClick();
        players.findViewById(R.id.left_ok).performClick();
        // The member screen's result goes back to the form by hand, as Robolectric does not
        // deliver results on its own.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(players).getResultIntent());

        // Counting orders before paying lets the wait see only this booking's new order.
        int before = server.orders().size();
        form.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> server.orders().size() > before);
        JsonObject order = server.orders().get(server.orders().size() - 1);
        assertEquals(501, order.get("spree_id").getAsInt());
        // The order keeps the slot chosen above, the sale's price in hundredths (39800 shows as
        // ￥398) and the app's current date as the tee date.
        assertEquals("07:30", order.get("teetime_time").getAsString());
        assertEquals("the sale's price", 39800, order.get("order_price").getAsInt());
        assertEquals("the sale's tee date", com.ralvevo.haoqiu.activity.HaoQiuApplication.app.getDate(), order.get("teetime_date").getAsString());
        // After the order is made, a dialog must be showing to ask for payment.
        assertNotNull("the booking asks to pay", ShadowDialog.getLatestDialog());
    }

    @Test
    public void aVipSeesTheSalesPrice() throws Exception {
        // This test uses a different account from the one setUp logs in with.
        logIn("13800000002", "golf456");
        BookGroundMainActivity home = open(BookGroundMainActivity.class, new Intent(mainScreen(), BookGroundMainActivity.class));
        ListView sales = home.findViewById(R.id.listView);
        waitFor(() -> sales.getAdapter().getCount() > 1);
        sales.performItemClick(null, 0, 0);
        SpreeDetailActivity detail = follow(home, SpreeDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.ll_ok).isEnabled());
        // The current price shows the sale's 39800 hundredths as ￥398, the same amount the first
        // test's order is charged.
        assertEquals("￥398", ((TextView) detail.findViewById(R.id.tv_current_price)).getText().toString());
    }
}
