package com.ralvevo.haoqiu.activity.topic;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

import java.util.ArrayList;
import java.util.List;

/** The topic tab's lists (latest, selected, questions, friends') and a topic's page with its comments. */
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
        assertTrue(topicIds(latest).contains(4001));
        assertTrue(listCalls(0) > 0);

        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        assertEquals(4002, (int) topicIds(list(tab, 2)).get(0));
        assertTrue(listCalls(5) > 0);
        pager.setCurrentItem(3);
        waitFor(() -> listCalls(3) > 0);
        assertTrue("friends' list asked", listCalls(3) > 0);

        int row = topicIds(latest).indexOf(4001);
        ListAdapter adapter = latest.getAdapter();
        View item = adapter.getView(row + latest.getHeaderViewsCount(), null, latest);
        item.performClick();
        TopicDetailActivity detail = follow(main, TopicDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.recylerview);
        waitFor(() -> !((BaseRecyclerViewHeadFootAdapter<?>) comments.getAdapter()).getData().isEmpty());
        TopicComment first = (TopicComment) ((BaseRecyclerViewHeadFootAdapter<?>) comments.getAdapter()).getData().get(0);
        assertEquals("恭喜破 80！", first.getComment_content());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("今天在湖畔打出了 79 杆"));
    }

    static TopicFragment topicTab(MainFragmentActivity main) throws Exception {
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
            View root = ((Fragment) tab.getFragmentList().get(page)).getView();
            list[0] = root == null ? null : root.findViewById(page == 1 ? R.id.lv_topic_select : R.id.lv_data);
            return list[0] != null && !topicIds(list[0]).isEmpty();
        });
        assertTrue("page " + page + " shows topics", list[0] != null && !topicIds(list[0]).isEmpty());
        return list[0];
    }

    static List<Integer> topicIds(ListView list) {
        List<Integer> ids = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof TopicInfo) {
                ids.add(((TopicInfo) adapter.getItem(i)).getTopic_id());
            }
        }
        return ids;
    }

    /** The topic_list calls for a list type (0 latest, 1/4 selected, 3 friends', 5 questions). */
    static int listCalls(int type) {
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
