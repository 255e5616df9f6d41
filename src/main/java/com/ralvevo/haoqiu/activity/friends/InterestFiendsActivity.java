/*
 * Shows a pull-to-refresh list of suggested users to follow and handles following one of them.
 * refresh shows the loading dialog and runs USER_POSSIBLE_FRIENDS, whose doDataConnection fetches
 * the suggestions and the stored remark names; doProcessData then copies matching remarks onto the
 * suggestions before giving the list to the adapter. A follow targets the adapter's click
 * position, updates that row's is_followed, and afterProcess posts a UserFollowUpdata event.
 * Leaving through back() returns RESULT_OK with a "refresh" flag.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.InterestFriendsAdapter;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.domain.user.UserInterest;
import com.ralvevo.haoqiu.domain.user.UserRemark;
import com.ralvevo.haoqiu.event.UserFollowUpdata;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.FriendsUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InterestFiendsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView btRight;
    private TextView tv_title;
    private PullToRefreshListView mListView;
    private InterestFriendsAdapter adapter;
    private List<UserInterest> userInterests;
    private List<UserRemark> userRemarks;
    private static final int USER_POSSIBLE_FRIENDS = 0;
    public static final int USER_FOLLOW_ADD = 1;
    public static final int RESULT_USER_DETAIL = 2;
    private final static int HANDLE_LOADING = 3;
    /**
     * Tied to the main looper so that doDataConnection, which runs in a background thread, can
     * show the loading dialog by sending a message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_LOADING:
                    showLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the screen only when UserManager.isLoginAndToLogin returns true; otherwise nothing
     * starts.
     */
    public static void statrIntentActivity(Context context) {
        if (UserManager.isLoginAndToLogin(context)) {
            Intent intent = new Intent(context, InterestFiendsActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Same login check, for callers that read the result set in back().
     */
    public static void statrIntentActivityForResult(Activity activity, int requestCode) {
        if (UserManager.isLoginAndToLogin(activity)) {
            Intent intent = new Intent(activity, InterestFiendsActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_friends);
        initUI();
        initData();
        initEvent();
        // The first load starts only once the adapter and refresh listener exist.
        refresh();
    }

    private void initUI() {
        back = (ImageView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.center_text);
        btRight = (TextView) findViewById(R.id.titlebar_right_btn);
        btRight.setText(getResources().getString(R.string.text_interest_new_list));
        btRight.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        tv_title.setText(getResources().getString(R.string.text_interest_friends));
        mListView = (PullToRefreshListView) findViewById(R.id.lv_interest_friends);
    }

    private void initData() {
        // Starts empty so the adapter has a list before the first reply arrives.
        userInterests = new ArrayList<>();
        adapter = new InterestFriendsAdapter(this);
        adapter.setInterestFiendsActivity(this);
        adapter.setData(userInterests);
        mListView.setAdapter(adapter);
    }

    private void initEvent() {
        btRight.setOnClickListener(this);
        mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refresh();
            }
        });
        back.setOnClickListener(this);
    }

    @Override
    public Object doDataConnection(int task, Object... params) throws Exception {
        Object obj = null;
        String sessionId = UserManager.getSessionId(this);
        handler.sendEmptyMessage(HANDLE_LOADING);
        switch (task) {
            case USER_POSSIBLE_FRIENDS:
                obj = UserService.getUserPossibleFriend(sessionId, app.getLongitude(), app.getLatitude());
                // Remark names are read with the request so that doProcessData has them for the
                // same reply.
                userRemarks = FriendsUtil.getUserRemarks(this);
                break;
            case USER_FOLLOW_ADD:
                handler.sendEmptyMessage(HANDLE_LOADING);
                List<UserInterest> datas = adapter.getData();
                // Sends operation 1 to follow the row the adapter recorded as clicked.
                obj = UserService.userFollowAdd(sessionId, datas.get(adapter.getClickPosition()).getMember_id(), null, 1);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int taskid, Object... params) {
        super.doProcessData(taskid, params);
        switch (taskid) {
            case USER_POSSIBLE_FRIENDS:
                mListView.onRefreshComplete();//下拉刷新完成回调
                // The field gets the new list, and the adapter receives the same list below, so
                // later follow updates through userInterests change the rows the adapter shows.
                userInterests = (List<UserInterest>) params[1];
                // Each remark name is copied to every suggestion with the same member id; the work
                // grows with remarks times suggestions.
                for (int i = 0; i < userRemarks.size(); i++) {
                    UserRemark userRemark = userRemarks.get(i);
                    for (int j = 0; j < userInterests.size(); j++) {
                        if (userInterests.get(j).getMember_id() == userRemark.getMember_id()) {
                            userInterests.get(j).setName_remark(userRemark.getName_remark());
                        }
                    }
                }
                adapter.setData(userInterests);
                adapter.notifyDataSetChanged();
                // Returns to the top after each refresh.
                mListView.smoothScrollToPosition(0);
                break;
            case USER_FOLLOW_ADD:
                UserFollowFlag data = (UserFollowFlag) params[1];
                int is_followed = data.getIs_followed();
                // The row is updated in place with the returned is_followed, and the success toast
                // shows whatever that value is.
                userInterests.get(adapter.getClickPosition()).setIs_followed(is_followed);
                adapter.notifyDataSetChanged();
                ToastUtil.centerShow(getString(R.string.text_follow_success), R.drawable.icon_toast_succesed);
                break;
        }

    }

    @Override
    public void doProcessError(int taskid, String errorMsg) {
        super.doProcessError(taskid, errorMsg);
        if (taskid == 0) {
            mListView.onRefreshComplete();//下拉刷新完成回调
        }
        // Ends the pull-to-refresh state for any failed task.
        mListView.onRefreshComplete();//下拉刷新完成回调
        ToastUtil.show(this, errorMsg);

    }

    @Override
    public void afterProcess(int taskid, Object... params) {
        super.afterProcess(taskid, params);
        // Runs after success and after error alike, so the dialog always closes and a follow
        // attempt posts the event even when it failed.
        dismissLoadingDialog();
        if (taskid == 0) {
            mListView.onRefreshComplete();//下拉刷新完成回调
        } else if (taskid == 1) {
            // Lets EventBus subscribers know that follow data has changed.
            EventBus.getDefault().post(new UserFollowUpdata(true));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.titlebar_right_btn:
                showLoadingDialog();
                refresh();
                break;
        }
    }

    /**
     * Called from onCreate, pull-down and the title button.
     */
    private void refresh() {
        showLoadingDialog();
        run(USER_POSSIBLE_FRIENDS);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        Intent intent = new Intent();
        // The refresh flag asks the caller to reload its data.
        intent.putExtra("refresh", true);
        setResult(RESULT_OK, intent);
        finish();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they are RESULT_OK and carry extras.
        if(resultCode!=RESULT_OK||data==null||data.getExtras()==null)
            return;
        if (requestCode == RESULT_USER_DETAIL) {
            // -1 means no is_followed came back, and nothing changes.
            int is_followed = data.getExtras().getInt("is_followed", -1);
            if (is_followed != -1) {
                // Guards against the click position no longer being a valid index after a refresh
                // has replaced the list.
                try {
                    userInterests.get(adapter.getClickPosition()).setIs_followed(is_followed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        }

    }
}
