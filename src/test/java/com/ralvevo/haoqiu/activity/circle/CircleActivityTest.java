/*
 * Robolectric tests that drive the circle activity and group screens against the server returned
 * by AppTestSupport.server(). They switch between accounts with logIn, tap views, follow the
 * screens those taps start, and check toasts, view text and the calls the server recorded under
 * "Service.method" names. publishSignUpAndClose keeps one column list open across all its log-ins,
 * and later steps read the rows that earlier steps produced. The private helpers laidOut, seat and
 * names measure RecyclerViews so their rows exist, then read the first team's places as a
 * bar-separated string. Row and text lookups come from CircleFindCreateTest.
 */
package com.ralvevo.haoqiu.activity.circle;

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
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityColumnActivity;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityPublishActivity;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleEnlistActivity;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleVideoAndImageActivity;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleAdminMemberListActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CirCleShareToFriendsActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleLocationActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleActionGroupActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleAddMemberActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleCustomActionDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupAddressListActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupDetailActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupMemberActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupShareActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleNewCreateGroupActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleUpdateGroupDetailActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleCustomGroupFragment;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityCostEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityNumberEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleLocationEvent;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.base.ArticleMediaBean;
import cn.com.valralia.tf.base.MediaType;
import cn.com.valralia.tf.cctools.ActivityLinkMan;
import cn.com.valralia.tf.cctools.GroupInfoCreateBean;
import cn.com.valralia.tf.yueduarticle.ArticleDraftBean;
import de.greenrobot.event.EventBus;

