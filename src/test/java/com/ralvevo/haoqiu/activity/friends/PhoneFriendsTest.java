/*
 * Robolectric tests of the address-book friends screen, with the phone's contacts served by an
 * in-test ContentProvider registered under the contacts authority. phoneFriends grants the contact
 * permissions and registers that provider. It then logs in and walks from the main screen through
 * the follow search to the screen, waiting until the list holds four items. One test clicks a
 * contact's follow button and checks that the server's user_follow_add call names that contact's
 * member id. The other invites a non-member by SMS, resumes the SMS screen once and fires the sent
 * report twice, expecting the success dialog only after the second report.
 */
package com.ralvevo.haoqiu.activity.friends;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.friends.MessageFriendsTest.followListSearch;
import static com.ralvevo.haoqiu.activity.friends.MessageFriendsTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.teetime.SmsActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** 通讯录好友: the phone's address book beside the members, and following one of them from it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneFriendsTest {

    /** The phone's contacts: 李果岭's and 王老鹰's numbers (members) and a friend who is none. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same three rows, whatever its uri, selection, args or order.
            // The cursor's columns are the caller's projection, and add(column, value) fills only
            // columns that projection contains, so a projection without DISPLAY_NAME or NUMBER
            // yields rows without those values.
            MatrixCursor phones = new MatrixCursor(projection);
            phones.newRow().add(Phone.DISPLAY_NAME, "李果岭").add(Phone.NUMBER, "138 0000 0002");
            phones.newRow().add(Phone.DISPLAY_NAME, "王老鹰").add(Phone.NUMBER, "138 0000 0003");
            // This third number belongs to no member, so its row offers invite rather than follow.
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

    /** "me" → 关注 → search → 通讯录好友, with the head picture that following asks for: the address book list. */
    private static PhoneFriendActivity phoneFriends() throws Exception {
        // The permissions are granted before the screen opens, so its first contact read is
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ProviderInfo contacts = new ProviderInfo();
        contacts.authority = ContactsContract.AUTHORITY;
        // Registering under ContactsContract.AUTHORITY sends resolver queries for contacts to
        // AddressBook, and it has to happen before the screen queries.
        Robolectric.buildContentProvider(AddressBook.class).create(contacts);
        logIn();
        MainFragmentActivity main = mainScreen();
        SearchUserActivity search = followListSearch(main, 10001);
        PhoneFriendActivity phone = clickAndFollow(search, search.findViewById(R.id.ll_activity_search_phone), PhoneFriendActivity.class);
        ListView list = phone.findViewById(R.id.list_view_user_list);
        // The list fills asynchronously; returning before the adapter is set and holds four items
        // would let contactRow miss rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        return phone;
    }

    /** The row of the address book list that shows the named contact. */
    private static View contactRow(ListView list, String name) {
        // A ListView has children only for rows that have been laid out. The loop scans those
        // children rather than adapter positions, so a contact outside the laid-out area is not
        // found and ends in the AssertionError below.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_item_phone_list_name);
            if (shown != null && name.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is listed");
    }

    @Test
    public void followAMemberFromTheAddressBook() throws Exception {
        StandInServer server = server();
        PhoneFriendActivity phone = phoneFriends();
        ListView list = phone.findViewById(R.id.list_view_user_list);

        // the header lists the members; 王老鹰's row in the address book follows him, not the first member
        layOut(list);
        // The members sit in a separate header list, so they can be checked apart from the
        // address-book rows.
        ListView members = phone.findViewById(R.id.lv_header_phone_friends);
        assertEquals("李果岭", ((TextView) members.getChildAt(0).findViewById(R.id.tv_item_phone_havejoin_name)).getText().toString());
        // The count is taken before the click, so sent.get(calls) below is the call this click
        // made and not an earlier follow.
        int calls = server.getCalls("user_follow_add").size();
        contactRow(list, "王老鹰").findViewById(R.id.iv_item_phone_list_follow).performClick();
        waitFor(() -> server.getCalls("user_follow_add").size() > calls);
        List<StandInServer.Call> sent = server.getCalls("user_follow_add");
        assertEquals(calls + 1, sent.size());
        // The id sent must be the clicked contact's member id, not the id of the header's first
        // member.
        assertEquals("10003", sent.get(calls).params.get("to_member_id").getAsString());
    }

    /** Inviting 周大海 by SMS to two numbers, the screen resumed once on the way: one sent report is one of two. */
    @Test
    public void smsInviteIsDoneOnlyWhenEveryMessageArrived() throws Exception {
        PhoneFriendActivity phone = phoneFriends();
        contactRow(phone.findViewById(R.id.list_view_user_list), "周大海").findViewById(R.id.iv_item_phone_list_invite).performClick();
        // Invite first shows a dialog, and the test waits until its tv_message option exists
        // before clicking it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message).performClick();
        // A one-element array lets the lambda store the intent it polls for, since a captured
        // local must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(phone).getNextStartedActivity()) != null);
        // Robolectric records the started intent but does not launch it, so the SMS screen is
        // built from that intent here.
        ActivityController<SmsActivity> screen = Robolectric.buildActivity(SmsActivity.class, next[0]).setup();
        SmsActivity sms = screen.get();
        screen.pause().resume();   // as back from the contact picker
        ((EditText) sms.findViewById(R.id.tPhone)).setText("13912345678,13900000004");
        ((EditText) sms.findViewById(R.id.tContent)).setText("周末一起打球，装个好球吧");
        // Two comma-separated numbers make two messages. The last one sent goes to the second
        // number, which the next assertion checks.
        sms.findViewById(R.id.send).performClick();
        ShadowSmsManager sent = shadowOf(SmsManager.getDefault());
        waitFor(() -> sent.getLastSentTextMessageParams() != null);
        assertEquals("13900000004", sent.getLastSentTextMessageParams().getDestinationAddress());
        String done = sms.getString(R.string.text_send_message_success);
        // Firing the sent PendingIntent with RESULT_OK acts as the report for one message. Both
        // sends fire the same last message's intent, so the screen must count reports rather than
        // tell messages apart.
        sent.getLastSentTextMessageParams().getSentIntent().send(sms, Activity.RESULT_OK, null);
        // Idling lets the first report be handled before the assertion that no success dialog
        // shows yet.
        idle(3);
        assertFalse("one of two messages arrived", told(done));
        sent.getLastSentTextMessageParams().getSentIntent().send(sms, Activity.RESULT_OK, null);
        waitFor(() -> told(done));
        assertTrue("both arrived", told(done));
    }

    /**
     * Matches only dialogs still showing whose android.R.id.message equals the text. Dialogs
     * without that view are skipped, and contentEquals compares the CharSequence without
     * converting it.
     */
    private static boolean told(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            if (d.isShowing() && message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }
}
