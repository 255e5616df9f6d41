/*
 * Tests the private chat of MessageActivity under Robolectric, with a real IMService bound by hand
 * because Robolectric runs no services. A member's page opened for 10002 leads to the chat, which
 * logs in to its chat server. One message is then typed and sent, and the other account checks it
 * and answers through the IServices client from ShowUtil. shown reads back the texts the chat's
 * rows render, so each step is checked as the screen shows it.
 */
package com.ralvevo.haoqiu.activity.friends;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.user.UserDetailFurtherActivity;
import com.ralvevo.haoqiu.imservice.LoginThread;
import com.ralvevo.haoqiu.imservice.service.IMService;
import com.ralvevo.haoqiu.util.ShowUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.valralia.tf.HeadBean;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.RoserSessionBean;
import cn.com.valralia.tf.SendBean;

/** The older private chat over ITim: opened from a member's page by its message button, one message sent from the screen, one from the other account received. */
@RunWith(RobolectricTestRunner.class)
public class MessageTimChatTest {

    @Test
    public void sendAndReceiveOneMessage() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        // Robolectric runs no services: the chat's bind reaches a real IMService
        IMService service = Robolectric.buildService(IMService.class).create().startCommand(0, 0).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, IMService.class), service.getBinder());
        // the member's page as a date's partner list opens it (DateDetailActivity); its message button opens the chat
        Bundle bundle = new Bundle();
        // The page reads the member to show from its member_id extra.
        bundle.putInt("member_id", 10002);
        UserDetailFurtherActivity page = open(UserDetailFurtherActivity.class,
                new Intent(main, UserDetailFurtherActivity.class).putExtras(bundle));
        TextView name = page.findViewById(R.id.user_detail_further_name);
        // The name arrives with the member's details after the page opens, so the test waits for
        // it.
        waitFor(() -> "李果岭".equals(name.getText().toString()));
        assertEquals("李果岭", name.getText().toString());
        MessageActivity chat = clickAndFollow(page, page.findViewById(R.id.user_detail_add_followed), MessageActivity.class);
        // as on a phone, the app's own task is the one running (the chat marks what it shows read)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(chat, MessageActivity.class);
        shadowOf((ActivityManager) chat.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
        // the chat logs in to its chat server (the login ack)
        waitFor(() -> LoginThread.connectFlag == 1);
        assertEquals(1, LoginThread.connectFlag);

        ((EditText) chat.findViewById(R.id.privateChatInputEditText)).setText("老地方见");
        chat.findViewById(R.id.privateChatSendButton).performClick();
        ListView list = chat.findViewById(R.id.chat_message_listview);
        waitFor(() -> shown(list).contains("老地方见"));
        // The list must hold only the one text sent, so no other row has appeared.
        assertEquals(Arrays.asList("老地方见"), shown(list));
        // the server keeps it: the other account's conversations end with it
        IServices.Iface api = ShowUtil.getTFInstance().client();
        HeadBean other = new HeadBean().setMemberId(10002);
        // The first of 10002's sessions is the one with 10001, and its last dialog is the message
        // just sent.
        RoserSessionBean session = api.roserSessions(other).getRoserSessionList().get(0);
        assertEquals(10001, session.getMemberId());
        assertEquals("老地方见", session.getLastDialog());

        // the other account answers: it reaches the open chat over its ITim connection
        SendBean reply = new SendBean().setMsgType((short) 1).setToName("10001")
                .setMsgByte("好，九点到".getBytes(StandardCharsets.UTF_8));
        assertNotNull(api.sendmsg(other, reply).getSuccess());
        waitFor(() -> shown(list).contains("好，九点到"));
        assertEquals(Arrays.asList("老地方见", "好，九点到"), shown(list));

        // a video from the other account: the chat has no view of its own for it, yet its row renders
        assertNotNull(api.sendmsg(other, new SendBean().setMsgType((short) 4).setToName("10001")).getSuccess());
        // The video shows no text, so the test waits for the third row by count rather than
        // through shown.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertNotNull(list.getAdapter().getView(2, null, list));
    }

    /** The texts of the chat's rows as they render. */
    private static List<String> shown(ListView list) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields an empty list, and rows without a message_content view add
        // nothing, so the result holds only text rows.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView text = row == null ? null : row.findViewById(R.id.message_content);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
