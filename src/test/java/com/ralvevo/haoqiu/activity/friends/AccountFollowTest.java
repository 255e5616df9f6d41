package com.ralvevo.haoqiu.activity.friends;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.circle.CircleFindCreateTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalAccountActivity;
import com.ralvevo.haoqiu.activity.search.GlobalSearchActivity;
import com.ralvevo.haoqiu.activity.topic.TopicDiscussTest;
import com.ralvevo.haoqiu.activity.user.AccountHandleActivity;
import com.ralvevo.haoqiu.activity.user.TransferToFriendActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member's page shows whether I follow him, and follows or unfollows him; the transfer's friend search finds whom I follow. */
@RunWith(RobolectricTestRunner.class)
public class AccountFollowTest {

    @Test
    public void followAndUnfollowFromHisPage() throws Exception {
        StandInServer server = server();
        logIn();
        // This is the baseline count. The follow press adds exactly one call beyond it and the
        // unfollow adds one more, so the indices calls + 1 and calls + 2 below pick out those two
        // calls.
        int calls = server.getCalls("user_follow_add").size();
        TextView follow = hisPage("王老鹰").findViewById(R.id.tv_follow);
        // Before the press the button reads the plain follow label, so the seeded state has me not
        // following him.
        assertEquals(follow.getContext().getString(R.string.text_follow), follow.getText().toString());
        follow.performClick();
        waitFor(() -> server.getCalls("user_follow_add").size() == calls + 1);

        // his page opened again knows I follow him, and its button unfollows
        UserMainActivity again = hisPage("王老鹰");
        TextView followed = again.findViewById(R.id.tv_follow);
        assertEquals("已关注", followed.getText().toString());
        // his fans as the server keeps them: 李果岭 (seed) and I
        assertEquals(com.ralvevo.haoqiu.util.StringUtils.changeCountToString(again.getString(R.string.text_fans), 2), ((TextView) again.findViewById(R.id.tv_fans_count)).getText().toString());
        followed.performClick();
        // Unfollowing asks for confirmation first, and until it is pressed the second call never
        // arrives.
        TopicDiscussTest.confirm();
        waitFor(() -> server.getCalls("user_follow_add").size() == calls + 2);
        // The unfollow uses the same endpoint as the follow and differs only by its operation
        // parameter, here "2".
        assertEquals("2", server.getCalls("user_follow_add").get(calls + 1).params.get("operation").getAsString());
        // The label changes back only after the server answers, so it is polled before the
        // assertion.
        waitFor(() -> again.getString(R.string.text_follow).equals(followed.getText().toString()));
        assertEquals(again.getString(R.string.text_follow), followed.getText().toString());
    }

    @Test
    public void chatWithHimOnMyBlackListTakesHimOffIt() throws Exception {
        StandInServer server = server();
        logIn();
        UserMainActivity page = hisPage("王老鹰");
        // The count is taken after the page has opened, so calls made while reaching the page
        // don't shift the indices used below.
        int calls = server.getCalls("user_follow_add").size();
        // his page's menu puts him on my black list
        page.findViewById(R.id.iv_more).performClick();
        // The menu is a popup window and not part of the activity's view tree, so its second item
        // is reached through Robolectric's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_item_two).performClick();
        TopicDiscussTest.confirm();
        waitFor(() -> server.getCalls("user_follow_add").size() == calls + 1);
        // The black-list choice goes to user_follow_add with operation "4".
        assertEquals("4", server.getCalls("user_follow_add").get(calls).params.get("operation").getAsString());
        page.findViewById(R.id.iv_more).performClick();
        // Lets pending main-thread work run before the chat button is pressed.
        idle(2);
        page.findViewById(R.id.tv_single_chat).performClick();
        // Starting a chat with a member on the black list asks for confirmation, and confirming
        // sends one more call with operation "7".
        TopicDiscussTest.confirm();
        waitFor(() -> server.getCalls("user_follow_add").size() == calls + 2);
        assertEquals("7", server.getCalls("user_follow_add").get(calls + 1).params.get("operation").getAsString());
    }

