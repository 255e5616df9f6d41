/*
 * Checks topic messages from start to finish. One session posts a topic; a second session comments
 * on it and praises it through TopicService. The first session then opens the messages screen from
 * the topic tab, sees both messages, and deletes the first with a long press. The deletion is
 * checked three ways: on the screen, in the recorded topic_message_delete call, and in the history
 * the service returns afterwards. The shown helper reads the list's adapter, keeping only
 * TopicMessage items.
 */
package com.ralvevo.haoqiu.activity.topic;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.domain.topic.TopicMessage;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.data.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Topic messages: who commented on and praised my topic, from the topic tab; deleting one. */
@RunWith(RobolectricTestRunner.class)
public class TopicMessageTest {

    @Test
    public void messagesListWhoCommentedAndPraisedAndOneIsDeleted() throws Exception {
        // The server is taken before any login here; all later getCalls checks read this object.
        StandInServer server = server();
        logIn();
        int topicId = TopicDiscussTest.newTopic(server, "新球杆到手");
        // another member comments on it and praises it from their app
        logIn("13800000002", "golf456");
        // The second member's session id is captured before switching back, so the comment and
        // praise below are sent as that member.
        String other = UserManager.getSessionId(RuntimeEnvironment.getApplication());
        TopicService.addComment(other, topicId, 0, "恭喜恭喜");
        TopicService.topicPraise(other, topicId);

        // logIn without arguments returns to the topic's author, whose messages the screen then
        // lists.
        logIn();
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_topic).performClick();
        TopicFragment tab = TopicReadTest.topicTab(main);
        tab.getView().findViewById(R.id.iv_topic_message).performClick();
        TopicMessageActivity messages = follow(main, TopicMessageActivity.class);
        ListView list = messages.findViewById(R.id.lv_message);
        // Two messages are expected, the comment first and the praise second; the praise row
        // carries the topic id and the other member's display name.
        waitFor(() -> shown(list).size() == 2);
        List<TopicMessage> shown = shown(list);
        assertEquals(2, shown.size());
        assertEquals("恭喜恭喜", shown.get(0).getMsg_content());
        assertEquals("李果岭", shown.get(1).getDisplay_name());
        assertEquals(topicId, shown.get(1).getTopic_id());

        // The first message row follows the header views, so its adapter position equals the
        // header count; getView builds it outside layout so its long-press handler can be fired.
        int row = list.getHeaderViewsCount();
        View item = list.getAdapter().getView(row, null, list);
        item.findViewById(R.id.rl_topic_message).performLongClick();
        idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> !server.getCalls("topic_message_delete").isEmpty());
        idle(3);
        assertEquals(1, shown(list).size());
        // The last delete call's msg_id must match the first shown message, the one that was
        // long-pressed; the id is compared as a string.
        assertEquals(String.valueOf(shown.get(0).getMsg_id()), server.getCalls("topic_message_delete").get(server.getCalls("topic_message_delete").size() - 1).params.get("msg_id").getAsString());
        // what the server keeps: the deleted one is gone from the history too
        List<TopicMessage> history = TopicService.getTopicListMessage(UserManager.getSessionId(messages), 2, 1);
        // Called with 2 and 1 as they stand; exactly one entry must remain, and it must not carry
        // the deleted id.
        assertEquals(1, history.size());
        assertTrue(history.get(0).getMsg_id() != shown.get(0).getMsg_id());
    }

    static List<TopicMessage> shown(ListView list) {
        List<TopicMessage> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // The null-adapter check lets waitFor poll before the list is set up, returning an empty
        // list then.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof TopicMessage) {
                out.add((TopicMessage) adapter.getItem(i));
            }
        }
        return out;
    }
}
