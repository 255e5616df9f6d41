/*
 * Drives the app's travel screens under Robolectric against the StandInServer that server()
 * returns. orderScreen walks from the travel home through the domestic category, the first hot
 * package card, its detail and the date-and-people picker to the order form; both tests then fill
 * in the contact and submit. The server's orders are live JsonObjects, so a test finds its own
 * order by linkMan and then waits on that object's fields changing. texts reads a screen by
 * joining every TextView's text beneath a view, and withTag finds a calendar day by the date
 * tagged on it.
 */
package com.ralvevo.haoqiu.activity.travel;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.CityChooserActivity;
import com.ralvevo.haoqiu.activity.travel.order.TravelOrderDetailActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Buying a travel package: category, package detail, date and people, order, its detail, cancelled. */
@RunWith(RobolectricTestRunner.class)
public class TravelPackageBuyTest {

    @Test
    public void buyAPackageSeeTheOrderAndCancelIt() throws Exception {
        logIn();
        StandInServer server = server();
        // Two adults and no companions.
        TravelOrderPushActivity push = orderScreen(2, 0);
        ((EditText) push.findViewById(R.id.et_connection_name)).setText("张二");
        ((EditText) push.findViewById(R.id.et_connection_phone)).setText("13800000001");
        Thread.sleep(900);
        push.findViewById(R.id.tv_pushorder).performClick();
        TravelPushOrderSucActivity done = follow(push, TravelPushOrderSucActivity.class);
        done.findViewById(R.id.go_order_detail).performClick();
        TravelOrderDetailActivity order = follow(done, TravelOrderDetailActivity.class);
        waitFor(() -> order.findViewById(R.id.tv_cancel_order).getVisibility() == View.VISIBLE);
        idle(5);
        // texts joins every TextView on the screen with newlines, so this passes when any text
        // shown holds the package name.
        assertTrue(texts(order.getWindow().getDecorView()).contains("海南三亚 4 天 3 场"));
        // The loop keeps the last order whose linkMan is 张二; orders without linkMan compare
        // against null and leave kept as it was. If none matches, kept stays null and the next
        // line throws.
        JsonObject kept = null;
        for (JsonObject o : server.orders()) {
            kept = "张二".equals(o.has("linkMan") ? o.get("linkMan").getAsString() : null) ? o : kept;
        }
        assertEquals("2027-01-20", kept.get("departureDate").getAsString());
        // The same object is read again after the cancel, when it holds 4.
        assertEquals(5, kept.get("order_state").getAsInt());

        order.findViewById(R.id.tv_cancel_order).performClick();
        // The cancel tap has just opened this confirmation dialog.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_confirm).performClick();
        // kept is reassigned in the loop and so cannot be captured by a lambda; this effectively
        // final copy can.
        JsonObject cancelled = kept;
        // The wait works only because the server changes this very object in place when the order
        // is cancelled.
        waitFor(() -> cancelled.get("order_state").getAsInt() == 4);
        waitFor(() -> order.findViewById(R.id.tv_delete_order).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aVipMemberOrdersAtHisPricesAndARecommendedCityListsItsPackages() throws Exception {
        // A second account whose prices differ from the default login's.
        logIn("13800000003", "golf789");
        StandInServer server = server();
        // two adults and two companions at VIP prices, less the 400 off for four
        TravelOrderPushActivity push = orderScreen(2, 2);
        // The form shows yuan while the server stores the price a hundred times larger: 10760 ×
        // 100 = 1076000, checked below.
        assertEquals("10760", ((TextView) push.findViewById(R.id.tv_order_price)).getText().toString());
        ((EditText) push.findViewById(R.id.et_connection_name)).setText("王三");
        ((EditText) push.findViewById(R.id.et_connection_phone)).setText("13800000003");
        Thread.sleep(900);
        push.findViewById(R.id.tv_pushorder).performClick();
        follow(push, TravelPushOrderSucActivity.class);
        JsonObject kept = null;
        for (JsonObject o : server.orders()) {
            kept = "王三".equals(o.has("linkMan") ? o.get("linkMan").getAsString() : null) ? o : kept;
        }
        assertEquals(1076000, kept.get("price").getAsInt());

        // a city the domestic page recommends lists its packages
        TravelMainActivity home = open(TravelMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), TravelMainActivity.class));
        home.findViewById(R.id.ll_category_domestic).findViewById(R.id.tv_travel_cate_more).performClick();
        TravelCateActivity cate = follow(home, TravelCateActivity.class);
        // The grid gets its adapter only after the reply arrives, so both a non-null adapter and a
        // non-empty count are waited for.
        waitFor(() -> ((GridView) cate.findViewById(R.id.gv_travel_city)).getAdapter() != null
                && ((GridView) cate.findViewById(R.id.gv_travel_city)).getAdapter().getCount() > 0);
        GridView cities = cate.findViewById(R.id.gv_travel_city);
        // Nothing is laid out, so the row for position 0 is built by the adapter and handed to
        // performItemClick with id 0.
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        assertTrue(firstPackage(follow(cate, TravelCityActivity.class)).contains("海南三亚 4 天 3 场"));

        // more cities: a city searched in the city chooser lists its packages
        cate.findViewById(R.id.tv_more_city).performClick();
        CityChooserActivity chooser = follow(cate, CityChooserActivity.class);
        EditText search = chooser.findViewById(R.id.et_search);
        // The search field is typed into only once the chooser has enabled it.
        waitFor(search::isEnabled);
        search.setText("苏州");
        ListView found = chooser.findViewById(R.id.lv_search);
        // Exactly one city matches the search.
        assertEquals(1, found.getAdapter().getCount());
        // The click goes to the tv_hot_city view inside the built row, not to the list item.
        found.getAdapter().getView(0, null, found).findViewById(R.id.tv_hot_city).performClick();
        assertTrue(firstPackage(follow(chooser, TravelCityActivity.class)).contains("苏州太湖 2 天 2 场"));
    }

