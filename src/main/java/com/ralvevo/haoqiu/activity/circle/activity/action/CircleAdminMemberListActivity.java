/*
 * Shows the members of one activity, fetched from CcToolsService and split by application status
 * (pending, approved, refused), with a count per status, local name search, pull-to-refresh and
 * scroll-to-load-more. onCreate binds the views and calls initData, which reads the launch extras,
 * sets up paging and listeners, and fires the first request through requestData. Every request is
 * request code 3096. doDataConnection reads the shared fields activityId, mPageBean and status at
 * call time, so callers set those fields before calling run. doProcessData writes the status
 * counts, the returned page bean and the member lists, then fills or extends the recycler adapter.
 * onConnectParameter is called back from the adapter and shifts one person out of the pending
 * count after an item action.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.cctools.ActivityMember;
import cn.com.valralia.tf.cctools.ActivityMemberApplyStatus;
import cn.com.valralia.tf.cctools.ActivityMemberInformationBean;
import cn.com.valralia.tf.cctools.ActivityMemberListResultBean;
import cn.com.valralia.tf.cctools.CcToolsService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.MemberJoinCardHolder;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会员活动成员列表
 */
public class CircleAdminMemberListActivity extends BaseActivity implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener,View.OnClickListener {
    View  agree_line;
    View  audit_line;
    EditText et_circle_member_search;
    LinearLayout ll_state;
    ImageView mBack;
    TextView mCenterText;
    RecyclerMoreView mRecyclerview;
    SwipeRefreshLayout mSwipeRefresh;
    TextView mTvNodata;
    View  refuse_line;
    TextView  tv_agree;
    TextView  tv_agree_number;
    TextView  tv_audit;
    TextView  tv_audit_number;
    TextView  tv_refuse;
    TextView  tv_refuse_number;
    private static final String ADMIN="admin";
    /**
     * Paging state sent with every request; it is replaced by the page bean from each successful
     * response and reset by setPage.
     */
    private PageBean mPageBean;
    private int activityId;
    private String admin="";
    /**
     * Together with a non-empty admin, this flag shows the status tabs and makes the first request
     * ask for pending members instead of all.
     */
    private boolean audited;
    /**
     * Status sent with the request; the tab clicks and requestData set it before calling run.
     */
    private ActivityMemberApplyStatus status;//申请状态
    /**
     * Raw lists from the last response: the member list is searched when admin is empty, the
     * information list when it is not. Each response replaces both lists instead of appending to
     * them.
     */
    private List<ActivityMember> mActivityAllMemberList = new ArrayList<>();
    private List<ActivityMember> mSearchActivityMemberList = new ArrayList<>();
    private List<ActivityMemberInformationBean> data = new ArrayList<>();
    private List<ActivityMemberInformationBean> mSearchList = new ArrayList<>();
    private BaseRecylerViewItemAdapter managerAdapter;
    private String searchContent;
    /**
     * Page size handed to every PageBean built in this class.
     */
    private int rowNum=20;

