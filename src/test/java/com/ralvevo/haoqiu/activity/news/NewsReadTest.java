/*
 * Drives the news reading flow through the app's screens against the server from server(). The
 * first test goes from the home icon row to the news list, then into one article's web page, then
 * collects it through the share sheet. The second test opens the detail screen directly and checks
 * which loaded pages are given the session by script. Both tests start logged in through setUp.
 */
package com.ralvevo.haoqiu.activity.news;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.homeupdate.TopicHomeFeedTest;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news home from the home tab's news icon, an article from its list, collected from its share sheet into my collections' content tab. */
@RunWith(RobolectricTestRunner.class)
public class NewsReadTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so mainScreen and UserManager.getSessionId find a logged-in
        // session.
        logIn();
    }

    @Test
    public void newsIconOpensTheNewsHomeAndAnArticle() throws Exception {
        StandInServer server = server();
        MainFragmentActivity main = mainScreen();
        RecyclerView icons = main.findViewById(R.id.recycler_tabs);
        // The icon row fills asynchronously. Waiting for at least four items makes index 3 valid
        // before it is clicked.
        waitFor(() -> icons.getAdapter() != null && icons.getAdapter().getItemCount() >= 4);
        TopicHomeFeedTest.itemView(icons, 3).performClick();
        NewsMainActivity news = follow(main, NewsMainActivity.class);

        // A one-element array lets the lambda store the list it finds, because a lambda can only
        // capture effectively final locals.
        ListView[] list = new ListView[1];
        waitFor(() -> {
            // The list is looked up again on every poll, so a view that appears only after the
            // content loads is still found.
            list[0] = TopicHomeFeedTest.find(news.getWindow().getDecorView(), R.id.list_refresh, ListView.class);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
        });
        assertNotNull("the news home lists articles", list[0]);
        assertFalse(server.getCalls("YueduIServices.getArticleList").isEmpty());
        ListAdapter adapter = list[0].getAdapter();
        // Adapter positions count the list's header views first. With one header, the first
        // article is at position 1.
        int row = list[0].getHeaderViewsCount();
        assertEquals("一号木开球示范", ((YueduArticleBean) adapter.getItem(row)).getName());
        // The first item need not be of type NORMAL. The loop walks forward to the first NORMAL
        // item, and the next assertion names which article that must be.
        while (((YueduArticleBean) adapter.getItem(row)).getType() != cn.com.valralia.tf.yuedu.ArticleType.NORMAL) {
            row++;
        }
        YueduArticleBean article = (YueduArticleBean) adapter.getItem(row);
        assertEquals("果岭推杆的三个要点", article.getName());

        // A fresh row is built for that position, and clicking it is what starts the detail screen
        // that follow then picks up.
        View item = adapter.getView(row, null, list[0]);
        item.performClick();
        NewsDetailActivity detail = follow(news, NewsDetailActivity.class);
        WebView page = detail.findViewById(R.id.wv_news_detail);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The page address is the server's base URL plus yuedu/article/ plus the article id.
        assertEquals(server.getBaseUrl() + "yuedu/article/" + article.getId(), shadowOf(page).getLastLoadedUrl());
        java.util.List<StandInServer.Call> asked = server.getCalls("GolfToolsService.getShareList");
        // The newest getShareList call is the one this detail screen made. Its relateId must be
        // the article id as a string.
        assertEquals(String.valueOf(article.getId()), asked.get(asked.size() - 1).params.get("relateId").getAsString());

        NewsAlbumTest.collectBySharing(detail);
        assertNotNull("the content tab's row has the article's title", NewsAlbumTest.collected(1, "果岭推杆的三个要点"));
    }

    @Test
    public void theUserGoesToTheArticlesPageNotToAPageElsewhere() throws Exception {
        // Opens the detail screen with article_id 2 directly, without going through the list.
        NewsDetailActivity detail = open(NewsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("article_id", 2));
        WebView page = detail.findViewById(R.id.wv_news_detail);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        String session = UserManager.getSessionId(detail);
        // the web view finishes the article's page, then a page elsewhere that a link in it led to
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        page.loadUrl(shadowOf(page).getLastLoadedUrl());
        idle(2);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains(session));
        // A page on another host must not get a script that contains the session id.
        page.loadUrl("https://www.example.com/");
        idle(2);
        assertFalse(shadowOf(page).getLastEvaluatedJavascript().contains(session));
    }
}
