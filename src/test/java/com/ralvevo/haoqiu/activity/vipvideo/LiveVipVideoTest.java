/*
 * Opens the same paid replay from the VIP video list for three users and checks what a tap on the
 * watch button leads to. A non-VIP gets a dialog with the VIP tip and no player, while VIP users
 * get ExoPlayerActivity with the replay's path. openVideo is public and static so the VIP
 * information test can reuse the route. It starts VipVideoMainActivity, waits for the list and for
 * the cell titled with the video's name, clicks the cell, and waits until the info screen has its
 * watch button and title. next searches the started-activity queue for the first intent aimed at a
 * given class.
 */
package com.ralvevo.haoqiu.activity.vipvideo;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.live.LiveReplayTest;
import com.ralvevo.haoqiu.activity.vipvideo.activity.VipVideoInfoActivity;
import com.ralvevo.haoqiu.activity.vipvideo.activity.VipVideoMainActivity;
import com.ralvevo.haoqiu.widget.exoplayer.ExoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The VIP videos: listed by menu; a non-VIP asking to watch is offered the VIP page, a VIP watches. */
@RunWith(RobolectricTestRunner.class)
public class LiveVipVideoTest {

    @Test
    public void aNonVipIsSentToTheVipPage() throws Exception {
        logIn();
        VipVideoInfoActivity info = openVideo(mainScreen());
        info.findViewById(R.id.tv_video_intro_watch).performClick();
        // Also waits for tv_confirm, so a dialog without the offer's layout does not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(info.getString(R.string.text_vip_can_watch_video), ((TextView) offer.findViewById(R.id.tv_tip)).getText().toString());
        // next consumes every started intent, so null here means no player was started at all.
        assertNull(next(info, ExoPlayerActivity.class));
    }

    @Test
    public void aVipWatches() throws Exception {
        logIn("13800000002", "golf456");
        VipVideoInfoActivity info = openVideo(mainScreen());
        info.findViewById(R.id.tv_video_intro_watch).performClick();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        // next skips any intents for other screens started before the player.
        Intent play = next(info, ExoPlayerActivity.class);
        assertTrue(play != null);
    }

    @Test
    public void aVipWhoIsNotItsHostWatchesAPaidVideo() throws Exception {
        logIn("13800000003", "golf789");   // VIP 2, not the host of 沙坑救球全解, too few coins to buy it
        VipVideoInfoActivity info = openVideo(mainScreen());
        info.findViewById(R.id.tv_video_intro_watch).performClick();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent play = next(info, ExoPlayerActivity.class);
        // He has too few coins to buy it and is not its host, so only his VIP membership can
        // explain the player getting the replay's file.
        assertEquals("http://127.0.0.1/replay/602.mp4", play.getStringExtra("video_path"));
    }

    /** The VIP video list, then the first menu's paid replay as its cell opens it. */
    public static VipVideoInfoActivity openVideo(MainFragmentActivity main) throws Exception {
        // start is given main, so the list is started from main, and follow returns that list.
        VipVideoMainActivity.start(main);
        VipVideoMainActivity list = follow(main, VipVideoMainActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> ((BaseRecylerViewItemAdapter) rows.getAdapter()).getData().size() > 0);
        // The adapter must first hold rows at all, then exactly two menus once loaded.
        assertEquals(2, ((BaseRecylerViewItemAdapter) rows.getAdapter()).getData().size());
        // LiveReplayTest.shown finds a tv_title view with this text under the decor view, or null
        // until the cell is drawn; the click below goes to its parent, the cell.
        waitFor(() -> LiveReplayTest.shown(list.getWindow().getDecorView(), R.id.tv_title, "沙坑救球全解") != null);
        VipVideoInfoActivity info = clickAndFollow(list, (View) LiveReplayTest.shown(list.getWindow().getDecorView(), R.id.tv_title, "沙坑救球全解").getParent(), VipVideoInfoActivity.class);
        // The watch button being visible and a non-empty title together mean the detail answer has
        // arrived and been applied.
        waitFor(() -> info.findViewById(R.id.tv_video_intro_watch).getVisibility() == View.VISIBLE
                && ((TextView) info.findViewById(R.id.tv_video_intro_title)).getText().length() > 0);
        assertEquals("沙坑救球全解", ((TextView) info.findViewById(R.id.tv_video_intro_title)).getText().toString());
        return info;
    }

    private static Intent next(android.app.Activity from, Class<?> type) {
        Intent i;
        // getNextStartedActivity removes each intent as it is read, so a call that returns null
        // has emptied the queue. A match stops the loop and leaves later intents queued. Intents
        // with no component are passed over.
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }
}
