/*
 * Drives the coaching screens end to end under Robolectric against the server: each test opens the
 * coach home or a coach page, walks the product popup, timetable and confirm screens, then pays or
 * reserves and checks both the screens and the server's recorded orders and calls. The helpers
 * chain in a fixed order: coachPage reaches a coach's page, bookFirstProduct opens the first
 * product's timetable, tapDay and hourView pick a cell, and pickHour joins them to reach the
 * confirm screen. Orders are read back as the server's own objects, so a state the server sets
 * after payment shows in a reference taken before it.
 */
package com.ralvevo.haoqiu.activity.coach;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.redeemCoupon;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.user.CouponActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1 of the coaching area: find a coach by city, book a lesson at a free hour, pay from the balance; a taken hour is refused. */
@RunWith(RobolectricTestRunner.class)
public class CoachBookingTest {

    /**
     * Set before each test; the tests read its orders, balances and recorded calls to check what
     * the screens sent.
     */
    private StandInServer server;

    /**
     * Runs before every test, so each starts with the server in hand and the default user logged
     * in; tests that need another member log in again over this.
     */
    @Before
    public void setUp() throws Exception {
        server = server();
        logIn();
    }

    @Test
    public void findACoachBookALessonAndPayFromBalance() throws Exception {
        // A negative charge raises the balance here, and the balance read after it is the baseline
        // that the last check subtracts the 800 price from.
        JsonObject user = server.userById(10001);
        server.charge(user, -1000, "top-up for the test");
        double before = server.balance(user);

        CoachDetailActivity detail = coachPage("赵教练");
        // Day 1 in the week strip and hour cell 3, which hourView finds in grid row 0, column 3 (3
        // / 4 = 0, 3 % 4 = 3).
        TeachSelectTimeActivity confirm = pickHour(detail, 1, 3);   // tomorrow 10:00
        assertEquals("短杆专项课", ((TextView) confirm.findViewById(R.id.tv_product_name)).getText().toString());

        OrderPayActivity pay = clickAndFollow(confirm, confirm.findViewById(R.id.bt_confirm), OrderPayActivity.class);
        assertEquals("800", ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());
        // Pressing confirm created this order unpaid (state 6); the same object is checked again
        // after payment, by which time the server has moved it to state 1.
        JsonObject order = lastOrder();
        assertEquals(6, order.get("order_state").getAsInt());
        assertEquals("10:00", order.get("teaching_time").getAsString());

        // the balance covers the order: the screen ticks it and needs no online payment
        CheckBox balance = pay.findViewById(R.id.ck_deposit);
        waitFor(balance::isChecked);
        assertEquals(View.GONE, pay.findViewById(R.id.ll_need_pay).getVisibility());
        // With the balance ticked and no online part left, paying leads straight to the success
        // screen.
        pay.findViewById(R.id.bt_pay).performClick();
        BookSuccessActivity done = follow(pay, BookSuccessActivity.class);
        // The success screen fills the coach name only after a load, so the test waits for text
        // before comparing it.
        waitFor(() -> ((TextView) done.findViewById(R.id.tv_coach_name)).length() > 0);
        assertEquals("赵教练", ((TextView) done.findViewById(R.id.tv_coach_name)).getText().toString());
        assertEquals(1, order.get("order_state").getAsInt());
        // Balances are doubles, so the comparison allows 0.001 of difference.
        assertEquals(before - 800, server.balance(user), 0.001);
    }

    /** A lesson paid with one coupon picked on the cashier's coupon screen: the payment goes out with that coupon. */
    @Test
    public void aLessonPaidWithAPickedCoupon() throws Exception {
        JsonObject user = server.userById(10001);
        server.charge(user, -1000, "top-up for the test");
        // The redeemed coupon becomes the first entry of the user's coupon list, which the next
        // line reads.
        redeemCoupon(user, "88886666");
        JsonObject coupon = user.getAsJsonArray("coupons").get(0).getAsJsonObject();
        // Changes the server's own coupon object in place, so the cashier's coupon screen offers
        // it for this lesson.
        coupon.addProperty("sub_type", 1);   // good for any order

        // Day 5, hour cell 3, found in row 0, column 3.
        TeachSelectTimeActivity confirm = pickHour(coachPage("赵教练"), 5, 3);
        OrderPayActivity pay = clickAndFollow(confirm, confirm.findViewById(R.id.bt_confirm), OrderPayActivity.class);
        CheckBox balance = pay.findViewById(R.id.ck_deposit);
        waitFor(balance::isChecked);
        CouponActivity coupons = clickAndFollow(pay, pay.findViewById(R.id.rl_coupon), CouponActivity.class);
        ListView list = coupons.findViewById(R.id.lv_coupon_award);
        // The list's adapter counts header and footer views too, so this waits for at least one
        // real coupon row beyond them.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first coupon row; clicking its rl_coupon picks it
        // and sets the coupon screen's result.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.rl_coupon).performClick();
        // Robolectric does not deliver the coupon screen's result to the pay screen by itself, so
        // its result code and intent are handed over here.
        shadowOf(pay).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());

