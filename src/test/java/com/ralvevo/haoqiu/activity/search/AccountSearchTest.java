/*
 * Exercises global search from the home search bar. Entering a keyword should produce grouped
 * result sections, each with its own nested list, and the per-kind "more" screen is opened with a
 * searchType extra. Assertions read both the rows on screen and the IServices.searchAll calls the
 * server recorded, to see what was asked. The last test first publishes a topic by calling
 * PublishIntentService's onHandleWork through reflection. It then searches twice in one list to
 * check that the rebound row resets its head picture.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.topic.PublishIntentService;
import com.ralvevo.haoqiu.activity.topic.PublishTopicActivity;
import com.ralvevo.haoqiu.activity.user.AccountProfileTest;
import com.base.mvp.PublishBean;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** Job 5: search everything from the home search bar, then "more" of one kind. */
@RunWith(RobolectricTestRunner.class)
public class AccountSearchTest {

    @Test
    public void searchEverythingThenMoreCircles() throws Exception {
        StandInServer server = server();
        logIn();
        MainFragmentActivity main = mainScreen();
        GlobalSearchActivity search = clickAndFollow(main, main.findViewById(R.id.ll_global_search1), GlobalSearchActivity.class);
        ((EditText) search.findViewById(R.id.global_search_input)).setText("湖畔");
        RecyclerView results = search.findViewById(R.id.global_search_result);
        // Waits for both a recorded call and at least two sections, because the adapter fills only
        // after the response arrives.
        waitFor(() -> server.getCalls("IServices.searchAll").size() > 0 && results.getAdapter() != null
                && results.getAdapter().getItemCount() >= 2);
        // The keyword travels inside the searchBean object of the call's parameters, not at the
        // top level.
        assertEquals("湖畔", server.getCalls("IServices.searchAll").get(0).params.getAsJsonObject("searchBean").get("keyword").getAsString());
        // the sections of clubs, membership cards (of the club), topics and circles
        assertEquals(4, results.getAdapter().getItemCount());
        assertNotNull(row(results, search.getString(R.string.text_tab_topic)));
        // Each section row holds its own RecyclerView under search_result_recycler, so circle
        // names are looked up in that inner list.
        RecyclerView circles = (RecyclerView) row(results, search.getString(R.string.text_circlr)).findViewById(R.id.search_result_recycler);
        assertNotNull(row(circles, "湖畔周末球队"));

        // "more" of the circles asks for that kind alone
        SearchCommendActivity more = open(SearchCommendActivity.class, new Intent(search, SearchCommendActivity.class)
                .putExtra("keywords", "湖畔").putExtra("searchType", 8));
        int asked = server.getCalls("IServices.searchAll").size();
        // Because the threshold is asked - 1, the count test holds at once. The wait is therefore
        // decided by whether the latest searchAll call carries searchType 8.
        waitFor(() -> server.getCalls("IServices.searchAll").size() > asked - 1
                && server.getCalls("IServices.searchAll").get(server.getCalls("IServices.searchAll").size() - 1)
                .params.getAsJsonObject("searchBean").get("searchType").getAsInt() == 8);
        RecyclerView list = more.findViewById(R.id.commend_search_result);
        // The row is searched for on each poll until the adapter has bound the circle's name.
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
        RecyclerView goods = (RecyclerView) row(results, search.getString(R.string.text_mall)).findViewById(R.id.search_result_recycler);
        assertNotNull(row(goods, "推杆"));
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

    /** A new topic search rebinds the row: a result whose author has no head picture shows the default head, not the last result's. */
    @Test
    public void aNewTopicSearchShowsTheDefaultHeadForAnAuthorWithoutPicture() throws Exception {
        StandInServer server = server();
        logIn();
        MainFragmentActivity main = mainScreen();
        // Gives my account a head picture first, so my own topic's row shows a picture that is not
        // the default one.
        AccountProfileTest.setAvatar(main);
        PublishTopicActivity publish = open(PublishTopicActivity.class, new Intent(main, PublishTopicActivity.class)
                .putExtra("mPublishBean", new PublishBean()));
        ((EditText) publish.findViewById(R.id.et_cotent)).setText("周末湖畔四人行");
        // Tapping the title bar's right button submits the topic. The publish screen finishes, and
        // its result intent carries the job's extras.
        publish.findViewById(R.id.titlebar_right_btn).performClick();
        waitFor(publish::isFinishing);
        // Counting the calls first lets the wait below notice this topic's pubDynamic call.
        int before = server.getCalls("IServices.pubDynamic").size();
        // onHandleWork is reached by reflection and run on a service built by Robolectric, so the
        // publish job runs here instead of being queued to the system.
        Method work = PublishIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(Robolectric.buildService(PublishIntentService.class).create().get(),
                new Intent().putExtras(shadowOf(publish).getResultIntent().getExtras()));
        waitFor(() -> server.getCalls("IServices.pubDynamic").size() > before);

        // my topic, with my head picture
        SearchCommendActivity topics = open(SearchCommendActivity.class, new Intent(main, SearchCommendActivity.class)
                .putExtra("keywords", "四人行").putExtra("searchType", 3));
        RecyclerView list = topics.findViewById(R.id.commend_search_result);
        waitFor(() -> findText(list, "周末湖畔四人行") != null);
        // Keeps the first row's head view itself. The later check on the same ImageView only holds
        // if the list rebinds that row for the new result.
        ImageView head = list.getChildAt(0).findViewById(R.id.iv_head);
        // My topic must show a drawable whose resource is not ic_default_person_all_icon.
        waitFor(() -> head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.ic_default_person_all_icon);
        // 李果岭's topic, and he has no head picture
        ((EditText) topics.findViewById(R.id.commend_search_input)).setText("果岭速度");
        // Waits until the other author's topic is shown and the kept head view has switched to the
        // default resource.
        waitFor(() -> findText(list, "今天在湖畔打出了 79 杆，果岭速度刚好。") != null && head.getDrawable() != null
                && shadowOf(head.getDrawable()).getCreatedFromResId() == R.mipmap.ic_default_person_all_icon);
        assertEquals(R.mipmap.ic_default_person_all_icon, shadowOf(head.getDrawable()).getCreatedFromResId());
    }
}
