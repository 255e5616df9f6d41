/*
 * Shows the member list of one activity, loaded page by page from the circle tools service, with a
 * search box that filters rows already loaded. onCreate binds the views and initData reads the
 * intent extras, then wires the adapter, search watcher, pull-to-refresh and load-more before
 * requestData starts the first load with status all. doDataConnection builds each request from
 * activityId, the shared mPageBean and status, and doProcessData reads the result from params[1].
 * A response with a member list is added to mActivityAllMemberList and shown by mAdapter. A
 * response without one is shown through managerAdapter, which then replaces mAdapter on the
 * RecyclerView. Pull-to-refresh clears every list and rebuilds mPageBean before reloading.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.cctools.ActivityMember;
import cn.com.valralia.tf.cctools.ActivityMemberApplyStatus;
import cn.com.valralia.tf.cctools.ActivityMemberInformationBean;
import cn.com.valralia.tf.cctools.ActivityMemberListResultBean;
import cn.com.valralia.tf.cctools.ActivityMemberType;
import cn.com.valralia.tf.cctools.CcToolsService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.CircleActivityMemberAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.MemberJoinCardHolder;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动成员列表
 */

public class CircleActivityMemberListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Action id for the member-list load, matched in both doDataConnection and doProcessData.
     */
    private static final int GET_ACTIVITY_MEMBER_LIST = 3096;

    ImageView mBack;
    TextView mCenterText;
    RecyclerMoreView mRecyclerview;
    SwipeRefreshLayout mSwipeRefresh;
    TextView mTvNodata;
    /**
     * Every edit re-filters the rows in memory; typing never starts a request.
     */
    EditText et_circle_member_search;

    /**
     * Member-view adapter, fed from mActivityAllMemberList or its search subset.
     */
    private CircleActivityMemberAdapter mAdapter;
    /**
     * mActivityAllMemberList stays null until initData assigns it, so code that runs earlier must
     * check for null. It holds every loaded member in display order, and mSearchActivityMemberList
     * holds the matches for the current query.
     */
    private List<ActivityMember> mActivityAllMemberList,mSearchActivityMemberList=new ArrayList<>();

    private int activityId;
    /**
     * A null or empty admin counts as the member view, because every check uses TextUtils.isEmpty.
     */
    private String admin = "", searchContent;
    private static final String ADMIN = "admin";
    /**
     * Stays null until a response arrives without a member list. Until then, search and restore
     * use the member lists even when admin is set.
     */
    private BaseRecylerViewItemAdapter managerAdapter;
    /**
     * data holds only the latest manager-view response, and mSearchList holds its name matches.
     */
    private List<ActivityMemberInformationBean> data = new ArrayList<>(), mSearchList = new ArrayList<>();

    /**
     * Page size set on mPageBean at start, on refresh and in setPage.
     */
    private int rowNum = 20;
    /**
     * Paging state sent with every request. A response replaces it when it carries its own, and
     * refresh replaces it with a fresh bean.
     */
    private PageBean mPageBean;
    private boolean audited;
    /**
     * Set to all in requestData before the first load; refresh and load-more reuse it.
     */
    private ActivityMemberApplyStatus status;

    /**
     * Every extra written here is read back in initData.
     */
    public static void startIntentActivity(Context context, int activityId, String admin, boolean audited) {
        Intent intent = new Intent(context, CircleActivityMemberListActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("admin", admin);//非空时为管理员视图
        intent.putExtra("audited",audited);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_activity_member_list);
        et_circle_member_search = (EditText) findViewById(R.id.et_circle_member_search);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mRecyclerview = (RecyclerMoreView) findViewById(R.id.recyclerview_circle_activity_member_list);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mTvNodata = (TextView) findViewById(R.id.tv_circle_search_no_data);
        mBack.setOnClickListener(this);
        // initData uses the views bound above, so it must run after them.
        initData();
    }

    /**
     * 清空所有集合中的数据
     */
    private void clearList() {
        if (data != null && data.size()>0){
            data.clear();
        }

        if (mSearchList != null && mSearchList.size()>0){
            mSearchList.clear();
        }

        if (mActivityAllMemberList !=null && mActivityAllMemberList.size()>0){
            mActivityAllMemberList.clear();
        }
        if (mSearchActivityMemberList != null && mSearchActivityMemberList.size()>0){
            mSearchActivityMemberList.clear();
        }
    }

    private void initData() {
        AndroidUtils.initToolBar(mBack,mCenterText,"活动成员",null,null);

        // A missing extra gives -1, which is still sent as the activity id.
        activityId = getIntent().getIntExtra("activityId", -1);
        admin = getIntent().getExtras().getString("admin");
        audited = getIntent().getExtras().getBoolean("audited");

        mAdapter = new CircleActivityMemberAdapter(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);

        mActivityAllMemberList = new ArrayList<>();
        data =new ArrayList<>();
        mSearchList =new ArrayList<>();
        mPageBean = new PageBean();
        mPageBean.setRowNumber(rowNum);
        // The first request starts with last flag 0. Refresh instead sets an empty string flag and
        // then replaces the bean in setPage.
        mPageBean.setLastFlagInt(0);

        et_circle_member_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a whitespace-only query count as empty, which restores the full
                // list.
                searchContent = s.toString().trim();
                againWork();
                if (TextUtils.isEmpty(searchContent)) {
                    // managerAdapter is only assigned after a response with no member list; until
                    // then the member list is restored instead.
                    if (TextUtils.isEmpty(admin) || managerAdapter == null) {
                        mTvNodata.setVisibility(mActivityAllMemberList.size() <=0 ? View.VISIBLE : View.GONE);
                        // Type 0 is used for the full list and type 1 for search results.
                        mAdapter.setType(0);
                        mAdapter.refreshData(mActivityAllMemberList);
                        mAdapter.setAudited(audited);
                    } else {
                        mTvNodata.setVisibility(data.size() <=0 ?View.VISIBLE : View.GONE);
                        managerAdapter.refresh(data);
                    }
                } else {
                    // The filter runs against rows already loaded, not against the server.
                    getSearchData(searchContent);
                }
            }
        });


        mSwipeRefresh.setColorSchemeResources(R.color.color_249df3);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageBean.setRowNumber(rowNum);
                mPageBean.setLastFlagStr("");
                if (!TextUtils.isEmpty(admin) && audited) {
                    // Both branches clear, rebuild the page bean and reload in the same way.
                    clearList();
                    setPage();
                    run(GET_ACTIVITY_MEMBER_LIST);
                } else {
                    clearList();
                    setPage();
                    run(GET_ACTIVITY_MEMBER_LIST);
                }
            }
        });

        // Loading more keeps the loaded rows, so mActivityAllMemberList holds every page loaded so
        // far.
        mRecyclerview.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // The next page is requested only while the current page bean reports more.
                if (mPageBean.isHasMore()) {
                    run(GET_ACTIVITY_MEMBER_LIST);
                }
            }
        });

        requestData();
    }

    //重新填装mPageBean
    private void setPage() {
        if (mPageBean != null) {
            mPageBean = null;
        }
        mPageBean = new PageBean();
        mPageBean.setRowNumber(rowNum);
    }

    //获取到搜索的数据
    private void getSearchData(String searchContent) {
        if (TextUtils.isEmpty(admin) || managerAdapter == null) {//成员
            if (mActivityAllMemberList == null) {
                return;
            }
            mSearchActivityMemberList.clear();
            for (int i = 0; i < mActivityAllMemberList.size(); i++) {
                ActivityMember circleActivityMember = mActivityAllMemberList.get(i);
                if (circleActivityMember != null) {
                    if (circleActivityMember.getUser() != null) {
                        if (circleActivityMember.getUser().getNick().contains(searchContent)) {
                            mSearchActivityMemberList.add(circleActivityMember);
                        }
                    }
                }
            }

            mTvNodata.setVisibility(mSearchActivityMemberList.size() <= 0 ? View.VISIBLE : View.GONE);
            // Type 1 marks search results, as opposed to type 0 for the full list.
            mAdapter.setType(1);
            mAdapter.setAudited(audited);
            mAdapter.refreshData(mSearchActivityMemberList);
        } else {//管理员
            if (data == null) {
                return;
            }
            mSearchList.clear();
            for (int i = 0; i < data.size(); i++) {
                ActivityMemberInformationBean memberInformationBean = data.get(i);
                if (memberInformationBean != null) {
                    if (memberInformationBean.getName() != null) {
                        if (memberInformationBean.getName().contains(searchContent)) {
                            mSearchList.add(memberInformationBean);
                        }
                    }
                }
            }

            mTvNodata.setVisibility(mSearchList.size() <= 0 ? View.VISIBLE : View.GONE);
            managerAdapter.refresh(mSearchList);
        }
    }

    @Override
    public Object doDataConnection(int actionId, Object... params) throws Exception {
        switch (actionId) {
            case GET_ACTIVITY_MEMBER_LIST:
                CcToolsService.Iface client = ShowUtil.getTFCircleToolsInstance().client();
                // Sends the header bean, activityId, the current mPageBean and status; the fourth
                // argument is always null.
                return client.getActivityMemberListByStatus(ShowUtil.getHeadBean(this, null), activityId, mPageBean, null, status);
            default:
                break;
        }

        return null;
    }

    @Override
    public void doProcessData(int actionId, Object... params) {
        switch (actionId) {
            case GET_ACTIVITY_MEMBER_LIST:
                // The loading dialog and the refresh spinner close before the result is checked,
                // so they also close on empty or error results.
                dismissLoadingDialog();
                mSwipeRefresh.setRefreshing(false);
                ActivityMemberListResultBean activityMemberListResultBean = (ActivityMemberListResultBean) params[1];
                if (activityMemberListResultBean == null) {
                    mTvNodata.setVisibility(View.VISIBLE);
                } else {
                    mTvNodata.setVisibility(View.GONE);
                    if (activityMemberListResultBean.getErr() != null) {
                        ToastUtil.show(activityMemberListResultBean.getErr().getErrorMsg());
                        mTvNodata.setVisibility(View.VISIBLE);
                    } else {
                        mTvNodata.setVisibility(View.GONE);
                        // Keeps the old bean when the response has none, so load-more can still
                        // read isHasMore from it.
                        mPageBean = activityMemberListResultBean.getPageBean() == null ? mPageBean : activityMemberListResultBean.getPageBean();
                        if (activityMemberListResultBean.getMemberList() != null) {
                            // Creators and admins whose status is hadApply are inserted at index
                            // 0, ahead of rows from earlier pages too. Example: the response [A
                            // admin hadApply, B member, C creator hadApply] on an empty list goes
                            // to [A], then [A, B], then [C, A, B].
                            for (int i = 0; i < activityMemberListResultBean.getMemberList().size(); i++) {//已报名的创建者和管理员排在最前
                                if (activityMemberListResultBean.getMemberList().get(i).getActivityMemberType() == ActivityMemberType.creator
                                        || activityMemberListResultBean.getMemberList().get(i).getActivityMemberType() == ActivityMemberType.admin) {
                                    if (activityMemberListResultBean.getMemberList().get(i).getApplyStatus() == ActivityMemberApplyStatus.hadApply) {
                                        mActivityAllMemberList.add(0, activityMemberListResultBean.getMemberList().get(i));
                                    } else {
                                        mActivityAllMemberList.add(activityMemberListResultBean.getMemberList().get(i));
                                    }
                                } else {
                                    mActivityAllMemberList.add(activityMemberListResultBean.getMemberList().get(i));
                                }
                            }
                            mAdapter.setType(0);
                            mAdapter.setAudited(audited);
                            // mActivityAllMemberList holds every loaded page, so each response
                            // replaces the adapter contents with it.
                            if (mPageBean.getPageNumber() == 1) {//第一页
                                mAdapter.refreshData(mActivityAllMemberList);
                            } else {
                                mAdapter.refreshData(mActivityAllMemberList);
                            }
                        } else {
                            // A response with no member list is treated as the manager view. It
                            // builds the manager adapter on the first such response and puts it in
                            // place of mAdapter on the RecyclerView.
                            data = activityMemberListResultBean.getMemberInformationList();
                            // The manager adapter is built only once, so later pages reach the
                            // same adapter.
                            if (managerAdapter == null) {
                                managerAdapter = new BaseRecylerViewItemAdapter(this, MemberJoinCardHolder.class, R.layout.item_circle_member_detail_list);
                                mRecyclerview.setAdapter(managerAdapter);
                            }
                            // Page 1 replaces the manager rows and later pages append. Because
                            // data is replaced rather than appended, search and restore in the
                            // manager view cover only the latest response.
                            if (mPageBean.getPageNumber() == 1) {//第一页
                                managerAdapter.refreshData(data);
                            } else {
                                managerAdapter.addData(data);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void doProcessError(int actionId, String errorMsg) {
        // Both loading dialogs are dismissed here, and the server message is shown as a toast.
        super.doProcessError(actionId, errorMsg);
        dismissLoadingDialog();
        AndroidUtils.dismissRoundLoadingDialog();
        ToastUtil.show(errorMsg);
    }

    private void requestData() {
        // When offline, no request is made; the list stays empty until a pull-to-refresh.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(R.string.network_connection_msg);
            return;
        }
        showLoadingDialog();
        // status must be set before run, because doDataConnection reads it.
        status = ActivityMemberApplyStatus.all;
        run(GET_ACTIVITY_MEMBER_LIST);
    }

    @Override
    public void onClick(View view) {
        // Only the back button registers this listener.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