        // Counting calls before the tap locates the new one at index calls: with 0 earlier calls,
        // the payment is get(0).
        int calls = server.getCalls("teaching_order_pay").size();
        pay.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> server.getCalls("teaching_order_pay").size() > calls);
        // Exactly one payment call is sent per tap.
        assertEquals(calls + 1, server.getCalls("teaching_order_pay").size());
        assertEquals(coupon.get("coupon_id").getAsInt(), server.getCalls("teaching_order_pay").get(calls).params.get("coupon_id").getAsInt());
    }

    @Test
    public void aTakenHourIsShownTakenAndRefused() throws Exception {
        CoachDetailActivity detail = coachPage("李教练");
        // Day 2, hour cell 5, found in row 1, column 1 (5 / 4 = 1, 5 % 4 = 1).
        TeachSelectTimeActivity first = pickHour(detail, 2, 5);     // in two days, 12:00
        int before = server.orders().size();
        // Confirming here creates the order; waiting for the order count makes sure the hour is
        // taken on the server before the timetable is opened again.
        first.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> server.orders().size() > before);
        int orders = server.orders().size();

        // the timetable now shows the hour taken
        CoachProductTimeActivity times = bookFirstProduct(coachPage("李教练"));
        tapDay(times, 2);
        assertFalse(hourView(times, 5).isEnabled());

        // a confirm opened for that hour before it was taken is refused with the server's message
        TeachSelectTimeActivity late = pickHour(detail, 2, 6);
        // A confirm for free cell 6 is opened and its intent copied with the hour extra
        // overwritten to the taken 12:00, like a confirm screen opened before the hour was taken.
        Intent stale = new Intent(late.getIntent());
        stale.putExtra("hour", "12:00");
        TeachSelectTimeActivity again = open(TeachSelectTimeActivity.class, stale);
        again.findViewById(R.id.bt_confirm).performClick();
        // The refusal comes back as a toast built from the server's reply, so the test waits for
        // that text before asserting it.
        waitFor(() -> "该时间已被预约，请选择其他时间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该时间已被预约，请选择其他时间", ShadowToast.getTextOfLatestToast());
        // The refused confirm adds no order.
        assertEquals(orders, server.orders().size());
    }

    /** Job 4: buy a package of lessons, then reserve a period of it from "my coach" (the course archive). */
    @Test
    public void buyAPackageAndReserveAPeriodFromTheArchive() throws Exception {
        // Tops up enough for the balance box to tick itself for the package.
        server.charge(server.userById(10001), -5000, "top-up for the test");
        CoachDetailActivity detail = coachPage("李教练");
        ListView products = detail.findViewById(R.id.lv_course);
        // Row 1 is the package; its popup's book button leads to a confirm screen rather than to
        // the timetable that row 0's popup opens.
        products.getAdapter().getView(1, null, products).findViewById(R.id.tv_book_item).performClick();   // 十课时套餐
        // The popup is no activity, so it is taken as the latest popup window Robolectric recorded
        // for the application.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        CoachConfirmActivity confirm = clickAndFollow(detail, popup.getContentView().findViewById(R.id.bt_book), CoachConfirmActivity.class);
        OrderPayActivity pay = clickAndFollow(confirm, confirm.findViewById(R.id.bt_confirm), OrderPayActivity.class);
        CheckBox balance = pay.findViewById(R.id.ck_deposit);
        waitFor(balance::isChecked);
        pay.findViewById(R.id.bt_pay).performClick();
        follow(pay, CoachPaySuccessActivity.class);
        // After payment the package order is paid (state 1) with all 10 hours left.
        JsonObject order = lastOrder();
        assertEquals(1, order.get("order_state").getAsInt());
        assertEquals(10, order.get("remain_hour").getAsInt());

        ArchivesMineTeachActivity archive = open(ArchivesMineTeachActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArchivesMineTeachActivity.class));
        // The booking link exists and shows only once the archive has loaded the member's class,
        // so both null and shown are checked.
        waitFor(() -> archive.findViewById(R.id.tv_booking) != null && archive.findViewById(R.id.tv_booking).isShown());
        CoachProductTimeActivity times = clickAndFollow(archive, archive.findViewById(R.id.tv_booking), CoachProductTimeActivity.class);
        // The timetable is ready once its hour grid has built four rows; tapping earlier would hit
        // an empty grid.
        waitFor(() -> ((ViewGroup) times.findViewById(R.id.ll_hour)).getChildCount() == 4);
        tapDay(times, 3);
        // Day 3, hour cell 2, found in row 0, column 2.
        TeachSelectTimeActivity reserve = clickAndFollow(times, hourView(times, 2), TeachSelectTimeActivity.class);   // in three days, 9:00
        // Reserving a period of a paid package needs no payment: confirm leads straight to the
        // success screen.
        BookSuccessActivity booked = clickAndFollow(reserve, reserve.findViewById(R.id.bt_confirm), BookSuccessActivity.class);
        assertEquals("李教练", ((TextView) booked.findViewById(R.id.tv_coach_name)).getText().toString());
        assertEquals("9:00", ((TextView) booked.findViewById(R.id.tv_teaching_time)).getText().toString());
        // The first reservation call must carry the package order's id as its class_id, sent as a
        // string, which the match on the params text checks.
        assertTrue(server.getCalls("teaching_member_reservation_add").get(0).params.toString().contains("\"class_id\":\"" + order.get("order_id").getAsInt()));
    }

    /** A coach page's book button opens the member's class with that coach, though his first class is with another. */
    @Test
    public void theBookButtonOpensTheClassWithThisCoach() throws Exception {
        logIn("13800000003", "golf789");   // 王老鹰: two classes with 李教练
        server.charge(server.userById(10003), -1000, "top-up for the test");
        // A single lesson with the other coach is booked and paid first, so this member then also
        // has a class with him.
        TeachSelectTimeActivity confirm = pickHour(coachPage("赵教练"), 4, 8);
        OrderPayActivity pay = clickAndFollow(confirm, confirm.findViewById(R.id.bt_confirm), OrderPayActivity.class);
        CheckBox balance = pay.findViewById(R.id.ck_deposit);
        waitFor(balance::isChecked);
        pay.findViewById(R.id.bt_pay).performClick();
        follow(pay, BookSuccessActivity.class);

        CoachDetailActivity zhao = coachPage("赵教练");
        // With one class with this coach, the book button goes straight to its timetable rather
        // than to a class list.
        CoachProductTimeActivity times = clickAndFollow(zhao, zhao.findViewById(R.id.bt_reservation), CoachProductTimeActivity.class);
        waitFor(() -> ((ViewGroup) times.findViewById(R.id.ll_hour)).getChildCount() == 4);
        tapDay(times, 5);
        TeachSelectTimeActivity reserve = clickAndFollow(times, hourView(times, 8), TeachSelectTimeActivity.class);
        // The product name shows the timetable belongs to the class with this coach, not to the
        // member's first class.
        assertEquals("短杆专项课", ((TextView) reserve.findViewById(R.id.tv_product_name)).getText().toString());
    }

    /** With two classes with a coach, his page's book button lists them; its reload button asks for them again. */
    @Test
    public void theClassListReloads() throws Exception {
        logIn("13800000003", "golf789");   // 王老鹰: two classes with 李教练
        CoachDetailActivity li = coachPage("李教练");
        // Two classes with this coach make the book button open the class list.
        MemberClassListActivity classes = clickAndFollow(li, li.findViewById(R.id.bt_reservation), MemberClassListActivity.class);
        // The running indicator hides when the first load ends; counting after that keeps the
        // first load out of the count.
        waitFor(() -> classes.findViewById(R.id.running).getVisibility() == View.GONE);
        int loads = server.getCalls("teaching_member_class_list").size();
        classes.findViewById(R.id.refresh).performClick();
        waitFor(() -> server.getCalls("teaching_member_class_list").size() > loads);
        assertEquals(loads + 1, server.getCalls("teaching_member_class_list").size());
    }

    /** A lesson priced with cents shows them on the coach page, in its booking popup and on the pay button. */
    @Test
    public void aPriceWithCentsShowsThem() throws Exception {
        // Opened straight from an intent carrying the coach id, skipping the coach home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachDetailActivity.class);
        intent.putExtra("coach_id", 2003);   // 陈教练, as a coach's row opens his page
        CoachDetailActivity detail = open(CoachDetailActivity.class, intent);
        ListView products = detail.findViewById(R.id.lv_course);
        waitFor(() -> products.getAdapter().getCount() > 0);
        View row = products.getAdapter().getView(0, null, products);
        // The selling price 299.5 keeps its cents while the whole original price 300 shows none.
        assertEquals("￥299.5", ((TextView) row.findViewById(R.id.tv_selling_price)).getText().toString());
        assertEquals("￥300", ((TextView) row.findViewById(R.id.tv_original_price)).getText().toString());

        // pickHour opens the booking popup on the way, and the latest popup window is still that
        // one.
        TeachSelectTimeActivity confirm = pickHour(detail, 1, 3);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("￥299.5", ((TextView) popup.getContentView().findViewById(R.id.tv_selling_price)).getText().toString());
        assertEquals("￥300", ((TextView) popup.getContentView().findViewById(R.id.tv_original_price)).getText().toString());
        // The expected text comes from the app's own format string with 299.5, so the check
        // follows the resource's wording.
        assertEquals(confirm.getString(R.string.text_confirm_to_pay, "299.5"),
                ((TextView) confirm.findViewById(R.id.bt_confirm)).getText().toString());
    }

    /** The coach home as the home's coach entry opens it, the city taken without location, a coach's row tapped. */
    private CoachDetailActivity coachPage(String name) throws Exception {
        // Opens the coach home the way the home screen's coach entry does.
        CoachMainActivity main = open(CoachMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), CoachMainActivity.class));
        // Answers the location request (code 200) as denied, so the screen lists coaches by city
        // without a position.
        main.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        ListView list = main.findViewById(R.id.lv_coach);
        // Waits for more than two entries, so the coach rows have arrived before the scan.
        waitFor(() -> list.getAdapter().getCount() > 2);
        ListAdapter adapter = list.getAdapter();
        // Each row is built fresh from the adapter; a row with no tv_display_name view is skipped
        // by the null check.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView title = row.findViewById(R.id.tv_display_name);
            if (title != null && name.equals(title.getText().toString())) {
                // The wait for course rows lets callers use the product list as soon as this
                // returns.
                CoachDetailActivity detail = clickAndFollow(main, row.findViewById(R.id.rl_coach), CoachDetailActivity.class);
                waitFor(() -> ((ListView) detail.findViewById(R.id.lv_course)).getAdapter().getCount() > 0);
                return detail;
            }
        }
        // A name not found fails the test with the name it looked for.
        throw new AssertionError("no coach " + name + " in the list");
    }

    /**
     * Always books product row 0, through its popup's book button, and returns the timetable once
     * its hour grid has four rows.
     */
    private CoachProductTimeActivity bookFirstProduct(CoachDetailActivity detail) throws Exception {
        ListView products = detail.findViewById(R.id.lv_course);
        products.getAdapter().getView(0, null, products).findViewById(R.id.tv_book_item).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A missing popup fails here rather than as a null pointer on the next line.
        assertNotNull(popup);
        CoachProductTimeActivity times = clickAndFollow(detail, popup.getContentView().findViewById(R.id.bt_book), CoachProductTimeActivity.class);
        waitFor(() -> ((ViewGroup) times.findViewById(R.id.ll_hour)).getChildCount() == 4);
        return times;
    }

    /**
     * Asserting the cell is enabled makes a taken hour fail here; the taken-hour test checks a
     * disabled cell through hourView directly.
     */
    private TeachSelectTimeActivity pickHour(CoachDetailActivity detail, int day, int hour) throws Exception {
        CoachProductTimeActivity times = bookFirstProduct(detail);
        tapDay(times, day);
        TextView tv = hourView(times, hour);
        assertTrue(tv.isEnabled());
        return clickAndFollow(times, tv, TeachSelectTimeActivity.class);
    }

    /**
     * day is the child index in the week strip; the tests treat 1 as tomorrow.
     */
    private static void tapDay(CoachProductTimeActivity times, int day) {
        ((ViewGroup) times.findViewById(R.id.ll_day_week)).getChildAt(day).findViewById(R.id.ll_day).performClick();
    }

    /**
     * Cells sit four to a row: index 6 gives row 1 (6 / 4) and column 2 (6 % 4). An index past the
     * built rows gives a null row and throws.
     */
    private static TextView hourView(CoachProductTimeActivity times, int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) times.findViewById(R.id.ll_hour)).getChildAt(index / 4);
        return row.getChildAt(index % 4).findViewById(R.id.tv_hour);
    }

    /**
     * The newest order sits at the end of the server's list; with no orders this throws
     * IndexOutOfBoundsException.
     */
    private JsonObject lastOrder() {
        return server.orders().get(server.orders().size() - 1);
    }
}
