/*
 * Runs the course-finding path from the booking home to a booked tee time and then to the order
 * lists. Along the way it checks the first city's courses against the search_club request, the map
 * centred on the list's first course, that course's price page, the city chooser, and a booking of
 * the chosen province's one club. One list activity is driven the whole time, and the map, detail
 * pages and chooser are each reached from it. Requests and orders are counted on the StandInServer
 * before each action and then awaited, so every check reads the call or order made by that action.
 */
package com.ralvevo.haoqiu.activity.teetime;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.orderLists;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.domain.teetime.Province;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1, find a course: the booking home's cities, a city's courses for a date, a course's page with its prices; another city's course booked. */
@RunWith(RobolectricTestRunner.class)
public class TeetimeFindCourseTest {

    /**
     * Each test starts with the same position and a logged-in user.
     */
    @Before
    public void setUp() throws Exception {
        // The position goes in as system properties before logging in; the flash-sale test
        // measures its distances from these same coordinates.
        System.setProperty("location.latitude", "31.20");
        System.setProperty("location.longitude", "121.40");
        logIn();
    }

    @Test
    public void cityListLeadsToCoursesAndACoursePageWithPrices() throws Exception {
        // the home's booking entry (MainNewFragment.gotoTeetimeSearch) opens the booking home
        MainFragmentActivity main = mainScreen();
        // The booking home is opened with an explicit intent, not through the home screen's entry
        // named in the comment above.
        BookGroundMainActivity home = open(BookGroundMainActivity.class, new Intent(main, BookGroundMainActivity.class));
        GridView cities = home.findViewById(R.id.gv_city_list);
        // The city grid loads asynchronously, so reading item 0 before the wait would find an
        // empty adapter.
        waitFor(() -> cities.getAdapter().getCount() > 0);
        DictCity shanghai = (DictCity) cities.getAdapter().getItem(0);
        assertEquals("上海", shanghai.getCity_name());

        // Clicking city 0 (上海) starts the course list for that city.
        cities.performItemClick(null, 0, 0);
        GroundListActivity list = follow(home, GroundListActivity.class);
        ListView clubs = list.findViewById(R.id.lv_list);
        waitFor(() -> clubs.getAdapter() != null && clubs.getAdapter().getCount() > 0);
        // The server data holds exactly two courses for the first city.
        assertEquals("the city's two courses", 2, clubs.getAdapter().getCount());
        Club first = (Club) ((com.ralvevo.haoqiu.activity.adapter.GroundListAdapter) clubs.getAdapter()).getList().get(0);
        // The newest search_club call is the list's own search; its city id and date must match
        // the city clicked and the tee date shown on the first course.
        StandInServer.Call search = server().getCalls("search_club").get(server().getCalls("search_club").size() - 1);
        assertEquals("1", search.params.get("city_id").getAsString());
        assertEquals(search.params.get("date").getAsString(), first.getTee_date());

        // the list's map icon: the map centred on its first course asks for the courses around it, 1 shows, its row opens its page
        StandInServer standIn = server();
        // The count is taken before the map opens, so get(asked) below is the map's first request
        // and not an older one.
        int asked = standIn.getCalls("club_index_map").size();
        AllMapOverlayActivity map = clickAndFollow(list, list.findViewById(R.id.iv_map), AllMapOverlayActivity.class);
        waitFor(() -> standIn.getCalls("club_index_map").size() > asked && "1个".equals(((TextView) map.findViewById(R.id.tv_num_course)).getText().toString()));
        // Latitudes are compared as strings, so the request must send the course's latitude in
        // exactly the same text form.
        assertEquals(first.getLatitude(), standIn.getCalls("club_index_map").get(asked).params.get("latitude").getAsString());
        // The four counters are joined with spaces into one string, so a single assert checks that
        // only the course layer has an entry.
        assertEquals("1个 0个 0个 0家", ((TextView) map.findViewById(R.id.tv_num_course)).getText() + " " + ((TextView) map.findViewById(R.id.tv_num_activity)).getText() + " " + ((TextView) map.findViewById(R.id.tv_num_yueqiu)).getText() + " " + ((TextView) map.findViewById(R.id.tv_num_yunduo)).getText());
        // The course button fills bottom_content with one row per course the map shows.
        map.findViewById(R.id.ll_btn_course).performClick();
        ViewGroup mapRows = map.findViewById(R.id.bottom_content);
        assertEquals(1, mapRows.getChildCount());
        // Prices are held in hundredths and shown with integer division by 100, so a min_price of
        // 39800 shows as 398 and any remainder is dropped.
        assertEquals(first.getClub_name() + " " + first.getMin_price() / 100, ((TextView) mapRows.getChildAt(0).findViewById(R.id.tv_title_1)).getText() + " " + ((TextView) mapRows.getChildAt(0).findViewById(R.id.tv_course_price)).getText());
        mapRows.getChildAt(0).performClick();
        TextView mapPageTitle = follow(map, GroundCourtDetailActivity.class).findViewById(R.id.center_text);
        // The page title is set after the club loads, so it is awaited before being asserted.
        waitFor(() -> first.getClub_name().equals(mapPageTitle.getText().toString()));
        assertEquals(first.getClub_name(), mapPageTitle.getText().toString());

        // The list is driven again after the map path; the map and its page are not closed first.
        clubs.performItemClick(null, 0, 0);
        GroundCourtDetailActivity page = follow(list, GroundCourtDetailActivity.class);
        ListView prices = page.findViewById(R.id.ll_club_price).findViewById(R.id.listview);
        // The price list fills after the club's prices load; the null checks keep the wait from
        // failing before the view or its adapter exists.
        waitFor(() -> prices != null && prices.getAdapter() != null && prices.getAdapter().getCount() > 0);
        assertTrue("the course's price slots show", prices.getAdapter().getCount() > 0);
        assertEquals(first.getClub_name(), ((TextView) page.findViewById(R.id.center_text)).getText().toString());

        // the list's city: a province picked in the chooser lists the clubs of its cities
        list.findViewById(R.id.ll_city).performClick();
        // The chooser is opened for a result, which is handed back to the list by hand further
        // down.
        CityChooserActivity chooser = follow(list, CityChooserActivity.class);
        ExpandableListView provinces = chooser.findViewById(R.id.lv_province);
        // Five provinces must load; the checks below depend on 山东 being group 2.
        waitFor(() -> provinces.getExpandableListAdapter().getGroupCount() == 5);
        assertEquals("山东", ((Province) provinces.getExpandableListAdapter().getGroup(2)).getProvinceName());
        assertEquals("山东 itself and its city 青岛", 2, provinces.getExpandableListAdapter().getChildrenCount(2));
        // A fresh child row is built from the adapter, and clicking its city text sets the
        // chooser's result; child 0 is 山东 itself, which lists the clubs of all its cities.
        provinces.getExpandableListAdapter().getChildView(2, 0, false, null, provinces).findViewById(R.id.tv_city).performClick();
        // The chooser's result is delivered to the list as RESULT_OK, which makes the list search
        // again for the new city.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // The list is reused, so the wait is for its count to change to the province's single
        // club.
        waitFor(() -> clubs.getAdapter().getCount() == 1);
        Club seaside = (Club) ((com.ralvevo.haoqiu.activity.adapter.GroundListAdapter) clubs.getAdapter()).getList().get(0);
        assertEquals("海滨高尔夫乡村俱乐部", seaside.getClub_name());
        // The address line starts with a distance and ends with the street, so only the "km 海滨路"
        // end is fixed.
        assertTrue(((TextView) clubs.getAdapter().getView(0, null, clubs).findViewById(R.id.tv_address)).getText().toString().endsWith("km 海滨路"));

        // 海滨's page: its courses' tee times from the listed price, one booked lands in 球场订单
        clubs.performItemClick(null, 0, 0);
        GroundCourtDetailActivity seasidePage = follow(list, GroundCourtDetailActivity.class);
        ListView times = seasidePage.findViewById(R.id.ll_club_price).findViewById(R.id.listview);
        waitFor(() -> times.getAdapter() != null && times.getAdapter().getCount() > 0);
        View firstTime = times.getAdapter().getView(0, null, times);
        // The first tee time shows the listed min_price in whole units after the ￥ sign, again
        // divided by 100.
        assertEquals("￥" + seaside.getMin_price() / 100, ((TextView) firstTime.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("18洞果岭/球童/球车", ((TextView) firstTime.findViewById(R.id.tv_count_dong)).getText().toString());
        assertEquals("no VIP price under it", View.GONE, firstTime.findViewById(R.id.tv_vip_remind).getVisibility());
        // Tapping the full-payment option opens the slot dialog, and its next button opens the
        // booking form.
        firstTime.findViewById(R.id.rl_pay_mode_all).performClick();
        SelectTeeTimeDiaologActivity slot = follow(seasidePage, SelectTeeTimeDiaologActivity.class);
        slot.findViewById(R.id.bt_next).performClick();
        TeetimeInputActivity form = follow(slot, TeetimeInputActivity.class);
        form.findViewById(R.id.rl_name).performClick();
        MemberActivity players = follow(form, MemberActivity.class);
        // A player is added by name and confirmed; the member screen's result is then passed back
        // to the form.
        players.findViewById(R.id.add_member).performClick();
        ((EditText) players.findViewById(R.id.eName)).setText("张一杆");
        players.findViewById(R.id.bAdd).performClick();
        players.findViewById(R.id.left_ok).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(players).getResultIntent());
        StandInServer server = server();
        // The order count before paying lets the wait see only this booking's new order.
        int before = server.orders().size();
        form.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> server.orders().size() > before);
        // The newest order is read, because orders() keeps growing across bookings.
        assertEquals(1031, server.orders().get(server.orders().size() - 1).get("course_id").getAsInt());

        // Tab 0 of the order lists is the course orders (球场订单) named in the comment above.
        AllTypeOrderListsActivity teeTimeOrders = orderLists(main, 0);
        // The rows live in the first fragment's RecyclerView and load asynchronously, so the test
        // waits for a child before reading it.
        RecyclerView rows = teeTimeOrders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("海滨高尔夫乡村俱乐部", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_head)).getText().toString());
    }
}
