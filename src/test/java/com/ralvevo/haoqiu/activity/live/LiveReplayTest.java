package com.ralvevo.haoqiu.activity.live;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalYunbiActivity;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackMainActivity;
import com.ralvevo.haoqiu.activity.live.fragment.playback.LivePlaybackInfoFragment;
import com.ralvevo.haoqiu.activity.live.fragment.playback.LivePlaybackNoInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Replays as the live list opens them: a free one plays; a paid one beyond the viewer's coins asks for payment. */
@RunWith(RobolectricTestRunner.class)
public class LiveReplayTest {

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
        assertEquals("云币不足,还需付 ¥4", watch.getText().toString());
        watch.performClick();
        follow(paid, PersonalYunbiActivity.class);
        assertTrue(server().getCalls("LiveCompereAndAudienceService.enterPlayBack").isEmpty());
    }

    private static Fragment fragment(LivePlaybackMainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
