/*
 * Robolectric tests for finding circles by category and by search, viewing one as a non-member,
 * the create wizard, and the all-circles screen when it opens offline or gets no categories. Each
 * test logs in, taps through the screens, and waits on the calls the server recorded and on text
 * in the views. The static helpers are shared with the other circle tests: wizardToTheIntroduction
 * runs the wizard's first steps, step and handPic find wizard fragments by tag, and row and
 * findText search lists and view trees by exact text. row builds and binds each adapter row
 * itself, so it works on lists that have not been laid out.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.circle.activity.CircleMainActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.AllCircleActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleCreateActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailNoJoinActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleSearchActivity;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleHandPicFragment;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** Circle jobs 1 and 2: find circles by category and search, look at one as a non-member; the create wizard's name step. */
@RunWith(RobolectricTestRunner.class)
public class CircleFindCreateTest {

    @Test
    public void findByCategoryAndSearchThenLookAsNonMember() throws Exception {
        StandInServer server = server();
        logIn();
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_circle).performClick();
        // Waits until the circle tab's content shows a known circle before reading it.
        waitFor(() -> findText(main.getWindow().getDecorView(), "长打俱乐部") != null);
        assertNotNull("the find tab lists circles I am not in", findText(main.getWindow().getDecorView(), "湖畔周末球队"));

        CircleSearchActivity search = clickAndFollow(main, main.findViewById(R.id.ll_topic_search_root), CircleSearchActivity.class);
        waitFor(() -> findText(search.findViewById(R.id.ll_circle_search), "球会") != null);
        // The search count before the category tap lets the wait pick out the reply to this tap.
        int asked = server.getCalls("CircleService.searchCircleList").size();
        findText(search.findViewById(R.id.ll_circle_search), "球会").performClick();
        waitFor(() -> server.getCalls("CircleService.searchCircleList").size() > asked && row(results(search), "长打俱乐部") != null);
        assertNotNull(row(results(search), "长打俱乐部"));
        // The category filter must leave out the weekend team.
        assertNull(row(results(search), "湖畔周末球队"));

