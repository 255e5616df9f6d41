/*
 * Tests the travel order screen, fed a TravelPackageOrder the way the date-and-people screen hands
 * it on: a package, a departure date and one spec of two adults. One test taps submit first with
 * no contact name and then with a short phone. It expects a toast each time, no submitOrder call,
 * and the screen still open. The other test submits valid contact details and follows to the
 * success screen. It then finds the same order among the server's kept orders and checks its
 * member, price net of any coupon, and contact name.
 */
package com.ralvevo.haoqiu.activity.travel;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.com.valralia.tf.base.TeeTimeBookOrderStatus;
import cn.com.valralia.tf.travelpackage.PackageSpecBean;
import cn.com.valralia.tf.travelpackage.TravelPackageOrder;

/** Travel orders from the order screen: submitted, priced and kept; none with no contact name or a wrong phone. */
@RunWith(RobolectricTestRunner.class)
public class TravelOrderPushTest {

    /** The order screen as the date-and-people screen opens it: package 1 on a date, two adults. */
    static TravelOrderPushActivity orderScreen() throws Exception {
        // the order as the date-and-people screen hands it on: a package, a date, two adults
        PackageSpecBean adult = new PackageSpecBean();
        // Prices are in hundredths, as the later assertion message reads 398000 as 3980 yuan; the
        // order price 796000 is 2 × 398000, matching the spec's count.
        adult.setSpecId(1);
        adult.setSpecName("成人");
        adult.setPrice(398000);
        adult.setCount(2);
        List<PackageSpecBean> specs = new ArrayList<>();
        specs.add(adult);
        TravelPackageOrder order = new TravelPackageOrder();
        order.setPackageId(1);
        order.setPackageName("海南三亚 4 天 3 场");
        order.setSpecList(specs);
        order.setPrice(796000);
        order.setDepartureDate("2027-01-20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelOrderPushActivity.class);
        Bundle bundle = new Bundle();
        // The order travels as a Serializable under the TravelPackageOrder key, the same key the
        // success screen's intent carries on.
        bundle.putSerializable("TravelPackageOrder", order);
        intent.putExtras(bundle);
        return open(TravelOrderPushActivity.class, intent);
    }

    @Test
    public void anOrderWithoutContactNameOrWithAWrongPhoneIsNotSent() throws Exception {
        logIn();
        StandInServer server = server();
        int submits = server.getCalls("TravelPackageIServices.submitOrder").size();
        TravelOrderPushActivity push = orderScreen();

        Thread.sleep(900); // taps closer than 800 ms count as one
        push.findViewById(R.id.tv_pushorder).performClick();
        idle(1);
        // With both contact fields empty, the missing name is what the latest toast reports.
        assertEquals("请填写联系人的姓名！", ShadowToast.getTextOfLatestToast());

        ((EditText) push.findViewById(R.id.et_connection_name)).setText("张一");
        ((EditText) push.findViewById(R.id.et_connection_phone)).setText("1380000");
        // Another wait longer than the 800 ms window, so this tap is not merged with the first
        // one.
        Thread.sleep(900);
        push.findViewById(R.id.tv_pushorder).performClick();
        idle(1);
        // A seven-digit phone passes the name check but fails the phone check.
        assertEquals("请填写正确的手机号！", ShadowToast.getTextOfLatestToast());

        // An extra idle lets any request still pending land before asserting that none was sent
        // and the screen stayed open.
        idle(5);
        assertFalse(push.isFinishing());
        assertEquals(submits, server.getCalls("TravelPackageIServices.submitOrder").size());
    }

    @Test
    public void anOrderIsSubmittedPricedAndKept() throws Exception {
        logIn();
        StandInServer server = server();
        TravelOrderPushActivity push = orderScreen();
        ((EditText) push.findViewById(R.id.et_connection_name)).setText("张一");
        ((EditText) push.findViewById(R.id.et_connection_phone)).setText("13800000001");
        Thread.sleep(900);
        push.findViewById(R.id.tv_pushorder).performClick();
        // follow returns the success screen that the submit started; the order it carries has a
        // server-assigned id above 0 and the waiting-for-confirm status.
        TravelPushOrderSucActivity done = follow(push, TravelPushOrderSucActivity.class);
        TravelPackageOrder sent = (TravelPackageOrder) done.getIntent().getSerializableExtra("TravelPackageOrder");
        assertTrue(sent.getOrderId() > 0);
        assertEquals(TeeTimeBookOrderStatus.BOOK_STATUS_WAITCONFIRM, sent.getOrderStatus());

        JsonObject kept = null;
        // All kept orders are scanned, and the last travel-area one with the same order id is the
        // one checked.
        for (JsonObject o : server.orders()) {
            kept = "travel".equals(o.get("area").getAsString()) && o.get("order_id").getAsInt() == sent.getOrderId() ? o : kept;
        }
        assertEquals(10001, kept.get("member_id").getAsInt());
        // A coupon, when present, lowers the kept price by its amount; with no coupon the expected
        // price stays 796000.
        int coupon = sent.getCoupon() == null ? 0 : sent.getCoupon().getCouponAmount();
        assertEquals("two adults at 3980 yuan, less the coupon", 796000 - coupon, kept.get("price").getAsInt());
        assertEquals("张一", kept.get("linkMan").getAsString());
    }
}
