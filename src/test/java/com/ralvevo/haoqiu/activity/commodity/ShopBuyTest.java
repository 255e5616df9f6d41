/*
 * Drives one purchase from cart to payment, then checks the flash-sale stock and pricing around
 * it. The server's user 10001, its cart (cartOf) and its order list are the shared state:
 * assertions read them directly, and later steps depend on earlier ones. Steps that depend on
 * earlier ones include the address added at checkout, which buyNow later waits for, and the sale
 * stock left after the first order, which sets how many pieces the later buys can take. Prices on
 * screen are in yuan, while order totals on the server are in hundredths. The helpers open the
 * buy-now sheet at a given count and read one cart line's quantity.
 */
package com.ralvevo.haoqiu.activity.commodity;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.addAddress;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.next;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.shown;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.commodity.fragment.GolfPlusInterface;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityAddCatActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderApplyRound.CommodityApplyRoundActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityShopCartActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm.CommodityOrderConfirmActivity;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.api.CommodityApi;
import com.ralvevo.haoqiu.server.LiveAnswers;
import com.ralvevo.haoqiu.server.ShopAnswers;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.data.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying in the shop: two goods into the cart from their pages (the gloves at their flash-sale price), an address added at checkout, a count changed, checkout, a pay channel (unpaid), the coins and the balance (paid); more gloves than the sale has left are refused; once it is sold out the gloves are shown and charged at their own price. */
@RunWith(RobolectricTestRunner.class)
public class ShopBuyTest {