        ((EditText) search.findViewById(R.id.et_circle_search)).setText("湖畔");
        waitFor(() -> row(results(search), "湖畔周末球队") != null);
        View item = row(results(search), "湖畔周末球队").findViewById(R.id.ll_item_circle_select);
        // The loading screen starts the non-member detail, which follow picks up.
        CircleDetailLoadingActivity loading = clickAndFollow(search, item, CircleDetailLoadingActivity.class);
        CircleDetailNoJoinActivity detail = follow(loading, CircleDetailNoJoinActivity.class);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "湖畔周末球队") != null);
        assertNotNull(findText(detail.getWindow().getDecorView(), "湖畔周末球队"));
        // A non-member sees the join button.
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

        // The count before the tap ensures that exactly one new name check is counted.
        int verified = server.getCalls("CircleService.verifyCircleName").size();
        name.setText("长打俱乐部");
        create.findViewById(R.id.btn_cirlce_next).performClick();
        waitFor(() -> "圈子名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("圈子名称已存在", ShadowToast.getTextOfLatestToast());
        // After the refusal the wizard must not reach its picture step, so handPic stays null.
        idle(3);
        assertNull(handPic(create));

        assertEquals(1, server.getCalls("CircleService.verifyCircleName").size() - verified);
    }

    @Test
    public void createACircleThroughTheWizard() throws Exception {
        StandInServer server = server();
        String circleName = "周末约球" + (System.nanoTime() % 1000);
        CircleCreateActivity create = wizardToTheIntroduction(server, circleName);

        // the tags and the introduction, then the circle is made
        View des = step(create, "CircleDesFragment");
        // Tag choice opens CircleLabelFragment over the introduction, and its title button returns
        // with 竞技 chosen.
        des.findViewById(R.id.tv_circle_choose_label).performClick();
        idle(5);
        findText(step(create, "CircleLabelFragment"), "竞技").performClick();
        step(create, "CircleLabelFragment").findViewById(R.id.titlebar_right_btn).performClick();
        idle(5);
        ((EditText) des.findViewById(R.id.et_circle_des)).setText("周末一起约球打球的球友圈，欢迎大家加入交流。");
        des.findViewById(R.id.btn_circle_commit).performClick();
        // The success step appears as a fragment tagged CircleSuccessFragment.
        waitFor(() -> create.getSupportFragmentManager().findFragmentByTag("CircleSuccessFragment") != null);
        // The last createBean call is checked, since other tests in the same run may have created
        // circles.
        assertEquals(circleName, server.getCalls("CircleService.createBean").get(server.getCalls("CircleService.createBean").size() - 1)
                .params.getAsJsonObject("createCircleDataBean").get("circleName").getAsString());

        // it is among my circles
        CircleMainActivity mine = open(CircleMainActivity.class, new Intent());
        waitFor(() -> server.getCalls("CircleService.getMyCircleList").size() > 0
                && row(mine.findViewById(R.id.recylerview), circleName) != null);
        assertNotNull(row(mine.findViewById(R.id.recylerview), circleName));
    }

    @Test
    public void allCirclesOpenedOfflineWorkAfterTheRetry() throws Exception {
        StandInServer server = server();
        logIn();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo up = connectivity.getActiveNetworkInfo();
        // With no active network, the all-circles screen shows its empty view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AllCircleActivity all = open(AllCircleActivity.class, new Intent().putExtra("typeId", 0));
        assertTrue(all.findViewById(R.id.ll_none_data).isShown());

        // the network is back: a tap on the empty view loads the screen, and a category tab then reloads the list
        shadowOf(connectivity).setActiveNetworkInfo(up);
        all.findViewById(R.id.ll_none_data).performClick();
        // Waits for a search call and for the empty view to go away.
        waitFor(() -> server.getCalls("CircleService.searchCircleList").size() > 0 && !all.findViewById(R.id.ll_none_data).isShown());
        // The category tabs are a RecyclerView nested inside layout_circle_type.
        RecyclerView types = all.findViewById(R.id.layout_circle_type).findViewById(R.id.recycler_view_circle);
        findText(row(types, "球会"), "球会").performClick();
        waitFor(() -> server.getCalls("CircleService.searchCircleList").size() > 1);
        // The second search call must carry categoryId 2 after the 球会 tab is tapped.
        assertEquals(2, server.getCalls("CircleService.searchCircleList").get(1).params.get("categoryId").getAsInt());
    }

    @Test
    public void allCirclesListCirclesWhenTheServerHasNoCategories() throws Exception {
        StandInServer server = server();
        logIn();
        // The category list is answered empty, and clearAnswers in the finally block restores the
        // default replies for later tests.
        server.answerThrift("CircleService.getAllCategoryBean", JsonParser.parseString("{\"categoryList\": []}"));
        try {
            MainFragmentActivity main = mainScreen();
            main.findViewById(R.id.main_tab_circle).performClick();
            waitFor(() -> findText(main.getWindow().getDecorView(), "长打俱乐部") != null);
            int asked = server.getCalls("CircleService.searchCircleList").size();
            AllCircleActivity all = clickAndFollow(main, main.findViewById(R.id.ll_find_near).findViewById(R.id.tv_all_hot_circle), AllCircleActivity.class);
            waitFor(() -> server.getCalls("CircleService.searchCircleList").size() > asked);
            idle(5);
            // With no categories the screen stays open, and its first search asks with categoryId
            // 0.
            assertFalse(all.isFinishing());
            assertEquals(0, server.getCalls("CircleService.searchCircleList").get(asked).params.get("categoryId").getAsInt());
        } finally {
            server.clearAnswers();
        }
    }

    /** 王老鹰 starts the create wizard from the circles' screen and fills its first step: name, picture, category, place. */
    static CircleCreateActivity wizardToTheIntroduction(StandInServer server, String circleName) throws Exception {
        logIn("13800000003", "golf789");
        CircleMainActivity circles = open(CircleMainActivity.class, new Intent());
        CircleCreateActivity create = clickAndFollow(circles, circles.findViewById(R.id.iv_more), CircleCreateActivity.class);
        // Waits for the wizard's init data, then idles, before the name is typed.
        waitFor(() -> server.getCalls("CircleService.handleInitCreateCircleData").size() > 0);
        idle(5);
        ((EditText) create.findViewById(R.id.et_circle_name)).setText(circleName);
        create.findViewById(R.id.btn_cirlce_next).performClick();
        // The picture step exists once the name has passed.
        waitFor(() -> handPic(create) != null);

        // the picture the album screen hands back, the category, the place
        View pic = handPic(create).getView();
        pic.findViewById(R.id.iv_circle_hand_pic).performClick();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        // The album screen that the picture tap started is answered by hand with JPEG bytes under
        // "bitmap".
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("bitmap", jpeg.toByteArray()));
        pic.findViewById(R.id.tv_circle_type).performClick();
        idle(5);
        // The category step is a fragment, and its 球会 row is found through row so the list needs
        // no layout.
        findText(row(step(create, "CircleTypeFragment").findViewById(R.id.rv_circle_type), "球会"), "球会").performClick();
        idle(5);
        pic.findViewById(R.id.tv_circle_location).performClick();
        idle(5);
        ((TextView) step(create, "CircleLocationFragment").findViewById(R.id.et_circle_search)).setText("上海");
        step(create, "CircleLocationFragment").findViewById(R.id.tv_ensure).performClick();
        idle(5);
        // Moves on to the introduction step, which the callers find under the tag
        // CircleDesFragment.
        pic.findViewById(R.id.btn_cirlce_next).performClick();
        idle(5);
        return create;
    }

    /**
     * Returns the view of the fragment with this tag; this throws if no such fragment is added.
     */
    static View step(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Returns null until the name step has passed, which aRefusedNameStopsTheWizard relies on.
     */
    private static CircleHandPicFragment handPic(FragmentActivity activity) {
        return (CircleHandPicFragment) activity.getSupportFragmentManager().findFragmentByTag(CircleHandPicFragment.class.getSimpleName());
    }

    private static RecyclerView results(Activity search) {
        return search.findViewById(R.id.rv_circle_search_result);
    }

    /** The row of a list (made and bound by its own adapter; headers and footers aside) that shows the text, or null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A null adapter or an empty list returns null without a search.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            // Rows of view type 1001 or 1002 are skipped without a holder being made.
            if (type == 1001 || type == 1002) {
                continue;
            }
            // A new holder is created and bound for each position, so the row views are not the
            // list's own children and need no layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
            adapter.bindViewHolder(holder, i);
            if (findText(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Lays a view out so that its lists' rows are made. */
    public static View layout(View view) {
        // Unlike laidOut, both dimensions are exact, so the view gets a full 1080×1920 frame.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The first text view under root showing exactly this text, or null. */
    public static View findText(View root, String text) {
        // Compares by String.valueOf, so the match must be exact, and a null text compares as
        // "null".
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the first match in that order is returned.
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
