/*
 * Tests one-to-one and team chat on MessageChatActivity through LocalNim. LocalNim is read with
 * messagesOf and unreadCount, and sendFrom plays the other side of a conversation. chatWith opens
 * a chat the way a user's page does: it starts the activity through its static helper, then builds
 * the activity from the intent that was started. Each test ends by driving its controller through
 * pause, stop and destroy, so the chat stops taking incoming messages before the next step or
 * test.
 */
package com.ralvevo.haoqiu.activity.imyunxin;

import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.circle.CircleJoinTest;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailNoJoinActivity;
import com.ralvevo.haoqiu.activity.user.AccountProfileTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** One-to-one chat: opened as a user's page opens it, text and a picture sent, a reply received, the conversation listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessageChatTest {

    /**
     * Short name for the one-to-one session type that every call below uses.
     */
    private static final SessionTypeEnum P2P = SessionTypeEnum.P2P;

    @Test
    public void chatWithAGolfer() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        ActivityController<MessageChatActivity> opened = chatWith(main, "yg10002", "李果岭", 10002);
        MessageChatActivity chat = opened.get();

        ((EditText) chat.findViewById(R.id.et_text_message)).setText("明天打球吗");
        chat.findViewById(R.id.tv_send_message).performClick();
        // a picture from the album
        GridView more = chat.findViewById(R.id.gv_more);
        // Grid position 1 opens the album; the request intent must be taken next, because
        // receiveResult needs it to route the result to that request.
        more.performItemClick(null, 1, 1);
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        File picture = new File(chat.getCacheDir(), "green.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4 × 4 bitmap saved as JPEG gives the result a real picture file in the cache
            // directory.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // The album's answer is a string list under the path extra that holds the one file.
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("path", paths));
        idle(5);

        // Read from the receiving account's side: the text first, then the picture, both still
        // unread there.
        List<IMMessage> got = LocalNim.get().messagesOf("yg10002", "yg10001", P2P);
        assertEquals(2, got.size());
        assertEquals("明天打球吗", got.get(0).getContent());
        assertEquals(MsgTypeEnum.image, got.get(1).getMsgType());
        assertEquals(2, LocalNim.get().unreadCount("yg10002", "yg10001", P2P));

        // the other account replies while the chat is open: it shows, and counts as read
        LocalNim.get().sendFrom("yg10002", MessageBuilder.createTextMessage("yg10001", P2P, "好的，八点见"));
        ListView list = chat.findViewById(R.id.listview);
        // The reply arrives asynchronously, so the list is polled until it holds the two sent
        // messages and the reply.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("好的，八点见", ((IMMessage) list.getAdapter().getItem(2)).getContent());
        // The reply counts as read on the logged-in account's side because it arrived while the
        // chat was open.
        assertEquals(0, LocalNim.get().unreadCount("yg10001", "yg10002", P2P));

        // a long press on my picture offers to share it; letting go opens no picture screen
        View pic = list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.iv_pic);
        // Drains every activity start queued so far, so the check below only sees a start that the
        // touch caused.
        while (shadowOf(chat).getNextStartedActivity() != null) { }
        // Down, about ten idle steps, then up with an event time of 1000 ms, so the press is held
        // long enough to count as a long press.
        pic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(10);
        pic.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(1);
        assertNull(shadowOf(chat).getNextStartedActivity());

        // a second reply after leaving the chat waits unread in the conversation list
        chat.findViewById(R.id.back).performClick();
        // After the controller has destroyed the chat, the next reply has no open chat to mark it
        // read.
        opened.pause().stop().destroy();
        LocalNim.get().sendFrom("yg10002", MessageBuilder.createTextMessage("yg10001", P2P, "带上球杆"));
        main.findViewById(R.id.main_tab_message).performClick();
        idle(5);
        RecyclerView rows = null;
        // The list is taken from the MessageListFragment among the main screen's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment) {
                rows = f.getView().findViewById(R.id.recyclerview);
            }
        }
        // A final copy so the polling lambda can capture it.
        RecyclerView shownRows = rows;
        waitFor(() -> shownRows.getChildCount() > 0);
        View row = rows.getChildAt(0);
        assertEquals("带上球杆", ((TextView) row.findViewById(R.id.tv_message_list_content)).getText().toString());
        // Only the reply sent after the chat was left is unread, so the count is 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_message_list_unread)).getText().toString());

        // deleting the conversation
        int before = rows.getAdapter().getItemCount();
        // The long press opens a dialog whose first item deletes the conversation; removing it
        // also clears its unread count.
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_item_one).performClick();
        idle(3);
        assertEquals(before - 1, rows.getAdapter().getItemCount());
        assertEquals(0, LocalNim.get().unreadCount("yg10001", "yg10002", P2P));
    }

    /** 10003 takes messages only from VIPs of level 2 and up: the server says no, the input locks, nothing goes out. */
    @Test
    public void aMessageTheServerRefusesIsNotSent() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        ActivityController<MessageChatActivity> opened = chatWith(main, "yg10003", "王老鹰", 10003);
        MessageChatActivity chat = opened.get();
        // The server's refusal arrives asynchronously; the send button being disabled marks that
        // it has been handled.
        waitFor(() -> !chat.findViewById(R.id.tv_send_message).isEnabled());

        assertFalse(chat.findViewById(R.id.tv_send_message).isEnabled());
        assertFalse(chat.findViewById(R.id.et_text_message).isEnabled());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_no_input).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Nothing is stored on the receiving side, so the typed text never went out.
        assertTrue(LocalNim.get().messagesOf("yg10003", "yg10001", P2P).isEmpty());
        opened.pause().stop().destroy();
    }

    /** A circle's team, as the server makes it: what one member sends reaches the others' sessions, unread. */
    @Test
    public void groupChatReachesTheTeam() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        // I join 李果岭's open circle 501 (with an avatar, as joining asks): the server puts me in its team
        AccountProfileTest.setAvatar(main);
        logIn();
        CircleDetailNoJoinActivity circle = CircleJoinTest.nonMemberView(main, 501);
        circle.findViewById(R.id.ll_join_circle).performClick();
        // The circle screen finishes itself once the join has gone through, so the team exists
        // before the chat opens.
        waitFor(circle::isFinishing);
        MessageChatActivity.startMessageChatActivity(main, "7000501", "湖畔周末球队", "", true, 501);
        ActivityController<MessageChatActivity> opened =
                Robolectric.buildActivity(MessageChatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MessageChatActivity chat = opened.get();
        idle(10);
        ((EditText) chat.findViewById(R.id.et_text_message)).setText("周六早上七点集合");
        chat.findViewById(R.id.tv_send_message).performClick();
        idle(5);

        SessionTypeEnum team = SessionTypeEnum.Team;
        // The first message in the team session as seen by the other member is the one just sent,
        // from the logged-in account, and it is unread there.
        assertEquals("周六早上七点集合", LocalNim.get().messagesOf("yg10002", "7000501", team).get(0).getContent());
        assertEquals("yg10001", LocalNim.get().messagesOf("yg10002", "7000501", team).get(0).getFromAccount());
        assertEquals(1, LocalNim.get().unreadCount("yg10002", "7000501", team));
        LocalNim.get().sendFrom("yg10002", MessageBuilder.createTextMessage("7000501", team, "收到"));
        ListView list = chat.findViewById(R.id.listview);
        // The team reply is polled for until the list holds the sent message and the reply.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("收到", ((IMMessage) list.getAdapter().getItem(1)).getContent());
        opened.pause().stop().destroy();
    }

    /** 王老鹰 in his chat with 李果岭: a voice clip 李果岭 sends shows as a voice row (the bubble sized by its length). */
    @Test
    public void aVoiceClipShowsInTheChat() throws Exception {
        logIn("13800000003", "golf789");
        MainFragmentActivity main = mainScreen();
        ActivityController<MessageChatActivity> opened = chatWith(main, "yg10002", "李果岭", 10002);
        MessageChatActivity chat = opened.get();
        File clip = new File(chat.getCacheDir(), "clip.aac");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // Sixteen bytes give the clip a real file; its length comes from the 3000 ms passed to
            // createAudioMessage.
            out.write(new byte[16]);
        }
        LocalNim.get().sendFrom("yg10002", MessageBuilder.createAudioMessage("yg10003", P2P, clip, 3000));
        ListView list = chat.findViewById(R.id.listview);
        // The clip is the only message in this chat, so the list holds one entry.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(MsgTypeEnum.audio, ((IMMessage) list.getAdapter().getItem(0)).getMsgType());
        // the list lays out its row, as the screen shows it
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Subtracting the first visible position turns adapter position 0 into a child index.
        View row = list.getChildAt(0 - list.getFirstVisiblePosition());
        assertTrue(row.findViewById(R.id.rl_audio_content).getLayoutParams().width > 0);
        // 3000 ms shows as 3 seconds.
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_time_second)).getText().toString());
        opened.pause().stop().destroy();
    }

    /** The chat as a user's page opens it (MessageChatActivity.startMessageChatActivity with the member's IM account). */
    private static ActivityController<MessageChatActivity> chatWith(MainFragmentActivity main, String account, String nick, int memberId) throws Exception {
        MessageChatActivity.startMessageChatActivity(main, account, nick, memberId, "");
        ActivityController<MessageChatActivity> opened =
                Robolectric.buildActivity(MessageChatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle(10);
        return opened;
    }
}
