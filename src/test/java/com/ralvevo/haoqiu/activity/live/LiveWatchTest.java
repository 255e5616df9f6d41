/*
 * Drives one viewer's path through a live room with Robolectric. After logging in, it opens room
 * 502 from the main screen and waits for the spectator fragment to have a view. It then clicks
 * that fragment's widgets and checks what the StandInServer recorded, looking up each call by its
 * service-method name. The steps must run in order: the gift panel has to be open before its
 * ViewPager grid is read, and the same grid is reused for the second, too-costly gift.
 */
package com.ralvevo.haoqiu.activity.live;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalYunbiActivity;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveDetailActivity;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailSpectatorFragment;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Watching a live show opened from the live list: in the room, a message and a gift sent (coins leave the balance), a gift beyond the coins leads to the coin page, leaving. */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchTest {

    @Test
    public void watchSendAGiftAndLeave() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        StandInServer srv = server();
        LiveDetailActivity.startIntentActivity(main, 502, "");
        LiveDetailActivity room = follow(main, LiveDetailActivity.class);
        // The fragment is attached some time after the activity starts. spectator returns null
        // until a matching fragment has a view, so reading it before this wait could give null.
        waitFor(() -> spectator(room) != null);
        LiveDetailSpectatorFragment watch = spectator(room);
        assertNotNull(watch);
        // The idle lets the room's start-up requests finish so that getInitLiveRoomData is
        // recorded before last reads it; last throws on an empty list.
        idle(10);
        assertEquals("502", last(srv.getCalls("LiveCompereAndAudienceService.getInitLiveRoomData")).params.get("liveId").getAsString());

        // a message to the room
        View view = watch.getView();
        // The message field and its send button are used only after the message icon is clicked.
        view.findViewById(R.id.iv_live_message).performClick();
        ((EditText) view.findViewById(R.id.et_text_message)).setText("好球！");
        view.findViewById(R.id.tv_send_message).performClick();
        idle(5);

        // a tee (1 yunbi) as a gift: the balance shown drops
        view.findViewById(R.id.iv_live_gift).performClick();
        idle(3);
        ViewPager pages = view.findViewById(R.id.viewpager);
        GridView gifts = (GridView) pages.getChildAt(0);
        // Passing the position and the adapter's own id makes this act like a user tapping the
        // first gift; the ViewPager's first child is taken to be that grid.
        gifts.performItemClick(gifts.getChildAt(0), 0, gifts.getAdapter().getItemId(0));
        view.findViewById(R.id.send_gift_btn).performClick();
        waitFor(() -> !srv.getCalls("LiveCompereAndAudienceService.giveGift").isEmpty());
        idle(5);
        TextView balance = view.findViewById(R.id.user_balance);
        // The expected 9 is the balance the panel shows once the one-coin gift has been taken off.
        assertEquals("9", balance.getText().toString());
        // The gift at grid position 0 is sent with giftIndex 1, so the index sent to the server is
        // not the grid position.
        assertEquals("1", last(srv.getCalls("LiveCompereAndAudienceService.giveGift")).params.get("giftIndex").getAsString());

        // a hole-in-one (500 yunbi) is beyond the coins: the coin page is offered
        gifts.performItemClick(gifts.getChildAt(2), 2, gifts.getAdapter().getItemId(2));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Confirming must start PersonalYunbiActivity from the room; otherwise follow fails.
        offer.findViewById(R.id.tv_confirm).performClick();
        follow(room, PersonalYunbiActivity.class);
        // The count is still 1, which shows the costly gift was never sent.
        assertEquals(1, srv.getCalls("LiveCompereAndAudienceService.giveGift").size());

        // back hides the open panel, then leaves the room
        room.onBackPressed();
        idle(2);
        // The first press may only close the open panel. The second press happens only if no
        // leaveLiveRoom call was recorded, so the test passes whether leaving takes one press or
        // two.
        if (srv.getCalls("LiveCompereAndAudienceService.leaveLiveRoom").isEmpty()) {
            room.onBackPressed();
        }
        waitFor(() -> !srv.getCalls("LiveCompereAndAudienceService.leaveLiveRoom").isEmpty());
        assertTrue(!srv.getCalls("LiveCompereAndAudienceService.leaveLiveRoom").isEmpty());
    }

    /**
     * Scans the activity's attached fragments and returns the first LiveDetailSpectatorFragment
     * whose view exists, else null; this makes it usable as a polling condition.
     */
    private static LiveDetailSpectatorFragment spectator(LiveDetailActivity room) {
        for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveDetailSpectatorFragment && f.getView() != null) {
                return (LiveDetailSpectatorFragment) f;
            }
        }
        return null;
    }

    private static StandInServer.Call last(List<StandInServer.Call> calls) {
        // Throws IndexOutOfBoundsException on an empty list, so callers wait for at least one call
        // before reading it.
        return calls.get(calls.size() - 1);
    }
}
