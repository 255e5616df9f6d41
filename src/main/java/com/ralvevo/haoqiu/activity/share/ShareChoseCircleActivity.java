/*
 * Lists the user's circles, filters them by name on the device as the user types, and sends the
 * share content to a circle's team chat when a row reports task 12056. onCreate reads the share
 * bean and type from the intent, sets up the toolbar, adapter and text watcher, and then calls
 * requestData. That method checks the network and either starts the fetch or shows a retry panel
 * whose click calls it again. A successful result fills both the adapter and mSimpleBeanList.
 * mSimpleBeanList is the source for every search, and an empty search restores it in full.
 */
package com.ralvevo.haoqiu.activity.share;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.circle.CircleListBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;
import cn.com.valralia.tf.tools.ShareBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.live.holder.ShareCircleMsgHolder;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.SendMessageHelperUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择圈子界面
 */
public class ShareChoseCircleActivity extends BaseActivity
        implements  View.OnClickListener,BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener{
    /**
     * Task id that must match between run, doDataConnection and doProcessData.
     */
    private static final int GET_MY_CIRCLE_LIST_TASK = 1817;
    private ShareBean mShareBean;//分享内容实体bean
    private ShareTypeMsgEnum mShareTypeMsgEnum;//分享类型


    ImageView mBack;
    EditText mEtSearch;
    LinearLayout mLlChoseCircle;
    TextView mCenterText;
    LinearLayout mLlNoneData;
    RecyclerView mRecyclerviewChooseCircle;


    /* Recycler */
    private BaseRecylerViewItemAdapter mAdapter;
    /**
     * The full unfiltered list, used for searching. Each successful load appends to it with
     * addAll.
     */
    private List<CircleSimpleBean> mSimpleBeanList;
    /**
     * Buffer for the search results. It is cleared and refilled on every non-empty search.
     */
    private List<CircleSimpleBean> mSearchFriendsBeanList;
    private String searchContent;
    /**
     * Row count is set to 1000 in initView, and the object is replaced by the server's page info
     * after a successful load.
     */
    private PageBean mPageBean;


    /**
     * 开启新的Activity
     *
     * @param context
     */
    public static void startIntentActivity(Context context, ShareBean bean, ShareTypeMsgEnum shareTypeMsgEnum) {
        // These extra keys must match the ones read in getIntentData.
        Intent intent = new Intent(context, ShareChoseCircleActivity.class);
        intent.putExtra("share_bean", bean);
        intent.putExtra("share_type", shareTypeMsgEnum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window background drawable is removed, so only the layout draws behind the content.
        getWindow().setBackgroundDrawable(null);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_share_choose_circle);

        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mLlChoseCircle = (LinearLayout) findViewById(R.id.ll_chose_circle);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mRecyclerviewChooseCircle = (RecyclerView) findViewById(R.id.recyclerview_choose_circle);

        mBack.setOnClickListener(this);
        mLlNoneData.setOnClickListener(this);


        // The extras are read first, then the views and adapter are built, and the request comes
        // last so the adapter exists when results arrive.
        getIntentData(); // 获取参数

        initView(); // 初始化UI

        requestData(); // 请求数据
    }

    /**
     * 获取参数
     */
    public void getIntentData() {
        mShareBean = (ShareBean) getIntent().getSerializableExtra("share_bean");
        mShareTypeMsgEnum = (ShareTypeMsgEnum) getIntent().getSerializableExtra("share_type");

    }

    /**
     * 请求数据
     */
    private void requestData(){
        // When offline, the clickable no-data panel is shown instead. No loading dialog is opened,
        // so none needs dismissing.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mLlNoneData.setVisibility(View.VISIBLE);
            return;
        }
        // The dialog is dismissed in doProcessData once the result for this task is handled.
        showLoadingDialog();
        run(GET_MY_CIRCLE_LIST_TASK);
    }


    private void initView() {

        AndroidUtils.initToolBar(mBack, mCenterText, "选择圈子", null, null);

        mEtSearch.setVisibility(View.VISIBLE);
        mSimpleBeanList = new ArrayList<>();
        mPageBean = new PageBean();
        // Row count of 1000 set on the local page object.
        mPageBean.setRowNumber(1000);

        mSearchFriendsBeanList = new ArrayList<>();

        mAdapter = new BaseRecylerViewItemAdapter(this,ShareCircleMsgHolder.class, R.layout.item_circle_all_friends);
        mAdapter.setOnConnectionTaskListener(this);

        mRecyclerviewChooseCircle.setHasFixedSize(true);
        mRecyclerviewChooseCircle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerviewChooseCircle.setAdapter(mAdapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 获取搜索的内容
                searchContent = s.toString().trim();

                // 模糊搜索
                if (TextUtils.isEmpty(searchContent)) {
                    // An empty query shows the full loaded list again.
                    mAdapter.refreshData(mSimpleBeanList);
                } else {
                    getSearchData(searchContent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }

    /**
     * 搜索
     */
    private void getSearchData(String searchContent) {
        if (mSimpleBeanList == null ){
            return;
        }
        mSearchFriendsBeanList.clear();
        for (int i = 0; i < mSimpleBeanList.size(); i++) {
            CircleSimpleBean friendsBeanTF = mSimpleBeanList.get(i);
            // Null entries and circles without a name are skipped, so contains is never called on
            // null.
            if (friendsBeanTF == null || friendsBeanTF.getCircleName() == null){
                continue;
            }
            // Case-sensitive substring match: "Golf" finds "My Golf Club", but "golf" does not.
            if (friendsBeanTF.getCircleName().contains(searchContent)){
                mSearchFriendsBeanList.add(friendsBeanTF);
            }
        }
        mAdapter.refreshData(mSearchFriendsBeanList);
    }



    @Override
    public Object doDataConnection(int taskId, Object... params) throws Exception {
        Object result = null;
        switch (taskId) {
            case GET_MY_CIRCLE_LIST_TASK:
                CircleService.Iface iface = ShowUtil.getTFCircleInstance().client();
                // The request header is built from this activity with a null second argument.
                result = iface.getMyCircleList(ShowUtil.getHeadBean(ShareChoseCircleActivity.this,null));
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int taskId, Object... params) {

        switch (taskId){
            case GET_MY_CIRCLE_LIST_TASK:
                // Dismissed before the result is inspected, so the dialog closes on every outcome
                // of this task.
                dismissLoadingDialog();
                CircleListBean circleListBean = (CircleListBean) params[1];
                // A null result returns silently and leaves the list and views as they were.
                if (circleListBean == null){
                    return;
                } else if (circleListBean.getErr() != null) {
                    // A server error shows its message and changes nothing else.
                    ToastUtil.show(this, circleListBean.getErr().getErrorMsg());
                } else {

                    // The adapter shows the fetched circles and the same items are appended to
                    // mSimpleBeanList for searching. Text already typed is not re-applied to the
                    // new list.
                    mAdapter.refreshData(circleListBean.getCircleBeans());
                    mSimpleBeanList.addAll(circleListBean.getCircleBeans());
                    mPageBean = circleListBean.getPageBean();
                    // The circle area becomes visible only after a successful load.
                    mLlChoseCircle.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_none_data:
                // The no-data panel acts as a retry and runs the same network check and fetch.
                requestData();
                break;
        }
    }

    @Override
    public void onConnectParameter(BundleMap values, int taskId) {
        switch (taskId){
            // Task 12056 comes from the row holder, which puts the tapped circle under
            // "share_bean".
            case 12056:
                /* 点击圈子 分享信息到圈子 */
                CircleSimpleBean circleBeansBean = (CircleSimpleBean) values.get("share_bean");
                // A message is sent only when both the circle and the share content exist. It goes
                // to the circle's group chat id as a Team session.
                if (circleBeansBean != null && mShareBean != null){
                    // 发送 消息
                    SendMessageHelperUtils.getInstance(context).setSendCustomMsg(circleBeansBean.getGroupChatId(),SessionTypeEnum.Team, mShareBean, mShareTypeMsgEnum);
                }
                break;
        }
    }

}