    @Test
    public void cartCheckoutAndPay() throws Exception {
        logIn();
        JsonObject user = server().userById(10001);
        user.addProperty("balance", 10000);
        ShopAnswers shop = server().area(ShopAnswers.class);

        MainFragmentActivity main = mainScreen();
        MyURLSpan.HandlerUrl(main, "golfapi://link?data_type=commodity&sub_type=4");
        CommodityMainActivity home = follow(main, CommodityMainActivity.class);
        // Keeps the page of the last good added, the balls, because its cart icon opens the cart
        // afterwards.
        CommodityDetailActivity page = null;
        // The gloves (503) go in first, so the balls are the newest cart line, at row 0 of the
        // cart list.
        for (int id : new int[]{503, 502}) {
            // the goods page as the native lists (cart, order, search) open it; its own add-to-cart sheet
            Intent goods = new Intent(home, CommodityDetailActivity.class);
            goods.putExtra("commodityId", id);
            goods.putExtra("auction_id", 0);
            CommodityDetailActivity shown = open(CommodityDetailActivity.class, goods);
            waitFor(() -> shown.findViewById(R.id.tv_commodity_bottom_normal_addcart).isShown());
            if (id == 503) {
                // the gloves' sale ends in 6 hours: the page counts down from 05:59:59
                TextView hours = shown.findViewById(R.id.tv_hours_ten);
                // The countdown starts ticking after the page loads, so the hours digit is awaited
                // rather than read at once.
                waitFor(() -> "05".equals(hours.getText().toString()));
                assertEquals("05", hours.getText().toString());
                assertTrue(shows(shown, "仅剩100件"));
            }
            CommodityAddCatActivity sheet = clickAndFollow(shown,
                    shown.findViewById(R.id.tv_commodity_bottom_normal_addcart), CommodityAddCatActivity.class);
            if (id == 503) {
                // The sheet shows the gloves' sale price of 69, not their own price, while the
                // sale runs.
                waitFor(() -> ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString().endsWith(" 69"));
                assertEquals("commodity price 69", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
            }
            sheet.findViewById(R.id.tv_confirm).performClick();
            // The sheet finishes once the add has gone through; waiting keeps the next round from
            // opening over it.
            waitFor(sheet::isFinishing);
            page = shown;
        }
        assertEquals(2, shop.cartOf(10001).size());

        CommodityShopCartActivity cart = clickAndFollow(page, page.findViewById(R.id.iv_cart_commodity), CommodityShopCartActivity.class);
        waitFor(() -> shows(cart, "球手套") && shows(cart, "高尔夫球"));
        RecyclerView rows = cart.findViewById(R.id.recyclerview_gouwu);
        // Row 0 is the balls, so this takes their quantity from 1 to 2 on the server.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_add).performClick();
        // the newest line first: the balls
        waitFor(() -> quantity(shop, 502) == 2);
        assertEquals(2, quantity(shop, 502));
        assertTrue(shows(cart, "2"));
        // the gloves at their flash-sale price: 69 + 2 x 199 yuan
        waitFor(() -> "467".equals(((TextView) cart.findViewById(R.id.tv_price)).getText().toString()));
        assertEquals("467", ((TextView) cart.findViewById(R.id.tv_price)).getText().toString());

        CommodityOrderConfirmActivity confirm = clickAndFollow(cart, cart.findViewById(R.id.tv_bottom_right), CommodityOrderConfirmActivity.class);
        addAddress(confirm, "东湖路 1 号");
        OrderAllPayActivity pay = clickAndFollow(confirm, confirm.findViewById(R.id.tv_submit_order), OrderAllPayActivity.class);
        // The last order in the server's list is the one just submitted.
        JsonObject order = server().orders().get(server().orders().size() - 1);
        // State 6 is unpaid here; after payment the same order reads 5.
        assertEquals(6, order.get("order_state").getAsInt());
        // 1 x 69 (flash sale) + 2 x 199 yuan, the larger freight (10 yuan) once
        assertEquals(47700, order.get("order_total").getAsInt());
        // Submitting the order empties the cart.
        assertEquals(0, shop.cartOf(10001).size());

        // the balance (deposit_info) comes chosen; the user takes UnionPay instead
        waitFor(() -> shows(pay, "余额"));
        // The tag on iv_balance_select records whether the balance is chosen; clicking ll_balance
        // only when it is on leaves UnionPay as the sole channel.
        if (Boolean.TRUE.equals(pay.findViewById(R.id.iv_balance_select).getTag())) {
            pay.findViewById(R.id.ll_balance).performClick();
        }
        pay.findViewById(R.id.ll_unionPay).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        // tran_id appears once the pay request is made; with UnionPay nothing completes, so the
        // state stays 6 and the balance is untouched.
        waitFor(() -> order.has("tran_id"));
        assertEquals(6, order.get("order_state").getAsInt());
        assertEquals(10000, user.get("balance").getAsDouble(), 0.001);

        // the shop page's "pay now" for the unpaid order, through the golfplus bridge
        new GolfPlusInterface(home, null, null).payOrderRightNow(
                "{\"orderId\":" + order.get("order_id").getAsInt() + ",\"payAmount\":47700}");
        OrderAllPayActivity again = follow(home, OrderAllPayActivity.class);
        waitFor(() -> shows(again, "余额"));
        // Opened this way, the balance comes chosen.
        assertEquals(Boolean.TRUE, again.findViewById(R.id.iv_balance_select).getTag());
        // the seed's 10 yuan of coins first, the balance the rest
        assertEquals("￥10", ((TextView) again.findViewById(R.id.tv_yunbi_price)).getText().toString());
        // 477 yuan split as 10 in coins plus 467 from the balance, which covers the rest.
        assertEquals("￥467", ((TextView) again.findViewById(R.id.tv_balance_price)).getText().toString());
        assertTrue("nothing is left to pay another way", !again.findViewById(R.id.tv_other_price).isShown());
        again.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> order.get("order_state").getAsInt() == 5);
        PayFinishActivity done = follow(again, PayFinishActivity.class);
        assertEquals(5, order.get("order_state").getAsInt());
        // Only the balance share is taken from the balance: 10000 − 467 = 9533.
        assertEquals(10000 - 467, user.get("balance").getAsDouble(), 0.001);
        assertEquals(0, server().area(LiveAnswers.class).coins(10001));
        assertTrue(done != null);

        // the gloves' page opened again: the sale's 100 pieces less the one bought at it
        Intent gloves = new Intent(home, CommodityDetailActivity.class);
        gloves.putExtra("commodityId", 503);
        gloves.putExtra("auction_id", 0);
        CommodityDetailActivity after = open(CommodityDetailActivity.class, gloves);
        waitFor(() -> shows(after, "仅剩"));
        // Of the sale's 100 pieces, only the one pair of gloves was bought at the sale price, so
        // 99 are left.
        assertTrue(shows(after, "仅剩99件"));

        // the sale's buy-now sheet raised to 100, one past its 99 left: the order is refused as past the stock, nothing sold
        CommodityOrderConfirmActivity past = buyNow(after, R.id.tv_commodity_bottom_normal_auction, 100);
        int orderCount = server().orders().size();
        // Clearing old toasts makes the latest one come from this submit.
        ShadowToast.reset();
        past.findViewById(R.id.tv_submit_order).performClick();
        // The refusal arrives only as a toast; the order count and the open screen confirm that
        // nothing was sold.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("球手套库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(orderCount, server().orders().size());
        assertTrue(!past.isFinishing());

        // 我的 → 商城订单 and the refund screen (once the store's refund page asked it) show the gloves at the price charged
        assertTrue(CommodityApi.commodityOrderMaintain(UserManager.getSessionId(done), order.get("order_id").getAsInt(), 2, "不想要了").isSuccess());
        AllTypeOrderListsActivity orders = clickAndFollow(done, done.findViewById(R.id.tv_order_left), AllTypeOrderListsActivity.class);
        waitFor(() -> shows(orders, "球手套") && shown(orders.getWindow().getDecorView(), R.id.tv_cancel_apply) != null);
        // The list shows the 69 actually charged, not the gloves' own price.
        assertTrue(shows(orders, "¥69"));
        shown(orders.getWindow().getDecorView(), R.id.tv_cancel_apply).performClick();
        CommodityApplyRoundActivity refund = next(orders, CommodityApplyRoundActivity.class);
        waitFor(() -> shows(refund, "球手套"));
        assertTrue(shows(refund, "commodity price 69"));

        // the store cart page's checkout through the golfplus bridge opens the same order screen
        new GolfPlusInterface(home, null, null).confirmOrder("{\"orderList\":\"[{\\\"agentDict\\\":{\\\"key\\\":\\\"1\\\","
                + "\\\"value\\\":\\\"好球自营\\\"},\\\"commodityVoList\\\":[{\\\"commodityId\\\":504,\\\"commodityName\\\":"
                + "\\\"推杆\\\",\\\"cover\\\":\\\"\\\",\\\"price\\\":139900,\\\"quantity\\\":1,\\\"selected\\\":true,\\\"sellingStatus\\\":1}]}]\"}");
        CommodityOrderConfirmActivity fromPage = follow(home, CommodityOrderConfirmActivity.class);
        waitFor(() -> shows(fromPage, "推杆"));
        assertTrue(shows(fromPage, "1399"));

        // the sale's 99 left bought now (unpaid), then the gloves' page again: no sale, and one bought now is shown and charged at the goods' own 99
        CommodityDetailActivity last = open(CommodityDetailActivity.class, gloves);
        // Still 99 left: the refused order took nothing, and the bridge's order screen was never
        // submitted.
        waitFor(() -> shows(last, "仅剩99件"));
        CommodityOrderConfirmActivity restConfirm = buyNow(last, R.id.tv_commodity_bottom_normal_auction, 99);
        clickAndFollow(restConfirm, restConfirm.findViewById(R.id.tv_submit_order), OrderAllPayActivity.class);
        // 99 pieces at 6900 plus 800 of freight comes to 683900.
        assertEquals(99 * 6900 + 800, server().orders().get(server().orders().size() - 1).get("order_total").getAsInt());
        CommodityDetailActivity soldOut = open(CommodityDetailActivity.class, gloves);
        // With the sale sold out, the page's plain buy button is the one awaited, and the stock
        // line is gone.
        waitFor(() -> soldOut.findViewById(R.id.tv_commodity_bottom_normal_buy).isShown());
        assertTrue(!shows(soldOut, "仅剩"));
        CommodityOrderConfirmActivity oneConfirm = buyNow(soldOut, R.id.tv_commodity_bottom_normal_buy, 1);
        // 99 yuan and 8 of freight, as the order is charged
        assertEquals("commodity price 107", ((TextView) oneConfirm.findViewById(R.id.tv_wait_price)).getText().toString());
        clickAndFollow(oneConfirm, oneConfirm.findViewById(R.id.tv_submit_order), OrderAllPayActivity.class);
        assertEquals(10700, server().orders().get(server().orders().size() - 1).get("order_total").getAsInt());
    }

