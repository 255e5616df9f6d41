/*
 * Lets the user pick one of their circles and share a ShareBean into it as a team message.
 * onCreate binds the views. initView reads the intent extras and sets up the list, the adapter and
 * the search box. requestData then either shows the no-data panel when offline or issues command
 * 1817, which doDataConnection answers with the circle list; doProcessData fills the adapter and
 * mSimpleBeanList from it. Typing filters that list by name. Choosing an item arrives in
 * onConnectParameter, which sends the share to the circle's group chat and, on success, opens that
 * chat.
 */
package com.ralvevo.haoqiu.activity.live.activity;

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
import cn.com.valralia.tf.tools.ShareBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.live.holder.ShareCircleMsgHolder;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CirCleShareToFriendsActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.SendMessageHelperUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class LiveShareChoseCircleActivity extends BaseActivity implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener {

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
    //分享bean
    private ShareBean mShareBean;

    private int shareId;
    //数据源
    private List<CircleSimpleBean> mSimpleBeanList;
    /**
     * Reused buffer for filter results. It is cleared before each non-empty query, so matches from
     * an earlier query do not linger.
     */
    private List<CircleSimpleBean> mSearchFriendsBeanList;
    //adapter
    private BaseRecylerViewItemAdapter mAdapter;
    /**
     * Latest trimmed search text. An empty value means the full list is shown.
     */
    private String searchContent;
    private PageBean mPageBean;


    /**
     * Puts the share payload under share_bean and the id under shareId, the keys that initView
     * reads back.
     */
    public static void startIntentActivity(Context mContext, ShareBean mShareBean, int shareId) {
        Intent intent = new Intent(mContext, LiveShareChoseCircleActivity.class);
        intent.putExtra("share_bean", mShareBean);
        intent.putExtra("shareId", shareId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removes the window's background drawable, so only the layout's own backgrounds are
        // drawn.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_share_choose_circle);
        ButterKnife.bind(this);
        // initView must run before requestData, because the adapter and mSimpleBeanList it creates
        // are used when the circle list is processed in doProcessData.
        initView();
        requestData();
    }

    private void requestData() {
        // When offline no request is made and the no-data panel is shown. Tapping that panel calls
        // requestData again through onViewClicked.
        if (!AndroidUtils.isNetworkAvailable(this)) {
            mLlNoneData.setVisibility(View.VISIBLE);
        } else {
            // The loading dialog is dismissed in doProcessData's 1817 branch, which handles the
            // same command code as doDataConnection.
            showLoadingDialog();
            // load my circle list
            run(1817);
        }
    }

    private void initView() {
        AndroidUtils.initToolBar(mBack, mCenterText, "选择圈子", null, null);
        mTvSearch.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mShareBean = (ShareBean) getIntent().getSerializableExtra("share_bean");
        // shareId falls back to -1 when the extra is missing.
        shareId = getIntent().getIntExtra("shareId", -1);
        mSimpleBeanList = new ArrayList<>();
        mPageBean = new PageBean();
        // mPageBean is replaced by the response's page bean once the list loads successfully.
        mPageBean.setRowNumber(1000);
        mSearchFriendsBeanList = new ArrayList<>();
        mAdapter = new BaseRecylerViewItemAdapter(this, ShareCircleMsgHolder.class, R.layout.item_circle_all_friends);
        // Registering the activity as the listener lets item events from ShareCircleMsgHolder rows
        // reach onConnectParameter.
        mAdapter.setOnConnectionTaskListener(this);
        mRecyclerviewChooseCircle.setHasFixedSize(true);
        mRecyclerviewChooseCircle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerviewChooseCircle.setAdapter(mAdapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering runs on every text change. Clearing the box, or typing only spaces,
                // restores the full unfiltered list.
                searchContent = charSequence.toString().trim();
                if (TextUtils.isEmpty(searchContent)) {
                    mAdapter.refreshData(mSimpleBeanList);
                } else {
                    getSearchData(searchContent);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void getSearchData(String key) {
        // Returns without changing the adapter if the source list is null. The loop also skips
        // null entries and circles without a name.
        if (mSimpleBeanList == null) {
            return;
        }
        mSearchFriendsBeanList.clear();
        for (int i = 0; i < mSimpleBeanList.size(); i++) {
            CircleSimpleBean friendsBean = mSimpleBeanList.get(i);
            // Matching is a case-sensitive substring test. For example, the key "ball" keeps
            // "Football club" but not "BALL club".
            if (friendsBean != null && friendsBean.getCircleName() != null
                    && friendsBean.getCircleName().contains(key)) {
                mSearchFriendsBeanList.add(friendsBean);
            }
        }
        mAdapter.refreshData(mSearchFriendsBeanList);
    }

    @Override
    public Object doDataConnection(int commond, Object... values) throws Exception {
        Object object = null;
        switch (commond) {
            case 1817:
                // Fetches the user's circle list using the request header built by
                // ShowUtil.getHeadBean. Any other command code returns null.
                object = ShowUtil.getTFCircleInstance().client().getMyCircleList(ShowUtil.getHeadBean(this, null));
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int commond, Object... values) {
        switch (commond) {
            case 1817:
                dismissLoadingDialog();
                // The response is read from values[1]. A null response only dismisses the dialog.
                // An error response shows its message as a toast and leaves the list untouched.
                CircleListBean circleListBean = (CircleListBean) values[1];
                if (circleListBean != null) {
                    if (circleListBean.getErr() != null) {
                        ShowUtil.showToast(this, (circleListBean.getErr().getErrorMsg()));
                    } else {
                        // The adapter shows the fresh list, while mSimpleBeanList keeps the
                        // circles for search filtering. addAll appends to whatever that list
                        // already holds.
                        mAdapter.refreshData(circleListBean.getCircleBeans());
                        mSimpleBeanList.addAll(circleListBean.getCircleBeans());
                        mPageBean = circleListBean.getPageBean();
                        // The circle panel becomes visible only after a successful load.
                        mLlChoseCircle.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.back, R.id.ll_none_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.ll_none_data:
                requestData();
                break;
        }
    }

    @Override
    public void onConnectParameter(BundleMap bundleMap, int i) {
        switch (i) {
            // a circle item was chosen
            case 12056:
                // The chosen circle is taken from the bundle under share_bean, and nothing happens
                // if it is missing.
                final CircleSimpleBean simpleBean = (CircleSimpleBean) bundleMap.get("share_bean");
                if (simpleBean != null) {
                    // The helper is pointed at the circle's group chat id as a Team session before
                    // sending. The method returns if getInstance yields null.
                    SendMessageHelperUtils mSendMessageHelperUtils = SendMessageHelperUtils.getInstance(context);
                    if (mSendMessageHelperUtils == null) {
                        return;
                    }
                    mSendMessageHelperUtils.setSession_id(simpleBean.getGroupChatId());
                    mSendMessageHelperUtils.setType(SessionTypeEnum.Team);
                    // Sends the title, content, link and picture from the ShareBean read out of
                    // the intent. The callback shows a toast for success or failure.
                    mSendMessageHelperUtils.sendShareLiveMsg(mShareBean.getTitle(), mShareBean.getContent(), mShareBean.getLink(), mShareBean.getPic(),
                            true, new SendMessageHelperUtils.onResultListener() {
                                @Override
                                public void onResult(boolean isSucceed) {
                                    ShowUtil.showToast(context, isSucceed ? "分享成功" : "分享失败,请重试...");
                                    // Only on success are CirCleShareToFriendsActivity and an
                                    // activity finished through AppManager, and the circle's chat
                                    // opened with its chat id, name, image and circle id.
                                    if (isSucceed) {
                                        AppManager.getAppManager().finishActivity(CirCleShareToFriendsActivity.class);
                                        AppManager.getAppManager().finishActivity();
                                        MessageChatActivity.startMessageChatActivity(context, simpleBean.getGroupChatId(),
                                                simpleBean.getCircleName(), simpleBean.getCircleImage(), true, simpleBean.getCircleId());
                                    }
                                }
                            });
                }
                break;
        }
    }
}
