/*
 * Checks that a redeemed coupon is applied to one order only and that the paid order's reward
 * coupon is offered on the next order. It also checks that the refund screen reports the amount
 * actually paid. The flow runs in order against the server's user 10001. The coupon is redeemed, a
 * putter is bought at full price with it, and the order is paid from coins and balance. A second
 * order must then pick the reward coupon, and finally a refund is applied for on the first order.
 * buyNow opens the goods page and its count sheet down to the order screen, and submit waits for
 * the chosen coupon before returning the order the server stored.
 */
package com.ralvevo.haoqiu.activity.commodity;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.redeemCoupon;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.addAddress;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.confirmDialog;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.next;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.shown;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityAddCatActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderApplyRound.CommodityApplyRoundActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm.CommodityOrderConfirmActivity;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.api.CommodityApi;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A coupon on a shop order: taken once, the paid order's award (consume_award), the refund screen's figures. */
@RunWith(RobolectricTestRunner.class)
public class ShopCouponTest {

    @Test
    public void couponOnceAwardAndRefund() throws Exception {
        logIn();
        JsonObject user = server().userById(10001);
        user.addProperty("balance", 10000);
        // the "me" tab's coupon screen: the member redeems a code worth 50 yuan
        redeemCoupon(user, "88886666");

        // the putter (1399 yuan, gives a 20 yuan coupon), bought now; the order screen takes the coupon
        CommodityOrderConfirmActivity confirm = buyNow(504);
        addAddress(confirm, "中山路 1 号");
        JsonObject first = submit(confirm, "新人惠币50元");
        // The total stays at the full 1399 yuan; the coupon is recorded apart as couponPayAmount,
        // 50 yuan as 5000.
        assertEquals(139900, first.get("order_total").getAsInt());
        assertEquals(5000, first.get("couponPayAmount").getAsInt());
        assertTrue(first.get("address").getAsString().contains("江苏省南京市秦淮区中山路 1 号"));

        // 1349 yuan paid: the seed's 10 yuan of coins, the balance the rest; the paid page shows the coupon the order gave
        OrderAllPayActivity pay = follow(confirm, OrderAllPayActivity.class);
        waitFor(() -> shows(pay, "余额"));
        assertEquals(Boolean.TRUE, pay.findViewById(R.id.iv_balance_select).getTag());
        pay.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> first.get("order_state").getAsInt() == 5);
        // 1399 − 50 = 1349 to pay; 10 comes from coins, so 1339 comes off the balance: 10000 −
        // 1339 = 8661.
        assertEquals(10000 - 1339, user.get("balance").getAsDouble(), 0.001);
        PayFinishActivity done = follow(pay, PayFinishActivity.class);
        waitFor(() -> shows(done, "购物返券"));

        // the next order: the used coupon is gone, the awarded one (20 yuan) is taken
        JsonObject second = submit(buyNow(504), "购物返券20元");
        assertEquals(2000, second.get("couponPayAmount").getAsInt());

        // the store's refund page (a web page) asks the refund; the order list's "cancel the application"
        // opens the refund screen, which shows what was paid
        String session = UserManager.getSessionId(done);
        assertTrue(CommodityApi.commodityOrderMaintain(session, first.get("order_id").getAsInt(), 2, "不想要了").isSuccess());
        AllTypeOrderListsActivity list = clickAndFollow(done, done.findViewById(R.id.tv_order_left), AllTypeOrderListsActivity.class);
        waitFor(() -> shown(list.getWindow().getDecorView(), R.id.tv_cancel_apply) != null);
        shown(list.getWindow().getDecorView(), R.id.tv_cancel_apply).performClick();
        CommodityApplyRoundActivity refund = next(list, CommodityApplyRoundActivity.class);
        TextView paid = refund.findViewById(R.id.tv_pay_price);
        // The partial match only waits for the figures to load; the exact amount paid, 1349, is
        // asserted next.
        waitFor(() -> paid.getText().toString().contains("13"));
        assertTrue(paid.getText().toString(), paid.getText().toString().endsWith(" 1349"));
        refund.findViewById(R.id.tv_bottom).performClick();
        confirmDialog();
        waitFor(refund::isFinishing);
        // Cancelling the application leaves the first order in its paid state, 5.
        assertEquals(5, first.get("order_state").getAsInt());
    }

    /** The goods page (as the native lists open it), its "buy now" and the count sheet, to the order screen. */
    private static CommodityOrderConfirmActivity buyNow(int commodityId) throws Exception {
        // Starts from the application context without an auction_id, as the native lists open the
        // page.
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class);
        goods.putExtra("commodityId", commodityId);
        CommodityDetailActivity page = open(CommodityDetailActivity.class, goods);
        waitFor(() -> page.findViewById(R.id.tv_commodity_bottom_normal_buy).isShown());
        CommodityAddCatActivity sheet = clickAndFollow(page, page.findViewById(R.id.tv_commodity_bottom_normal_buy),
                CommodityAddCatActivity.class);
        // The sheet is confirmed at its starting count of one.
        return clickAndFollow(sheet, sheet.findViewById(R.id.tv_confirm), CommodityOrderConfirmActivity.class);
    }

    /** Submits the order once the screen shows the coupon it chose; the order the server keeps. */
    private static JsonObject submit(CommodityOrderConfirmActivity confirm, String coupon) throws Exception {
        StandInServer server = server();
        // The count is taken before submitting so the wait can tell when a new order lands; the
        // last order in the list is then the new one.
        int before = server.orders().size();
        waitFor(() -> shows(confirm, coupon));
        assertTrue(shows(confirm, coupon));
        confirm.findViewById(R.id.tv_submit_order).performClick();
        waitFor(() -> server.orders().size() > before);
        return server.orders().get(server.orders().size() - 1);
    }
}
