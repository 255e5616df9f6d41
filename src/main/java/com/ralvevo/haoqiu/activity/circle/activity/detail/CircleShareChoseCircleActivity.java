/*
 * Lets the user pick one of their circles as a share target. onCreate reads the share bean from
 * the Intent, sets up the list and a search box, then requests the user's circles with request
 * type 1817. The result arrives in doProcessData, which wraps each circle in its own
 * CircleShareFriendsBean, gives the adapter the share bean and shows the list. Typing filters that
 * wrapped list by circle name, clearing the box restores it, and the empty panel retries the
 * request when tapped.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.circle.CircleListBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.circle.CircleShareFriendsAdapter;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:圈子分享-选择圈子
 */
public class CircleShareChoseCircleActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.center_text)
    TextView mCenterText;
    @Bind(R.id.ll_none_data)
    LinearLayout mLlNoneData;
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.recyclerview_choose_circle)
    RecyclerView mRecyclerviewChooseCircle;
    @Bind(R.id.ll_chose_circle)
    LinearLayout mLlChoseCircle;

    /**
     * mFriendsBeanList holds every loaded circle and is the source for searching;
     * mSearchFriendsBeanList is cleared and refilled on each search.
     */
    private PageBean mPageBean;
    private CircleShareFriendsBean mCircleShareFriendsBean;
    private List<CircleSimpleBean> mSimpleBeanList;
    private List<CircleShareFriendsBean> mFriendsBeanList;
    private List<CircleShareFriendsBean> mSearchFriendsBeanList;
    private CircleShareFriendsAdapter mAdapter;
    private String searchContent;
    private int circleId = -1;

    /**
     * 分享传递数据
     */
    public static void startIntentActivity(Context context, CircleShareFriendsBean circleShareFriendsBean) {
        Intent intent = new Intent(context, CircleShareChoseCircleActivity.class);
        intent.putExtra("circle_share_bean", circleShareFriendsBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the window background before super.onCreate, leaving the layout to supply what
        // the screen shows.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_share_choose_circle);
        ButterKnife.bind(this);
        // initView must run before requestData because it creates the lists and adapter that
        // doProcessData later fills.
        initView();
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        if (!AndroidUtils.isNetworkAvailable(this)) {
            mLlNoneData.setVisibility(View.VISIBLE);
        } else {
            showLoadingDialog();
            // The type passed to run is the key that doDataConnection and doProcessData switch on,
            // so all three must use the same value.
            run(1817);
        }
    }

    private void initView() {
        AndroidUtils.initToolBar(mBack, mCenterText, "选择圈子", null, null);
        mTvSearch.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mCircleShareFriendsBean = (CircleShareFriendsBean) getIntent().getSerializableExtra("circle_share_bean");
        mSimpleBeanList = new ArrayList<>();
        mPageBean = new PageBean();
        mFriendsBeanList = new ArrayList<>();
        mSearchFriendsBeanList = new ArrayList<>();
        mAdapter = new CircleShareFriendsAdapter(this, 1);
        circleId = getIntent().getIntExtra("circleId", -1);
        mRecyclerviewChooseCircle.setHasFixedSize(true);
        mRecyclerviewChooseCircle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerviewChooseCircle.setAdapter(mAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a query of only spaces counts as empty and shows the
                // full list.
                searchContent = s.toString().trim();
                if (TextUtils.isEmpty(searchContent)) {
                    mAdapter.refreshData(mFriendsBeanList);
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
     * 模糊匹配数据
     */
    private void getSearchData(String searchContent) {
        // Matching is a case-sensitive substring test on the circle name. With circles named "Golf
        // Club" and "Tennis", the query "Club" keeps only the first, while "club" keeps none.
        // Entries whose bean, circle or name is null never match.
        if (mFriendsBeanList != null) {
            mSearchFriendsBeanList.clear();
            for (int i = 0; i < mFriendsBeanList.size(); i++) {
                CircleShareFriendsBean mShareFriendsBean = mFriendsBeanList.get(i);
                if (mShareFriendsBean != null) {
                    CircleSimpleBean simpleBean = mFriendsBeanList.get(i).getCircleSimpleBean();
                    if (simpleBean != null && simpleBean.getCircleName() != null) {
                        if (simpleBean.getCircleName().contains(searchContent)) {
                            mSearchFriendsBeanList.add(mShareFriendsBean);
                        }
                    }
                }
            }
            mAdapter.refreshData(mSearchFriendsBeanList);
        }
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        Object object = null;
        switch (type) {
            case 1817:
                CircleService.Iface client = ShowUtil.getTFCircleInstance().client();
                object = client.getMyCircleList(ShowUtil.getHeadBean(this, null));
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        switch (type) {
            case 1817:
                dismissLoadingDialog();
                // Reads the second value as the CircleListBean. A server error in it is shown as a
                // toast and leaves the list unchanged, and a null bean changes nothing beyond
                // closing the loading dialog.
                CircleListBean circleListBean = (CircleListBean) values[1];
                if (circleListBean != null && circleListBean.getErr() != null) {
                    ShowUtil.showToast(this, circleListBean.getErr().getErrorMsg());
                } else {
                    if (circleListBean != null) {
                        mPageBean = circleListBean.getPageBean();
                        mSimpleBeanList = circleListBean.getCircleBeans();
                        // mFriendsBeanList is cleared first, so a repeated successful request
                        // does not add the circles again.
                        mFriendsBeanList.clear();
                        for (int i = 0; i < mSimpleBeanList.size(); i++) {
                            CircleShareFriendsBean mShareFriendsBean1 = new CircleShareFriendsBean();
                            mShareFriendsBean1.setCircleSimpleBean(mSimpleBeanList.get(i));
                            mFriendsBeanList.add(mShareFriendsBean1);
                        }
                        // The share bean is set on the adapter before refreshData, so the adapter
                        // already has it when it receives the rows.
                        mAdapter.setShareData(mCircleShareFriendsBean);
                        mAdapter.refreshData(mFriendsBeanList);
                        // Showing the list and hiding the empty panel together takes the screen
                        // out of the empty state left by an earlier failed network check.
                        mLlChoseCircle.setVisibility(View.VISIBLE);
                        mLlNoneData.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void doProcessError(int type, String errorMsg) {
        super.doProcessError(type, errorMsg);
        dismissLoadingDialog();
        ShowUtil.showToast(context, errorMsg);
    }

    @OnClick({R.id.back, R.id.ll_none_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_none_data:
                requestData();
                break;
        }
    }
}
