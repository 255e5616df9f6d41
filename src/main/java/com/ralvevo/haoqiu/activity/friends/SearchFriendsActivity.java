/*
 * Searches the signed-in user's follow list on the server by typed text, shows results in a paged
 * list with a footer and hands back the ids of friends unfollowed during the visit. Each non-empty
 * edit drops any running request, clears results, resets page_no to 1 and calls
 * run(USER_FOLLOW_LIST). doDataConnection fetches that page together with the user's remarks, and
 * doProcessData replaces the list on page 1 or appends to it, applies remark names and sets the
 * footer. Scrolling to the end while idle asks for the next page when the last page was non-empty
 * and no request is running. Unfollows reported by onActivityResult are collected and returned by
 * back() under "delete_friends".
 */
package com.ralvevo.haoqiu.activity.friends;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.SearchUserAdapter;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.domain.user.UserRemark;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.FriendsUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFriendsActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Task code passed to run(); both doDataConnection and doProcessData switch on it.
     */
    private static final int USER_FOLLOW_LIST = 0;
    private static final int HANDLE_LOADING = 2;
    private TextView tvCancel;
    private ListView mListView;
    private XEditText etContent;
    private SearchUserAdapter adapter;
    /**
     * The most recently received page; paging reads its size, and a full page of 20 means more may
     * follow.
     */
    private List<UserDetailBase> tempUserBeans;
    private List<UserDetailBase> mUserBeans;
    /**
     * 1-based page number sent with each request: reset to 1 for a new search or refresh,
     * incremented by the scroll handler.
     */
    private int page_no = 1;
    /**
     * Defaults to 1 unless the "follow_type" extra overrides it; sent unchanged with every page
     * request.
     */
    private int follow_type = 1;
    private String searchStr;
    private LinearLayout ll_search_no_data;
    public static final int RESULT_FOLLOW = 1;
    /**
     * Member ids of friends unfollowed from a detail screen, returned to the caller by back().
     */
    private List<Integer> deleteFriendsIds;
    public String from;
    /**
     * Fetched together with each page so FriendsUtil.setRemarkName can apply the user's remark
     * names to the results.
     */
    private List<UserRemark> userRemarks;
    private View footer;
    private View loading, loadOver;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_search);
        initUI();
        initData();
        initEvents();
    }

    private void initUI() {
        etContent = (XEditText) findViewById(R.id.et_header_search_content);
        mListView = (ListView) findViewById(R.id.lv_friends_search);
        tvCancel = (TextView) findViewById(R.id.tv_header_search_cancel);
        ll_search_no_data = (LinearLayout) findViewById(R.id.ll_search_no_data);

        // Footer shown under the list: loading means another page may come, and loadOver means the
        // end was reached.
        footer = View.inflate(this, R.layout.load, null);
        loading = footer.findViewById(R.id.loading);
        loadOver = footer.findViewById(R.id.load_over);

        mListView.addFooterView(footer);
    }

    private void initData() {
        from = getIntent().getStringExtra("from");
        follow_type = getIntent().getIntExtra("follow_type", follow_type);
        mUserBeans = new ArrayList<UserDetailBase>();
        deleteFriendsIds = new ArrayList<Integer>();
        adapter = new SearchUserAdapter(this);
        adapter.setSearchFriendsActivity(this);
        adapter.setData(mUserBeans);
        mListView.setAdapter(adapter);

    }

    private void initEvents() {
        tvCancel.setOnClickListener(this);
        mListView.setOnScrollListener(this);
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a non-empty field starts a search; clearing the field hides both the list
                // and the no-data view but keeps mUserBeans until the next search.
                if (!StringUtils.isEmpty(s.toString()) && !StringUtils.isEmpty(etContent.getText().toString())) {
                    searchStr = etContent.getText().toString().trim();
                    adapter.setSearchStr(searchStr);
                    // A request still in flight is dropped, so the latest text is what gets
                    // searched.
                    againWork();
                    mUserBeans.clear();
                    if (tempUserBeans != null)
                        tempUserBeans.clear();
                    page_no = 1;
                    run(USER_FOLLOW_LIST);
                } else if (StringUtils.isEmpty(etContent.getText().toString())) {
                    ll_search_no_data.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public Object doDataConnection(int what, Object... objects) throws Exception {
        String session = UserManager.getSessionId(this);
        switch (what) {
            case USER_FOLLOW_LIST:
                // Each request carries the session, follow type, the app's current longitude and
                // latitude, the page and the query.
                UserFollow follow = UserService.getUserFollowList(session, follow_type, app.getLongitude(), app.getLatitude(), page_no, searchStr);
                userRemarks = FriendsUtil.getUserRemarks(this);
                return follow;
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... objs) {
        super.doProcessData(what, objs);
        switch (what) {
            case USER_FOLLOW_LIST:
                UserFollow follow = (UserFollow) objs[1];
                tempUserBeans = follow.getFollow_list();
                // Page 1 gets a fresh list bound to the adapter, so results from an earlier query
                // are never mixed in; later pages append.
                if (page_no == 1) {
                    mUserBeans = new ArrayList<UserDetailBase>();
                    mUserBeans.addAll(tempUserBeans);
                    adapter.setData(mUserBeans);
                } else {
                    mUserBeans.addAll(tempUserBeans);
                }

                FriendsUtil.setRemarkName(mUserBeans, userRemarks);
                adapter.notifyDataSetChanged();
                if (null == mUserBeans || mUserBeans.size() <= 0) {
                    ll_search_no_data.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);
                    loadOver.setVisibility(View.VISIBLE);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    ll_search_no_data.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                    loadOver.setVisibility(View.GONE);
                }
                // Overrides the footer state set just above: a full page of 20 shows loading. For
                // example, 45 matches arrive as 20, 20 and 5, and only the third page shows
                // load-over.
                if (20 == tempUserBeans.size()) {
                    loading.setVisibility(View.VISIBLE);
                    loadOver.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.GONE);
                    loadOver.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int what, String msg) {
        super.doProcessError(what, msg);
        ToastUtil.show(this, msg);
    }

    @Override
    public void afterProcess(int what, Object... objs) {
        super.afterProcess(what, objs);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so this fires only when the footer row is visible and
        // scrolling has stopped.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
            if (tempUserBeans != null && tempUserBeans.size() > 0) {
                // Skipped while a request is still running, so one scroll cannot ask for the same
                // page twice.
                if (!mConnectionTask.isConnection()) {
                    footer.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    loadOver.setVisibility(View.GONE);
                    page_no += 1;
                    run(USER_FOLLOW_LIST);
                }
            } else {
                loading.setVisibility(View.GONE);
                loadOver.setVisibility(View.VISIBLE);
            }
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            if (tempUserBeans != null && tempUserBeans.size() == 0) {
                loadOver.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }
        }
    }

    public void refresh() {
        page_no = 1;
        run(USER_FOLLOW_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_FOLLOW is used as the request code for the detail screen opened from the list.
        if (resultCode == RESULT_OK && requestCode == RESULT_FOLLOW) {
            Bundle bundle = data.getExtras();
            int is_followed = bundle.getInt("is_followed");
            // No longer followed: reload and remember the removed friend
            if (is_followed != 1 && is_followed != 4) {
                refresh();
                if (deleteFriendsIds == null) {
                    deleteFriendsIds = new ArrayList<Integer>();
                }
                // The removed friend is the row at the adapter's clickPosition.
                UserDetailBase userbase = (UserDetailBase) adapter.getData().get(adapter.getClickPosition());
                deleteFriendsIds.add(userbase.getMember_id());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_search_cancel:
                // Opened from "CircleYunGaoFriendFragment", cancel finishes without a result; any
                // other caller gets the unfollowed ids.
                if (from != null && from.equals("CircleYunGaoFriendFragment")) {
                    finish();
                } else {

                    back();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }

    /**
     * Always returns RESULT_OK with the collected ids, which may be an empty list, then finishes.
     */
    private void back() {
        Intent data = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("delete_friends", (Serializable) deleteFriendsIds);
        data.putExtras(b);
        setResult(RESULT_OK, data);
        finish();
    }
}
