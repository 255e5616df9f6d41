/*
 * Drives a host through going live: the launch screen sends the title, chosen link-mic price and
 * recording switch in the createLive request, the room opens, and ending it through a confirm
 * dialog leads to the summary screen. Helpers log in as the host with a head image saved in shared
 * preferences, open room 502, and poll the room's notice banner. Recorded and unrecorded shows are
 * checked against the replay list that LiveReplayTest.myReplays opens and LiveReplayTest.titles
 * reads. The sharing tests start a show with the in-app dynamic option and submit text on the
 * share screen that follows.
 */
package com.ralvevo.haoqiu.activity.live;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveDetailActivity;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveFinishActivity;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveLaunchActivity;
import com.ralvevo.haoqiu.activity.live.activity.playback.LiveTopicActivity;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveAnnouncementViewLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserTopicFragment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Going live as a host: the launch screen creates the show (with the link-mic price chosen there), the room opens as the anchor's, ending it shows the summary;
 * recorded, the ended show is among his page's replays, and a show not recorded is not.
 * A host deletes his room's notice, and his room shows none when opened again. A host shares his new show as a topic of his.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHostTest {

    /**
     * One long flow of two shows in a row under one login; the final replay check depends on the
     * first show having been recorded and ended.
     */
    @Test
    public void goLiveAndEnd() throws Exception {
        MainFragmentActivity main = mainAsLiGuoling();
        StandInServer srv = server();
        LiveLaunchActivity.startActivity(main);
        LiveLaunchActivity launch = follow(main, LiveLaunchActivity.class);
        ((EditText) launch.findViewById(R.id.et_title)).setText("周末练习场直播");
        // the link-mic price: its row opens the prices, 5 a minute chosen
        waitFor(() -> !srv.getCalls("LiveIndexService.getVoicePriceResult").isEmpty());
        idle(3);
        launch.findViewById(R.id.ll_connect_cost).performClick();
        // The dialog appears asynchronously; both it and its list must exist before the adapter is
        // read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        RecyclerView prices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(3, ((BaseRecylerViewItemAdapter) prices.getAdapter()).getData().size());
        // The third option (position 2) is built and bound straight from the adapter instead of
        // taken from the laid-out children, and its item view is then clicked directly.
        RecyclerView.ViewHolder five = prices.getAdapter().createViewHolder(prices, prices.getAdapter().getItemViewType(2));
        prices.getAdapter().bindViewHolder(five, 2);
        assertTrue(((TextView) five.itemView.findViewById(R.id.tv_money)).getText().toString().startsWith("5"));
        five.itemView.performClick();
        // The chosen option's number is copied into the launch screen's price text: 5 here, while
        // the request below carries 500, a factor of 100 between shown and sent amounts.
        assertEquals("5", ((TextView) launch.findViewById(R.id.tv_voice_Unti_Price)).getText().toString());
        // A share target is picked before starting; the second launch repeats this click, so both
        // shows start the same way apart from recording.
        launch.findViewById(R.id.ll_wechat).performClick();
        launch.findViewById(R.id.switch_view).performClick();   // recording on
        launch.findViewById(R.id.tv_start_live).performClick();
        LiveDetailActivity room = follow(launch, LiveDetailActivity.class);
        // The last createLive call is the one this launch made; its createLiveDataBean object
        // holds the title and price exactly as sent.
        JsonObject created = last(srv, "LiveIndexService.createLive").params.getAsJsonObject("createLiveDataBean");
        assertEquals("周末练习场直播", created.get("liveTitle").getAsString());
        assertEquals(500, created.get("voiceUntiPrice").getAsInt());
        idle(10);

        // ending: confirmed, then the summary
        room.onBackPressed();
        idle(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        LiveFinishActivity finish = follow(room, LiveFinishActivity.class);
        // The summary screen is read only after the close request was sent; a watch count of 0 is
        // expected since no viewer joined.
        waitFor(() -> !srv.getCalls("LiveIndexService.closeLiveBean").isEmpty());
        idle(5);
        assertFalse(((TextView) finish.findViewById(R.id.tv_live_time)).getText().toString().isEmpty());
        assertEquals("0", ((TextView) finish.findViewById(R.id.tv_live_watch_number)).getText().toString());

        // another show, not recorded, ended: his page's replays list the recorded show, not this one
        LiveLaunchActivity.startActivity(main);
        LiveLaunchActivity again = follow(main, LiveLaunchActivity.class);
        ((EditText) again.findViewById(R.id.et_title)).setText("不录播的直播");
        again.findViewById(R.id.ll_wechat).performClick();
        // The recording switch is not clicked this time, so this show starts with recording at its
        // default, which the last assertion expects to be off.
        again.findViewById(R.id.tv_start_live).performClick();
        LiveDetailActivity unrecorded = follow(again, LiveDetailActivity.class);
        idle(10);
        unrecorded.onBackPressed();
        idle(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // More than one closeLiveBean call means this second show has ended as well.
        waitFor(() -> srv.getCalls("LiveIndexService.closeLiveBean").size() > 1);
        ListView replays = LiveReplayTest.myReplays();
        // Waits on a replay the host's list already holds before either show, so the list has
        // loaded before the two new titles are checked.
        waitFor(() -> LiveReplayTest.titles(replays).contains("沙坑救球全解"));
        assertTrue(LiveReplayTest.titles(replays).contains("周末练习场直播"));
        assertFalse(LiveReplayTest.titles(replays).contains("不录播的直播"));
    }

    /**
     * Logs in as the user whose room 502 is opened, with camera and audio permissions granted
     * before the room opens.
     */
    @Test
    public void theHostDeletesTheRoomsNotice() throws Exception {
        logIn("13800000003", "golf789");
        StandInServer srv = server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainFragmentActivity main = mainScreen();
        LiveDetailActivity room = ownRoom(main);
        // The notice must be seen before it is deleted; otherwise the final negative check could
        // pass only because the banner hadn't shown yet.
        assertTrue("the room shows its notice", showsNotice(room, "周日球场闭馆"));
        idle(10);
        room.findViewById(R.id.iv_live_more).performClick();
        idle(3);
        GridView more = room.findViewById(R.id.gridview);
        // The more-menu grid is searched by label: getView builds each item fresh and the one
        // labelled with the notice entry is clicked, so the test does not depend on the item's
        // position.
        for (int i = 0; i < more.getAdapter().getCount(); i++) {
            View item = more.getAdapter().getView(i, null, more);
            if ("直播间公告".equals(((TextView) item.findViewById(R.id.tv_more_name)).getText().toString())) {
                item.performClick();
            }
        }
        idle(5);
        // The delete view belongs to the notice panel that the clicked menu item opened.
        room.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> !srv.getCalls("LiveCompereAndAudienceService.deleteLiveNotice").isEmpty());
        // The room is finished and a new one opened, so the final check sees the notice state a
        // fresh room loads rather than the current view.
        room.finish();
        idle(5);
        // showsNotice polls for 8 seconds, so false here means the banner never showed that text
        // during that window.
        assertFalse("opened again, the room shows no notice", showsNotice(ownRoom(main), "周日球场闭馆"));
    }

    /**
     * Submits the share text, then looks for it among the topics on the host's own user page.
     */
    @Test
    public void theHostSharesHisShowAsATopic() throws Exception {
        MainFragmentActivity main = mainAsLiGuoling();
        LiveTopicActivity share = goLiveSharingToMyDynamic(main);
        ((EditText) share.findViewById(R.id.et_live_share_content)).setText("来看我的晚场直播");
        share.findViewById(R.id.titlebar_right_btn).performClick();
        // The share screen finishing is taken as the sign that the submit went through.
        waitFor(share::isFinishing);
        assertTrue(share.isFinishing());

        // my page lists the topic
        main.findViewById(R.id.main_tab_mine).performClick();
        // Idles after switching to the 'me' tab so its user header exists before it is clicked.
        idle(10);
        UserMainActivity page = clickAndFollow(main, main.findViewById(R.id.ll_user_message), UserMainActivity.class);
        // contents reads TopicInfo items from the topics tab's list, which may fill after the page
        // opens, hence the wait.
        waitFor(() -> contents(page).contains("来看我的晚场直播"));
        assertTrue(contents(page).contains("来看我的晚场直播"));
    }

    /** A share text naming a topic (#晚场直播#) is styled as typed, and goes out. */
    @Test
    public void theHostsShareTextNamesATopic() throws Exception {
        // The same submit as above with topic markers inside the text; only that the screen
        // finishes is checked.
        LiveTopicActivity share = goLiveSharingToMyDynamic(mainAsLiGuoling());
        ((EditText) share.findViewById(R.id.et_live_share_content)).setText("来看 #晚场直播# 吧");
        share.findViewById(R.id.titlebar_right_btn).performClick();
        waitFor(share::isFinishing);
        assertTrue(share.isFinishing());
    }

    /** 李果岭 (with a head image, as going live asks) on the main screen. */
    private static MainFragmentActivity mainAsLiGuoling() throws Exception {
        // The head image is written after mainScreen returns, so the saved value is in place
        // before any launch screen is started from main.
        logIn("13800000002", "golf456");
        MainFragmentActivity main = mainScreen();
        SharedPreferencesManager.saveStringByKey(main, "head_image", "http://127.0.0.1/head/10002.jpg");
        return main;
    }

    /** Starts a free show with the in-app dynamic share picked; the share screen it opens. */
    private static LiveTopicActivity goLiveSharingToMyDynamic(MainFragmentActivity main) throws Exception {
        // No price is chosen, and ll_yungao_dynamic picks the in-app dynamic share, which is why
        // starting leads to the share screen here rather than the room opened in goLiveAndEnd.
        LiveLaunchActivity.startActivity(main);
        LiveLaunchActivity launch = follow(main, LiveLaunchActivity.class);
        ((EditText) launch.findViewById(R.id.et_title)).setText("果岭边的晚场直播");
        launch.findViewById(R.id.ll_yungao_dynamic).performClick();
        launch.findViewById(R.id.tv_start_live).performClick();
        return follow(launch, LiveTopicActivity.class);
    }

    /** The topics' texts that my page's topics tab lists. */
    private static List<String> contents(UserMainActivity page) {
        List<String> out = new ArrayList<>();
        // Every fragment is scanned, but only a UserTopicFragment with a view supplies a list; for
        // the rest the list is null and the inner loop doesn't run.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            ListView list = f instanceof UserTopicFragment && f.getView() != null ? f.getView().findViewById(R.id.user_common_listview) : null;
            // The null and adapter checks sit in the loop condition, so a missing list or adapter
            // just yields no texts.
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // Only TopicInfo items count, so other item types in the adapter are ignored.
                if (list.getAdapter().getItem(i) instanceof TopicInfo) {
                    out.add(((TopicInfo) list.getAdapter().getItem(i)).getTopic_content());
                }
            }
        }
        return out;
    }

    /**
     * Starts room 502 from main and returns the activity that start produced; the notice test
     * calls it twice, each call giving a new room.
     */
    private static LiveDetailActivity ownRoom(MainFragmentActivity main) throws Exception {
        LiveDetailActivity.startIntentActivity(main, 502, "");
        return follow(main, LiveDetailActivity.class);
    }

    /** Whether the room's notice banner (which scrolls the notice once, then hides it for a minute) shows the text within a few seconds. */
    private static boolean showsNotice(LiveDetailActivity room, String text) throws Exception {
        // Polls up to 8 seconds. Each pass checks the banner, advances the main looper by 16 ms
        // and sleeps 10 ms, so there are at most 8000 / 10 = 800 passes, moving the looper clock
        // up to about 12.8 s.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            LiveAnnouncementViewLayout banner = room.findViewById(R.id.ll_announcement);
            // The banner must be visible and hold exactly this text; a hidden banner holding it
            // does not count.
            if (banner != null && banner.getVisibility() == View.VISIBLE && text.equals(banner.getmTv_announcement().getText().toString())) {
                return true;
            }
            // Advancing the main looper lets the banner's timed show and hide run between checks.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            Thread.sleep(10);
        }
        return false;
    }

    /**
     * Takes the most recent call of that name; with none made the index is -1, so callers must
     * know at least one call happened.
     */
    private static StandInServer.Call last(StandInServer srv, String name) {
        return srv.getCalls(name).get(srv.getCalls(name).size() - 1);
    }
}
