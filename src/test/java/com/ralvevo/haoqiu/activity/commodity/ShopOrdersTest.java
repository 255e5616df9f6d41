package com.ralvevo.haoqiu.activity.commodity;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.confirmDialog;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.commodity.fragment.GolfPlusInterface;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityEvaluateListActivity;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.activity.user.OrderManagerActivity;
import com.ralvevo.haoqiu.api.CommodityApi;
import com.ralvevo.haoqiu.domain.commodity.CommodityComment;
import com.ralvevo.haoqiu.server.ShopAnswers;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop orders of the "me" tab's order lists: cancel and delete an unpaid one, receive a sent one of two goods and review each; the goods page lists the review and counts it; reviews from the recent orders leave the other orders' rows as they are. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrdersTest {

    @Test
    public void cancelDeleteReceiveAndReview() throws Exception {
        logIn();
        // A balance large enough for the payments below to go through.
        server().userById(10001).addProperty("balance", 10000);
        ShopAnswers shop = server().area(ShopAnswers.class);
        String session = UserManager.getSessionId(RuntimeEnvironment.getApplication());
        // This order holds two goods (504 and 502), so reviewing it takes two reviews; paying
        // returns state 5, and ship() moves it on to be received.
        int sent = order(session, 504, 502);
        assertEquals(5, OrderService.commodityOrderPay(session, sent, 1, 0, 0, "0").getOrder_state());
        assertTrue(shop.ship(sent));
        // Created after the shipped order, so the unpaid order is the one row 0 shows first.
        int unpaid = order(session, 503);

        // the shop's order list, as the order screens open it
        Intent shopOrders = new Intent(RuntimeEnvironment.getApplication(), AllTypeOrderListsActivity.class);
        shopOrders.putExtra("fromWhere", 1);
        AllTypeOrderListsActivity list = open(AllTypeOrderListsActivity.class, shopOrders);
        // The waiting-for-payment label means the list has loaded with the unpaid order in row 0.
        waitFor(() -> shows(list, "等待支付"));

        // Cancel on row 0, confirmed in the dialog; the server then records state 4 for that
        // order.
        row(list, R.id.tv_cancel_order).performClick();
        confirmDialog();
        waitFor(() -> state(shop, unpaid) == 4);
        assertEquals(4, state(shop, unpaid));
        waitFor(() -> shows(list, "订单关闭"));
        // Once the closed label shows, row 0 offers delete; the server keeps the order and marks
        // it with a deleted field.
        row(list, R.id.iv_delete_order).performClick();
        confirmDialog();
        waitFor(() -> shop.shopOrder(unpaid).has("deleted"));
        // With the unpaid order gone, row 0 becomes the shipped order, waiting for receipt.
        waitFor(() -> shows(list, "等待确认收货"));

        row(list, R.id.tv_confirm_goods).performClick();
        confirmDialog();
        // Confirming receipt moves the order to state 1.
        waitFor(() -> state(shop, sent) == 1);
        assertEquals(1, state(shop, sent));

        // The review button appears on the row only after the list refreshes.
        waitFor(() -> row(list, R.id.tv_now_evaluate).getVisibility() == View.VISIBLE);
        // an order of two goods: its goods list, each reviewed from its row
        row(list, R.id.tv_now_evaluate).performClick();
        CommodityEvaluateListActivity toReview = follow(list, CommodityEvaluateListActivity.class);
        waitFor(() -> shows(toReview, "高尔夫球"));
        RecyclerView goodsRows = toReview.findViewById(R.id.recyclerview);
        String[] texts = {"推杆手感很好", "球很耐打"};
        for (int i = 0; i < texts.length; i++) {
            // Row i of the goods list opens its own review form; the loop submits one text per
            // row.
            goodsRows.getLayoutManager().findViewByPosition(i).findViewById(R.id.ll_evaluate).performClick();
            CommodityCommentAddActivity review = follow(toReview, CommodityCommentAddActivity.class);
            ((EditText) review.findViewById(R.id.et_cotent)).setText(texts[i]);
            review.findViewById(R.id.bt_submit).performClick();
            waitFor(review::isFinishing);
            assertTrue(texts[i], review.isFinishing());
        }
        // Once both goods are reviewed, the order moves to state 2.
        assertEquals(2, state(shop, sent));
        // The first stored comment carries the first row's text.
        assertEquals("推杆手感很好", shop.shopOrder(sent).getAsJsonArray("comments").get(0).getAsJsonObject()
                .get("comment_content").getAsString());

        // the order page's "review" through the golfplus bridge lists the order's goods
        new GolfPlusInterface(list, null, null).addMallOrderComment(
                "{\"orderData\":\"{\\\"order_id\\\":" + sent + "}\"}");
        // The bridge call starts the review list from the order list screen, so follow() finds it
        // there; the payload nests the order data as a JSON string, hence the escaped quotes.
        CommodityEvaluateListActivity reviews = follow(list, CommodityEvaluateListActivity.class);
        waitFor(() -> shows(reviews, "推杆"));
        assertTrue(shows(reviews, "推杆"));

        // the goods page (as the native lists open it) lists the review, with the reviewer
        Intent goods = new Intent(list, CommodityDetailActivity.class);
        // 504 is one of the shipped order's goods, the one given the first review text.
        goods.putExtra("commodityId", 504);
        CommodityDetailActivity page = open(CommodityDetailActivity.class, goods);
        // The comment section is shown only once the goods detail has loaded.
        waitFor(() -> page.findViewById(R.id.rl_comment).isShown());
        CommodityCommentActivity comments = clickAndFollow(page, page.findViewById(R.id.rl_comment), CommodityCommentActivity.class);
        waitFor(() -> shows(comments, "推杆手感很好"));
        // The reviewer's nickname is read from the server's user record rather than written out.
        assertTrue(shows(comments, server().userById(10001).get("nick_name").getAsString()));
        // the summary counts the one good review
        assertEquals("good reputation 1", ((TextView) comments.findViewById(R.id.bt_good)).getText().toString());
        assertEquals("100%", ((TextView) comments.findViewById(R.id.tv_good_reputation)).getText().toString());

        // from 我的 → 订单管理's recent orders: a sent order of two goods received and each goods reviewed; the order under it, waiting for shipping, stays so
        int waiting = order(session, 501);
        OrderService.commodityOrderPay(session, waiting, 1, 0, 0, "0");
        int received = order(session, 502, 503);
        OrderService.commodityOrderPay(session, received, 1, 0, 0, "0");
        assertTrue(shop.ship(received));
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_mine).performClick();
        idle(10);
        OrderManagerActivity manager = clickAndFollow(main, main.findViewById(R.id.rl_order), OrderManagerActivity.class);
        RecyclerView recent = manager.findViewById(R.id.recyclerview);
        // Row 1's status is read only once its text is bound, because an early layout can show an
        // empty label.
        waitFor(() -> recent.getChildCount() > 1 && ((TextView) recent.getChildAt(1).findViewById(R.id.tv_status)).getText().length() > 0);
        assertEquals("等待发货", ((TextView) recent.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
        // Row 0 is the shipped order; receiving and reviewing it must leave row 1's status alone.
        recent.getChildAt(0).findViewById(R.id.tv_confirm_goods).performClick();
        confirmDialog();
        waitFor(() -> recent.getChildAt(0).findViewById(R.id.tv_now_evaluate).isShown());
        CommodityEvaluateListActivity both = clickAndFollow(manager, recent.getChildAt(0).findViewById(R.id.tv_now_evaluate), CommodityEvaluateListActivity.class);
        waitFor(() -> shows(both, "球手套"));
        for (int i = 0; i < 2; i++) {
            ((RecyclerView) both.findViewById(R.id.recyclerview)).getLayoutManager().findViewByPosition(i).findViewById(R.id.ll_evaluate).performClick();
            CommodityCommentAddActivity review = follow(both, CommodityCommentAddActivity.class);
            // The first good gets a middle rating and the second a low one, so two different
            // levels are sent.
            review.findViewById(i == 0 ? R.id.bt_middle : R.id.bt_low).performClick();
            ((EditText) review.findViewById(R.id.et_cotent)).setText(i == 0 ? "一般" : "手套偏小");
            review.findViewById(R.id.bt_submit).performClick();
            waitFor(review::isFinishing);
            assertTrue(review.isFinishing());
        }
        // Lets the recent list refresh after the reviews before row 1 is checked.
        idle(10);
        assertEquals("the other order's row", "等待发货", ((TextView) recent.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
    }

    /** A shop order's detail shows its total, unit price and freight in yuan with their cents. */
    @Test
    public void anOrderDetailShowsItsCents() throws Exception {
        logIn();
        // The detail answer is replaced with fixed data whose prices are in cents: 2 × 1999 + 50 =
        // 4048, shown as 40.48.
        server().answerMode("commodity_order_detail", JsonParser.parseString("{\"order_id\": 880901, \"order_state\": 6,"
                + " \"order_time\": \"2026-01-02 10:00\", \"commodity_type\": 1, \"commodity_name\": \"球手套\", \"photo_image\": \"\","
                + " \"quantity\": 2, \"price\": 1999, \"freight\": 50, \"agent_name\": \"好球自营\", \"address\": \"东湖路 1 号\","
                + " \"link_man\": \"张一\", \"link_phone\": \"13800000001\", \"user_memo\": \"\"}"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityOrderDetailActivity.class);
            intent.putExtra("order_id", 880901);   // as a row of the shop order list opens it
            CommodityOrderDetailActivity detail = open(CommodityOrderDetailActivity.class, intent);
            TextView total = detail.findViewById(R.id.tv_total_pice);
            waitFor(() -> total.length() > 0);
            assertEquals("￥40.48", total.getText().toString());
            assertEquals("￥19.99", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
            // The 50-cent freight becomes "0.5", which is put into the app's string resource
            // rather than compared as a literal.
            assertEquals(detail.getString(R.string.text_freight_num1, "0.5"),
                    ((TextView) detail.findViewById(R.id.tv_freight)).getText().toString());
        } finally {
            // Restores the normal detail answer even when an assertion fails.
            server().clearAnswers();
        }
    }

    /** A good's reviews: 中评 tapped while the 好评 tab's second page loads lists its own review, and 好评 asks for that page again. */
    @Test
    public void aTabTappedWhileAPageLoadsListsItsOwnReviews() throws Exception {
        logIn();
        StandInServer server = server();
        String session = UserManager.getSessionId(RuntimeEnvironment.getApplication());
        // twenty-one good reviews of the driver and one middle, as the shop keeps them with an order
        JsonArray kept = server.area(ShopAnswers.class).shopOrder(order(session, 501)).getAsJsonArray("comments");
        // 21 reviews at level 1 and a 22nd at level 2; 21 is one more than the page of 20 the
        // first wait expects, so the good tab's second page holds a single review.
        for (int i = 1; i <= 22; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("commodity_id", 501);
            comment.addProperty("member_id", 10001);
            comment.addProperty("comment_level", i <= 21 ? 1 : 2);
            comment.addProperty("comment_content", i <= 21 ? "好评" + i : "中评");
            comment.addProperty("comment_time", "2026-01-02 10:00:00");
            kept.add(comment);
        }
        CommodityDetailActivity page = open(CommodityDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class).putExtra("commodityId", 501));
        waitFor(() -> page.findViewById(R.id.rl_comment).isShown());
        CommodityCommentActivity comments = clickAndFollow(page, page.findViewById(R.id.rl_comment), CommodityCommentActivity.class);
        ListView good = comments.findViewById(R.id.lv_good_comment);
        // The first good page of 20 is in.
        waitFor(() -> reviews(good).size() == 20);
        synchronized (server) {   // the server answers one at a time: it holds the second page till the tap is done
            // toTheEnd() asks for the second good page, and the middle tab is tapped before that
            // page is answered, so the page arrives late.
            toTheEnd(comments, good);
            comments.findViewById(R.id.bt_middle).performClick();
        }
        ListView middle = comments.findViewById(R.id.lv_middle_comment);
        waitFor(() -> reviews(middle).contains("中评"));
        idle(5);
        // Exactly the one middle review, with nothing from the good tab's late page.
        assertEquals(List.of("中评"), reviews(middle));
        // Back on the good tab, scrolling to the end asks again for the page that was interrupted.
        comments.findViewById(R.id.bt_good).performClick();
        toTheEnd(comments, good);
        waitFor(() -> reviews(good).size() == 21);
        assertEquals(21, reviews(good).size());
        // The 21st review comes last, after the 20 of the first page.
        assertEquals("好评21", reviews(good).get(20));
    }

    /** Scrolls a review list to its end, where it stops, and lets the screen ask for the next page. */
    private static void toTheEnd(CommodityCommentActivity comments, ListView list) {
        // The list is measured and laid out at a fixed 1080×1920, so it has real rows and
        // setSelection can reach the last one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.setSelection(list.getCount() - 1);
        // Laid out again so the new selection shows in the rows before the scroll callback reads
        // them.
        list.layout(0, 0, 1080, 1920);
        // Calls the screen's scroll listener directly with the idle state, as when a scroll stops,
        // then runs what it posted on the main looper.
        comments.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the reviews a list shows. */
    private static List<String> reviews(ListView list) {
        List<String> texts = new ArrayList<>();
        // Reads the adapter instead of the views, so rows off screen count too; items that are not
        // CommodityComment are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof CommodityComment) {
                texts.add(((CommodityComment) list.getAdapter().getItem(i)).getComment_content());
            }
        }
        return texts;
    }

    /** An order of one of each good, as the order screen submits it. */
    private static int order(String session, int... commodityIds) throws Exception {
        // Each id gives an entry with that commodityId, skuId 0 and quantity 1, joined by commas;
        // ids 504 and 502 give two entries in one group.
        StringBuilder items = new StringBuilder();
        for (int id : commodityIds) {
            items.append(items.length() == 0 ? "" : ",").append("{\"commodityId\":").append(id).append(",\"skuId\":0,\"quantity\":1}");
        }
        // Submits with fixed contact details and address, zeros for the other numbers and false,
        // and returns the new order's id from the answer.
        return CommodityApi.submitCommodityOrder(session, "13800000001", "张一", "湖北武汉武昌东湖路 1 号", 0, 0, 0, 0,
                "[{\"commodity\":[" + items + "]}]", false).getData().getOrder_id();
    }

    private static int state(ShopAnswers shop, int orderId) {
        // The state the server keeps, not what the screen shows.
        JsonObject order = shop.shopOrder(orderId);
        return order.get("order_state").getAsInt();
    }

    /** A view of the first row of the shown order list. */
    private static View row(AllTypeOrderListsActivity list, int id) {
        // The order list sits inside other views, so the shown RecyclerView is searched for from
        // the window's root.
        RecyclerView rows = findRows(list.getWindow().getDecorView());
        return rows.getLayoutManager().findViewByPosition(0).findViewById(id);
    }

    private static RecyclerView findRows(View v) {
        // Only a shown RecyclerView with items counts, which skips hidden and empty lists; the
        // search is depth first and the first match wins.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findRows(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // With no match, row() then throws on the null.
        return null;
    }
}
