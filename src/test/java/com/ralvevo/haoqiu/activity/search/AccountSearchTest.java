/*
 * Exercises the home search bar's global search. A keyword returns one section per kind of result,
 * each section row holding its own nested RecyclerView that row() and findText() search. The first
 * test then opens the single-kind "more" screen for circles and checks that the request narrows to
 * that kind. The other two check that goods and news hits appear, including for a keyword
 * beginning with an open bracket.
 */
package com.ralvevo.haoqiu.activity.search;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.circle.CircleFindCreateTest.findText;
import static com.ralvevo.haoqiu.activity.circle.CircleFindCreateTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: search everything from the home search bar, then "more" of one kind. */
@RunWith(RobolectricTestRunner.class)
public class AccountSearchTest {

    @Test
    public void searchEverythingThenMoreCircles() throws Exception {
        // The server is taken before login here, and the first searchAll call is still the one
        // made from this screen.
        StandInServer server = server();
        logIn();
        MainFragmentActivity main = mainScreen();
        GlobalSearchActivity search = clickAndFollow(main, main.findViewById(R.id.ll_global_search1), GlobalSearchActivity.class);
        ((EditText) search.findViewById(R.id.global_search_input)).setText("湖畔");
        RecyclerView results = search.findViewById(R.id.global_search_result);
        // The wait requires both a recorded search and at least two section rows, since the
        // adapter can be set before results arrive.
        waitFor(() -> server.getCalls("IServices.searchAll").size() > 0 && results.getAdapter() != null
                && results.getAdapter().getItemCount() >= 2);
        // The first recorded search carries the typed keyword.
        assertEquals("湖畔", server.getCalls("IServices.searchAll").get(0).params.getAsJsonObject("searchBean").get("keyword").getAsString());
        // the sections of clubs, membership cards (of the club), topics and circles
        assertEquals(4, results.getAdapter().getItemCount());
        assertNotNull(row(results, search.getString(R.string.text_tab_topic)));
        // Each section row holds a nested RecyclerView of its hits, so the circle's name is
        // searched inside it.
        RecyclerView circles = (RecyclerView) row(results, search.getString(R.string.text_circlr)).findViewById(R.id.search_result_recycler);
        assertNotNull(row(circles, "湖畔周末球队"));

        // "more" of the circles asks for that kind alone
        SearchCommendActivity more = open(SearchCommendActivity.class, new Intent(search, SearchCommendActivity.class)
                .putExtra("keywords", "湖畔").putExtra("searchType", 8));
        // Counted after the "more" screen is open, so its request may already be included.
        int asked = server.getCalls("IServices.searchAll").size();
        // size() > asked - 1 is the same as size() >= asked, so a call made during open counts;
        // the latest call must also be narrowed to searchType 8.
        waitFor(() -> server.getCalls("IServices.searchAll").size() > asked - 1
                && server.getCalls("IServices.searchAll").get(server.getCalls("IServices.searchAll").size() - 1)
                .params.getAsJsonObject("searchBean").get("searchType").getAsInt() == 8);
        RecyclerView list = more.findViewById(R.id.commend_search_result);
        // The list may be adapted before its rows arrive, so the wait holds until the circle's row
        // exists.
        waitFor(() -> list.getAdapter() != null && row(list, "湖畔周末球队") != null);
        assertNotNull(findText(row(list, "湖畔周末球队"), "湖畔周末球队"));
    }

    @Test
    public void searchFindsTheShopsGoodsAndTheNews() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        GlobalSearchActivity search = clickAndFollow(main, main.findViewById(R.id.ll_global_search1), GlobalSearchActivity.class);
        ((EditText) search.findViewById(R.id.global_search_input)).setText("推杆");
        RecyclerView results = search.findViewById(R.id.global_search_result);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() >= 2);
        // The goods section is found by its localized title (text_mall), then searched inside its
        // nested list.
        RecyclerView goods = (RecyclerView) row(results, search.getString(R.string.text_mall)).findViewById(R.id.search_result_recycler);
        assertNotNull(row(goods, "推杆"));
        // News hits sit in the section titled by text_top_line, and the article from the news
        // tests shows there.
        RecyclerView news = (RecyclerView) row(results, search.getString(R.string.text_top_line)).findViewById(R.id.search_result_recycler);
        assertNotNull(row(news, "果岭推杆的三个要点"));
    }

    @Test
    public void searchWithAnOpenBracketShowsTheGoods() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        GlobalSearchActivity search = clickAndFollow(main, main.findViewById(R.id.ll_global_search1), GlobalSearchActivity.class);
        ((EditText) search.findViewById(R.id.global_search_input)).setText("(12");
        RecyclerView results = search.findViewById(R.id.global_search_result);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() >= 2);
        RecyclerView goods = (RecyclerView) row(results, search.getString(R.string.text_mall)).findViewById(R.id.search_result_recycler);
        assertNotNull(row(goods, "高尔夫球 (12 粒)"));
    }
}
