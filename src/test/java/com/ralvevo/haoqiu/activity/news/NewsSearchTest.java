/*
 * Opens the news search from the news home's search button, types a word and checks that exactly
 * one article comes back. It also checks that the last search request sent that word as its
 * keyword.
 */
package com.ralvevo.haoqiu.activity.news;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.search.NewsSearchUpdateActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching the news from the news home's search button. */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchTest {

    @Test
    public void searchFindsArticlesByTheirWords() throws Exception {
        logIn();
        StandInServer server = server();
        NewsMainActivity news = open(NewsMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsMainActivity.class));
        news.findViewById(R.id.iv_search).performClick();
        NewsSearchUpdateActivity search = follow(news, NewsSearchUpdateActivity.class);
        ((EditText) search.findViewById(R.id.news_search_input)).setText("推杆");
        RecyclerView results = search.findViewById(R.id.news_search_result);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        // The result list shows exactly one matching article.
        assertEquals(1, results.getAdapter().getItemCount());
        // Reads the latest searchAll call because earlier searches in the run may have been
        // recorded too.
        assertEquals("推杆", server.getCalls("IServices.searchAll").get(server.getCalls("IServices.searchAll").size() - 1).params.getAsJsonObject("searchBean").get("keyword").getAsString());
    }
}
