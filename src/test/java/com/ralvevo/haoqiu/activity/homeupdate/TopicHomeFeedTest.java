/*
 * Robolectric tests of the home tab and the screens its icons open. setUp logs in with fixed
 * location system properties. feed waits for the home RecyclerView to hold more than two cells.
 * itemView lays a RecyclerView out at 1080×1920 and returns the holder for a position, openIcon
 * finds an icon by title in the grid and follows its click, and texts and types dump contents for
 * assertions and failure messages. The tests cover the feed's cell types and links, the followed
 * tab, each area icon, the court home's lists and paging in the recommended-clubs list. In that
 * list, swipeUp drags the list and waits for a new club_index_course_list call.
 */
package com.ralvevo.haoqiu.activity.homeupdate;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import cn.com.valralia.tf.IndexInfoService.IndexCellBean;
import cn.com.valralia.tf.IndexInfoService.IndexCellBeanType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.MyFragmentPagerAdapter;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.MainRecommendAdapter;
import com.ralvevo.haoqiu.activity.news.NewsDetailActivity;
import com.ralvevo.haoqiu.activity.footprint.CommentFragmentActivity;
import com.ralvevo.haoqiu.activity.dategolf.DateInfoMainActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipHomepageActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.RecommendListActivity;
import com.ralvevo.haoqiu.activity.teetime.main.CourtMainActivity;
import com.ralvevo.haoqiu.activity.travel.TravelMainActivity;
import com.ralvevo.haoqiu.activity.vipvideo.activity.VipVideoMainActivity;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home tab: its icon row and its feed of cells built from what the server keeps, each cell opening its link. */
@RunWith(RobolectricTestRunner.class)
public class TopicHomeFeedTest {

    @Before
    public void setUp() throws Exception {
        // Both properties are set before logging in, so every test starts from the same position
        // values.
        System.setProperty("location.latitude", "31.20");
        System.setProperty("location.longitude", "121.40");
        logIn();
    }

    @Test
    public void feedShowsCellsThatOpenTheirPages() throws Exception {
        MainFragmentActivity main = mainScreen();
        RecyclerView feed = feed(main);
        // By the time the feed has loaded, the icon request must already have been made.
        assertFalse(server().getCalls("IndexInfoService.getIndexIconStrListOtherOne").isEmpty());
        RecyclerView icons = main.findViewById(R.id.recycler_tabs);
        assertTrue("the icon row shows the server's icons", icons.getAdapter().getItemCount() >= 4);

        MainRecommendAdapter adapter = (MainRecommendAdapter) feed.getAdapter();
        // position returns -1 when no cell has the type, so the >= 0 checks assert presence.
        // types(adapter) serves as the failure message and lists every cell.
        int topic = position(adapter, IndexCellBeanType.TOPIC);
        int article = position(adapter, IndexCellBeanType.ARTICLE);
        assertTrue(types(adapter), topic >= 0 && article >= 0);
        assertTrue(position(adapter, IndexCellBeanType.ACTIVITY) >= 0);
        assertTrue(position(adapter, IndexCellBeanType.RECOMMEND) >= 0);

        // a topic with pictures (seed topic 4003) is in the feed with its pictures
        boolean pictured = false;
        for (Object o : adapter.getData()) {
            IndexCellBean c = (IndexCellBean) o;
            // The |= keeps the flag true once any topic cell with pictures is seen. The loop has
            // no early exit and reads every cell.
            pictured |= c.getCellType() == IndexCellBeanType.TOPIC && c.getTopicInfo().getClickSkipPicturesSize() > 0;
        }
        assertTrue(types(adapter), pictured);

        IndexCellBean cell = (IndexCellBean) adapter.getData().get(topic);
        // itemView scrolls and lays the row out first, because only laid-out rows have view
        // holders.
        View topicView = itemView(feed, topic);
        assertTrue(texts(topicView).contains(cell.getTopicInfo().getTopic_content()));
        topicView.performClick();
        TopicDetailActivity detail = follow(main, TopicDetailActivity.class);
        // getIntExtra defaults to 0, so a missing extra fails here unless the topic id is itself
        // 0.
        assertEquals(cell.getTopicInfo().getTopic_id(), detail.getIntent().getIntExtra("topic_id", 0));

        IndexCellBean articleCell = (IndexCellBean) adapter.getData().get(article);
        itemView(feed, article).performClick();
        NewsDetailActivity news = follow(main, NewsDetailActivity.class);
        assertEquals(articleCell.getArticleInfo().getArticleId(), news.getIntent().getIntExtra("article_id", 0));
    }

