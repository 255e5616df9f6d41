/*
 * Covers the replay screens. Opening replays 601 and 602 directly as one user checks which
 * fragment the replay screen shows and where the payment prompt leads. The live home's replays tab
 * and a section's menu page check which replay ids their cells open, and a host's page checks
 * deletion from its replays list. myReplays, titles and shown are static and not private so other
 * tests reuse them; myReplays goes from the main screen's 'me' tab to the last tab of the user
 * page and returns that fragment's list.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.valralia.tf.live.compereandaudience.PersonalPlaybackSimpleBean;

import com.google.android.material.tabs.TabLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalYunbiActivity;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveMainActivity;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackMainActivity;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackTypeActivity;
import com.ralvevo.haoqiu.activity.live.fragment.playback.LivePlaybackInfoFragment;
import com.ralvevo.haoqiu.activity.live.fragment.playback.LivePlaybackNoInfoFragment;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserPlayBackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replays as the live home lists them by menu and opens them: a free one plays; a paid one beyond the viewer's coins
 * asks for payment. A host deletes one of his replays from his page; another his only one, and his page shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveReplayTest {

    /**
     * The first fragment with a view tells free from paid: the info fragment for 601, the no-info
     * fragment for 602.
     */
    @Test
    public void aFreeReplayPlaysAPaidOneAsksForPayment() throws Exception {
        logIn("13800000003", "golf789");
        MainFragmentActivity main = mainScreen();
        LivePlaybackMainActivity.startIntentActivity(main, 601);
        LivePlaybackMainActivity free = follow(main, LivePlaybackMainActivity.class);
        waitFor(() -> fragment(free) != null);
        assertTrue(fragment(free) instanceof LivePlaybackInfoFragment);

        LivePlaybackMainActivity.startIntentActivity(main, 602);
        LivePlaybackMainActivity paid = follow(main, LivePlaybackMainActivity.class);
        waitFor(() -> fragment(paid) != null);
        Fragment ask = fragment(paid);
        assertTrue(ask instanceof LivePlaybackNoInfoFragment);
        TextView watch = ask.getView().findViewById(R.id.tv_live_watch_video);
        // For the paid replay the prompt text is checked, then its click must open the coin screen
        // without any enterPlayBack request being made.
        assertEquals("云币不足,还需付 ¥4", watch.getText().toString());
        watch.performClick();
        follow(paid, PersonalYunbiActivity.class);
        assertTrue(server().getCalls("LiveCompereAndAudienceService.enterPlayBack").isEmpty());
    }

    @Test
    public void theReplaysTabAndAMenusPageOpenTheirReplays() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        LiveMainActivity.startActivity(main);
        LiveMainActivity live = follow(main, LiveMainActivity.class);
        // The tab click switches the home to replays; cells are then found by their visible title
        // anywhere under the window's decor view.
        live.findViewById(R.id.tv_tab_playback).performClick();
        View home = live.getWindow().getDecorView();
        waitFor(() -> shown(home, R.id.tv_title, "沙坑救球全解") != null);
        // The title's parent is the clicked cell; clicking it must start the replay screen with
        // playbackId 602.
        View cell = (View) shown(home, R.id.tv_title, "沙坑救球全解").getParent();
        LivePlaybackMainActivity replay = clickAndFollow(live, cell, LivePlaybackMainActivity.class);
        assertEquals(602, replay.getIntent().getIntExtra("playbackId", 0));

        // the section's menu page: its own replays
        TextView name = ((View) cell.getParent().getParent()).findViewById(R.id.tv_name);
        // Two levels above the cell is the section holding tv_name; that name view is what opens
        // the section's menu page.
        assertEquals("教学", name.getText().toString());
        LivePlaybackTypeActivity menu = clickAndFollow(live, name, LivePlaybackTypeActivity.class);
        View page = menu.getWindow().getDecorView();
        waitFor(() -> shown(page, R.id.tv_title, "沙坑救球全解") != null);
        // The menu page lists only its section's replays, so a title from another section is
        // absent while the section's own titles show.
        assertNull(shown(page, R.id.tv_title, "欧巡赛第三轮回顾"));
        replay = clickAndFollow(menu, (View) shown(page, R.id.tv_title, "推杆十讲 第一讲").getParent(), LivePlaybackMainActivity.class);
        // Another title on the menu page must open 601, tying that title to that id.
        assertEquals(601, replay.getIntent().getIntExtra("playbackId", 0));
    }

    @Test
    public void aHostDeletesAReplayFromHisPage() throws Exception {
        logIn("13800000002", "golf456");
        ListView list = myReplays();
        waitFor(() -> titles(list).contains("欧巡赛第三轮回顾"));
        // Titles follow adapter order, so the second replay in this list is position 1 for delete.
        assertEquals(Arrays.asList("沙坑救球全解", "欧巡赛第三轮回顾"), titles(list));
        delete(list, 1);
        waitFor(() -> !titles(list).contains("欧巡赛第三轮回顾"));
        assertEquals(Arrays.asList("沙坑救球全解"), titles(list));

        // another host deletes his only replay: his page keeps no row and shows its empty state
        logIn();
        // Logging in as the other user and calling myReplays again builds a new page, so mine is a
        // different list from list.
        ListView mine = myReplays();
        waitFor(() -> titles(mine).contains("果岭读线心得"));
        delete(mine, 0);
        waitFor(() -> titles(mine).isEmpty());
        assertEquals(Arrays.asList(), titles(mine));
        // After its only row is deleted the list keeps exactly one header view.
        assertEquals(1, mine.getHeaderViewsCount());
    }

    /** The replays tab of my page, opened from the "me" tab. */
    static ListView myReplays() throws Exception {
        // Called after a login; it opens the 'me' tab, idles so the user header exists, then
        // follows it to the user page.
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_mine).performClick();
        idle(10);
        UserMainActivity page = clickAndFollow(main, main.findViewById(R.id.ll_user_message), UserMainActivity.class);
        TabLayout tabs = page.findViewById(R.id.tabs);
        // The tabs fill asynchronously; once there is more than one, the last tab is selected as
        // the replays tab.
        waitFor(() -> tabs.getTabCount() > 1);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // Throws if no UserPlayBackFragment is attached, as get() on an empty Optional does; the
        // returned ListView keeps updating, so callers poll it through titles.
        return page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserPlayBackFragment)
                .findFirst().get().getView().findViewById(R.id.user_common_listview);
    }

    /** Deletes the list's replay at that position, confirmed. */
    private static void delete(ListView list, int position) throws Exception {
        // Adapter positions include header views, so the replay index is shifted by
        // getHeaderViewsCount; e.g. with one header, replay 1 is adapter position 2.
        list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list).findViewById(R.id.image_delete_playback).performClick();
        idle(2);
        // The delete icon only opens a confirm dialog; the confirm click is what sends the
        // deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        // A list without an adapter gives an empty result instead of failing, which lets callers
        // poll early; only PersonalPlaybackSimpleBean items count, so header views never appear.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof PersonalPlaybackSimpleBean) {
                out.add(((PersonalPlaybackSimpleBean) list.getAdapter().getItem(i)).getContent());
            }
        }
        return out;
    }

    /** The shown text view of that id and text, or null. */
    public static TextView shown(View root, int id, String text) {
        // A view that isn't visible cuts off its whole subtree, so a match is found only if it and
        // every ancestor on the way down are visible.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A match needs the id, the TextView type and the exact text together; a view with the
        // same text but another id is not returned.
        if (root.getId() == id && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Searches depth-first, returning the first match in child order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) root).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Fragment fragment(LivePlaybackMainActivity activity) {
        // Returns the first attached fragment that has a view, of any type; the replay tests rely
        // on that being the screen's content fragment.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
