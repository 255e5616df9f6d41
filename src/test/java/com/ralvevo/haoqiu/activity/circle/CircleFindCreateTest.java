package com.ralvevo.haoqiu.activity.circle;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.circle.activity.CircleMainActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleCreateActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailNoJoinActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleSearchActivity;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleHandPicFragment;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Circle jobs 1 and 2: find circles by category and search, look at one as a non-member; the create wizard's name step. */
@RunWith(RobolectricTestRunner.class)
public class CircleFindCreateTest {

    @Test
    public void findByCategoryAndSearchThenLookAsNonMember() throws Exception {
        StandInServer server = server();
        logIn();
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_circle).performClick();
        waitFor(() -> findText(main.getWindow().getDecorView(), "长打俱乐部") != null);
        assertNotNull("the find tab lists circles I am not in", findText(main.getWindow().getDecorView(), "湖畔周末球队"));

        CircleSearchActivity search = clickAndFollow(main, main.findViewById(R.id.ll_topic_search_root), CircleSearchActivity.class);
        waitFor(() -> findText(search.findViewById(R.id.ll_circle_search), "球会") != null);
        int asked = server.getCalls("CircleService.searchCircleList").size();
        findText(search.findViewById(R.id.ll_circle_search), "球会").performClick();
        waitFor(() -> server.getCalls("CircleService.searchCircleList").size() > asked && results(search).getAdapter().getItemCount() > 0);
        assertEquals(1, results(search).getAdapter().getItemCount());
        assertNotNull(findText(layout(search.getWindow().getDecorView()), "长打俱乐部"));

        ((EditText) search.findViewById(R.id.et_circle_search)).setText("湖畔");
        waitFor(() -> findText(layout(search.getWindow().getDecorView()), "湖畔周末球队") != null);
        View item = findText(search.getWindow().getDecorView(), "湖畔周末球队");
        while (item.getId() != R.id.ll_item_circle_select) {
            item = (View) item.getParent();
        }
        CircleDetailLoadingActivity loading = clickAndFollow(search, item, CircleDetailLoadingActivity.class);
        CircleDetailNoJoinActivity detail = follow(loading, CircleDetailNoJoinActivity.class);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "湖畔周末球队") != null);
        assertNotNull(findText(detail.getWindow().getDecorView(), "湖畔周末球队"));
        assertTrue(detail.findViewById(R.id.ll_join_circle).isShown());
    }

    @Test
    public void aRefusedNameStopsTheWizard() throws Exception {
        StandInServer server = server();
        logIn("13800000003", "golf789");
        CircleMainActivity circles = open(CircleMainActivity.class, new Intent());
        CircleCreateActivity create = clickAndFollow(circles, circles.findViewById(R.id.iv_more), CircleCreateActivity.class);
        waitFor(() -> server.getCalls("CircleService.handleInitCreateCircleData").size() > 0);
        idle(5);
        EditText name = create.findViewById(R.id.et_circle_name);

        name.setText("长打俱乐部");
        create.findViewById(R.id.btn_cirlce_next).performClick();
        waitFor(() -> "圈子名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("圈子名称已存在", ShadowToast.getTextOfLatestToast());
        idle(3);
        assertNull(handPic(create));

        name.setText("周末约球" + (System.nanoTime() % 1000));
        create.findViewById(R.id.btn_cirlce_next).performClick();
        waitFor(() -> handPic(create) != null);
        assertNotNull("the wizard goes on to the picture step", handPic(create));
    }

    private static CircleHandPicFragment handPic(FragmentActivity activity) {
        return (CircleHandPicFragment) activity.getSupportFragmentManager().findFragmentByTag(CircleHandPicFragment.class.getSimpleName());
    }

    private static RecyclerView results(Activity search) {
        return search.findViewById(R.id.rv_circle_search_result);
    }

    /** Lays a list out so that its rows are bound. */
    public static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The first text view under root showing exactly this text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
