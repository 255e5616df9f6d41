package com.ralvevo.haoqiu.activity.news;

import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.valralia.tf.yuedu.YueduAlbumBean;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.homeupdate.TopicHomeFeedTest;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An album's articles, collecting the album, and the album among my collected ones. */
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
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertEquals("李教练谈挥杆节奏", ((YueduArticleBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getName());
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        album.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> !server.getCalls("YueduIServices.likeAlbum").isEmpty());
        idle(3);

        MineNewsListActivity mine = open(MineNewsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineNewsListActivity.class));
        androidx.viewpager.widget.ViewPager pager = TopicHomeFeedTest.find(mine.getWindow().getDecorView(), R.id.viewpager, androidx.viewpager.widget.ViewPager.class);
        if (pager != null) {
            pager.setCurrentItem(1);
        }
        GridView[] grid = new GridView[1];
        waitFor(() -> {
            grid[0] = TopicHomeFeedTest.find(mine.getWindow().getDecorView(), R.id.gridView, GridView.class);
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() > 0;
        });
        assertNotNull("my collected albums show", grid[0]);
        assertEquals(11, ((YueduAlbumBean) grid[0].getAdapter().getItem(0)).getId());
        assertTrue(!server.getCalls("YueduIServices.getLikeAlbumList").isEmpty());
    }
}
