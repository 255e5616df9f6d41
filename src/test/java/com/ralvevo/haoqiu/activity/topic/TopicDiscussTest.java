/*
 * Drives a topic's detail page from start to finish under Robolectric. It posts a topic through
 * the publish service and opens that topic's page. It then praises the topic, comments, and
 * praises and replies to that comment. Next it reopens the page to read back what the server kept,
 * then deletes the comment and then the topic. The static helpers (newTopic, send, choose,
 * confirm, comments, row, last) are shared with the other topic tests, which call them through the
 * class name. Every tap is followed by idle or waitFor, so the page's requests reach the
 * StandInServer and their answers reach the views before the next step or assertion.
 */
package com.ralvevo.haoqiu.activity.topic;

import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** On a topic's page: comment, reply, praise the topic and a comment, delete my comment and my topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicDiscussTest {

    /**
     * Fetched in setUp right after logIn; every getCalls check in the test reads the calls
     * recorded on this object.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        logIn();
        server = server();
    }

    @Test
    public void commentReplyPraiseAndDelete() throws Exception {
        int topicId = newTopic("球场上的一天");
        TopicDetailActivity page = topicPage(topicId);

        // The praise is awaited through its recorded topic_praise_add call, which is why the
        // reopened page must later show a topic praise count of 1.
        page.findViewById(R.id.ll_bottom_praise).performClick();
        waitFor(() -> !server.getCalls("topic_praise_add").isEmpty());
        // Tapping the bottom comment entry opens the comment bar that send then finds; the new
        // comment is the adapter's only data item, hence the wait for size 1.
        page.findViewById(R.id.ll_bottom_comment).performClick();
        send(page, "好球！");
        RecyclerView list = page.findViewById(R.id.recylerview);
        waitFor(() -> comments(list).size() == 1);
        assertEquals("好球！", comments(list).get(0).getComment_content());

        // The first comment is data index 0 but adapter position 1, the position before it being
        // the adapter's head row.
        View row = row(list, 1);
        row.findViewById(R.id.topic_comment_dianzan_layout).performClick();
        waitFor(() -> !server.getCalls("comment_praise_add").isEmpty());
        // Tapping the row's message area opens the bar again as a reply to that comment, so the
        // second topic_comment_add call is the reply that later shows as the comment's
        // second-level entry.
        row.findViewById(R.id.topic_comment_message_layout).performClick();
        send(page, "谢谢");
        waitFor(() -> server.getCalls("topic_comment_add").size() == 2);
        // Lets the reply's answer settle before the page is replaced by a new one.
        idle(5);

        // the server keeps it all, and the page shows it when opened again
        page = topicPage(topicId);
        RecyclerView again = page.findViewById(R.id.recylerview);
        waitFor(() -> !comments(again).isEmpty());
        // A freshly opened page loads from the server, so these counts prove what was stored
        // rather than what the first page added locally; mTopicInfo is filled by that load, which
        // topicPage waited for.
        TopicComment mine = comments(again).get(0);
        assertEquals(1, mine.getPraise_count());
        assertEquals(1, mine.getSecondCommentCount());
        assertEquals("谢谢", mine.getSecondCommentList().get(0).getComment_content());
        assertEquals(1, page.mTopicInfo.getPraise_count());

        View more = row(again, 1).findViewById(R.id.topic_comment_more_layout);
        more.performClick();
        idle(2);
        // The latest dialog's type tells whether the first tap already opened the check-list
        // dialog; a second tap is sent only when it did not.
        if (!(ShadowDialog.getLatestDialog() instanceof com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog)) {
            more.performClick(); // the first tap only hides the delete hint of my topic's first row
        }
        // choose matches the app's own delete string, and the recorded topic_comment_delete call
        // shows the request went out.
        choose(page.getString(R.string.text_delete));
        waitFor(() -> !server.getCalls("topic_comment_delete").isEmpty());
        page = topicPage(topicId);
        RecyclerView after = page.findViewById(R.id.recylerview);
        // A fixed idle rather than waitFor, because an empty list is also what the page shows
        // before its load finishes, so waiting for emptiness would pass at once.
        idle(10);
        assertTrue(comments(after).isEmpty());

        // The topic's own more menu offers deleting the topic; after the confirm dialog's positive
        // button, the page finishes itself.
        page.findViewById(R.id.iv_more).performClick();
        choose("删除动态");
        confirm();
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        // The last topic_delete call is read so earlier deletions recorded on the same server
        // don't interfere; its topic_id param is compared as a string.
        JsonObject kept = server.getCalls("topic_delete").get(server.getCalls("topic_delete").size() - 1).params;
        assertEquals(String.valueOf(topicId), kept.get("topic_id").getAsString());
    }

    private int newTopic(String text) throws Exception {
        return newTopic(server, text);
    }

    /** A topic of my own, posted as the publish job posts it. */
    static int newTopic(StandInServer server, String text) throws Exception {
        // The service is built and onHandleWork is called straight on the test thread, so the post
        // runs without any job scheduling.
        PublishIntentService service = org.robolectric.Robolectric.buildService(PublishIntentService.class).create().get();
        com.ralvevo.haoqiu.domain.topic.TopicAddParam param = new com.ralvevo.haoqiu.domain.topic.TopicAddParam();
        param.setContent(text);
        param.setShareBean(new cn.com.valralia.tf.FromShareBean());
        // Counting pubDynamic calls first lets the wait below notice this post even when earlier
        // posts were recorded.
        int before = server.getCalls("IServices.pubDynamic").size();
        service.onHandleWork(new Intent().putExtra("topicAddParam", param));
        waitFor(() -> server.getCalls("IServices.pubDynamic").size() > before);
        idle(5);
        // Asks the topic list for one item with empty or zero filters and takes its first topic as
        // the new one, relying on the newest post heading that list.
        com.ralvevo.haoqiu.domain.topic.Topic latest = com.ralvevo.haoqiu.service.TopicService.getTopList("", 0, 0, 0, 0, 1, "", "", "", 0, 0, "");
        return latest.getTopic_list().get(0).getTopic_id();
    }

    private static TopicDetailActivity topicPage(int topicId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", topicId);
        TopicDetailActivity page = open(TopicDetailActivity.class, intent);
        // mTopicInfo becomes non-null once the page has loaded the topic, so callers can read it
        // and use its menu straight away.
        waitFor(() -> page.mTopicInfo != null);
        return page;
    }

    /** Types into the comment bar the page opened and sends. */
    public static void send(Activity page, String text) throws Exception {
        idle(2);
        // last returns the final match in a depth-first walk of the window, so when more than one
        // view carries the bar's id, the one found last is typed into.
        View bar = last(page.getWindow().getDecorView(), R.id.et_sendmessage);
        ((EditText) bar).setText(text);
        View sendButton = last(page.getWindow().getDecorView(), R.id.tv_send);
        sendButton.performClick();
        idle(3);
    }

    /** Picks an entry of the list dialog the page opened. */
    public static void choose(String title) throws Exception {
        idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = dialog.findViewById(R.id.listview_dialog);
        // Each row is built with the adapter's getView so its texts can be matched without laying
        // out the ListView; the first row containing the title is clicked.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View item = items.getAdapter().getView(i, null, items);
            if (TopicReadTest.texts(item).contains(title)) {
                items.performItemClick(item, i, i);
                idle(3);
                return;
            }
        }
        // With no match, the failure lists every text the dialog shows, which makes the menu's
        // actual entries visible.
        throw new AssertionError("no " + title + " in " + TopicReadTest.texts(dialog.getWindow().getDecorView()));
    }

    public static void confirm() throws Exception {
        idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may come from either AlertDialog class; both expose the positive button,
        // which is clicked to confirm.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        idle(3);
    }

    @SuppressWarnings("unchecked")
    public static List<TopicComment> comments(RecyclerView list) {
        // The adapter's data list holds only the comments, without head or foot rows, so index 0
        // is the first comment whatever rows surround it.
        return (List<TopicComment>) ((BaseRecyclerViewHeadFootAdapter<?>) list.getAdapter()).getData();
    }

    public static View row(RecyclerView list, int position) {
        // Two passes of measure, layout at a fixed 1080 by 1920 and scrollToPosition bring the
        // wanted position on screen, and a final layout binds it; findViewHolderForAdapterPosition
        // gives null for a row that is not laid out, so skipping these passes makes the itemView
        // read throw.
        for (int i = 0; i < 2; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.scrollToPosition(position);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View last(View root, int id) {
        // Starting with root itself and letting any later child match overwrite found yields the
        // last matching view in depth-first order, or null when nothing has the id.
        View found = root.getId() == id ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = last(((ViewGroup) root).getChildAt(i), id);
                found = v != null ? v : found;
            }
        }
        return found;
    }
}
