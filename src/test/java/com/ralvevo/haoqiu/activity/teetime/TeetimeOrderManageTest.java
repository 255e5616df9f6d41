/*
 * Books a tee time, then manages the order from its detail page: checks the waiting-for-payment
 * status, cancels it and deletes it. It then books the same slot for four players, deletes that
 * unpaid order without cancelling, and checks that a new form can again reach four players. Each
 * order is the server's stored JsonObject, read once and checked again after each action, so the
 * asserts see the server's changes to it. Closing the pay sheet is what opens the order's detail,
 * so each booking is followed by that step.
 */
package com.ralvevo.haoqiu.activity.teetime;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;

/** Job 3, manage a booking: the order's detail from the booking, then cancelling and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class TeetimeOrderManageTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("location.latitude", "31.20");
        System.setProperty("location.longitude", "121.40");
        logIn();
    }

    @Test
    public void bookingIsShownCancelledAndDeleted() throws Exception {
        StandInServer server = server();
        // bookingForm builds a booking form that already has one player with this name.
        TeetimeInputActivity form = TeetimeBookingTest.bookingForm("张一杆");
        int before = server.orders().size();
        form.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> server.orders().size() > before);
        // This object is read again after cancelling and deleting, so those checks see the
        // server's changes to the same order.
        JsonObject order = server.orders().get(server.orders().size() - 1);

        // leaving the pay sheet opens the order's detail
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        // The detail is reached by closing the pay sheet, not by a separate navigation.
        OrderDetailActivity detail = follow(form, OrderDetailActivity.class);
        TextView status = detail.findViewById(R.id.tv_order_status);
        // The status text fills in after the order loads, so an empty label means it is not loaded
        // yet.
        waitFor(() -> status.getText().length() > 0);
        assertEquals(detail.getString(R.string.text_order_status_wait_pay), status.getText().toString());

        detail.findViewById(R.id.bt_cancel_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Cancelling needs the dialog's positive button; the status label then changes to the
        // cancelled text.
        waitFor(() -> detail.getString(R.string.text_order_status_canceled).equals(status.getText().toString()));
        assertEquals("cancelled", 4, order.get("order_state").getAsInt());
        assertEquals(detail.getString(R.string.text_order_status_canceled), status.getText().toString());

        detail.findViewById(R.id.iv_more).performClick();
        // Delete is in the popup that the more button opens, read from the application shadow's
        // latest popup window.
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> order.has("deleted") && detail.isFinishing());   // the server marks it before the app has its answer
        assertTrue("deleted", order.has("deleted"));
        assertTrue(detail.isFinishing());

        // a booking of the slot's four players, deleted unpaid from its detail (更多 → 删除) without cancelling: the slot takes four again
        TeetimeInputActivity four = TeetimeBookingTest.bookingForm("张一杆");
        // Three taps on add on top of the one starting player make four players.
        for (int i = 0; i < 3; i++) {
            four.findViewById(R.id.bt_add).performClick();
        }
        assertEquals("4人", ((TextView) four.findViewById(R.id.tv_mans)).getText().toString());
        int booked = server.orders().size();
        four.findViewById(R.id.bt_pay).performClick();
        // The count taken before paying lets the wait see only this new order.
        waitFor(() -> server.orders().size() > booked);
        JsonObject unpaid = server.orders().get(server.orders().size() - 1);
        assertEquals(4, unpaid.get("member_num").getAsInt());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        OrderDetailActivity unpaidDetail = follow(four, OrderDetailActivity.class);
        waitFor(() -> ((TextView) unpaidDetail.findViewById(R.id.tv_order_status)).getText().length() > 0);
        unpaidDetail.findViewById(R.id.iv_more).performClick();
        shadowOf(unpaidDetail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        // The same wait as for the first deletion: the server marks the order before the detail
        // finishes.
        waitFor(() -> unpaid.has("deleted") && unpaidDetail.isFinishing());
        assertTrue(unpaid.has("deleted"));
        // A new form for the same slot: if the deleted order still held its four places, the adds
        // would stop before reaching 4人.
        TeetimeInputActivity again = TeetimeBookingTest.bookingForm("张一杆");
        for (int i = 0; i < 3; i++) {
            again.findViewById(R.id.bt_add).performClick();
        }
        assertEquals("the deleted booking holds no players", "4人", ((TextView) again.findViewById(R.id.tv_mans)).getText().toString());
    }
}
