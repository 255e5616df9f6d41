package com.ralvevo.haoqiu.activity.friends;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.FriendsListAdapter;
import com.ralvevo.haoqiu.activity.homeupdate.activity.AddressBookActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.user.RemarkActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.activity.user.UserDetailFurtherActivity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Friends from the "me" tab's follow list: search a golfer, follow, the follow list, unfollow; the black list. */
@RunWith(RobolectricTestRunner.class)
public class MessageFriendsTest {

    @Test
    public void searchFollowUnfollowAndBlackList() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        ListView found = searched(followListSearch(main, 10001), "李果岭");
        assertEquals("李果岭", ((UserDetailBase) found.getAdapter().getItem(0)).getDisplay_name());
        // getView builds a fresh row from the adapter instead of reading the list's laid-out
        // children, so no layout is needed before the click.
        View row = found.getAdapter().getView(0, null, found);
        row.findViewById(R.id.ll_item_friends_search_follow).performClick();
        // The adapter's item changes to followed only after the server has answered.
        waitFor(() -> ((UserDetailBase) found.getAdapter().getItem(0)).getIs_followed() == 1);
        assertEquals(1, ((UserDetailBase) found.getAdapter().getItem(0)).getIs_followed());
        StandInServer.Call sent = last(server().getCalls("user_follow_add"));
        // The follow is addressed to member 10002 with operation "1".
        assertEquals("10002", sent.params.get("to_member_id").getAsString());
        assertEquals("1", sent.params.get("operation").getAsString());

        // the follow list shows the golfer
        AddressBookActivity.startAddressBookActivity(main, 1);
        AddressBookActivity list = follow(main, AddressBookActivity.class);
        // The follow list loads on its own, so the test waits for the member to appear.
        waitFor(() -> followed(list, "李果岭"));
        assertTrue(followed(list, "李果岭"));

        // unfollow, then black list, from the chat's menu, each confirmed
        MessageChatActivity.startMessageChatActivity(main, "yg10002", "李果岭", 10002, "");
        MessageChatActivity chat = follow(main, MessageChatActivity.class);
        chat.findViewById(R.id.iv_right).performClick();
        // The first menu item is the unfollow, and it is confirmed on the next line.
        shadowOf(chat.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_item_one).performClick();
        confirm();
        // The server is held in a local variable so that the lambda below can use it.
        StandInServer srv = server();
        waitFor(() -> "2".equals(last(srv.getCalls("user_follow_add")).params.get("operation").getAsString()));
        // Lets the menu and dialog work finish before the menu is opened again.
        idle(5);
        chat.findViewById(R.id.iv_right).performClick();
        shadowOf(chat.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_item_two).performClick();
        confirm();
        // Idling is used here instead of waitFor, so the black-list call must already have been
        // sent when the next line reads the last call.
        idle(10);
        assertEquals("4", last(server().getCalls("user_follow_add")).params.get("operation").getAsString());
        AddressBookActivity.startAddressBookActivity(main, 1);
        AddressBookActivity after = follow(main, AddressBookActivity.class);
        // Once he is black-listed, a freshly opened follow list no longer holds him.
        assertFalse(followed(after, "李果岭"));

