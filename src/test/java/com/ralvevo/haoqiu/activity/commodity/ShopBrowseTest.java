/*
 * Walks the shop's browse paths in one Robolectric test, with one shared shop home as the root.
 * After logging in, a shop link opened from the main screen lands on the shop home. From there a
 * brand floor, the search screen, a theme and the flash-sale list are each opened and checked by
 * the text they show. Each step taps a view, takes the activity it started with next or follow,
 * and waits for the expected text before asserting, because the screens fill from the server after
 * they open. The last check reads the server's recorded commodity_info calls to confirm the search
 * keyword reached it.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.commodity.panicBuying.PanicBuyingListActivity;
import com.ralvevo.haoqiu.util.MyURLSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browsing the shop from the main screen: the home floors, a brand, search, a theme, the flash sales. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {

    @Test
    public void browseFromTheMainScreen() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        // the home's shop icon opens its link through MyURLSpan
        MyURLSpan.HandlerUrl(main, "golfapi://link?data_type=commodity&sub_type=4");
        // follow takes the activity started from main; the link is expected to have opened the
        // shop home.
        CommodityMainActivity shop = follow(main, CommodityMainActivity.class);
        waitFor(() -> shows(shop, "鹰翔"));
        assertTrue(shows(shop, "抢购"));

        // a floor's button: the brand's goods, by its categories
        tap(shop, "鹰翔");
        CommodityActivity brand = next(shop, CommodityActivity.class);
        waitFor(() -> shows(brand, "推杆"));
        assertTrue(shows(brand, "一号木杆"));
        // The gloves must be absent, so the brand page shows only what it loaded for the brand and
        // not every good.
        assertFalse(shows(brand, "球手套"));

        CommoditySearchActivity search = clickAndFollow(brand, brand.findViewById(R.id.iv_search), CommoditySearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_history);
        keyword.setText("手套");
        // Fires the keyboard's search action, which the test relies on to start the query; setting
        // the text alone is not enough.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(search, "球手套"));
        // The putter missing shows the results are limited by the keyword.
        assertFalse(shows(search, "推杆"));

        // The shop home is still alive under the screens pushed since, so tapping it again works,
        // and next takes the newly started theme screen.
        tap(shop, "新季球具");
        CommodityThemeCommodityActivity theme = next(shop, CommodityThemeCommodityActivity.class);
        waitFor(() -> shows(theme, "推杆"));
        assertTrue(shows(theme, "一号木杆"));

        tap(shop, "抢购");
        PanicBuyingListActivity flash = next(shop, PanicBuyingListActivity.class);
        waitFor(() -> shows(flash, "球手套"));
        // the sale began an hour ago: dated today
        assertTrue(shows(flash, "today panic buy"));
        // has() is checked before get() so that calls without a keyword are skipped instead of
        // throwing.
        assertTrue(server().getCalls("commodity_info").stream()
                .anyMatch(c -> c.params.has("keyword") && "手套".equals(c.params.get("keyword").getAsString())));
    }
}