    /** The 关注 tab: the topics of whom I follow, as the messages keep the follows (李果岭 follows 王老鹰). */
    @Test
    public void followedTabShowsTheTopicsOfWhomIFollow() throws Exception {
        // Logging in again replaces setUp's user, so the followed tab reflects this account's
        // follows.
        logIn("13800000002", "golf456");
        MainFragmentActivity main = mainScreen();
        // Called only to wait until the main screen's feed has loaded before switching tabs.
        feed(main);
        ((TabLayout) main.findViewById(R.id.main_page_tab)).getTabAt(1).select();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // The second tab's page is read from the pager adapter's item 1 directly, not searched for
        // with find.
        RecyclerView followed = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.main_recomment_recylerview);
        MainRecommendAdapter adapter = (MainRecommendAdapter) followed.getAdapter();
        waitFor(() -> !adapter.getData().isEmpty());
        // Exactly one cell is expected; types lists the cells when the count differs.
        assertEquals(types(adapter), 1, adapter.getData().size());
        assertTrue(texts(itemView(followed, 0)).contains("王老鹰"));
    }

    @Test
    public void eachServerLinkedAreaIsOneIconClickFromTheMainScreen() throws Exception {
        // Pairs of icon title and expected screen class. Holding both in Object[][] is what makes
        // the cast below unchecked.
        Object[][] icons = {{"球场", CourtMainActivity.class}, {"旅游", TravelMainActivity.class}, {"约球", DateInfoMainActivity.class},
                {"会员卡", MemberShipHomepageActivity.class}, {"VIP视频", VipVideoMainActivity.class}, {"足迹", CommentFragmentActivity.class}};
        for (Object[] icon : icons) {
            @SuppressWarnings("unchecked")
            Activity opened = openIcon((String) icon[0], (Class<? extends Activity>) icon[1]);
            // A screen that finished itself during creation, for example on a load failure, would
            // fail this check.
            assertFalse(icon[0] + " opens", opened.isFinishing());
        }
    }

    @Test
    public void courtIconOpensTheBookingHomeWithClubsAndArticles() throws Exception {
        CourtMainActivity court = openIcon("球场", CourtMainActivity.class);
        RecyclerView center = court.findViewById(R.id.rv_court_main_center);
        RecyclerView articles = court.findViewById(R.id.rv_court_main_article);
        // Both lists load asynchronously, and the test waits for both before reading any row.
        waitFor(() -> center.getAdapter().getItemCount() > 0 && articles.getAdapter().getItemCount() > 0);
        String modules = texts(itemView(center, 0));
        assertTrue(modules, modules.contains("湖畔高尔夫俱乐部"));
        String panicBuy = texts(itemView(center, 1));
        // texts puts a newline after each TextView. This therefore asserts that the sale's title
        // TextView is followed directly by one holding exactly the price.
        assertTrue("the flash sale on now, at its price: " + panicBuy, panicBuy.contains("湖畔早场特惠\n398\n"));
        assertEquals(4, articles.getAdapter().getItemCount());
        assertTrue(texts(itemView(articles, 3)), texts(itemView(articles, 3)).contains("春季开杆：三家球场特惠"));
    }

    /** 球场推荐's 更多: the recommended clubs, nearest first, each row with its rank, name, distance and address, and price. */
    @Test
    public void courtRecommendMoreListsTheRecommendedClubs() throws Exception {
        CourtMainActivity court = openIcon("球场", CourtMainActivity.class);
        RecyclerView center = court.findViewById(R.id.rv_court_main_center);
        waitFor(() -> center.getAdapter().getItemCount() > 0);
        // The first centre row's 更多 button opens the recommended list.
        itemView(center, 0).findViewById(R.id.tv_more).performClick();
        RecommendListActivity more = follow(court, RecommendListActivity.class);
        RecyclerView rows = more.findViewById(R.id.recycler_recommend);
        BaseRecylerViewItemAdapter adapter = (BaseRecylerViewItemAdapter) rows.getAdapter();
        waitFor(() -> adapter.getData() != null && !adapter.getData().isEmpty());
        assertEquals("the three clubs", 3, adapter.getData().size());
        assertEquals("球场推荐", ((android.widget.TextView) more.findViewById(R.id.center_text)).getText().toString());
        // name, distance and address, tomorrow's price from 7:00 (a fifth more when tomorrow is a weekend day)
        String[][] clubs = {{"湖畔高尔夫俱乐部", "7.4km  滨湖路 1 号", "580", "696"}, {"山林高尔夫球会", "22.0km  山前大道 8 号", "420", "504"},
                {"海滨高尔夫乡村俱乐部", "549.7km  海滨路 66 号", "690", "828"}};
        for (int i = 0; i < clubs.length; i++) {
            // Club rows are read from position i + 1, so each club sits one position after its
            // index in the data list.
            View row = itemView(rows, i + 1);
            assertEquals(more.getString(R.string.text_ranking, i + 1), ((android.widget.TextView) row.findViewById(R.id.tv_ranking)).getText().toString());
            assertEquals(clubs[i][0], ((android.widget.TextView) row.findViewById(R.id.tv_recommend_club)).getText().toString());
            assertEquals(clubs[i][1], ((android.widget.TextView) row.findViewById(R.id.tv_recommend_address)).getText().toString());
            String price = ((android.widget.TextView) row.findViewById(R.id.tv_recommend_price)).getText().toString();
            // Either price is accepted because the day is not fixed. The second value is the first
            // times 1.2, for example 580 × 1.2 = 696 and 420 × 1.2 = 504.
            assertTrue(texts(row), price.equals(clubs[i][2]) || price.equals(clubs[i][3]));
            // Every club row must show its reserve area.
            assertEquals(View.VISIBLE, row.findViewById(R.id.rl_club_reserve).getVisibility());
        }
    }

    /** 球场推荐's 更多 scrolled on past a page that brings no clubs: the next scroll asks for that page again, not one shown. */
    @Test
    public void courtRecommendMoreAsksAgainForThePageThatBroughtNoClubs() throws Exception {
        CourtMainActivity court = openIcon("球场", CourtMainActivity.class);
        RecyclerView center = court.findViewById(R.id.rv_court_main_center);
        waitFor(() -> center.getAdapter().getItemCount() > 0);
        itemView(center, 0).findViewById(R.id.tv_more).performClick();
        RecommendListActivity more = follow(court, RecommendListActivity.class);
        RecyclerView rows = more.findViewById(R.id.recycler_recommend);
        BaseRecylerViewItemAdapter adapter = (BaseRecylerViewItemAdapter) rows.getAdapter();
        waitFor(() -> adapter.getData() != null && adapter.getData().size() == 3);
        // The count before the first swipe. The call at index asked.size() is expected to be the
        // first one that swipe makes.
        List<StandInServer.Call> asked = server().getCalls("club_index_course_list");
        swipeUp(rows);
        assertEquals("page 2", "2", server().getCalls("club_index_course_list").get(asked.size()).params.get("page_no").getAsString());
        // From here the server answers the list call with only a title, so page 3 brings no clubs.
        // The finally block restores the usual answers even when the swipe fails, so the next
        // swipe and later tests see clubs again.
        server().answerMode("club_index_course_list", JsonParser.parseString("{\"title\": \"球场推荐\"}"));
        try {
            swipeUp(rows);
        } finally {
            server().clearAnswers();
        }
        // This third swipe runs with normal answers. Its page_no must still be 3, meaning the list
        // did not move its page counter past a page that returned nothing.
        swipeUp(rows);
        List<StandInServer.Call> now = server().getCalls("club_index_course_list");
        assertEquals("page 3, which brought no clubs, again", "3", now.get(now.size() - 1).params.get("page_no").getAsString());
    }

    /** A finger's swipe up over the list, to its end, until its next page has been asked for and answered. */
    private static void swipeUp(RecyclerView list) throws Exception {
        StandInServer server = server();
        int calls = server.getCalls("club_index_course_list").size();
        // Laying the list out first gives it a size and rows, so the touch events below land on a
        // measured view.
        itemView(list, 0);
        long t = SystemClock.uptimeMillis();
        // The drag starts at y 1500. It then moves 200 px up every 10 ms for five steps and lifts
        // at y 500, for a 1000 px upward fling toward the list's end.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 1500, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 540, 1500 - i * 200, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 540, 500, 0));
        // A new call shows the swipe reached the point where the next page is requested.
        waitFor(() -> server.getCalls("club_index_course_list").size() > calls);
        // Idling lets the answer be bound before the caller checks calls or swipes again.
        idle(10);
    }

    /** Clicks the main screen's icon of that name and follows to the screen it opens. */
    static <T extends Activity> T openIcon(String name, Class<T> screen) throws Exception {
        MainFragmentActivity main = mainScreen();
        RecyclerView grid = main.findViewById(R.id.recycler_tabs);
        // The test waits for more than ten icons so the whole grid has loaded before it is
        // scanned.
        waitFor(() -> grid.getAdapter().getItemCount() > 10);
        View cell = null;
        // The loop stops at the first match, because each non-matching row sets cell back to null
        // and the condition needs cell == null.
        for (int i = 0; i < grid.getAdapter().getItemCount() && cell == null; i++) {
            View v = itemView(grid, i);
            cell = name.equals(((android.widget.TextView) v.findViewById(R.id.tv_title)).getText().toString()) ? v : null;
        }
        assertNotNull("the icon " + name, cell);
        cell.performClick();
        return follow(main, screen);
    }

    /** The home feed's list, once it has loaded. */
    public static RecyclerView feed(Activity main) throws Exception {
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            // The search starts from the decor view and repeats on each poll, because the list may
            // be replaced while loading.
            found[0] = find(main.getWindow().getDecorView(), R.id.main_recomment_recylerview);
            return found[0] != null && ((MainRecommendAdapter) found[0].getAdapter()).getData().size() > 2;
        });
        // The failure message carries the recorded feed calls, which shows what the server was
        // asked.
        assertTrue("the home feed loads " + server().getCalls("IndexInfoService.getIndexInfoList"), found[0] != null && found[0].getAdapter().getItemCount() > 2);
        assertFalse(server().getCalls("IndexInfoService.getIndexInfoList").isEmpty());
        return found[0];
    }

    static String types(MainRecommendAdapter adapter) {
        StringBuilder out = new StringBuilder();
        for (Object o : adapter.getData()) {
            out.append(o).append('\n');
        }
        return out.toString();
    }

    static int position(MainRecommendAdapter adapter, IndexCellBeanType type) {
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (((IndexCellBean) data.get(i)).getCellType() == type) {
                return i;
            }
        }
        return -1;
    }

    /** The row of a position, laid out by the list itself. */
    public static View itemView(RecyclerView list, int position) throws Exception {
        // The list is measured and laid out twice. The first pass gives it a size so
        // scrollToPosition can take effect, and the second lays out rows at the new scroll.
        // findViewHolderForAdapterPosition finds only rows laid out this way.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is shown", holder);
        return holder.itemView;
    }

    /** The first shown view of an id and type in a view tree. */
    public static <T extends View> T find(View root, int id, Class<T> type) {
        // This is a depth-first search in child order that returns the first match. isShown
        // requires every ancestor to be visible too, and null means no shown view matched.
        if (root.getId() == id && root.isShown() && type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), id, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        // A match must also be shown and hold more than two items, so a list with the same id that
        // is empty or still loading is passed over and the search goes on.
        if (root.getId() == id && root.isShown() && ((RecyclerView) root).getAdapter().getItemCount() > 2) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        // Text is collected whatever the view's visibility, each entry followed by a newline, in
        // depth-first order.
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