        BlackListActivity.startIntentActivity(main, 1);
        BlackListActivity black = follow(main, BlackListActivity.class);
        ListView blacks = black.findViewById(R.id.lv_black_list);
        // Waits for more than one row. The first row must be this member, and removing it must
        // leave exactly one.
        waitFor(() -> blacks.getAdapter() != null && blacks.getAdapter().getCount() > 1);
        View blackRow = blacks.getAdapter().getView(0, null, blacks);
        assertEquals("李果岭", ((TextView) blackRow.findViewById(R.id.tv_item_black_list_name)).getText().toString());
        blackRow.findViewById(R.id.tv_item_black_list_remove).performClick();
        confirm();
        waitFor(() -> blacks.getAdapter().getCount() == 1);
        assertEquals(1, blacks.getAdapter().getCount());
        // Taking him off the black list sends operation "7".
        assertEquals("7", last(server().getCalls("user_follow_add")).params.get("operation").getAsString());
    }

    @Test
    public void tappingTheFollowWordFollows() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        ListView found = searched(followListSearch(main, 10001), "王老鹰");
        // Lays the list out so that getChildAt returns real rows with positions for the touch.
        layOut(found);
        // a finger on the word "follow" in the row's follow area, as the list shows it
        View area = found.getChildAt(0).findViewById(R.id.ll_item_friends_search_follow);
        View word = area.findViewById(R.id.tv_item_friends_search_follow);
        // This is the word's centre, measured from its parent's left and top edges.
        float x = word.getLeft() + word.getWidth() / 2f;
        float y = word.getTop() + word.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot 50 ms apart make a tap. The tap goes through the
        // area's touch dispatch and not through performClick, so how the child views handle
        // touches counts.
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // he follows me already, so now we follow each other
        waitFor(() -> ((UserDetailBase) found.getAdapter().getItem(0)).getIs_followed() == 4);
        assertEquals(4, ((UserDetailBase) found.getAdapter().getItem(0)).getIs_followed());
        // The follow is sent to member 10003.
        assertEquals("10003", last(server().getCalls("user_follow_add")).params.get("to_member_id").getAsString());
    }

    /** 王老鹰 on 关注 → search → 感兴趣的人: a tap on 李果岭's follow area sends one follow, and his row shows it. */
    @Test
    public void followFromThePeopleOfInterest() throws Exception {
        // Logs in as another seeded account, so followListSearch is given 10003 to match it.
        logIn("13800000003", "golf789");
        MainFragmentActivity main = mainScreen();
        SearchUserActivity search = followListSearch(main, 10003);
        InterestFiendsActivity interest = clickAndFollow(search, search.findViewById(R.id.ll_activity_search_interest), InterestFiendsActivity.class);
        ListView people = interest.findViewById(R.id.lv_interest_friends);
        // The list holds header rows, so people are present only when the count is higher than the
        // header count.
        waitFor(() -> people.getAdapter().getCount() > people.getHeaderViewsCount());
        View row = personRow(people, "李果岭");
        StandInServer srv = server();
        int calls = srv.getCalls("user_follow_add").size();
        row.findViewById(R.id.ll_item_interest_friends_follow).performClick();
        waitFor(() -> srv.getCalls("user_follow_add").size() > calls);
        // Idling after the first call lets any extra request show up before the exact count is
        // checked.
        idle(5);
        assertEquals(calls + 1, srv.getCalls("user_follow_add").size());
        StandInServer.Call sent = last(srv.getCalls("user_follow_add"));
        assertEquals("10002", sent.params.get("to_member_id").getAsString());
        assertEquals("1", sent.params.get("operation").getAsString());
        // he follows 王老鹰 already, so the row shows the two follow each other
        assertEquals(interest.getString(R.string.text_followed_huxiang),
                ((TextView) personRow(people, "李果岭").findViewById(R.id.tv_item_interest_friends_follow)).getText().toString());
    }

    /** The friends page scrolled on to its second page, then a remark set on a member's page: the list is read again from page 1, each friend once. */
    @Test
    public void aRemarkAfterTheSecondPageReadsTheListAgain() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        StandInServer srv = server();
        try {
            // twenty-five friends, as the server pages them: twenty, then five
            srv.answerMode("user_follow_list", friends(1, 20));
            // The fixed answer is in place before the page opens, so its first load gets friends 1
            // to 20.
            FriendsFragment page = friendsPage(main);
            ListView list = page.getView().findViewById(R.id.lv_fragment_friends);
            // The ListView wraps its adapter to add header and footer rows. Unwrapping it reaches
            // the FriendsListAdapter, whose count covers friends only.
            FriendsListAdapter rows = (FriendsListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            waitFor(() -> rows.getCount() == 20);
            // Swapped in before scrolling, so the next page request gets friends 21 to 25.
            srv.answerMode("user_follow_list", friends(21, 5));
            toTheEnd(page, list);
            waitFor(() -> rows.getCount() == 25);
            assertEquals(25, rows.getCount());

            // a remark for 李果岭, set from his page's menu (the page as a date's partner list opens it)
            srv.answerMode("user_follow_list", friends(1, 20));
            Bundle member = new Bundle();
            member.putInt("member_id", 10002);
            // Opens the member page with only a member_id extra, as a bundle.
            UserDetailFurtherActivity his = open(UserDetailFurtherActivity.class, new Intent(main, UserDetailFurtherActivity.class).putExtras(member));
            TextView name = his.findViewById(R.id.user_detail_further_name);
            waitFor(() -> "李果岭".equals(name.getText().toString()));
            // Counted before the remark, so get(asked) below is the reload the remark causes.
            int asked = srv.getCalls("user_follow_list").size();
            his.findViewById(R.id.user_detail_further_more).performClick();
            // The third item of the page's popup menu opens the remark screen.
            shadowOf(his.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_item_three).performClick();
            // saved as the screen offers it, his name (which the app keeps for the class's other tests)
            RemarkActivity remark = follow(his, RemarkActivity.class);
            remark.findViewById(R.id.titlebar_right_btn).performClick();
            // Robolectric doesn't hand results back by itself. receiveResult passes the remark
            // screen's result intent to the member page as RESULT_OK, as the system would when the
            // remark screen closes.
            shadowOf(his).receiveResult(remark.getIntent(), Activity.RESULT_OK, shadowOf(remark).getResultIntent());
            waitFor(() -> srv.getCalls("user_follow_list").size() > asked);
            idle(5);
            // The first request after the remark asks for page 1.
            assertEquals("1", srv.getCalls("user_follow_list").get(asked).params.get("page_no").getAsString());
            assertEquals(20, rows.getCount());
            assertEquals(20, rows.getData().stream().map(UserDetailBase::getMember_id).distinct().count());
        } finally {
            // Undoes the fixed answers even when an assertion fails, so they don't outlast this
            // test.
            srv.clearAnswers();
        }
    }

    /** The friends page's second page fails to load (no network): the next scroll to the end asks for that page again. */
    @Test
    public void aSecondPageThatFailedIsAskedForAgain() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        StandInServer srv = server();
        try {
            srv.answerMode("user_follow_list", friends(1, 20));
            FriendsFragment page = friendsPage(main);
            ListView list = page.getView().findViewById(R.id.lv_fragment_friends);
            FriendsListAdapter rows = (FriendsListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            waitFor(() -> rows.getCount() == 20);
            // Counted before the failing load. That load never reaches the server, so get(asked)
            // is the retry.
            int asked = srv.getCalls("user_follow_list").size();
            // the server out of reach while the second page loads
            int closed;
            // Binding port 0 gets a free port from the system. Closing the socket then leaves that
            // port with no listener, so requests to it are refused.
            try (ServerSocket socket = new ServerSocket(0)) {
                closed = socket.getLocalPort();
            }
            Constants.useServer("http://127.0.0.1:" + closed + "/");
            // Clears earlier toasts, so the wait below sees only the toast from this failure.
            ShadowToast.reset();
            try {
                toTheEnd(page, list);
                waitFor(() -> ShadowToast.getLatestToast() != null);
                idle(5);
            } finally {
                // Points the app back at the server in finally, so it is restored even if the wait
                // fails.
                Constants.useServer(srv.getBaseUrl());
            }
            srv.answerMode("user_follow_list", friends(21, 5));
            toTheEnd(page, list);
            waitFor(() -> rows.getCount() == 25);
            // The retry asks for page 2 again instead of moving past it.
            assertEquals("2", srv.getCalls("user_follow_list").get(asked).params.get("page_no").getAsString());
            assertEquals(25, rows.getCount());
        } finally {
            srv.clearAnswers();
        }
    }

    /** The friends page turned with the phone: the screen is made again, and its page asks for the friends list again. */
    @Test
    public void theFriendsPageComesBackAfterARotation() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        StandInServer srv = server();
        int asked = srv.getCalls("user_follow_list").size();
        FriendAndMsgListActivity.toFriendAndMsgListActivity(main, 1);
        // Built by hand from the started intent with buildActivity, and not through follow, so
        // that the controller is kept for recreate.
        ActivityController<FriendAndMsgListActivity> screen = Robolectric.buildActivity(FriendAndMsgListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> srv.getCalls("user_follow_list").size() > asked);
        idle(5);
        int before = srv.getCalls("user_follow_list").size();
        // recreate destroys the activity and builds it again, as a rotation would.
        screen.recreate();
        waitFor(() -> srv.getCalls("user_follow_list").size() > before);
        // The recreated screen's request again asks for follow_type 1.
        assertEquals("1", last(srv.getCalls("user_follow_list")).params.get("follow_type").getAsString());
    }

    /** The friends page of the friends and messages screen, as the app opens it. */
    private static FriendsFragment friendsPage(MainFragmentActivity main) throws Exception {
        FriendAndMsgListActivity.toFriendAndMsgListActivity(main, 1);
        FriendAndMsgListActivity screen = follow(main, FriendAndMsgListActivity.class);
        // The fragment is found by its type among the screen's fragments, and get() throws if none
        // is attached.
        return (FriendsFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FriendsFragment).findFirst().get();
    }

    /** Scrolls the friends list to its end, where it stops. */
    private static void toTheEnd(FriendsFragment page, ListView list) {
        // The list is laid out so it knows its rows, moved to the last one, and then laid out
        // again so the end rows are in place.
        layOut(list);
        list.setSelection(list.getCount() - 1);
        layOut(list);
        // No real fling happens in the test, so the idle scroll state is passed to the fragment's
        // listener directly.
        page.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A page of the follow list with n friends from the given number on. */
    private static JsonObject friends(int from, int n) {
        JsonArray list = new JsonArray();
        // Each friend gets member_id 20000 + i, so friends(21, 5) makes ids 20021 to 20025 with
        // names numbered 21 to 25, apart from the 1000x ids used elsewhere.
        for (int i = from; i < from + n; i++) {
            JsonObject friend = new JsonObject();
            friend.addProperty("member_id", 20000 + i);
            friend.addProperty("display_name", "球友" + i);
            friend.addProperty("nick_name", "球友" + i);
            friend.addProperty("is_followed", 1);
            list.add(friend);
        }
        JsonObject follow = new JsonObject();
        follow.add("follow_list", list);
        // The follow_list comes with a new_followed_count of 0, and each friend is marked
        // is_followed 1.
        follow.addProperty("new_followed_count", 0);
        return follow;
    }

    /** "Me" → 关注 → search, with the head picture that following asks for, as the profile would have set it. */
    static SearchUserActivity followListSearch(MainFragmentActivity main, int memberId) throws Exception {
        // Saved in shared preferences under head_image before the follow list opens.
        SharedPreferencesManager.saveStringByKey(main, "head_image", "http://127.0.0.1/head/" + memberId + ".jpg");
        AddressBookActivity.startAddressBookActivity(main, 1);
        AddressBookActivity book = follow(main, AddressBookActivity.class);
        // The search is opened from the follow list's right title icon.
        return clickAndFollow(book, book.findViewById(R.id.iv_right), SearchUserActivity.class);
    }

    /** The search's result list for the name, once it holds a golfer. */
    private static ListView searched(SearchUserActivity search, String name) throws Exception {
        ((EditText) search.findViewById(R.id.et_header_search_content)).setText(name);
        // Typing alone is not enough: the search button has to be pressed to send the query.
        search.findViewById(R.id.ll_search_user_search).performClick();
        ListView found = search.findViewById(R.id.lv_activity_search_user);
        // Reads the adapter without a null check, so the result list is expected to have its
        // adapter once the screen is open.
        waitFor(() -> found.getAdapter().getCount() > 0);
        return found;
    }

    /** Lays the list out on a 1080x1920 screen, as the phone shows it. */
    static void layOut(ListView list) {
        // Exact measure specs make the list take the full 1080x1920 whatever its layout params
        // say.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The laid-out row of the list that shows the named member. */
    private static View personRow(ListView list, String name) {
        layOut(list);
        // Only laid-out children are searched, so a row beyond the 1920-pixel height is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_item_interest_friends_name);
            if (shown != null && name.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test when no visible row shows the name.
        throw new AssertionError("no row shows " + name);
    }

    /** Presses "sure" on the confirmation last shown. */
    private static void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog back, skipping dialogs that are no longer showing and
        // any dialog that is not an AlertDialog.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                ((AlertDialog) shown.get(i)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return;
            }
        }
        throw new AssertionError("no confirmation shown");
    }

    private static StandInServer.Call last(java.util.List<StandInServer.Call> calls) {
        // Throws on an empty list, so callers use it only after a call has been recorded.
        return calls.get(calls.size() - 1);
    }

    private static boolean followed(AddressBookActivity book, String name) {
        for (Fragment f : book.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, and only recycler lists backed by
            // BaseRecylerViewItemAdapter are searched for the name.
            RecyclerView view = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
            if (view != null && view.getAdapter() instanceof BaseRecylerViewItemAdapter) {
                for (Object o : ((BaseRecylerViewItemAdapter) view.getAdapter()).getData()) {
                    if (o instanceof UserDetailBase && name.equals(((UserDetailBase) o).getDisplay_name())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
