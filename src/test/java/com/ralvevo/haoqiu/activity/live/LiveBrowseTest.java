/*
 * Drives the live home after logging in: opens the live main screen from the main screen and reads
 * the rows held by its recycler views' adapters. It then follows the search icon to the search
 * screen and opens the rank screen. Both tests share the static rows helper, which collects
 * adapter data from every fragment attached to an activity, optionally filtered by fragment type.
 * Every read of rows comes after a waitFor on a non-empty list, since the lists fill only after
 * the screens start. The second test just recreates the search screen while results are shown, and
 * passes unless something throws.
 */
package com.ralvevo.haoqiu.activity.live;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveMainActivity;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveRankActivity;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveSearchActivity;
import com.ralvevo.haoqiu.activity.live.fragment.main.LiveMainLiveFragment;
import com.ralvevo.haoqiu.activity.live.fragment.main.LiveSearchAfterFragment;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.live.index.LiveVideoSimpleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Live shows from the home's live entry: the shows on now with their hosts, the super stars, an anchor searched, the ranks. */
@RunWith(RobolectricTestRunner.class)
public class LiveBrowseTest {

    /**
     * Checks the live home's two lists and the server request behind them, then the anchor search
     * and the rank screen, all in one logged-in session; the later steps reuse the live activity
     * opened first.
     */
    @Test
    public void browseSearchAndRanks() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        LiveMainActivity.startActivity(main);
        LiveMainActivity live = follow(main, LiveMainActivity.class);
        // Rows are read only once the shows list has at least one row, since an empty result here
        // can just mean the list hasn't filled yet.
        waitFor(() -> !rows(live, LiveMainLiveFragment.class, R.id.recyclerView).isEmpty());
        List<Object> shows = rows(live, LiveMainLiveFragment.class, R.id.recyclerView);
        assertEquals(2, shows.size());
        assertEquals("李果岭的挥杆课", ((LiveVideoSimpleBean) shows.get(0)).getTitle());
        assertEquals("李果岭", ((LiveVideoSimpleBean) shows.get(0)).getUser().getNick());
        // Same fragment, a different id: R.id.recycler_view (underscore) holds the star users
        // while R.id.recyclerView holds the shows, so the id alone tells the two lists apart.
        List<Object> stars = rows(live, LiveMainLiveFragment.class, R.id.recycler_view);
        assertEquals(2, stars.size());
        assertTrue(stars.get(0) instanceof User);
        // At least one getLiveVideoList request must have reached the server by the time the shows
        // are on screen.
        assertFalse(server().getCalls("LiveIndexService.getLiveVideoList").isEmpty());

        // search an anchor
        LiveSearchActivity search = clickAndFollow(live, live.findViewById(R.id.iv_live_search), LiveSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_name)).setText("王老鹰");
        // No submit view is clicked after the text is set, so the test relies on waiting for the
        // result fragment's list to fill.
        waitFor(() -> !rows(search, LiveSearchAfterFragment.class, R.id.recyclerView).isEmpty());
        assertEquals("王老鹰", ((UserDetailBase) rows(search, LiveSearchAfterFragment.class, R.id.recyclerView).get(0)).getDisplay_name());

        // the ranks
        LiveRankActivity.startActivity(live);
        LiveRankActivity rank = follow(live, LiveRankActivity.class);
        // A null type makes rows scan every attached fragment of the rank screen, so any fragment
        // there holding a matching list counts.
        waitFor(() -> !rows(rank, null, R.id.recyclerView).isEmpty());
        assertFalse(rows(rank, null, R.id.recyclerView).isEmpty());
    }

    /**
     * Recreates the search screen while results are shown; there is no assertion, so the test
     * fails only if recreation or the idle after it throws.
     */
    @Test
    public void turnTheSearchResults() throws Exception {
        logIn();
        MainFragmentActivity main = mainScreen();
        LiveMainActivity.startActivity(main);
        LiveMainActivity live = follow(main, LiveMainActivity.class);
        LiveSearchActivity search = clickAndFollow(live, live.findViewById(R.id.iv_live_search), LiveSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_name)).setText("王老鹰");
        waitFor(() -> !rows(search, LiveSearchAfterFragment.class, R.id.recyclerView).isEmpty());
        // the phone is turned: the screen is made again with its restored results fragment
        search.recreate();
        // Lets the recreated screen and its restored fragment run their pending work, so an error
        // there surfaces inside this test.
        idle(10);
    }

    /** The rows of a recycler view (by id) in the activity's fragments (of the type, if given). */
    static List<Object> rows(androidx.fragment.app.FragmentActivity activity, Class<?> type, int id) {
        // Concatenates rows from every matching fragment in fragment-manager order; e.g. two
        // matching fragments, each with a 2-row list, give 4 entries. An empty result means no
        // matching list has rows yet, not necessarily that there is no data.
        List<Object> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view, not yet created or already torn down, are skipped, so
            // findViewById is never called on null.
            if ((type == null || type.isInstance(f)) && f.getView() != null) {
                RecyclerView view = f.getView().findViewById(id);
                // Only BaseRecylerViewItemAdapter exposes getData; a list with another adapter, or
                // with none yet, contributes nothing instead of failing.
                if (view != null && view.getAdapter() instanceof BaseRecylerViewItemAdapter) {
                    out.addAll(((BaseRecylerViewItemAdapter) view.getAdapter()).getData());
                }
            }
        }
        return out;
    }
}