    /** The texts of the first package a city's list shows. */
    private static String firstPackage(TravelCityActivity city) throws Exception {
        // Rows are built and bound by hand below rather than read from the laid-out list.
        androidx.recyclerview.widget.RecyclerView list = city.findViewById(R.id.rv_travel_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The view type of item 0 is asked for so the holder is created with the layout that
        // position uses.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        return texts(row.itemView);
    }

    /** The order screen of the Sanya package on 2027-01-20 for adults and companions, from the travel home. */
    private static TravelOrderPushActivity orderScreen(int adults, int companions) throws Exception {
        // Each step waits for its server call and then idles so the reply has been rendered before
        // the next view is touched.
        StandInServer server = server();
        // the travel home as the main screen opens it
        TravelMainActivity home = open(TravelMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), TravelMainActivity.class));
        waitFor(() -> server.getCalls("TravelPackageIServices.getTravelPackageHomePage").size() > 0);
        idle(3);
        home.findViewById(R.id.ll_category_domestic).findViewById(R.id.tv_travel_cate_more).performClick();
        TravelCateActivity cate = follow(home, TravelCateActivity.class);
        waitFor(() -> server.getCalls("TravelPackageIServices.getTravelPackageRecommend").size() > 0);
        idle(3);
        GridView hot = cate.findViewById(R.id.ll_travel_hot).findViewById(R.id.gv_travel_cate_category);
        View card = hot.getAdapter().getView(0, null, hot);
        // The first hot card must be the Sanya package, which the tests go on to book.
        assertTrue(texts(card).contains("海南三亚 4 天 3 场"));
        card.findViewById(R.id.ll_cate_card_root).performClick();

        TravelDetailActivity detail = follow(cate, TravelDetailActivity.class);
        waitFor(() -> server.getCalls("TravelPackageIServices.getTravelPackageDetail").size() > 0);
        idle(5);
        detail.findViewById(R.id.tv_travel_detail_book).performClick();
        SelectDateAndPersonActivity select = follow(detail, SelectDateAndPersonActivity.class);
        // tap 2027-01-20 on the calendar, then the adults and companions
        ListView calendar = select.findViewById(R.id.lv_calendar);
        // The scan stops at the first calendar row holding a view tagged with the date; if no row
        // has it, day stays null and the touch below throws.
        View day = null;
        for (int i = 0; i < calendar.getAdapter().getCount() && day == null; i++) {
            day = withTag(calendar.getAdapter().getView(i, null, calendar), "2027-01-20");
        }
        // The day gets a raw DOWN then UP touch pair at 0,0 with time 0 rather than performClick.
        day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ListView people = select.findViewById(R.id.lv_select_person_num);
        // Row 0 counts adults and row 1 companions; for (2, 2) row 0's plus is tapped twice, then
        // row 1's twice. Each tap goes to a freshly built row of the same adapter.
        for (int i = 0; i < adults + companions; i++) {
            people.getAdapter().getView(i < adults ? 0 : 1, null, people).findViewById(R.id.iv_person_plus).performClick();
        }
        select.findViewById(R.id.tv_travel_next).performClick();

        TravelOrderPushActivity push = follow(select, TravelOrderPushActivity.class);
        idle(5);
        return push;
    }

    /**
     * Depth-first search for the view whose travel_date_2 tag equals date; untagged views give
     * null to equals and are passed over, and null comes back when nothing matches.
     */
    private static View withTag(View v, String date) {
        if (date.equals(v.getTag(R.id.travel_date_2))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withTag(((ViewGroup) v).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order walk appending each TextView's text and a newline; EditTexts and buttons are
     * TextViews too, so their text is included.
     */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
