/*
 * Shares the logged-in user's own page from its share sheet in several ways. In the app it goes to
 * a friend, to a circle's team chat and as a topic in circle 501. Outside the app it goes to
 * WeChat and Weibo. Each test reaches the page through myPage, which logs in, opens the "me" tab
 * and waits for the page's getShareList call. pick then taps one ShareDataModel entry in the
 * sheet's grid and follows the screen it starts. Results are checked on the server's recorded
 * share_recording and IServices.pubDynamic calls, on LocalNim messages, on LocalWeibo posts and on
 * toasts.
 */
package com.ralvevo.haoqiu.activity.share;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvevo.haoqiu.AppTestSupport;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.WBShareActivity;
import com.ralvevo.haoqiu.activity.circle.CircleFindCreateTest;
import com.ralvevo.haoqiu.activity.homeupdate.TopicHomeFeedTest;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.topic.CircleSelectActivity;
import com.ralvevo.haoqiu.activity.topic.PublishIntentService;
import com.ralvevo.haoqiu.activity.topic.PublishTopicActivity;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.BusinessColligateAttachment;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.data.ShareDataModel;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.sina.weibo.local.LocalWeibo;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 6: my page (the "me" tab's header) shared in the app to a friend, my circle's group chat and as a topic in my circle, and out to Weibo. */
@RunWith(RobolectricTestRunner.class)
public class AccountShareTest {

    @Test
    public void myPageToAFriend() throws Exception {
        StandInServer server = server();
        UserMainActivity page = myPage();
        // Counting share_recording calls before the share lets the test wait for, and later read,
        // the call at index shares.
        int shares = server.getCalls("share_recording").size();
        ShareToFriendsActivity friends = pick(page, ShareDataModel.yungaoFriendskModel, ShareToFriendsActivity.class);
        // all friends: 王老鹰 follows me
        firstRow(allFriends(friends).getView().findViewById(R.id.rv_circle_all_friends)).performClick();
        waitFor(() -> server.getCalls("share_recording").size() > shares);

        // The P2P conversation must hold exactly one message, and its attachment is the page card.
        List<IMMessage> got = LocalNim.get().messagesOf("yg10003", "yg10001", SessionTypeEnum.P2P);
        assertEquals(1, got.size());
        BusinessColligateAttachment card = (BusinessColligateAttachment) got.get(0).getAttachment();
        assertEquals("张一杆的个人主页", card.getTitle());
        // The card links to the server base URL plus share/user/ plus my user id 10001.
        assertEquals(server.getBaseUrl() + "share/user/10001", card.getContentLink());
        JsonObject kept = server.getCalls("share_recording").get(shares).params;
        assertEquals("10001", kept.get("share_objId").getAsString());
        // Recorded with share_type "3" for this in-app share, while the Weibo test expects "2".
        assertEquals("3", kept.get("share_type").getAsString());
        // the app says so, closes the friends and opens the conversation
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(friends.isFinishing());
        Intent[] chat = new Intent[1];
        waitFor(() -> {
            // Each poll takes every started activity intent, keeping the latest one aimed at
            // MessageChatActivity. Other intents are used up and dropped.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                chat[0] = MessageChatActivity.class.getName().equals(i.getComponent().getClassName()) ? i : chat[0];
            }
            return chat[0] != null;
        });
        // The chat is opened on the friend's account.
        assertEquals("yg10003", chat[0].getStringExtra("im_account"));
    }

    @Test
    public void myPageToMyCircle() throws Exception {
        StandInServer server = server();
        // Joining circle 501 first puts it in the circle chooser. myPage then logs in again before
        // opening the page.
        inCircle501();
        UserMainActivity page = myPage();
        int shares = server.getCalls("share_recording").size();
        ShareToFriendsActivity friends = pick(page, ShareDataModel.yungaoFriendskModel, ShareToFriendsActivity.class);
        // The all-friends tab's tv_circle_choose opens the circle chooser, whose first row is
        // circle 501.
        ShareChoseCircleActivity circles = clickAndFollow(friends,
                allFriends(friends).getView().findViewById(R.id.tv_circle_choose), ShareChoseCircleActivity.class);
        firstRow(circles.findViewById(R.id.recyclerview_choose_circle)).performClick();
        waitFor(() -> server.getCalls("share_recording").size() > shares);

        // The team conversation 7000501 must hold one message from my account yg10001 and count
        // one unread.
        List<IMMessage> got = LocalNim.get().messagesOf("yg10002", "7000501", SessionTypeEnum.Team);
        assertEquals(1, got.size());
        assertEquals("yg10001", got.get(0).getFromAccount());
        assertEquals("张一杆的个人主页", ((BusinessColligateAttachment) got.get(0).getAttachment()).getTitle());
        assertEquals(1, LocalNim.get().unreadCount("yg10002", "7000501", SessionTypeEnum.Team));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(circles.isFinishing());
    }

    @Test
    public void theSearchFindsMyCircleAmongRecentChats() throws Exception {
        StandInServer server = server();
        // 王老鹰, in his circle 长打俱乐部 alone
        UserMainActivity page = myPage("13800000003", "golf789");
        // his page shared to his circle: its group chat is among his recent chats the next time
        ShareToFriendsActivity friends = pick(page, ShareDataModel.yungaoFriendskModel, ShareToFriendsActivity.class);
        ShareChoseCircleActivity circles = clickAndFollow(friends,
                allFriends(friends).getView().findViewById(R.id.tv_circle_choose), ShareChoseCircleActivity.class);
        firstRow(circles.findViewById(R.id.recyclerview_choose_circle)).performClick();
        // Here the chooser finishing is the sign that the share is done, not the share_recording
        // count.
        waitFor(circles::isFinishing);
        // Opening the sheet again builds a new friends screen, whose recent-chats tab should now
        // list the circle's group chat.
        ShareToFriendsActivity again = pick(page, ShareDataModel.yungaoFriendskModel, ShareToFriendsActivity.class);
        Fragment recent = again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareLatelyChatFragment).findFirst().get();
        RecyclerView chats = recent.getView().findViewById(R.id.rv_circle_lately_chat);
        waitFor(() -> CircleFindCreateTest.row(chats, "长打俱乐部") != null);
        // its search finds the group chat by a part of its name
        int asked = server.getCalls("user_follow_list").size();
        ShareSearchAllActivity search = clickAndFollow(again, recent.getView().findViewById(R.id.et_circle_search), ShareSearchAllActivity.class);
        waitFor(() -> server.getCalls("user_follow_list").size() > asked);
        // idle(5) lets the loaded lists settle before the filter text is set.
        idle(5);
        ((EditText) search.findViewById(R.id.et_search)).setText("长打");
        RecyclerView found = search.findViewById(R.id.recycler_view);
        waitFor(() -> CircleFindCreateTest.row(found, "长打俱乐部") != null);
        assertTrue(CircleFindCreateTest.row(found, "长打俱乐部") != null);
    }

    @Test
    public void myPageAsATopicInMyCircle() throws Exception {
        StandInServer server = server();
        inCircle501();
        UserMainActivity page = myPage();
        // with no text of its own the server refuses the topic: the member reads why, not 发布成功
        asATopicInMyCircle(page, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Counted after the refused attempt, so the call at index before is the accepted topic's.
        int before = server.getCalls("IServices.pubDynamic").size();
        asATopicInMyCircle(page, "来看看我的主页");
        // the topic goes to the server with the page as its card
        JsonObject card = server.getCalls("IServices.pubDynamic").get(before).params
                .getAsJsonObject("mediaBean").getAsJsonObject("fromShareInfo");
        assertEquals("张一杆的个人主页", card.get("shareObjTitle").getAsString());
        assertEquals(server.getBaseUrl() + "share/user/10001", card.get("shareAppLink").getAsString());
        assertEquals(10001, card.get("shareFromId").getAsInt());
        assertEquals(501, server.getCalls("IServices.pubDynamic").get(before).params.getAsJsonObject("mediaBean").get("circleId").getAsInt());
        // the topic keeps the card: my page's topics show it
        ListView topics = myPage().findViewById(R.id.user_common_listview);
        waitFor(() -> shows(topics, "张一杆的个人主页") > 0);
        // Exactly one row shows the card, so the refused empty topic left nothing behind.
        assertEquals(1, shows(topics, "张一杆的个人主页"));   // the refused one is not kept
        // and so does its cell in the home feed
        RecyclerView feed = TopicHomeFeedTest.feed(mainScreen());
        View cell = null;
        // Scans the feed cells until one shows the topic's text. cell stays null if no cell does.
        for (int i = 0; cell == null && i < feed.getAdapter().getItemCount(); i++) {
            View row = TopicHomeFeedTest.itemView(feed, i);
            cell = CircleFindCreateTest.findText(row, "来看看我的主页") != null ? row : null;
        }
        assertTrue(CircleFindCreateTest.findText(cell, "张一杆的个人主页") != null);
    }

    /** Shares my page as a topic in my circle with the given text, and runs the job the publish screen enqueues as the system runs it. */
    private static void asATopicInMyCircle(UserMainActivity page, String text) throws Exception {
        StandInServer server = server();
        // The circle entry of the sheet starts CircleSelectActivity.
        CircleSelectActivity circles = pick(page, ShareDataModel.yungaoCirclekModel, CircleSelectActivity.class);
        RecyclerView list = circles.findViewById(R.id.circle_select_recylerview);
        // The first row must be bound with its circle_select_layout before it is tapped.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.circle_select_layout) != null);
        PublishTopicActivity publish = clickAndFollow(circles, list.getChildAt(0).findViewById(R.id.circle_select_layout), PublishTopicActivity.class);
        ((EditText) publish.findViewById(R.id.et_cotent)).setText(text);
        // Both counts are taken before submitting, so the wait below sees this attempt's call and
        // toast.
        int before = server.getCalls("IServices.pubDynamic").size();
        int toasts = ShadowToast.shownToastCount();
        publish.findViewById(R.id.titlebar_right_btn).performClick();
        // The publish screen finishes on submit even for empty text. Its result extras become the
        // job's intent.
        waitFor(publish::isFinishing);
        assertTrue(publish.isFinishing());
        Intent job = new Intent().putExtras(shadowOf(publish).getResultIntent().getExtras());
        java.lang.reflect.Method work = PublishIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        // Runs onHandleWork directly on a created service, as the system would run the enqueued
        // work.
        work.invoke(Robolectric.buildService(PublishIntentService.class).create().get(), job);
        // Waits for the server call and a new toast together, so the caller can read the latest
        // toast right away.
        waitFor(() -> server.getCalls("IServices.pubDynamic").size() > before && ShadowToast.shownToastCount() > toasts);
    }

    /** How many of the list's rows show the text. */
    private static int shows(ListView list, String text) {
        // Each row is built fresh with getView, so rows that are not on screen are counted too. An
        // adapter that is null gives 0.
        int rows = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (CircleFindCreateTest.findText(list.getAdapter().getView(i, null, list), text) != null) {
                rows++;
            }
        }
        return rows;
    }

    @Test
    public void myPageOutToWeChat() throws Exception {
        UserMainActivity page = myPage();
        // A null type means no screen is followed after the tap.
        pick(page, ShareDataModel.yungaoNewWweiXin, null);
        // the share reaches the WeChat SDK, which finds no WeChat here
        waitFor(() -> page.getString(R.string.please_install_wechat_first).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.please_install_wechat_first), ShadowToast.getTextOfLatestToast());
    }

    /** I am in the open circle 501 (joined as its detail page joins). */
    private static void inCircle501() throws Exception {
        logIn();
        // Joins circle 501 through the same client call the circle detail page uses, with my head
        // bean from ShowUtil.
        ShowUtil.getTFCircleMemberInstance().client()
                .joinCircle(ShowUtil.getHeadBean(RuntimeEnvironment.getApplication(), null), 501, "", 0);
    }

    @Test
    public void myPageOutToWeibo() throws Exception {
        StandInServer server = server();
        UserMainActivity page = myPage();
        // Counting posts first lets the test read the new one at index before.
        int before = LocalWeibo.posts().size();
        int shares = server.getCalls("share_recording").size();
        pick(page, ShareDataModel.newWeiboModel, null);
        // the sheet hands the page to the Weibo share screen, which hands it to the client
        Intent[] share = new Intent[1];
        // Polls the page's started activities until one targets WBShareActivity. Earlier intents
        // are used up.
        waitFor(() -> (share[0] = shadowOf(page).getNextStartedActivity()) != null
                && share[0].getComponent().getClassName().equals(WBShareActivity.class.getName()));
        // setup runs the Weibo screen with the sheet's intent, and the post reaches LocalWeibo
        // during that setup.
        ActivityController<WBShareActivity> opened = Robolectric.buildActivity(WBShareActivity.class, share[0]).setup();
        WBShareActivity wb = opened.get();
        assertEquals(before + 1, LocalWeibo.posts().size());
        WeiboMultiMessage post = LocalWeibo.posts().get(before);
        assertEquals("张一杆的个人主页", post.mediaObject.title);
        assertEquals(server.getBaseUrl() + "share/user/10001", post.mediaObject.actionUrl);
        assertTrue(post.imageObject.imageBitmap != null);
        // the client comes back with "posted": the app records the share
        opened.newIntent(shadowOf(wb).getNextStartedActivity());
        waitFor(() -> server.getCalls("share_recording").size() > shares);
        assertTrue(wb.isFinishing());
        JsonObject kept = server.getCalls("share_recording").get(shares).params;
        assertEquals("10001", kept.get("share_objId").getAsString());
        // Weibo shares are recorded with share_type "2".
        assertEquals("2", kept.get("share_type").getAsString());
    }

    /** My page as the "me" tab's header opens it, once its share data is in. */
    private static UserMainActivity myPage() throws Exception {
        return myPage(AppTestSupport.PHONE, AppTestSupport.PASSWORD);
    }

    private static UserMainActivity myPage(String phone, String password) throws Exception {
        StandInServer server = server();
        logIn(phone, password);
        // Counted before the main screen opens, so the wait sees the page's own getShareList call.
        int asked = server.getCalls("GolfToolsService.getShareList").size();
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_mine).performClick();
        // idle(10) lets the "me" tab show its header before ll_user_message is clicked.
        idle(10);
        UserMainActivity page = clickAndFollow(main, main.findViewById(R.id.ll_user_message), UserMainActivity.class);
        waitFor(() -> server.getCalls("GolfToolsService.getShareList").size() > asked);
        idle(5);
        return page;
    }

    /**
     * Returns the first ShareAllFriendsFragment. If there is none it throws AssertionError, so the
     * test fails with that message.
     */
    private static Fragment allFriends(ShareToFriendsActivity friends) {
        for (Fragment f : friends.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareAllFriendsFragment) {
                return f;
            }
        }
        throw new AssertionError("no all-friends tab");
    }

    /** A list's first row, once shown. */
    private static View firstRow(RecyclerView list) throws Exception {
        // Waits for a child, then returns its root_item_friends_list view, which is the part that
        // takes the click.
        waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0).findViewById(R.id.root_item_friends_list);
    }

    /** Taps a target in the page's share sheet, and opens the screen it starts (if a type is given). */
    private static <T extends Activity> T pick(UserMainActivity page, ShareDataModel target, Class<T> type) throws Exception {
        // Opens the share sheet and reads its grid from the latest dialog.
        page.findViewById(R.id.iv_share).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.share_content_list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are compared by identity with the ShareDataModel constant. Every item that
            // matches is clicked.
            if (grid.getAdapter().getItem(i) == target) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        return type == null ? null : follow(page, type);
    }
}
