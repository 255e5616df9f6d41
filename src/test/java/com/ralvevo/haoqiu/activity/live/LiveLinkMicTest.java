/*
 * Runs one device as two users in turn against show 501. First a viewer joins, sends a message and
 * applies to link the microphone; after the viewer's activity is torn down, the host logs in, sees
 * the message and the one application, accepts it and ends the call. Server-side state is read
 * through the server's LiveAnswers area: the viewer's coin balance before the run, and the voice
 * record for show 501 and user 10001, whose state moves from waiting to agreed to ended. Helpers
 * find attached fragments or dialog fragments by type and gather all the text in a list row.
 */
package com.ralvevo.haoqiu.activity.live;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveDetailActivity;
import com.ralvevo.haoqiu.activity.live.dialog.LiveAudienceInitiateMicrophoneNoDialog;
import com.ralvevo.haoqiu.activity.live.dialog.LiveHostMicrophonePageDialog;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailAnchorFragment;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailSpectatorFragment;
import com.ralvevo.haoqiu.server.LiveAnswers;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Linking the microphone in show 501 (host 10002): a viewer says hello and applies from the room, the host
 * (logged in on this device next) sees the message and the application, agrees, and ends the call, which
 * the viewer pays a minute of.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLinkMicTest {

    @Test
    public void applyAgreeAndEnd() throws Exception {
        StandInServer srv = server();
        LiveAnswers live = srv.area(LiveAnswers.class);
        // The balance is read before anything happens so the final check can require exactly 100
        // taken off this starting value.
        int coins = live.coins(10001);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // the viewer: in the room (the player shows the show), a message, then the link-mic control
        logIn();
        MainFragmentActivity main = mainScreen();
        SharedPreferencesManager.saveStringByKey(main, "head_image", "http://127.0.0.1/head/10001.jpg");
        LiveDetailActivity.startIntentActivity(main, 501, "");
        // The viewer's room is built with a controller instead of follow, so the test can later
        // drive its pause, stop and destroy itself.
        ActivityController<LiveDetailActivity> viewer = Robolectric.buildActivity(LiveDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        LiveDetailActivity room = viewer.get();
        // Only the spectator fragment's view is used for the viewer's clicks; reading it before it
        // is attached would fail.
        waitFor(() -> fragment(room, LiveDetailSpectatorFragment.class) != null);
        idle(10);
        View watch = fragment(room, LiveDetailSpectatorFragment.class).getView();
        // The player view must report a picture before any interaction starts.
        assertTrue(((TXCloudVideoView) room.findViewById(R.id.video_play)).isShowingPicture());
        watch.findViewById(R.id.iv_live_message).performClick();
        ((EditText) watch.findViewById(R.id.et_text_message)).setText("想和主播连麦");
        watch.findViewById(R.id.tv_send_message).performClick();
        idle(5);
        watch.findViewById(R.id.iv_spectator_call).performClick();
        waitFor(() -> fragment(room, LiveAudienceInitiateMicrophoneNoDialog.class) != null);
        // The apply button lives in the dialog fragment's Dialog, not the activity's view tree, so
        // it is looked up through getDialog.
        View ask = ((DialogFragment) fragment(room, LiveAudienceInitiateMicrophoneNoDialog.class)).getDialog().findViewById(R.id.microphone_btn);
        ask.performClick();
        // The same button's label changes to the cancel text once the application is sent; the
        // server record then reads waiting.
        waitFor(() -> "取消连麦".equals(((Button) ask).getText().toString()));
        assertEquals("取消连麦", ((Button) ask).getText().toString());
        assertEquals("waiting", live.voiceOf(501, 10001).get("state").getAsString());
        // this device turns to the host: the viewer's screen goes (out of the chat room; still in the show)
        viewer.pause().stop().destroy();
        idle(5);

        // the host: his room lists the message and the application; he agrees
        logIn("13800000002", "golf456");
        // main is reassigned to the host's main screen; opening 501 as him yields the anchor
        // fragment instead of the spectator one.
        main = mainScreen();
        SharedPreferencesManager.saveStringByKey(main, "head_image", "http://127.0.0.1/head/10002.jpg");
        LiveDetailActivity.startIntentActivity(main, 501, "");
        LiveDetailActivity host = follow(main, LiveDetailActivity.class);
        waitFor(() -> fragment(host, LiveDetailAnchorFragment.class) != null);
        idle(10);
        View anchor = fragment(host, LiveDetailAnchorFragment.class).getView();
        // The message the viewer sent must appear in the host's message list; shows builds each
        // row and searches all of its text.
        assertTrue(shows((ListView) anchor.findViewById(R.id.lv_live_message), "想和主播连麦"));
        // The badge reads 1, matching the single pending application.
        assertEquals("1", ((TextView) anchor.findViewById(R.id.view_hot_dot)).getText().toString());
        anchor.findViewById(R.id.iv_anchor_call).performClick();
        waitFor(() -> fragment(host, LiveHostMicrophonePageDialog.class) != null);
        idle(3);
        RecyclerView applied = ((DialogFragment) fragment(host, LiveHostMicrophonePageDialog.class)).getDialog().findViewById(R.id.rc_apply);
        assertEquals(1, applied.getAdapter().getItemCount());
        // getChildAt(0) relies on the recycler having laid out its one row; the row's name must
        // equal the viewer's nick_name in the server's user record.
        View row = applied.getChildAt(0);
        assertEquals(srv.userById(10001).get("nick_name").getAsString(), ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        row.findViewById(R.id.btn_accept).performClick();
        // Accepting leads to a getLiveUrlOfMain call, after which the record's state is agreed.
        waitFor(() -> !srv.getCalls("LiveCompereAndAudienceService.getLiveUrlOfMain").isEmpty());
        idle(5);
        JsonObject call = live.voiceOf(501, 10001);
        assertEquals("agreed", call.get("state").getAsString());

        // the host ends the call: the summary, then the viewer pays the minute begun
        anchor.findViewById(R.id.iv_cancel_connect).performClick();
        // Ending the call sends voiceExitOfNotice, and the summary dialog with its cost text
        // appears after that.
        waitFor(() -> !srv.getCalls("LiveCompereAndAudienceService.voiceExitOfNotice").isEmpty());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cost) != null);
        Dialog summary = ShadowDialog.getLatestDialog();
        // The host's summary reads 1 coin while the record's cost below is 100: shown and stored
        // amounts differ by a factor of 100.
        assertEquals("所得收入: 1高球币", ((TextView) summary.findViewById(R.id.tv_cost)).getText().toString());
        summary.findViewById(R.id.tv_confirm).performClick();
        // The record reaches ended only after the summary is confirmed; then cost 100 is stored
        // and the viewer's balance falls by exactly that.
        waitFor(() -> "ended".equals(live.voiceOf(501, 10001).get("state").getAsString()));
        assertEquals(100, live.voiceOf(501, 10001).get("cost").getAsInt());
        assertEquals(coins - 100, live.coins(10001));
    }

    private static Fragment fragment(LiveDetailActivity room, Class<? extends Fragment> type) {
        // Returns the first fragment of that type that has a view or is a DialogFragment, since a
        // dialog fragment's content lives in its Dialog; null when none is attached yet, which the
        // waitFor calls poll on.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (f.getView() != null || f instanceof DialogFragment)) {
                return f;
            }
        }
        return null;
    }

    private static boolean shows(ListView list, String text) {
        // Each row is built fresh through getView rather than read from laid-out children, so rows
        // off screen are searched too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String texts(View v) {
        // Flattens a view tree into text: a TextView gives its own text, a group joins its
        // children's texts, each followed by a newline, and any other view gives an empty string.
        // E.g. a row with a name view and a message view gives "name\nmessage\n", so contains
        // finds the message as a substring.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) v).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }
}
