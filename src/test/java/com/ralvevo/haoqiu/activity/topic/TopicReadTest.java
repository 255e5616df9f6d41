/*
 * Robolectric tests that read topics: the topic tab's pager pages, a topic's detail with its
 * comments, reporting a topic, and a video player whose source can't be reached. The helpers
 * topicTab, list, topicIds, listCalls and texts are package-visible and are also used by
 * TopicPublishTest. They poll with waitFor until fragments have views and lists have rows, because
 * the tab loads asynchronously. listCalls counts topic_list requests by their topic_type
 * parameter, so a test can tell which page asked.
 */
package com.ralvevo.haoqiu.activity.topic;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The topic tab's lists (latest, selected, questions, friends'), a topic's page with its comments, and a shared video's player. */
@RunWith(RobolectricTestRunner.class)
public class TopicReadTest {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    @Test
    public void topicTabListsTopicsAndOpensOneWithItsComments() throws Exception {
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_topic).performClick();
        TopicFragment tab = topicTab(main);
        ListView latest = list(tab, 0);
        // The latest page must hold topic 4001 and must have asked with type 0.
        assertTrue(topicIds(latest).contains(4001));
        assertTrue(listCalls(0) > 0);

        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        // The page at index 2 must show 4002 first and must ask with type 5. Page 3 only asks when
        // it is selected, so the test waits for its type-3 call.
        pager.setCurrentItem(2);
        assertEquals(4002, (int) topicIds(list(tab, 2)).get(0));
        assertTrue(listCalls(5) > 0);
        pager.setCurrentItem(3);
        waitFor(() -> listCalls(3) > 0);
        assertTrue("friends' list asked", listCalls(3) > 0);