/** Circle job 5: the circle's creator publishes an activity, a user signs up, the creator sees him and closes it; its seat group. */
@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

    /**
     * One continuous scenario in which the creator's and the member's screens stay open and are
     * reused after each log-in, so its steps must run in this order.
     */
    @Test
    public void publishSignUpAndClose() throws Exception {
        // getCalls on this server returns the recorded requests for a method name, and the waits
        // and asserts below count or inspect them.
        StandInServer server = server();
        logIn("13800000002", "golf456");
        // the circle page's activity column opens the list with the circle's id
        CircleActivityColumnActivity column = open(CircleActivityColumnActivity.class, new Intent().putExtra("circleId", 501));
        // clickAndFollow taps the view and returns the activity that the tap started.
        CircleActivityPublishActivity publish = clickAndFollow(column, column.findViewById(R.id.ll_create_circle_activity), CircleActivityPublishActivity.class);
        ((EditText) publish.findViewById(R.id.et_circle_activity_theme)).setText("周六湖畔十八洞友谊赛");
        // The end-time picker opens as a popup window, and tapping its tv_ensure accepts the time
        // it preselects.
        publish.findViewById(R.id.ll_circle_activity_end_time).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ensure).performClick();
        publish.findViewById(R.id.tv_circle_activity_join_way_open).performClick();
        // what the picture, place, number, cost, introduction and contact screens hand back
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8×8 bitmap compressed to JPEG bytes serves as the picture that the publish screen
        // receives under the "bitmap" extra.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        // Creates the external storage directory before the picture result is handed in.
        Environment.getExternalStorageDirectory().mkdirs();
        // The results are delivered by calling onActivityResult directly, each with the request
        // code and extra the publish screen reads, so no chooser screen is started.
        publish.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("bitmap", jpeg.toByteArray()));
        Location place = new Location();
        place.setLocation("湖畔球场");
        // The place, number and cost come in as events on the default EventBus rather than as
        // activity results, so they reach the publish screen only through that bus.
        EventBus.getDefault().post(new CircleLocationEvent(place, "湖畔球场"));
        EventBus.getDefault().post(new CircleActivityNumberEvent(1, "20"));
        EventBus.getDefault().post(new CircleActivityCostEvent(0));
        publish.onActivityResult(30, Activity.RESULT_OK, new Intent().putExtra("msg", "<p>友谊赛，欢迎报名</p>"));
        ActivityLinkMan man = new ActivityLinkMan();
        man.setName("王教练");
        man.setMobilePhone("13800000002");
        ArrayList<ActivityLinkMan> men = new ArrayList<>();
        men.add(man);
        publish.onActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("msgList", men));
        // Releasing sends the form, and the screen finishes once the server accepts it.
        publish.findViewById(R.id.tv_circle_release).performClick();
        waitFor(publish::isFinishing);
        assertEquals("创建成功!", ShadowToast.getTextOfLatestToast());
        // The column made its first getActivityList call when it opened, so a second call means it
        // has reloaded after the release.
        waitFor(() -> server.getCalls("CcToolsService.getActivityList").size() > 1);
        // Lets the reply be bound into the RecyclerView before child 0 is read.
        idle(5);
        RecyclerView list = column.findViewById(R.id.recyclerview_circle_activity_column);
        // The new activity is expected as the first row of the column list.
        assertEquals("周六湖畔十八洞友谊赛", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // another user opens it from the list, signs up with his name and phone
        logIn("13800000001", "golf123");
        // the app asks for an avatar before a sign-up; he has one
        SharedPreferencesManager.saveStringByKey(column, "head_image", server.getBaseUrl() + "head/10001.jpg");
        // The same column screen and list row are reused after the log-in switch, and the detail
        // screen loads for the user who is now logged in.
        CircleActivityDetailActivity detail = clickAndFollow(column, list.getChildAt(0).findViewById(R.id.ll_item), CircleActivityDetailActivity.class);
        // Waits until the member count has text, then checks that only the creator is counted.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_circle_activity_number)).getText().length() > 0);
        assertEquals("成员1 人", ((TextView) detail.findViewById(R.id.tv_circle_activity_number)).getText().toString());
        // the contact row offers the activity's contact to call
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.ll_call_phone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue("no contact list", call != null && call != before);
        // Each entry of the contact popup is the contact's name, three spaces, then the phone
        // number.
        assertEquals("王教练   13800000002", ((ListView) call.findViewById(R.id.lv_popup_view)).getAdapter().getItem(0));
        call.dismiss();
        // For a user who is not the creator, the status button opens the sign-up form.
        CircleEnlistActivity enlist = clickAndFollow(detail, detail.findViewById(R.id.btn_circle_activity_status), CircleEnlistActivity.class);
        // The form's rows sit in ll_container: row 0 takes the name and row 1 the phone.
        LinearLayout rows = enlist.findViewById(R.id.ll_container);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit_input_circle)).setText("李球友");
        ((EditText) rows.getChildAt(1).findViewById(R.id.edit_input_circle)).setText("13800000001");
        enlist.findViewById(R.id.btn_circle_enlist).performClick();
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // The detail screen that is still open refreshes its count to 2 after the sign-up.
        waitFor(() -> "成员2 人".equals(((TextView) detail.findViewById(R.id.tv_circle_activity_number)).getText().toString()));
        // The first applyActivityWithInfomation call's params, rendered as a string, must contain
        // both answers.
        String sent = server.getCalls("CcToolsService.applyActivityWithInfomation").get(0).params.toString();
        assertTrue(sent, sent.contains("李球友") && sent.contains("13800000001"));

        // the creator sees who signed up
        logIn("13800000002", "golf456");
        // The creator opens the same row again, and his detail screen must already count both
        // members.
        CircleActivityDetailActivity own = clickAndFollow(column, list.getChildAt(0).findViewById(R.id.ll_item), CircleActivityDetailActivity.class);
        waitFor(() -> "成员2 人".equals(((TextView) own.findViewById(R.id.tv_circle_activity_number)).getText().toString()));
        // The member row opens the admin member list, where tv_agree_number counts the accepted
        // sign-ups.
        CircleAdminMemberListActivity signedUp = clickAndFollow(own, own.findViewById(R.id.ll_circle_member), CircleAdminMemberListActivity.class);
        waitFor(() -> "2".equals(((TextView) signedUp.findViewById(R.id.tv_agree_number)).getText().toString()));
        RecyclerView signedUpList = signedUp.findViewById(R.id.recyclerview_circle_activity_member_list);
        // with what he answered when he signed up
        assertTrue(CircleFindCreateTest.row(signedUpList, "李球友") != null);

        // the activity's seat group: both seated in its first team; the creator moves the member from the second place to the fourth
        CircleActionGroupActivity groups = open(CircleActionGroupActivity.class, new Intent().putExtra("circleId", 501));
        RecyclerView groupList = groups.findViewById(R.id.recyclerView);
        waitFor(() -> groupList.getAdapter().getItemCount() > 0);
        // Rows exist only after layout, so the list is measured before child 0 is read.
        TextView enter = laidOut(groupList).getChildAt(0).findViewById(R.id.tv_enter_group);
        assertEquals("进入分组", enter.getText().toString());
        CircleGroupDetailActivity group = clickAndFollow(groups, enter, CircleGroupDetailActivity.class);
        // names returns each place's name followed by a bar, so "李果岭|张一杆|||" means places 1 and 2
        // are taken and places 3 and 4 are free.
        assertEquals("李果岭|张一杆|||", names(group, 1) + names(group, 2) + names(group, 3) + names(group, 4));
        // The more menu's manager item switches the group into editing, which shows the delete and
        // add controls on the places.
        group.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_manager).performClick();
        // A fixed pause after the manager item is tapped, before the place views are read.
        Thread.sleep(300);
        seat(group, 2).findViewById(R.id.iv_delete).performClick();
        // Saving sends the removal, and the first memberSeatChange call is awaited before the
        // second edit starts.
        group.findViewById(R.id.titlebar_right_btn).performClick();
        waitFor(() -> server.getCalls("CcToolsService.memberSeatChange").size() > 0);
        group.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_manager).performClick();
        Thread.sleep(300);
        // The free fourth place opens the member picker.
        CircleGroupMemberActivity pick = clickAndFollow(group, seat(group, 4).findViewById(R.id.ll_empty_add), CircleGroupMemberActivity.class);
        // The picker's list sits in the view of its first fragment.
        RecyclerView people = pick.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // More than one item must be loaded because the second row is the one tapped.
        waitFor(() -> people.getAdapter().getItemCount() > 1);
        laidOut(people).getChildAt(1).performClick();
        // The second save must produce a second memberSeatChange call.
        group.findViewById(R.id.titlebar_right_btn).performClick();
        waitFor(() -> server.getCalls("CcToolsService.memberSeatChange").size() > 1);
        // Opening the group again through the same enter button loads a new detail screen, which
        // shows the seats as the server now holds them.
        CircleGroupDetailActivity again = clickAndFollow(groups, enter, CircleGroupDetailActivity.class);
        assertEquals("李果岭|||张一杆|", names(again, 1) + names(again, 2) + names(again, 3) + names(again, 4));

        // the creator closes it: the list shows it closed
        own.findViewById(R.id.btn_circle_activity_status).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView items = choose.findViewById(R.id.lv_popup_view);
        // Picks the item at position 1 of the popup list, which brings up a confirmation dialog.
        items.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The detail screen finishes after the close, and exactly one closeActivity call is
        // expected.
        waitFor(own::isFinishing);
        assertEquals(1, server.getCalls("CcToolsService.closeActivity").size());
        // The column list, still open, refreshes the first row's status to 已关闭.
        waitFor(() -> "已关闭".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString()));

        // the group list of the activity asked for its seat groups (its custom-groups tab asks at the same time)
        assertTrue(server.getCalls("CcToolsService.getGroupList").stream().anyMatch(c -> "activityGroup".equals(c.params.get("groupType").getAsString())));
    }

    @Test
    public void aCustomGroupEditedKeepsItsTime() throws Exception {
        StandInServer server = server();
        // The latitude and longitude are supplied under these property names for the place step,
        // and the finally block clears them so later tests do not see them.
        System.setProperty("location.latitude", "31.22");
        System.setProperty("location.longitude", "121.46");
        try {
            logIn("13800000002", "golf456");
            // a new custom group: name, time, place (the map's point), size
            CircleActionGroupActivity groups = open(CircleActionGroupActivity.class, new Intent().putExtra("circleId", 501));
            // The title bar's right button on the group list opens the new-group form.
            CircleNewCreateGroupActivity create = clickAndFollow(groups, groups.findViewById(R.id.titlebar_right_btn), CircleNewCreateGroupActivity.class);
            ((EditText) create.findViewById(R.id.et_name)).setText("周日清晨四人组");
            ((EditText) create.findViewById(R.id.et_number)).setText("8");
            create.findViewById(R.id.tv_time).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ensure).performClick();
            // The time as the form displays it is kept to compare with the list row, the edit form
            // and the saved startTime.
            String time = ((TextView) create.findViewById(R.id.tv_time)).getText().toString();
            CircleLocationActivity place = clickAndFollow(create, create.findViewById(R.id.tv_address), CircleLocationActivity.class);
            // The place screen's confirm button is enabled only after it becomes ready, so the
            // test waits for that before tapping.
            waitFor(() -> place.findViewById(R.id.tv_ensure).isEnabled());
            place.findViewById(R.id.tv_ensure).performClick();
            create.findViewById(R.id.tv_create).performClick();
            waitFor(create::isFinishing);

            // the new group opens on its empty first team: its creator writes a player's name into the first place
            CircleGroupDetailActivity seats = follow(create, CircleGroupDetailActivity.class);
            seats.findViewById(R.id.iv_more).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_manager).performClick();
            Thread.sleep(300);
            // The free first place opens an address list, whose title button leads to a form for
            // typing a name.
            CircleGroupAddressListActivity pick = clickAndFollow(seats, seat(seats, 1).findViewById(R.id.ll_empty_add), CircleGroupAddressListActivity.class);
            CircleAddMemberActivity named = clickAndFollow(pick, pick.findViewById(R.id.titlebar_right_btn), CircleAddMemberActivity.class);
            ((EditText) named.findViewById(R.id.et_name)).setText("周球友");
            named.findViewById(R.id.titlebar_right_btn).performClick();
            // Results are passed back by hand: the name form's result goes to the address list
            // first, then the list's result goes to the seats, so each screen has its result
            // before it hands one on.
            shadowOf(pick).receiveResult(named.getIntent(), shadowOf(named).getResultCode(), shadowOf(named).getResultIntent());
            shadowOf(seats).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
            // The count before saving gives the index of the call this save adds.
            int changes = server.getCalls("CcToolsService.memberSeatChange").size();
            seats.findViewById(R.id.titlebar_right_btn).performClick();
            waitFor(() -> server.getCalls("CcToolsService.memberSeatChange").size() > changes);
            assertTrue(server.getCalls("CcToolsService.memberSeatChange").size() > changes
                    && server.getCalls("CcToolsService.memberSeatChange").get(changes).params.toString().contains("周球友"));

            // its creator opens it from the custom groups, 编辑, 修改分组: the form shows its time and saves it as it is
            RecyclerView custom = null;
            // Looks through the group screen's fragments for the custom-groups tab, and custom
            // stays null if none of them is that tab.
            for (androidx.fragment.app.Fragment f : groups.getSupportFragmentManager().getFragments()) {
                custom = f instanceof CircleCustomGroupFragment ? f.getView().findViewById(R.id.recyclerView) : custom;
            }
            View row = CircleFindCreateTest.row(custom, "周日清晨四人组");
            // The row must show the time prefixed with "时间: ".
            assertTrue(CircleFindCreateTest.findText(row, "时间: " + time) != null);
            CircleCustomActionDetailActivity detail = clickAndFollow(groups, row, CircleCustomActionDetailActivity.class);
            // The title button reads 编辑 only once the detail has loaded.
            waitFor(() -> "编辑".contentEquals(((TextView) detail.findViewById(R.id.titlebar_right_btn)).getText()));
            detail.findViewById(R.id.titlebar_right_btn).performClick();
            // The edit dialog's tv_update opens the update form.
            CircleUpdateGroupDetailActivity edit = clickAndFollow(detail, ShadowDialog.getLatestDialog().findViewById(R.id.tv_update), CircleUpdateGroupDetailActivity.class);
            waitFor(() -> ((TextView) edit.findViewById(R.id.tv_time)).getText().length() > 0);
            assertEquals(time, ((TextView) edit.findViewById(R.id.tv_time)).getText().toString());
            ((EditText) edit.findViewById(R.id.et_name)).setText("周日清晨八人组");
            edit.findViewById(R.id.tv_create).performClick();
            waitFor(edit::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // startTime is read in milliseconds from the groupInfoCreateBean of the update call.
            long saved = server.getCalls("CcToolsService.updateDisplayGroup").get(0).params.getAsJsonObject("groupInfoCreateBean").get("startTime").getAsLong();
            // Formatted with the same pattern as the screen, the saved milliseconds must give back
            // the exact minute shown when the group was made.
            assertEquals(time, new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(saved));
            // the custom groups list shows the group as saved
            RecyclerView list = custom;
            waitFor(() -> CircleFindCreateTest.row(list, "周日清晨八人组") != null);
            assertTrue(CircleFindCreateTest.findText(CircleFindCreateTest.row(list, "周日清晨八人组"), "时间: " + time) != null);
        } finally {
            System.clearProperty("location.latitude");
            System.clearProperty("location.longitude");
        }
    }

    @Test
    public void aDraftOpensInItsEditorPage() throws Exception {
        server();
        logIn("13800000002", "golf456");
        CircleActivityColumnActivity column = open(CircleActivityColumnActivity.class, new Intent().putExtra("circleId", 501));
        CircleActivityPublishActivity publish = clickAndFollow(column, column.findViewById(R.id.ll_create_circle_activity), CircleActivityPublishActivity.class);
        // a saved image-text draft, opened through the editor's draft starter
        ArticleMediaBean media = new ArticleMediaBean();
        media.setMediaType(MediaType.PICTURE);
        ArticleDraftBean draft = new ArticleDraftBean();
        draft.setDraftId(7);
        draft.setArticleMediaBean(media);
        // The editor is started through its static starter, which receives the draft with id 7.
        CircleVideoAndImageActivity.startActivityForResult(publish, draft);
        CircleVideoAndImageActivity editor = follow(publish, CircleVideoAndImageActivity.class);
        // The web view must load the image-text release URL with "?draftId=7" appended.
        assertEquals(Constants.getArticleReleaseUrlImageText() + "?draftId=7",
                shadowOf((WebView) editor.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aGroupSharedToFriendsOpensTheFriendPicker() throws Exception {
        server();
        logIn("13800000002", "golf456");
        CircleGroupShareActivity share = open(CircleGroupShareActivity.class, new Intent().putExtra("groupId", 7));
        // rl_yungao opens the friend picker, which carries what is shared as a serializable extra.
        CirCleShareToFriendsActivity friends = clickAndFollow(share, share.findViewById(R.id.rl_yungao), CirCleShareToFriendsActivity.class);
        CircleShareFriendsBean bean = (CircleShareFriendsBean) friends.getIntent().getSerializableExtra("circle_share_bean");
        // The bean's from-where value is 1892, and the share id equals the group id 7 passed in.
        assertEquals(1892, bean.getFromWhere());
        assertEquals(7, bean.getShareId());
    }

    @Test
    public void aGroupShareRetriedFromItsPlaceholderEndsItsLoading() throws Exception {
        StandInServer server = server();
        logIn("13800000002", "golf456");
        // The current network info is kept so it can be restored, then it is cleared so the share
        // screen opens offline and shows its placeholder.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo up = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CircleGroupShareActivity share = open(CircleGroupShareActivity.class, new Intent().putExtra("groupId", 7));
        assertTrue(share.findViewById(R.id.ll_none_data).isShown());
        // the network is back: a tap on the placeholder loads again, and the loading goes when it answers
        shadowOf(connectivity).setActiveNetworkInfo(up);
        int asked = server.getCalls("CcToolsService.shareGroup").size();
        share.findViewById(R.id.ll_none_data).performClick();
        // The loading dialog is taken right after the tap, while it is the latest dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waits for both a new shareGroup call and the dialog to close, then checks that the tap
        // caused exactly one new call.
        waitFor(() -> server.getCalls("CcToolsService.shareGroup").size() > asked && !loading.isShowing());
        assertEquals(asked + 1, server.getCalls("CcToolsService.shareGroup").size());
        assertFalse(loading.isShowing());
    }

    @Test
    public void aGroupSharedToWeChatReachesWeChat() throws Exception {
        server();
        logIn("13800000002", "golf456");
        // a group of his circle
        GroupInfoCreateBean bean = new GroupInfoCreateBean();
        bean.setCircleId(501);
        bean.setGroupTitle("周六下午三人组");
        bean.setStartTime(System.currentTimeMillis());
        bean.setPersonNum(3);
        bean.setEverTeamPersonNum(3);
        // The group is created through the client directly, and its id from the reply opens the
        // share screen.
        int groupId = ShowUtil.getTFCircleToolsInstance().client()
                .displayGroupCreate(ShowUtil.getHeadBean(RuntimeEnvironment.getApplication(), null), bean).getGroupInfoSimpleBean().getGroupId();
        CircleGroupShareActivity share = open(CircleGroupShareActivity.class, new Intent().putExtra("groupId", groupId));
        waitFor(() -> "周六下午三人组".contentEquals(((TextView) share.findViewById(R.id.tv_title)).getText()));
        // a WeChat chat and moments: each share reaches the WeChat SDK, which finds no WeChat here
        for (int target : new int[]{R.id.rl_weixin, R.id.rl_weixin_friend_circle}) {
            Thread.sleep(1600);   // the app shows the same toast once in 1.5 s
            // Clears earlier toasts so that only this tap's toast is checked.
            ShadowToast.reset();
            share.findViewById(target).performClick();
            waitFor(() -> share.getString(R.string.please_install_wechat_first).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(share.getString(R.string.please_install_wechat_first), ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Measures the list at exactly 1080 wide and at most 1920 high, then lays it out, so its
     * visible rows become children. It returns the same list so calls can be chained.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A place of the group's first team, once the group has loaded. */
    private static View seat(CircleGroupDetailActivity group, int position) throws Exception {
        // Waits for the teams to load, lays out the outer list and the first team's inner list,
        // then returns the child at position − 1; position 1 is the first place.
        RecyclerView teams = group.findViewById(R.id.recyclerView);
        waitFor(() -> teams.getAdapter().getItemCount() > 0);
        return laidOut(laidOut(teams).getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(position - 1);
    }

    /** The name at a place of the first team (empty when free), with a bar. */
    private static String names(CircleGroupDetailActivity group, int position) throws Exception {
        View seat = seat(group, position);
        // A free place hides rl_item and contributes an empty name, so a free place 3 yields "|"
        // and a taken place yields its name plus "|".
        return (seat.findViewById(R.id.rl_item).getVisibility() == View.VISIBLE ? ((TextView) seat.findViewById(R.id.tv_name)).getText() : "") + "|";
    }
}
