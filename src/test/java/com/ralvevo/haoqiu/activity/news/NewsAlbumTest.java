/*
 * Tests the news album page: its article list, collecting it through the title's button or the
 * share sheet, and finding it again in my collections. Each part opens an activity with the extras
 * the app's own links use and waits for the server-backed lists to fill. It then checks both the
 * adapters' data and the StandInServer's recorded calls. collectBySharing and collected are static
 * so other tests can reuse them. collected reads a collection tab's fragment through the ViewPager
 * adapter and searches its view with LiveReplayTest.shown.
 */
package com.ralvevo.haoqiu.activity.news;

import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cn.com.valralia.tf.yuedu.YueduAlbumBean;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.homeupdate.TopicHomeFeedTest;
import com.ralvevo.haoqiu.activity.homeupdate.activity.CollectionActivity;
import com.ralvevo.haoqiu.activity.live.LiveReplayTest;
import com.ralvevo.haoqiu.data.ShareDataModel;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An album's articles, collecting the album (its title's button, its share sheet), and the album among my collected ones. */
@RunWith(RobolectricTestRunner.class)
public class NewsAlbumTest {

    @Test
    public void albumListsItsArticlesAndIsCollected() throws Exception {
        logIn();
        StandInServer server = server();
        // as the albums page and the album links open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialListActivity.class).putExtra("album_id", 11);
        SpecialListActivity album = open(SpecialListActivity.class, intent);
        ListView list = album.findViewById(R.id.list_refresh);
        // The adapter counts header and footer views, so articles exist only once the count
        // exceeds the header count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        // The first article is at the index just past the headers.
        assertEquals("李教练谈挥杆节奏", ((YueduArticleBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getName());
        // With 2 articles expected, the count minus headers and footers must be exactly 2.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        album.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> !server.getCalls("YueduIServices.likeAlbum").isEmpty());
        // The idle lets the like request's response be handled before my albums are loaded.
        idle(3);

        MineNewsListActivity mine = open(MineNewsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineNewsListActivity.class));
        androidx.viewpager.widget.ViewPager pager = TopicHomeFeedTest.find(mine.getWindow().getDecorView(), R.id.viewpager, androidx.viewpager.widget.ViewPager.class);
        // The pager is looked up by id and may be absent; when it is present, page 1 is selected
        // to show the albums.
        if (pager != null) {
            pager.setCurrentItem(1);
        }
        // A one-element array holds the grid because the lambda can only capture effectively final
        // variables.
        GridView[] grid = new GridView[1];
        waitFor(() -> {
            grid[0] = TopicHomeFeedTest.find(mine.getWindow().getDecorView(), R.id.gridView, GridView.class);
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() > 0;
        });
        assertNotNull("my collected albums show", grid[0]);
        // The first collected album must be album 11, the one collected above.
        assertEquals(11, ((YueduAlbumBean) grid[0].getAdapter().getItem(0)).getId());
        assertTrue(!server.getCalls("YueduIServices.getLikeAlbumList").isEmpty());
    }

    @Test
    public void theShareSheetCollectsTheAlbum() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialListActivity.class).putExtra("album_id", 12);
        SpecialListActivity album = open(SpecialListActivity.class, intent);
        StandInServer server = server();
        // The share sheet is built from getShareList, so the test waits for that call before
        // opening it.
        waitFor(() -> !server.getCalls("GolfToolsService.getShareList").isEmpty());
        collectBySharing(album);
        // my collections, all kinds (the first tab)
        assertNotNull("the album's row has its title", collected(0, "果岭攻略"));
    }

    /** Taps 收藏 in the page's share sheet. */
    static void collectBySharing(Activity page) throws Exception {
        StandInServer server = server();
        // The count is taken before the tap, so exactly one new submitCollectionInfo call can be
        // checked.
        int sent = server.getCalls("IndexInfoService.submitCollectionInfo").size();
        idle(3);
        page.findViewById(R.id.iv_share).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.share_content_list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are compared by identity with ShareDataModel.yungaoCollection. The view from
            // getView is clicked, so the click listener must be set inside getView.
            if (grid.getAdapter().getItem(i) == ShareDataModel.yungaoCollection) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        waitFor(() -> server.getCalls("IndexInfoService.submitCollectionInfo").size() > sent);
        assertEquals(sent + 1, server.getCalls("IndexInfoService.submitCollectionInfo").size());
    }

    /** The title of a row in a tab of my collections, as the mine tab opens them; else null. */
    static TextView collected(int tab, String title) throws Exception {
        CollectionActivity mine = open(CollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class));
        ((TabLayout) mine.findViewById(R.id.activity_homeupdate_collection_tab)).getTabAt(tab).select();
        Fragment page = (Fragment) ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) mine.findViewById(R.id.activity_homeupdate_collection_viewpager)).getAdapter()).getItem(tab);
        TextView[] row = new TextView[1];
        // The assignment inside the condition keeps the matching title view; the wait ends only
        // when the page's view exists and a row shows the title.
        waitFor(() -> page.getView() != null && (row[0] = LiveReplayTest.shown(page.getView(), R.id.collection_listitem_title, title)) != null);
        return row[0];
    }
}