    /** The goods' buy-now sheet from one of its page's buttons, raised to a count and confirmed: the order screen, its address shown. */
    private static CommodityOrderConfirmActivity buyNow(CommodityDetailActivity page, int button, int pieces) throws Exception {
        CommodityAddCatActivity sheet = clickAndFollow(page, page.findViewById(button), CommodityAddCatActivity.class);
        for (int i = 1; i < pieces; i++) {
            sheet.findViewById(R.id.tv_add).performClick();
        }
        assertEquals(String.valueOf(pieces), ((TextView) sheet.findViewById(R.id.tv_count)).getText().toString());
        sheet.findViewById(R.id.tv_confirm).performClick();
        CommodityOrderConfirmActivity confirm = follow(sheet, CommodityOrderConfirmActivity.class);
        waitFor(() -> shows(confirm, "东湖路 1 号"));
        return confirm;
    }

    /**
     * Reads the quantity of one good in user 10001's cart on the server by scanning its lines, and
     * returns 0 when the good is not in the cart.
     */
    private static int quantity(ShopAnswers shop, int commodityId) {
        for (int i = 0; i < shop.cartOf(10001).size(); i++) {
            JsonObject line = shop.cartOf(10001).get(i).getAsJsonObject();
            if (line.get("commodity_id").getAsInt() == commodityId) {
                return line.get("quantity").getAsInt();
            }
        }
        return 0;
    }
}
