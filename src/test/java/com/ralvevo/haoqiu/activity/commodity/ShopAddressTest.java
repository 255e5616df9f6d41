package com.ralvevo.haoqiu.activity.commodity;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.confirmDialog;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.next;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.pickCity;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.shows;
import static com.ralvevo.haoqiu.activity.commodity.ShopViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.footprint.SelectCourseActivity;
import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.server.ShopAnswers;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The delivery addresses of the settings screen: add (the city from the city dialog), edit, make default, delete; a save needs a name and a phone; a club's address. */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressTest {

    private ShopAnswers shop;

    @Before
    public void setUp() throws Exception {
        // the phone is near the clubs (the club picker lists the nearby ones)
        System.setProperty("location.latitude", "31.20");
        System.setProperty("location.longitude", "121.40");
        logIn();
        shop = server().area(ShopAnswers.class);
    }

    @After
    public void tearDown() {
        // Clearing both properties keeps the fixed position from reaching tests that run after
        // this class.
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    @Test
    public void addEditDefaultAndDelete() throws Exception {
        GolfDeliveryAddressActivity list = openList();
        // The count before any save, so the size checks hold whatever addresses the server starts
        // with.
        int before = kept().size();

        // add() has already picked the province, city and district in the city dialog; save() then
        // fills the name, phone and street and submits.
        save(list, add(list), "王五", "13900000005", "东湖路 5 号");
        waitFor(() -> shows(list, "王五"));
        assertEquals(before + 1, kept().size());
        // The test expects the address it just saved at index 0 of kept(), which lists the default
        // first.
        JsonObject first = kept().get(0).getAsJsonObject();
        assertEquals("王五", first.get("link_man").getAsString());
        // The three region names are joined with single spaces so the city dialog's whole choice
        // is checked in one assertion.
        assertEquals("江苏省 苏州市 姑苏区", first.get("province_name").getAsString() + " " + first.get("city_name").getAsString()
                + " " + first.get("district_name").getAsString());

        // row() reads the first row of the list; its edit button opens the edit screen on that
        // address.
        row(list, R.id.iv_edit).performClick();
        DeliveryAddressEditActivity edit = next(list, DeliveryAddressEditActivity.class);
        // Editing an existing address starts with the save button enabled, because its name and
        // phone are already filled.
        assertTrue(edit.findViewById(R.id.tv_store).isEnabled());
        ((EditText) edit.findViewById(R.id.et_link_phone)).setText("13900000006");
        // A null name makes save() skip fill(), so only the phone changed above is submitted.
        save(list, edit, null, null, null);
        waitFor(() -> shows(list, "13900000006"));
        // Looked up by id instead of position, because later saves can reorder kept().
        assertEquals("13900000006", address(first.get("address_id").getAsInt()).get("link_phone").getAsString());

        // A second address, so that making it the default can be shown to clear the first one's
        // flag.
        save(list, add(list), "赵六", "13900000007", "西湖路 7 号");
        waitFor(() -> shows(list, "赵六"));
        // Right after this add the new address is at index 0 and in row 0 of the list; its id is
        // kept for the checks below.
        int second = kept().get(0).getAsJsonObject().get("address_id").getAsInt();
        // Tapping the check box of row 0 makes that address the default; the wait polls the server
        // until its is_default turns 1.
        row(list, R.id.ll_check_box).performClick();
        waitFor(() -> address(second).get("is_default").getAsInt() == 1);
        // Only one address stays default: the first address's flag has dropped to 0.
        assertEquals(0, address(first.get("address_id").getAsInt()).get("is_default").getAsInt());

        // Row 0 is still the second address; its delete asks for confirmation in a dialog that
        // confirmDialog() accepts.
        row(list, R.id.iv_delete).performClick();
        confirmDialog();
        waitFor(() -> !shows(list, "赵六"));
        assertFalse(shows(list, "赵六"));
        // Once the second address is deleted, the server holds exactly one address more than at
        // the start: the first one.
        assertEquals(before + 1, kept().size());
    }

    @Test
    public void saveStaysDisabledWithoutNameOrPhone() throws Exception {
        // add() has already chosen the city, so only the three text fields decide whether the save
        // button is enabled.
        DeliveryAddressEditActivity edit = add(openList());
        // An empty name with a phone and a street keeps saving disabled; the next call tries an
        // empty phone instead.
        fill(edit, "", "13900000008", "南湖路 8 号");
        assertFalse(edit.findViewById(R.id.tv_store).isEnabled());
        fill(edit, "钱八", "", "南湖路 8 号");
        assertFalse(edit.findViewById(R.id.tv_store).isEnabled());
        // With both name and phone set, the same street now leaves the save button enabled.
        fill(edit, "钱八", "13900000008", "南湖路 8 号");
        assertTrue(edit.findViewById(R.id.tv_store).isEnabled());
    }

    @Test
    public void clubAddressTakesTheClubsAddress() throws Exception {
        GolfDeliveryAddressActivity list = openList();
        // The form is opened by hand here instead of through add(), because the club option
        // replaces the city dialog.
        list.findViewById(R.id.titlebar_right_btn).performClick();
        DeliveryAddressEditActivity edit = next(list, DeliveryAddressEditActivity.class);
        // Choosing the club option makes the club field open the course picker.
        edit.findViewById(R.id.rb_club).performClick();
        SelectCourseActivity clubs = clickAndFollow(edit, edit.findViewById(R.id.tv_club), SelectCourseActivity.class);
        waitFor(() -> shows(clubs, "湖畔高尔夫俱乐部"));
        tap(clubs, "湖畔高尔夫俱乐部");
        // Tapping a club finishes the picker with its result, which is then handed to the edit
        // screen by hand.
        assertTrue(clubs.isFinishing());
        shadowOf(edit).receiveResult(clubs.getIntent(), shadowOf(clubs).getResultCode(), shadowOf(clubs).getResultIntent());
        // The street and region now on the form come from the chosen club, not from typed text.
        waitFor(() -> shows(edit, "滨湖路 1 号"));
        assertTrue(shows(edit, "上海市市辖区浦东新区"));
        ((EditText) edit.findViewById(R.id.et_link_man)).setText("孙九");
        ((EditText) edit.findViewById(R.id.et_link_phone)).setText("13900000009");
        // Nulls make save() skip fill(), so the club's street and region stay; only the name and
        // phone were typed above.
        save(list, edit, null, null, null);
        JsonObject kept = kept().get(0).getAsJsonObject();
        // The stored address carries the club's course id 101 along with its street and district.
        assertEquals(101, kept.get("courseId").getAsInt());
        assertEquals("滨湖路 1 号", kept.get("address").getAsString());
        assertEquals("浦东新区", kept.get("district_name").getAsString());
    }

    /** The address picker of the order confirm screen: its reload button asks for the addresses again. */
    @Test
    public void thePickerReloads() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DeliveryAddressActivity.class);
        intent.putExtra("addressId", 0);   // as the order confirm screen opens it
        DeliveryAddressActivity picker = open(DeliveryAddressActivity.class, intent);
        // The running indicator going away marks the end of the first load; the call count read
        // then is the baseline.
        waitFor(() -> picker.findViewById(R.id.running).getVisibility() == View.GONE);
        StandInServer server = server();
        int loads = server.getCalls("delivery_address_list").size();
        picker.findViewById(R.id.refresh).performClick();
        waitFor(() -> server.getCalls("delivery_address_list").size() > loads);
        // Exactly one more request: a single tap on reload must ask only once.
        assertEquals(loads + 1, server.getCalls("delivery_address_list").size());
    }

    /** A failed load of the picker leaves its reload button to ask again. */
    @Test
    public void thePickerOffersItsReloadAfterAFailedLoad() throws Exception {
        StandInServer server = server();
        // A string where a list is expected makes the load fail; clearAnswers() in finally
        // restores the normal answers even when an assertion fails.
        server.answerMode("delivery_address_list", JsonParser.parseString("\"not a list\""));
        try {
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DeliveryAddressActivity.class);
            intent.putExtra("addressId", 0);
            DeliveryAddressActivity picker = open(DeliveryAddressActivity.class, intent);
            waitFor(() -> picker.findViewById(R.id.running).getVisibility() == View.GONE);
            // After the failed load the reload button is visible, so the user can ask again.
            assertEquals(View.VISIBLE, picker.findViewById(R.id.refresh).getVisibility());
        } finally {
            server.clearAnswers();
        }
    }

    /** A view of the first row of the address list. */
    private static View row(GolfDeliveryAddressActivity list, int id) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Needs at least one laid-out row; findViewByPosition returns null otherwise and this line
        // throws.
        return rows.getLayoutManager().findViewByPosition(0).findViewById(id);
    }

    /** The address book as the settings screen opens it. */
    private static GolfDeliveryAddressActivity openList() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GolfDeliveryAddressActivity.class);
        intent.putExtra("from_where", 1);
        return open(GolfDeliveryAddressActivity.class, intent);
    }

    /**
     * Opens an empty edit screen for an ordinary, non-club address and picks the city through
     * pickCity(); the caller fills in the rest.
     */
    private static DeliveryAddressEditActivity add(GolfDeliveryAddressActivity list) throws Exception {
        list.findViewById(R.id.titlebar_right_btn).performClick();
        DeliveryAddressEditActivity edit = next(list, DeliveryAddressEditActivity.class);
        edit.findViewById(R.id.rb_common).performClick();
        pickCity(edit, "江苏省", "苏州市", "姑苏区");
        return edit;
    }

    /** Fills the form and saves; the list gets the result. */
    private static void save(GolfDeliveryAddressActivity list, DeliveryAddressEditActivity edit, String man, String phone,
                             String street) throws Exception {
        // A null name means the caller has already set the form, and phone and street are then
        // ignored.
        if (man != null) {
            fill(edit, man, phone, street);
        }
        edit.findViewById(R.id.tv_store).performClick();
        // The edit screen finishes only once the save goes through; the assert fails if waitFor
        // gave up first.
        waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        Intent result = shadowOf(edit).getResultIntent();
        // The result carries the saved Address as a serializable extra, which the list uses to
        // update itself.
        assertTrue(result.getSerializableExtra("address") instanceof Address);
        // Robolectric keeps the result on the finished activity, so it is passed to the list with
        // the edit screen's own intent and result code.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), result);
        // Gives the list ten idle rounds to refresh from the server before the caller checks it.
        idle(10);
    }

    /**
     * Sets street, name and phone in that order; each setText can re-run the form's check of the
     * save button.
     */
    private static void fill(DeliveryAddressEditActivity edit, String man, String phone, String street) {
        ((EditText) edit.findViewById(R.id.et_address)).setText(street);
        ((EditText) edit.findViewById(R.id.et_link_man)).setText(man);
        ((EditText) edit.findViewById(R.id.et_link_phone)).setText(phone);
    }

    /** The addresses the server keeps for the user, default first. */
    private JsonArray kept() {
        // Asks the server area on every call, so each read sees the latest save.
        return shop.addressesOf(10001);
    }

    /**
     * Scans kept() for the id, calling it afresh at each step; with no match it returns an empty
     * object, so a following get(...).getAsInt() throws instead of matching.
     */
    private JsonObject address(int id) {
        for (int i = 0; i < kept().size(); i++) {
            if (kept().get(i).getAsJsonObject().get("address_id").getAsInt() == id) {
                return kept().get(i).getAsJsonObject();
            }
        }
        return new JsonObject();
    }
}
