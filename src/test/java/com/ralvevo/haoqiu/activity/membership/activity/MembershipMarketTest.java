/*
 * Robolectric tests of the membership-card market: its listings, a listing's detail and price
 * trend, the search screen with its card-type tags and a rotation, and a reply on a listing's
 * comment page. setUp keeps the server handle and logs in. marketHome opens the market home
 * directly with fixed extras. row scrolls a RecyclerView position by position at 480×800 and
 * returns the first child whose joined visible text contains a title. text and collect join a
 * tree's visible TextViews with '|' for the contains checks.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.membership.fragment.MemberShipSearchResultFragment;
import com.ralvevo.haoqiu.activity.topic.TopicDiscussTest;
import com.ralvevo.haoqiu.domain.membership.MemberComment;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.service.MemberShipService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Job 1 of the membership area: the market's listings for sale, a listing's detail, the price trend of its card type; a reply on a listing's comment page. */
@RunWith(RobolectricTestRunner.class)
public class MembershipMarketTest {

    /**
     * This is set again in each setUp and used to count the calls each test triggers.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
        logIn();
    }

    @Test
    public void browseListingsDetailAndPriceTrend() throws Exception {
        MemberShipHomepageActivity home = marketHome();
        RecyclerView list = home.findViewById(R.id.saleBuying_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // row matches on a substring of the joined text, so it returns the first row whose visible
        // text contains the club name.
        View row = row(list, "湖畔高尔夫俱乐部");
        assertEquals("终身个人", ((TextView) row.findViewById(R.id.tv_goods_desc2)).getText().toString());

        MemberShipSellCardActivity detail = clickAndFollow(home, row, MemberShipSellCardActivity.class);
        // The detail block becomes visible only once the detail has loaded, so its texts are read
        // after that.
        waitFor(() -> detail.findViewById(R.id.ll_member_ship_detail).getVisibility() == View.VISIBLE);
        assertTrue(text(detail).contains("186000"));
        assertTrue(server.getCalls("ChangeOldMembershipInfoService.getMembershipDetailInfoById").size() > 0);

        // the card type's deal prices at this club
        MemberShipTrendActivity trend = clickAndFollow(detail, detail.findViewById(R.id.layout_transaction_price), MemberShipTrendActivity.class);
        RecyclerView deals = trend.findViewById(R.id.lv_trend_deal_price);
        waitFor(() -> deals.getAdapter() != null && deals.getAdapter().getItemCount() > 0);
        // Each deal row is found by its price and must also show its deal date.
        assertTrue(text(row(deals, "175000")).contains("2026-07-12"));
        assertTrue(text(row(deals, "184000")).contains("2026-11-16"));
    }

    @Test
    public void searchResultsSurviveARotation() throws Exception {
        MemberShipHomepageActivity home = marketHome();
        home.findViewById(R.id.ll_search).performClick();
        // The screen is built through a controller, unlike with open, so that recreate can be
        // called on it later.
        ActivityController<MemberShipSearchActivity> search = Robolectric.buildActivity(MemberShipSearchActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ((EditText) search.get().findViewById(R.id.et_search_club)).setText("湖畔");
        waitFor(() -> text(search.get()).contains("湖畔高尔夫俱乐部"));
        assertTrue(text(search.get()).contains("186000"));
        // the result page asks for its card-type tags beside the listings: rotate once both are shown
        ViewGroup tags = search.get().findViewById(R.id.ll_membership_tag);
        // The rotation waits until the tags are shown, so both the listings request and the tags
        // request have been answered before the screen is recreated.
        waitFor(() -> tags.getChildCount() > 0);
        search.recreate();   // a rotation: the search's pages are removed while the old screen's state is saved
        // After recreation the result fragment must be back under its tag.
        waitFor(() -> search.get().getSupportFragmentManager().findFragmentByTag("membership_search_result") != null);
    }

    @Test
    public void aSearchTagShowsItsCardType() throws Exception {
        MemberShipHomepageActivity home = marketHome();
        home.findViewById(R.id.ll_search).performClick();
        MemberShipSearchActivity search = open(MemberShipSearchActivity.class, shadowOf(home).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.et_search_club)).setText("高尔夫");
        waitFor(() -> text(search).contains("山林高尔夫球会") && text(search).contains("公司卡"));
        // the for-sale page: both clubs' listings, then its 公司卡 tag
        View page = search.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MemberShipSearchResultFragment
                && f.getArguments().get("tag") == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD).findFirst().get().getView();
        ViewGroup tags = page.findViewById(R.id.ll_membership_tag);
        // The tag at child index 1 is expected to read 公司卡.
        assertEquals("公司卡", ((TextView) tags.getChildAt(1)).getText().toString());
        // The count is taken before the tag click, so the wait below sees the request that click
        // made.
        int calls = server.getCalls("MainOldMembershipService.getMainMembershipBeanList").size();
        tags.getChildAt(1).performClick();
        waitFor(() -> server.getCalls("MainOldMembershipService.getMainMembershipBeanList").size() > calls);
        // Idling lets the filtered answer be bound before the page's text is read.
        idle(5);
        assertTrue(text(page).contains("山林高尔夫球会"));
        assertFalse(text(page).contains("湖畔高尔夫俱乐部"));
    }

    /** On a listing's comment page (as the comment list's "more" row opens it), a reply to a reply goes to that reply's author. */
    @Test
    public void aReplyToAReplyGoesToItsAuthor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A top-level comment (last argument 0) is added as setUp's user, and its id becomes the
        // parent of the reply added next.
        int head = MemberShipService.memberShipAdd(app, 9001, 1, 10002, "还能过户吗？", 0).getComment_id();
        // A different user writes the reply, so its author differs from the head comment's author.
        logIn("13800000003", "golf789");
        MemberShipService.memberShipAdd(app, 9001, 1, 10001, "可以过户", head);
        // A third login makes the replier to the reply someone other than both authors.
        logIn("13800000002", "golf456");
        // The head comment is fetched back from the list so the page can start from it the way the
        // comment list's more row does.
        MemberComment comment = MemberShipService.getLeaveCommentsList(app, 9001, 1, 0, 1, 0, 20, 0).getComment_list().stream()
                .filter(c -> c.getComment_id() == head).findFirst().get();
        MemberShipHomepageActivity home = marketHome();
        MemberShipSecondDetailActivity.startDetailComment(home, comment, 9001, 1);
        MemberShipSecondDetailActivity page = follow(home, MemberShipSecondDetailActivity.class);
        RecyclerView replies = page.findViewById(R.id.comment_detail_recylerlist);
        waitFor(() -> replies.getAdapter().getItemCount() > 1);
        // Position 1 is taken to be the first reply; clicking its ll_item_all area makes it the
        // target of the next send.
        TopicDiscussTest.row(replies, 1).findViewById(R.id.ll_item_all).performClick();
        // The count is taken before sending, so get(adds) below is this send's call.
        int adds = server.getCalls("add").size();
        TopicDiscussTest.send(page, "谢谢");
        waitFor(() -> server.getCalls("add").size() > adds);
        // The reply must be addressed to the member who wrote the clicked reply, not to the head
        // comment's author.
        assertEquals(10003, server.getCalls("add").get(adds).params.get("to_member_id").getAsInt());
    }

    /** The market's home, opened as the main screen's 会员卡 icon opens it. */
    private static MemberShipHomepageActivity marketHome() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberShipHomepageActivity.class);
        intent.putExtra("city_name", "");
        intent.putExtra("member_source", 1);
        return open(MemberShipHomepageActivity.class, intent);
    }

    /** The row of a list whose title is the given text, bound by the list's own adapter. */
    static View row(RecyclerView list, String title) {
        StringBuilder seen = new StringBuilder();
        // Each adapter position is scrolled to and laid out, then every visible child is checked,
        // and the first child containing the title wins. Texts seen at earlier positions are kept
        // for the failure message, so a row can appear there more than once.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            for (int i = 0; i < list.getChildCount(); i++) {
                String shown = text(list.getChildAt(i));
                if (shown.contains(title)) {
                    return list.getChildAt(i);
                }
                seen.append(" [").append(shown).append("]");
            }
        }
        throw new AssertionError("no row " + title + " in" + seen);
    }

    static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** Every text a view shows, joined. */
    static String text(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("|", out);
    }

    private static void collect(View view, List<String> out) {
        // Only the TextView's own visibility is checked. A visible TextView inside a hidden group
        // is still collected, and any TextView not VISIBLE is left out.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
