/*
 * Checks that the address-book friends screen shows contacts who are members and that a contact's
 * follow button sends a follow request for that member. AddressBook is registered under the
 * contacts authority and answers every query with the same three name and number rows. The test
 * logs in, walks from the main screen through the follow-list search to the phone friends screen,
 * and waits for the list to fill. It lays the list out so its rows exist as child views, then
 * clicks the follow button on the row with the wanted name. It notes how many follow calls the
 * server had before the click, so that only the call the click caused is checked.
 */
package com.ralvevo.haoqiu.activity.friends;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.friends.MessageFriendsTest.followListSearch;
import static com.ralvevo.haoqiu.activity.friends.MessageFriendsTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 通讯录好友: the phone's address book beside the members, and following one of them from it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneFriendsTest {

    /** The phone's contacts: 李果岭's and 王老鹰's numbers (members) and a friend who is none. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection, arguments and sort order, so every query gets the same three
         * rows in this order. The cursor's columns are the caller's projection, and RowBuilder.add
         * only fills a column that is in that projection, so a projection without the number
         * column gets rows without numbers.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor phones = new MatrixCursor(projection);
            phones.newRow().add(Phone.DISPLAY_NAME, "李果岭").add(Phone.NUMBER, "138 0000 0002");
            phones.newRow().add(Phone.DISPLAY_NAME, "王老鹰").add(Phone.NUMBER, "138 0000 0003");
            phones.newRow().add(Phone.DISPLAY_NAME, "周大海").add(Phone.NUMBER, "139 1234 5678");
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void followAMemberFromTheAddressBook() throws Exception {
        StandInServer server = server();
        // Both contact permissions are granted to the application before any screen opens, so a
        // permission check on the way to the contacts can pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ProviderInfo contacts = new ProviderInfo();
        contacts.authority = ContactsContract.AUTHORITY;
        // Creating the provider with this ProviderInfo registers it under
        // ContactsContract.AUTHORITY, so the app's contact queries reach AddressBook; this must
        // happen before the screen that reads contacts is opened.
        Robolectric.buildContentProvider(AddressBook.class).create(contacts);
        logIn();
        // "me" → 关注 → search → 通讯录好友, with the head picture that following asks for
        MainFragmentActivity main = mainScreen();
        SearchUserActivity search = followListSearch(main, 10001);
        PhoneFriendActivity phone = clickAndFollow(search, search.findViewById(R.id.ll_activity_search_phone), PhoneFriendActivity.class);
        ListView list = phone.findViewById(R.id.list_view_user_list);
        // Polls until the adapter reports four entries, so the list is filled before it is laid
        // out and searched.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

        // the header lists the members; 王老鹰's row in the address book follows him, not the first member
        layOut(list);
        ListView members = phone.findViewById(R.id.lv_header_phone_friends);
        // The first row of the members header must carry the name of the first contact in
        // AddressBook's row order.
        assertEquals("李果岭", ((TextView) members.getChildAt(0).findViewById(R.id.tv_item_phone_havejoin_name)).getText().toString());
        // The number of follow calls before the click is the baseline, so calls made earlier in
        // the test are not counted.
        int calls = server.getCalls("user_follow_add").size();
        // Only laid-out children are searched; a child without the name view gives null and is
        // skipped, and every row with the matching name gets its follow button clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_item_phone_list_name);
            if (name != null && "王老鹰".equals(name.getText().toString())) {
                list.getChildAt(i).findViewById(R.id.iv_item_phone_list_follow).performClick();
            }
        }
        waitFor(() -> server.getCalls("user_follow_add").size() > calls);
        List<StandInServer.Call> sent = server.getCalls("user_follow_add");
        // waitFor only proves that at least one call arrived; this requires exactly one, so a
        // click that sent two follow requests fails here.
        assertEquals(calls + 1, sent.size());
        // The first call after the baseline sits at index calls, and its to_member_id must be
        // 10003.
        assertEquals("10003", sent.get(calls).params.get("to_member_id").getAsString());
    }
}
