/*
 * Collects a topic from its detail page and then removes it on the collections screen. Because
 * each step reaches the server asynchronously, the test waits for the named server call (submit,
 * then cancel) before it checks the next screen. After the removal it checks the success toast and
 * that manage mode is closed, then opens a new collections screen to see that the server no longer
 * lists the item. items reads the list straight from the adapter's data, not from the shown rows.
 */
package com.ralvevo.haoqiu.activity.homeupdate;

import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.IndexInfoService.CollectCellBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.homeupdate.activity.CollectionActivity;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.TopicDiscussTest;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Collecting a topic from its page, seeing it in my collections, and removing it there. */
@RunWith(RobolectricTestRunner.class)
public class TopicCollectionTest {

    @Test
    public void collectSeeAndRemove() throws Exception {
        logIn();
        StandInServer server = server();
        // a feed topic's page, as its cell opens it
        TopicDetailActivity page = open(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", 4003));
        // The more menu is opened only after the page holds its topic info.
        waitFor(() -> page.mTopicInfo != null);
        page.findViewById(R.id.iv_more).performClick();
        // Picks the collect entry from the menu that the more button opened.
        TopicDiscussTest.choose("收藏");
        waitFor(() -> !server.getCalls("IndexInfoService.submitCollectionInfo").isEmpty());

        // my collections, as the mine tab opens them
        CollectionActivity mine = open(CollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class));
        // A one-element array lets the polling lambda store the list it finds, because a lambda
        // can only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // The list is looked up again on each poll because it may not be shown yet; find with
            // a type returns only a shown RecyclerView.
            list[0] = TopicHomeFeedTest.find(mine.getWindow().getDecorView(), R.id.collection_recylerview, RecyclerView.class);
            return list[0] != null && !items(list[0]).isEmpty();
        });
        assertTrue("my collections list it", list[0] != null && !items(list[0]).isEmpty());
        CollectCellBean item = items(list[0]).get(0);
        // The collected object id must equal the topic id 4003 that the page was opened with.
        assertEquals(4003, item.getCollectObjId());
        assertEquals("山林球会的 B 场新开了，风景很好。", item.getContent());

        // The title bar's right button puts the screen into manage mode; the idle time lets the
        // rows rebind with their selection marks before one is clicked.
        mine.findViewById(R.id.titlebar_right_btn).performClick();
        idle(2);
        TopicDiscussTest.row(list[0], 0).findViewById(R.id.iv_selected).performClick();
        idle(2);
        // With the first row selected, the cancel bar sends the removal.
        mine.findViewById(R.id.ll_cancel_collect).performClick();
        waitFor(() -> !server.getCalls("IndexInfoService.cancelCollectionInfo").isEmpty());
        // The latest cancel call must carry the collect id, not the topic id, as the first entry
        // of its collentList array.
        assertEquals(item.getCollectId(), server.getCalls("IndexInfoService.cancelCollectionInfo").get(server.getCalls("IndexInfoService.cancelCollectionInfo").size() - 1).params.getAsJsonArray("collentList").get(0).getAsInt());
        // the screen hears it is removed: it says so and leaves the manage mode
        waitFor(() -> mine.getString(R.string.text_delete_success_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(mine.getString(R.string.text_delete_success_success), ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, mine.findViewById(R.id.ll_cancel_collect).getVisibility());
        // A new screen instance reloads from the server, so this checks what the server keeps and
        // not the old screen's state.
        CollectionActivity again = open(CollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class));
        idle(10);
        RecyclerView after = TopicHomeFeedTest.find(again.getWindow().getDecorView(), R.id.collection_recylerview, RecyclerView.class);
        // find returns null when no shown list exists, so either no list or an empty one counts as
        // nothing collected.
        assertTrue(after == null || items(after).isEmpty());
    }

    /**
     * Casts the adapter to BaseRecyclerViewHeadFootAdapter and its data to collection cells
     * without checking; any other adapter type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static List<CollectCellBean> items(RecyclerView list) {
        return (List<CollectCellBean>) ((BaseRecyclerViewHeadFootAdapter<?>) list.getAdapter()).getData();
    }
}