        // topicIds skips non-topic items, so the index is moved by the header count to get the
        // adapter position. This holds while headers are the only non-topic items above the row.
        int row = topicIds(latest).indexOf(4001);
        ListAdapter adapter = latest.getAdapter();
        View item = adapter.getView(row + latest.getHeaderViewsCount(), null, latest);
        item.performClick();
        TopicDetailActivity detail = follow(main, TopicDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.recylerview);
        // Comments arrive after the detail's own request, so the test waits for the adapter's data
        // before casting the first item.
        waitFor(() -> !((BaseRecyclerViewHeadFootAdapter<?>) comments.getAdapter()).getData().isEmpty());
        TopicComment first = (TopicComment) ((BaseRecyclerViewHeadFootAdapter<?>) comments.getAdapter()).getData().get(0);
        assertEquals("恭喜破 80！", first.getComment_content());
        // Collects every TextView's text under the window to find the topic's body anywhere on the
        // page.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("今天在湖畔打出了 79 杆"));
    }

    @Test
    public void theSelectedPageListsEachTopicOnceUnderItsTags() throws Exception {
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_topic).performClick();
        TopicFragment tab = topicTab(main);
        ((ViewPager) tab.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 is the selected page. Comparing the id count with a HashSet of the ids shows that
        // no topic appears twice.
        List<Integer> ids = topicIds(list(tab, 1));
        assertTrue(ids.contains(4001));
        assertEquals(ids.size(), new java.util.HashSet<>(ids).size());
        // The tag grid is in page 1's fragment view, and its first tag view must contain the "晒成绩"
        // text.
        ListAdapter tags = ((android.widget.GridView) ((Fragment) tab.getFragmentList().get(1)).getView().findViewById(R.id.gv_topic_select_label)).getAdapter();
        assertTrue(tags.getCount() > 0);
        assertTrue(texts(tags.getView(0, null, null)).contains("晒成绩"));
    }

    @Test
    public void aTopicIReportLeavesMyLists() throws Exception {
        StandInServer server = server();
        MainFragmentActivity main = mainScreen();
        // one reports with an avatar (set on the avatar screen; a login again brings it into the app)
        com.ralvevo.haoqiu.activity.user.AccountProfileTest.setAvatar(main);
        logIn();
        main = mainScreen();
        main.findViewById(R.id.main_tab_topic).performClick();
        ListView latest = list(topicTab(main), 0);
        int row = topicIds(latest).indexOf(4003);
        latest.getAdapter().getView(row + latest.getHeaderViewsCount(), null, latest).performClick();
        TopicDetailActivity detail = follow(main, TopicDetailActivity.class);
        // The more menu acts on the loaded topic, so the test waits until the detail holds it.
        waitFor(() -> detail.mTopicInfo != null);
        detail.findViewById(R.id.iv_more).performClick();
        // Picks the report entry in the menu, then the first reason in the dialog that opens; the
        // user_report_add count taken in between shows the report was sent.
        TopicDiscussTest.choose("举报");
        int reports = server.getCalls("user_report_add").size();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_reason1).performClick();
        waitFor(() -> server.getCalls("user_report_add").size() > reports);

        // the topic tab opened again lists it no more
        MainFragmentActivity again = mainScreen();
        again.findViewById(R.id.main_tab_topic).performClick();
        List<Integer> after = topicIds(list(topicTab(again), 0));
        // A new main screen loads the tab again. 4001 still being there shows the list loaded, and
        // 4003 being gone shows the report took effect.
        assertTrue(after.contains(4001));
        assertTrue(!after.contains(4003));
    }

    /** A shared album's video whose host can't be reached: the player stops its loading and says so. */
    @Test
    public void aVideoThatCannotBeFetchedIsReportedAndStopsLoading() throws Exception {
        int closed;
        // Binding port 0 gets a free port, and the socket closes when the try block ends, so
        // connections to that port are expected to be refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // as the album share in a topic opens its video
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("url", server().getBaseUrl() + "images/swing.png")
                .putExtra("path", "http://127.0.0.1:" + closed + "/videos/swing.mp4").putExtra("type", "0");
        VideoActivity player = open(VideoActivity.class, intent);
        String failed = player.getString(R.string.network_loading_failed);
        // The player must toast the loading failure and hide its progress bar.
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, player.findViewById(R.id.progressBar).getVisibility());
    }

    static TopicFragment topicTab(MainFragmentActivity main) throws Exception {
        // The one-element array lets the lambda store the fragment it finds. The loop keeps the
        // last TopicFragment that already has a view.
        TopicFragment[] tab = new TopicFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof TopicFragment && f.getView() != null) {
                    tab[0] = (TopicFragment) f;
                }
            }
            return tab[0] != null;
        });
        assertNotNull("the topic tab opens", tab[0]);
        return tab[0];
    }

    /** The list of a page of the topic tab, once it shows topics. */
    static ListView list(TopicFragment tab, int page) throws Exception {
        ListView[] list = new ListView[1];
        waitFor(() -> {
            // A page's fragment has no view until the pager builds it, so root can be null at
            // first. Page 1 keeps its topics in lv_topic_select, every other page in lv_data.
            View root = ((Fragment) tab.getFragmentList().get(page)).getView();
            list[0] = root == null ? null : root.findViewById(page == 1 ? R.id.lv_topic_select : R.id.lv_data);
            return list[0] != null && !topicIds(list[0]).isEmpty();
        });
        // Repeats the wait's condition so a timeout fails with the page number in the message.
        assertTrue("page " + page + " shows topics", list[0] != null && !topicIds(list[0]).isEmpty());
        return list[0];
    }

    static List<Integer> topicIds(ListView list) {
        List<Integer> ids = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Collects topic ids in adapter order, only from TopicInfo items; a null adapter gives an
        // empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof TopicInfo) {
                ids.add(((TopicInfo) adapter.getItem(i)).getTopic_id());
            }
        }
        return ids;
    }

    /** The topic_list calls for a list type (0 latest, 1 hot, 4 selected, 3 friends', 5 questions). */
    static int listCalls(int type) {
        // server() can throw a checked exception, so it is wrapped as an unchecked one; that lets
        // listCalls be used inside waitFor lambdas. Type 0, for example, counts the calls whose
        // topic_type is the string "0".
        try {
            int n = 0;
            for (StandInServer.Call call : server().getCalls("topic_list")) {
                n += String.valueOf(type).equals(call.params.get("topic_type").getAsString()) ? 1 : 0;
            }
            return n;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String texts(View root) {
        // Walks the view tree depth first, adding each TextView's text and a newline, with parents
        // before their children.
        StringBuilder out = new StringBuilder();
        if (root instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