    /**
     * The extra keys here must match the ones initData reads; a missing activityId becomes -1
     * there.
     */
    public static void startIntentActivity(Context context,int activityId,String admin,boolean audited) {
        Intent intent = new Intent(context, CircleAdminMemberListActivity.class);
        intent.putExtra("activityId",activityId);
        intent.putExtra("admin",admin);
        intent.putExtra("audited",audited);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_admin_list);
        agree_line = findViewById(R.id.agree_line);
        audit_line = findViewById(R.id.audit_line);
        et_circle_member_search = (EditText) findViewById(R.id.et_circle_member_search);
        ll_state = (LinearLayout) findViewById(R.id.ll_state);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mRecyclerview = (RecyclerMoreView) findViewById(R.id.recyclerview_circle_activity_member_list);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mTvNodata = (TextView) findViewById(R.id.tv_circle_search_no_data);
        refuse_line = findViewById(R.id.refuse_line);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        tv_agree_number = (TextView) findViewById(R.id.tv_agree_number);
        tv_audit = (TextView) findViewById(R.id.tv_audit);
        tv_audit_number = (TextView) findViewById(R.id.tv_audit_number);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        tv_refuse_number = (TextView) findViewById(R.id.tv_refuse_number);
        mBack.setOnClickListener(this);
        tv_audit.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);

        initData();
    }

    private void clearList(){
        if (data != null && data.size() > 0) {
            data.clear();
        }
        if (mSearchList != null && mSearchList.size() > 0) {
            mSearchList.clear();
        }
        if (mActivityAllMemberList != null && mActivityAllMemberList.size() > 0) {
            mActivityAllMemberList.clear();
        }

        if (mSearchActivityMemberList != null && mSearchActivityMemberList.size() > 0) {
            mSearchActivityMemberList.clear();
        }
    }

    /**
     * Runs once from onCreate, after all views are bound, because it reads the views and wires
     * their listeners before the first request.
     */
    private void initData() {
        AndroidUtils.initToolBar(mBack, mCenterText, "活动成员",null,null);
        activityId = getIntent().getIntExtra("activityId", -1);
        // getString can return null; every later check uses TextUtils.isEmpty, which treats null
        // and "" alike.
        admin = getIntent().getExtras().getString("admin");
        audited = getIntent().getExtras().getBoolean("audited");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(CircleAdminMemberListActivity.this));
        mRecyclerview.setHasFixedSize(true);
        mActivityAllMemberList = new ArrayList<>();
        data = new ArrayList<>();
        mSearchList = new ArrayList<>();
        mPageBean = new PageBean();
        mPageBean.setRowNumber(rowNum);
        mPageBean.setLastFlagInt(0);
        // The tab row only makes sense for an admin viewing an audited activity; in every other
        // case it stays hidden.
        ll_state.setVisibility(!TextUtils.isEmpty(admin)&&audited?View.VISIBLE:View.GONE);
        // Highlights the pending tab to match the waitVerify status that requestData chooses for
        // this mode.
        changedStats(true,false,false);
        et_circle_member_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty or whitespace-only query ends up as "", which restores the unfiltered
                // view below.
                if (TextUtils.isEmpty(editable)) {
                    searchContent = "";
                } else {
                    searchContent = editable.toString().trim();
                }
                againWork();
                // With no query, the no-data label follows the list that matches the mode: the
                // member list when admin is empty, the information list otherwise. In the admin
                // case the adapter is also given back the full list.
                if (TextUtils.isEmpty(searchContent)) {
                    if (TextUtils.isEmpty(admin)) {
                        mTvNodata.setVisibility(mActivityAllMemberList.size() > 0 ? View.GONE : View.VISIBLE);
                    } else{
                        mTvNodata.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
                        if (managerAdapter != null) managerAdapter.refresh(data);
                    }

                } else {
                    getSearchData(searchContent);
                }

            }
        });

        /*swiperefreshlayout 刷新颜色设置 begin */
        mSwipeRefresh.setColorSchemeResources(R.color.color_249df3);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both branches clear the local lists, start from a fresh PageBean and request
                // again with the status that is already selected, so a refresh keeps the current
                // tab.
                mPageBean.setRowNumber(rowNum);
                mPageBean.setLastFlagStr("");
                if(!TextUtils.isEmpty(admin)&&audited){
                    clearList();
                    setPage();
                    run(3096);
                }else {
                    clearList();
                    setPage();
                    run(3096);
                }
            }
        });
        /* swiperefreshlayout 刷新颜色设置 end */
        // 滚动事件监听
        mRecyclerview.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // 加载下一页的数据
                if (mPageBean.isHasMore()) {
                    clearList();
                    run(3096);
                }
            }
        });
        requestData();
    }
    /**
     * Discards the old paging state, so the next request starts again from a bean that carries
     * only the page size.
     */
    private void setPage() {
        if (mPageBean != null) {
            mPageBean = null;
        }
        mPageBean = new PageBean();
        mPageBean.setRowNumber(rowNum);
    }
    /**
     * Filters the last loaded page in memory, with no network call. String.contains makes it a
     * case-sensitive substring match, so "an" matches "Dan" but not "AN".
     */
    private void getSearchData(String searchContent) {
        if(TextUtils.isEmpty(admin)){
            // Members with no user or no nick are skipped, not matched. Only the no-data label
            // reflects the result in this branch.
            if (mActivityAllMemberList == null) {
                return;
            }
            mSearchActivityMemberList.clear();
            for (int i = 0; i < mActivityAllMemberList.size(); i++) {
                ActivityMember activityMember = mActivityAllMemberList.get(i);
                if (activityMember != null && activityMember.getUser() != null && activityMember.getUser().getNick() != null) {
                    if (activityMember.getUser().getNick().contains(searchContent)) {
                        mSearchActivityMemberList.add(activityMember);
                    }
                }

            }
            mTvNodata.setVisibility(mSearchActivityMemberList.size() > 0 ? View.GONE : View.VISIBLE);
        }else{
            // Admin branch: matches on the information bean's name, and the adapter is refreshed
            // with the filtered list.
            if (data == null) {
                return;
            }
            mSearchList.clear();
            for (int i = 0; i < data.size(); i++) {
                ActivityMemberInformationBean activityMember = data.get(i);
                if (activityMember != null && activityMember.getName() != null) {
                    if (activityMember.getName().contains(searchContent)) {
                        mSearchList.add(activityMember);
                    }
                }

            }
            mTvNodata.setVisibility(mSearchList.size() > 0 ? View.GONE : View.VISIBLE);
            if (managerAdapter != null) managerAdapter.refresh(mSearchList);
        }
    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        CcToolsService.Iface mClient;
        switch (what) {

            case 3096:
                mClient = ShowUtil.getTFCircleToolsInstance().client();
                // The header bean, activityId, the current mPageBean and status are all read now,
                // so a tab change or a reset must happen before run.
                return mClient.getActivityMemberListByStatus(ShowUtil.getHeadBean(CircleAdminMemberListActivity.this, null), activityId, mPageBean, null, status);

        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        switch (what) {
            case 3096:
                // Stops both the loading dialog and the pull-to-refresh spinner, whatever the
                // result.
                dismissLoadingDialog();
                mSwipeRefresh.setRefreshing(false);

                // The response is read from the second parameter slot; a null response only shows
                // the no-data label and leaves the lists and counts as they were.
                ActivityMemberListResultBean resultBean = (ActivityMemberListResultBean) param[1];
                if (resultBean== null) {
                    mTvNodata.setVisibility(View.VISIBLE);
                } else {
                    mTvNodata.setVisibility(View.GONE);
                    if (resultBean != null) {
                        // A server error shows its message and the no-data label, and leaves the
                        // counts, page bean and adapter untouched.
                        if (resultBean.getErr() != null) {
                            ToastUtil.show(resultBean.getErr().getErrorMsg());
                            mTvNodata.setVisibility(View.VISIBLE);
                        } else {
                            mTvNodata.setVisibility(View.GONE);
                            // Statuses missing from the map count as 0, and keys other than the
                            // three tab statuses are ignored. For example {waitVerify: 3, refuse:
                            // 1} gives pending 3, approved 0, refused 1.
                            Map<Integer, Integer> map = resultBean.getStatusCount();
                            int pendingCount = 0;
                            int refusedCount = 0;
                            int approvedCount=0;
                            for (Map.Entry<Integer, Integer> entry: map.entrySet()) {
                                Integer key= entry.getKey();
                                Integer count = entry.getValue();
                                // The Integer key is unboxed for the comparison with the int
                                // status value, so equal numbers match.
                                if (key==ActivityMemberApplyStatus.waitVerify.getValue()){
                                    pendingCount=count;
                                }else if (key==ActivityMemberApplyStatus.refuse.getValue()){
                                    refusedCount=count;
                                }else if (key==ActivityMemberApplyStatus.hadApply.getValue()){
                                    approvedCount=count;
                                }
                            }
                            // The arguments go in the order pending, approved, refused, the
                            // parameter order of setData.
                            setData(pendingCount,approvedCount,refusedCount);

                            // Keeping the old bean when the response has none keeps the paging
                            // state, and the getPageNumber check below, from going null.
                            mPageBean = resultBean.getPageBean() != null ? resultBean.getPageBean() : mPageBean;

                            // The searches and the no-data checks read these two lists until the
                            // next response replaces them.
                            mActivityAllMemberList = resultBean.getMemberList();
                            data =resultBean.getMemberInformationList();
                            // managerAdapter is created only here, when a response without an
                            // error arrives, and it is reused by later responses. Page 1
                            // replaces the adapter's items, and later pages are appended.
                            if (managerAdapter == null) {
                                managerAdapter = new BaseRecylerViewItemAdapter(this,
                                        MemberJoinCardHolder.class,
                                        R.layout.item_circle_member_detail_list);
                                managerAdapter.setOnConnectionTaskListener(this);
                                mRecyclerview.setAdapter(managerAdapter);
                            }
                            if(mPageBean.getPageNumber()== 1){
                                managerAdapter.refreshData(data);
                            }else{
                                managerAdapter.addData(data);
                            }
                        }
                    }

                }
                break;
        }
    }

    /**
     * The pending, approved and refused counts are each written as decimal text so
     * onConnectParameter can parse them back.
     */
    private void setData(int pendingCount, int approvedCount, int refusedCount) {
        tv_audit_number.setText(String.valueOf(pendingCount));
        tv_agree_number.setText(String.valueOf(approvedCount));
        tv_refuse_number.setText(String.valueOf(refusedCount));
    }

    @Override
    public void doProcessError(int what, String msg) {
        super.doProcessError(what, msg);

        dismissLoadingDialog();
        AndroidUtils.dismissRoundLoadingDialog();
        ToastUtil.show(msg);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                CircleAdminMemberListActivity.this.finish();
                break;
            // Each tab clears the adapter and the local lists, resets paging, sets the matching
            // status, highlights its tab and requests page one again. The order matters because
            // the request reads status and mPageBean.
            case R.id.tv_audit:
                if (managerAdapter != null) managerAdapter.refreshData(null);
                clearList();
                setPage();
                this.status = ActivityMemberApplyStatus.waitVerify;
                changedStats(true,false,false);
                run(3096);
                break;
            case R.id.tv_agree:
                if (managerAdapter != null) managerAdapter.refreshData(null);
                clearList();
                setPage();
                this.status = ActivityMemberApplyStatus.hadApply;
                changedStats(false,true,false);
                run(3096);
                break;
            case R.id.tv_refuse:
                if (managerAdapter != null) managerAdapter.refreshData(null);
                clearList();
                setPage();
                this.status = ActivityMemberApplyStatus.refuse;
                changedStats(false,false,true);
                run(3096);
                break;
            default:
                break;
        }
    }

    private void requestData() {
        // With no network the toast is shown and nothing is requested, so the loading dialog never
        // appears.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(R.string.network_connection_msg);
            return;
        }
        CircleAdminMemberListActivity.this.showLoadingDialog();
        // The admin-and-audited view starts on pending members; any other view asks for all
        // statuses at once.
        status=ActivityMemberApplyStatus.waitVerify;
        if (!TextUtils.isEmpty(admin)&&audited){
            status=ActivityMemberApplyStatus.waitVerify;
            run(3096);
        }else {
            status=ActivityMemberApplyStatus.all;
            run(3096);

        }
    }

    /**
     * Exactly one flag is true in each call made here. The chosen tab's number and label turn blue
     * and its underline shows, while the others turn grey with their underline hidden.
     */
    private void changedStats(boolean audit, boolean agree,boolean reject){
        tv_audit_number.setTextColor(audit?ContextCompat.getColor(context,R.color.color_249df3):ContextCompat.getColor(context,R.color.color_999999));
        tv_audit.setTextColor(audit?ContextCompat.getColor(context,R.color.color_249df3):ContextCompat.getColor(context,R.color.color_999999));
        audit_line.setVisibility(audit?View.VISIBLE:View.GONE);
        audit_line.setBackgroundColor(audit?ContextCompat.getColor(context,R.color.color_249df3):ContextCompat.getColor(context,R.color.color_999999));
        tv_agree_number.setTextColor(agree?ContextCompat.getColor(context,R.color.color_249df3):ContextCompat.getColor(context,R.color.color_999999));
        tv_agree.setTextColor(agree?ContextCompat.getColor(context,R.color.color_249df3):ContextCompat.getColor(context,R.color.color_999999));
        agree_line.setVisibility(agree?View.VISIBLE:View.GONE);
        agree_line.setBackgroundColor(agree?ContextCompat.getColor(context,R.color.color_249df3):ContextCompat.getColor(context,R.color.color_999999));
        tv_refuse_number.setTextColor(reject?ContextCompat.getColor(context,R.color.color_249df3):ContextCompat.getColor(context,R.color.color_999999));
        tv_refuse.setTextColor(reject?ContextCompat.getColor(context,R.color.color_249df3):ContextCompat.getColor(context,R.color.color_999999));
        refuse_line.setVisibility(reject?View.VISIBLE:View.GONE);
        refuse_line.setBackgroundColor(reject?ContextCompat.getColor(context,R.color.color_249df3):ContextCompat.getColor(context,R.color.color_999999));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onConnectParameter(BundleMap map, int which) {
        int audictNumber = Integer.parseInt(tv_audit_number.getText().toString());
        int agreeNumber = Integer.parseInt(tv_agree_number.getText().toString());
        int rejectNumber = Integer.parseInt(tv_refuse_number.getText().toString());
        switch (which){
            // Case 0 moves one person from pending to refused, and case 1 moves one from pending
            // to approved. For example pending 3, approved 5, refused 1 with which 1 becomes 2, 6,
            // 1.
            case 0:

                // Nothing moves once pending reaches 0, so no count goes negative. Any other value
                // of which leaves the counts as they are.
                if (audictNumber>0){rejectNumber=rejectNumber+1;
                audictNumber=audictNumber-1;}
                setData(audictNumber,agreeNumber,rejectNumber);
                break;
            case 1:
                if (audictNumber>0){agreeNumber=agreeNumber+1;
                    audictNumber=audictNumber-1;}
                setData(audictNumber,agreeNumber,rejectNumber);
                break;
            default:
                break;
        }
    }
}