    @Test
    public void theTransfersFriendSearchFindsWhomIFollow() throws Exception {
        StandInServer server = server();
        logIn();
        TextView follow = hisPage("李果岭").findViewById(R.id.tv_follow);
        follow.performClick();
        // The test waits on the button text instead of a call count, since it only needs the
        // follow in place before the transfer search.
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_mine).performClick();
        // The mine tab loads deposit info, and waiting for it and idling lets that screen settle
        // before its account row is pressed.
        waitFor(() -> server.getCalls("deposit_info").size() > 0);
        idle(10);
        PersonalAccountActivity account = clickAndFollow(main, main.findViewById(R.id.rl_account), PersonalAccountActivity.class);
        AccountHandleActivity balance = clickAndFollow(account, account.findViewById(R.id.ll_live_account_balance), AccountHandleActivity.class);
        idle(5);
        TransferToFriendActivity transfer = clickAndFollow(balance, balance.findViewById(R.id.rl_transfer), TransferToFriendActivity.class);
        SearchFriendsActivity search = clickAndFollow(transfer, transfer.findViewById(R.id.et_search), SearchFriendsActivity.class);
        // Counted before typing, so get(asked) below is the first request the typed text causes.
        int asked = server.getCalls("user_follow_list").size();
        ((EditText) search.findViewById(R.id.et_header_search_content)).setText("李");
        ListView found = search.findViewById(R.id.lv_friends_search);
        // The list's count includes footer rows, so a real result exists only when the count is
        // higher than the footer count.
        waitFor(() -> server.getCalls("user_follow_list").size() > asked && found.getAdapter() != null && found.getAdapter().getCount() > found.getFooterViewsCount());
        // The search asks the follow-list endpoint with follow_type 1, not a general member
        // search.
        assertEquals("1", server.getCalls("user_follow_list").get(asked).params.get("follow_type").getAsString());
        assertEquals("李果岭", ((UserDetailBase) found.getAdapter().getItem(0)).getDisplay_name());
        // text typed while a search still runs is searched too
        int again = server.getCalls("user_follow_list").size();
        ((EditText) search.findViewById(R.id.et_header_search_content)).setText("王");
        ((EditText) search.findViewById(R.id.et_header_search_content)).setText("李果");
        // The two texts are set one right after the other, and some later request has to carry the
        // final text, whatever happened to the one in between.
        waitFor(() -> server.getCalls("user_follow_list").stream().skip(again).anyMatch(c -> "李果".equals(c.params.get("keyword").getAsString())));
        idle(5);
        // After idling, the last recorded request must be for the final text, and the first result
        // must still match it.
        assertEquals("李果", server.getCalls("user_follow_list").get(server.getCalls("user_follow_list").size() - 1).params.get("keyword").getAsString());
        assertEquals("李果岭", ((UserDetailBase) found.getAdapter().getItem(0)).getDisplay_name());
    }

    /** A member's page, as the home search's member results open it. */
    static UserMainActivity hisPage(String name) throws Exception {
        StandInServer server = server();
        MainFragmentActivity main = mainScreen();
        GlobalSearchActivity search = clickAndFollow(main, main.findViewById(R.id.ll_global_search1), GlobalSearchActivity.class);
        ((EditText) search.findViewById(R.id.global_search_input)).setText(name);
        RecyclerView results = search.findViewById(R.id.global_search_result);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        // Results are grouped in rows by kind. The row helper finds the group titled with the user
        // label, and the member list nested inside it is taken from there.
        RecyclerView members = (RecyclerView) row(results, search.getString(R.string.text_user)).findViewById(R.id.search_result_recycler);
        assertNotNull(row(members, name));
        // The page loads the member's detail when it opens. Waiting for a new user_detail call and
        // then idling lets that load finish, so callers see the real follow state.
        int asked = server.getCalls("user_detail").size();
        UserMainActivity page = clickAndFollow(search, row(members, name).findViewById(R.id.user_result_root), UserMainActivity.class);
        waitFor(() -> server.getCalls("user_detail").size() > asked);
        idle(5);
        return page;
    }
}
