package com.ralvevo.haoqiu.activity.dategolf;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.footprint.SelectCourseActivity;
import com.ralvevo.haoqiu.activity.homeupdate.activity.InitiateBallActivity;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.ShowUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.YaoBallCurrent;

/** Golf dates: publish an open date at a course, see it among my dates, close it. */
@RunWith(RobolectricTestRunner.class)
public class DateGolfPublishTest {

    @After
    public void noPosition() {
        // at() leaves its position in system properties, so they are cleared here to keep them
        // from leaking into the next test.
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    /**
     * The properties must be set before startLocation() so the fix reads them; the call returns
     * only after isOnLocaion() becomes true. The caller is responsible for clearing the properties
     * afterwards.
     */
    static HaoQiuApplication at(String lat, String lng) throws Exception {
        System.setProperty("location.latitude", lat);
        System.setProperty("location.longitude", lng);
        HaoQiuApplication app = (HaoQiuApplication) RuntimeEnvironment.getApplication();
        app.startLocation();
        waitFor(app::isOnLocaion);
        return app;
    }

    /** Publishes a date at a club from the start screen the date home opens (with the current date state). */
    static void publish(HaoQiuApplication app, String club) throws Exception {
        StandInServer server = server();
        YaoBallCurrent current = ShowUtil.getTFInstance().client().yaoCurrent(ShowUtil.getHeadBean(app, null));
        // Publishing needs an account with no date open (yaoid 0), so the same account cannot
        // publish twice without closing its first date.
        assertEquals("no date open yet", 0, current.getYaoid());
        Intent intent = new Intent(app, InitiateBallActivity.class);
        intent.putExtra("yaoBallCurrent", current);
        intent.putExtra("type", 0);
        InitiateBallActivity start = open(InitiateBallActivity.class, intent);

        start.findViewById(R.id.ll_boll).performClick();
        SelectCourseActivity select = follow(start, SelectCourseActivity.class);
        // The picker fills only after selectCourse answers, so the wait needs both the call and a
        // row carrying the club's name.
        waitFor(() -> server.getCalls("IServices.selectCourse").size() > 0 && courseRow(select, club) != null);
        courseRow(select, club).findViewById(R.id.general_course_linear).performClick();
        // Picking a row finishes the picker with a result. Robolectric does not hand results
        // between activities, so the result intent is delivered to the start screen by hand as
        // RESULT_OK.
        assertTrue(select.isFinishing());
        shadowOf(start).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals(club, ((TextView) start.findViewById(R.id.tv_boll_court)).getText().toString());
        ((EditText) start.findViewById(R.id.et_explain)).setText("上午开球，AA");

        // The publish count is taken before the initiate tap, because that tap leads to the
        // yaoBall call.
        int published = server.getCalls("IServices.yaoBall").size();
        start.findViewById(R.id.tv_initiate).performClick();
        PublishingDateGolfActivity publishing = follow(start, PublishingDateGolfActivity.class);
        // it publishes after a seven-second countdown
        for (int i = 0; i < 3 && server.getCalls("IServices.yaoBall").size() == published; i++) {
            waitFor(() -> server.getCalls("IServices.yaoBall").size() > published);
        }
        // After publishing, the countdown screen closes and shows the text_status_public_1 toast.
        waitFor(publishing::isFinishing);
        assertEquals(app.getString(R.string.text_status_public_1), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds each child view directly from the adapter with no recycled view, so rows in collapsed
     * groups or off screen are found too. The match on the course_name text is exact. It returns
     * null until the list holds the club, which lets callers poll on it.
     */
    static View courseRow(SelectCourseActivity select, String club) {
        ExpandableListView list = select.findViewById(R.id.lv_select_course);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, list);
                if (club.equals(((TextView) row.findViewById(R.id.course_name)).getText().toString())) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The texts a view shows. */
    static String texts(View v) {
        // Walks the tree depth-first in child order, and each TextView adds its text followed by
        // "|". For example, a row holding TextViews "A" and "B" gives "A|B|". The separator keeps
        // two adjacent texts from joining into a false match; views that are neither a TextView
        // nor a group add nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void publishADateAtACourseSeeItAmongMineAndCloseIt() throws Exception {
        logIn();
        HaoQiuApplication app = at("31.23", "121.47");
        publish(app, "湖畔高尔夫俱乐部");

        // my dates: the ones I published
        Intent intent = new Intent(app, DateMineInfoListActivity.class);
        intent.putExtra("type", 1);
        DateMineInfoListActivity mine = open(DateMineInfoListActivity.class, intent);
        StandInServer server = server();
        // The list screen asks yaoPub for my dates; waiting for that call keeps the rows from
        // being read before any data arrives.
        waitFor(() -> server.getCalls("IServices.yaoPub").size() > 0);
        idle(3);
        // The first fragment held by the screen is taken to be the page that holds the list.
        Fragment page = mine.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        // Robolectric does not lay out the list, so this measure and layout makes it bind its
        // first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertTrue("my date is listed with its course", texts(list.getChildAt(0)).contains("湖畔高尔夫俱乐部"));
        list.getChildAt(0).findViewById(R.id.ll_all).performClick();

        DateInfoDetailActivity detail = follow(mine, DateInfoDetailActivity.class);
        waitFor(() -> server.getCalls("IServices.getYaoDetail").size() > 0);
        idle(3);
        View close = detail.findViewById(R.id.tv_close_date);
        // The close section must show on the detail of a date its publisher opens.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_close_date).getVisibility());
        close.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close confirmation is a custom dialog, so it is confirmed through its tv_confirm
        // view, not a dialog button.
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> server.getCalls("IServices.yaoClose").size() > 0);
        idle(3);

        // After the close, the client again reports yaoid 0, the same state publish() needs before
        // it can run.
        YaoBallCurrent after = ShowUtil.getTFInstance().client().yaoCurrent(ShowUtil.getHeadBean(app, null));
        assertEquals("the date is closed", 0, after.getYaoid());
    }
}
