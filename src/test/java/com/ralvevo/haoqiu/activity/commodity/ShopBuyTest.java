package com.ralvevo.haoqiu.activity.commodity;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.next;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.shows;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.commodity.fragment.GolfPlusInterface;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityAddCatActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityShopCartActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm.CommodityOrderConfirmActivity;
import com.ralvevo.haoqiu.api.CommodityApi;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.server.ShopAnswers;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.data.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buying from the shop home: two goods into the cart, a count changed, checkout, a pay channel (unpaid), the balance (paid). */
@RunWith(RobolectricTestRunner.class)
public class ShopBuyTest {

    @Test
    public void cartCheckoutAndPay() throws Exception {
        logIn();
        JsonObject user = server().userById(10001);
        user.addProperty("balance", 10000);
        ShopAnswers shop = server().area(ShopAnswers.class);
        assertTrue(CommodityApi.maintainDeliveryAddress(UserManager.getSessionId(RuntimeEnvironment.getApplication()), 1, 0, "张一", "13800000001", "",
                "湖北", "武汉", "武昌", "东湖路 1 号", 1, 0).isSuccess());

        MainFragmentActivity main = mainScreen();
        MyURLSpan.HandlerUrl(main, "golfapi://link?data_type=commodity&sub_type=4");
        CommodityMainActivity home = follow(main, CommodityMainActivity.class);
        RecyclerView floors = home.findViewById(R.id.recycler_view);
        waitFor(() -> floors.getAdapter().getItemCount() > 2);
        String session = UserManager.getSessionId(home);
        for (String goods : new String[]{"球手套", "高尔夫球"}) {
            // a goods floor item opens the goods' store page; its "add to cart" opens the app's count sheet
            floors.scrollToPosition(1);
            waitFor(() -> shows(home, goods));
            tap(home, goods);
            WebDataExtraActivity page = next(home, WebDataExtraActivity.class);
            int id = goods.equals("球手套") ? 503 : 502;
            String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(server().getBaseUrl()) && url.endsWith("store/commodityDetail?commodityId=" + id));
            CommodityInfo info = CommodityService.commodityDetail(session, id, 0);
            CommodityAddCatActivity.startIntentActivity(page, info, "", "TYPE_ADD_CART", false, info.getSelling_price() / 100);
            CommodityAddCatActivity sheet = follow(page, CommodityAddCatActivity.class);
            sheet.findViewById(R.id.tv_confirm).performClick();
            waitFor(sheet::isFinishing);
        }
        assertEquals(2, shop.cartOf(10001).size());

        CommodityShopCartActivity.start(home);
        CommodityShopCartActivity cart = follow(home, CommodityShopCartActivity.class);
        waitFor(() -> shows(cart, "球手套") && shows(cart, "高尔夫球"));
        RecyclerView rows = cart.findViewById(R.id.recyclerview_gouwu);
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_add).performClick();
        // the newest line first: the balls
        waitFor(() -> quantity(shop, 502) == 2);
        assertEquals(2, quantity(shop, 502));
        assertTrue(shows(cart, "2"));

        CommodityOrderConfirmActivity confirm = clickAndFollow(cart, cart.findViewById(R.id.tv_bottom_right), CommodityOrderConfirmActivity.class);
        waitFor(() -> shows(confirm, "东湖路 1 号"));
        OrderAllPayActivity pay = clickAndFollow(confirm, confirm.findViewById(R.id.tv_submit_order), OrderAllPayActivity.class);
        JsonObject order = server().orders().get(server().orders().size() - 1);
        assertEquals(6, order.get("order_state").getAsInt());
        // 1 x 99 + 2 x 199 yuan, the larger freight (10 yuan) once
        assertEquals(50700, order.get("order_total").getAsInt());
        assertEquals(0, shop.cartOf(10001).size());

        // the balance (deposit_info) comes chosen; the user takes UnionPay instead
        waitFor(() -> shows(pay, "余额"));
        if (Boolean.TRUE.equals(pay.findViewById(R.id.iv_balance_select).getTag())) {
            pay.findViewById(R.id.ll_balance).performClick();
        }
        pay.findViewById(R.id.ll_unionPay).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> order.has("tran_id"));
        assertEquals(6, order.get("order_state").getAsInt());
        assertEquals(10000, user.get("balance").getAsDouble(), 0.001);

        // the shop page's "pay now" for the unpaid order, through the golfplus bridge
        new GolfPlusInterface(home, null, null).payOrderRightNow(
                "{\"orderId\":" + order.get("order_id").getAsInt() + ",\"payAmount\":50700}");
        OrderAllPayActivity again = follow(home, OrderAllPayActivity.class);
        waitFor(() -> shows(again, "余额"));
        assertEquals(Boolean.TRUE, again.findViewById(R.id.iv_balance_select).getTag());
        again.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> order.get("order_state").getAsInt() == 5);
        PayFinishActivity done = follow(again, PayFinishActivity.class);
        assertEquals(5, order.get("order_state").getAsInt());
        assertEquals(10000 - 507, user.get("balance").getAsDouble(), 0.001);
        assertTrue(done != null);

        // the store cart page's checkout through the golfplus bridge opens the same order screen
        new GolfPlusInterface(home, null, null).confirmOrder("{\"orderList\":\"[{\\\"agentDict\\\":{\\\"key\\\":\\\"1\\\","
                + "\\\"value\\\":\\\"好球自营\\\"},\\\"commodityVoList\\\":[{\\\"commodityId\\\":504,\\\"commodityName\\\":"
                + "\\\"推杆\\\",\\\"cover\\\":\\\"\\\",\\\"price\\\":139900,\\\"quantity\\\":1,\\\"selected\\\":true,\\\"sellingStatus\\\":1}]}]\"}");
        CommodityOrderConfirmActivity fromPage = follow(home, CommodityOrderConfirmActivity.class);
        waitFor(() -> shows(fromPage, "推杆"));
        assertTrue(shows(fromPage, "1399"));
    }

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
