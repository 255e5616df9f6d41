/*
 * Shows a paged list of online members. updateViewWithData replaces the rows with the first page.
 * Scrolling to the end sends MORE_MEMBERS while the current PageBean reports more pages; the reply
 * is appended and its PageBean adopted. setSomeData must supply the activity, page state, live id
 * and anchor flag before paging or row taps rely on them. showState recomputes the footer, empty
 * view and count header after every change, and a row tap arrives through onConnectParameter and
 * opens LiveUserDataDialog.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.LiveOnLineMemberInfoListBean;
import cn.com.valralia.tf.live.compereandaudience.OnLineMemberInfoBean;
import cn.com.valralia.tf.live.compereandaudience.RankType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveOnlineMemberHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.dialog.LiveUserDataDialog;
import com.ralvevo.haoqiu.activity.live.entity.LiveRoomDataBean;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 直播间在线观众列表: 第一页由对话框填入, 滑到底部时按 PageBean 继续加载; 点一行打开该观众的资料卡。
 */
public class LiveOnlineMemberLayout extends BaseXMLLayout<List<OnLineMemberInfoBean>> implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener {

    /**
     * Request id handled in doDataConnection and doProcessData.
     */
    private static final int MORE_MEMBERS = 2013;

    TextView mTvOnlineUsers;
    RecyclerMoreView mRvOnlineMembers;
    LinearLayout mLlNothing;

    private BaseRecylerViewItemAdapter mAdapter;
    private FragmentActivity activity;
    /**
     * Starts as a fresh PageBean until setSomeData replaces it. If setSomeData passes null, the
     * null checks below stop paging.
     */
    private PageBean mPageBean = new PageBean();
    private int liveId;
    private boolean isAnchor;

    public LiveOnlineMemberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_online_member;
    }

    @Override
    protected void findViewById(View view) {
        mTvOnlineUsers = (TextView) view.findViewById(R.id.tv_online_users);
        mRvOnlineMembers = (RecyclerMoreView) view.findViewById(R.id.rv_online_members);
        mLlNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
    }

    @Override
    protected void initView() {
        mAdapter = new BaseRecylerViewItemAdapter(context, LiveOnlineMemberHolder.class, R.layout.item_live_online_member);
        mAdapter.setOnConnectionTaskListener(this);
        mRvOnlineMembers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRvOnlineMembers.setAdapter(mAdapter);
        mRvOnlineMembers.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // Nothing loads when the page state is null or reports no more pages.
                if (mPageBean != null && mPageBean.isHasMore()) {
                    run(MORE_MEMBERS);
                }
            }
        });
    }

    /** 在加载更多和打开资料卡之前调用 */
    public void setSomeData(FragmentActivity activity, PageBean pageBean, int liveId, boolean isAnchor) {
        this.activity = activity;
        this.mPageBean = pageBean;
        this.liveId = liveId;
        this.isAnchor = isAnchor;
    }

    @Override
    protected void updateViewWithData() {
        // refreshData replaces the rows, so this path carries the first page; later pages are
        // added with addData.
        mAdapter.refreshData(data);
        showState();
    }

    private void showState() {
        int size = mAdapter.getData().size();
        // The footer receives the has-more flag and the row count.
        mRvOnlineMembers.setFootViewStatus(mPageBean != null && mPageBean.isHasMore(), size);
        mLlNothing.setVisibility(size < 1 ? View.VISIBLE : View.GONE);
        // The header counts loaded rows, not a server total. After two pages of 20 it reads 40.
        mTvOnlineUsers.setText(context.getString(R.string.live_online_member_count, size));
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        if (what == MORE_MEMBERS) {
            return ShowUtil.getTFLiveComperAndAudienceInstance().client()
                    .getLiveOnLineMemberInfoListBean(ShowUtil.getHeadBean(context, null), mPageBean, RankType.byDefalut, liveId);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        super.doProcessData(what, params);
        if (what == MORE_MEMBERS) {
            LiveOnLineMemberInfoListBean bean = (LiveOnLineMemberInfoListBean) params[1];
            if (bean == null) {
                return;
            }
            if (bean.getErr() != null) {
                ToastUtil.show(context, bean.getErr().getErrorMsg());
                return;
            }
            // If a reply lacks page state, the old one is kept, so the next scroll sends the same
            // page state again.
            if (bean.getPageBean() != null) {
                mPageBean = bean.getPageBean();
            }
            mAdapter.addData(bean.getListInfoBean());
            showState();
        }
    }

    @Override
    public void doProcessError(int what, String error) {
        super.doProcessError(what, error);
        ToastUtil.show(context, error);
    }

    @Override
    public void onConnectParameter(BundleMap bundleMap, int code) {
        // Only adapter requests with code 2010 open a card, and only once an activity has been
        // supplied.
        if (code == 2010 && activity != null) {
            // The group id comes from the shared room data singleton; missing room or video data
            // yields an empty string.
            String groupId = LiveRoomDataBean.getInstance().getLiveRoomDataBean() != null
                    && LiveRoomDataBean.getInstance().getLiveRoomDataBean().getLiveVideoSimpleBean() != null
                    ? String.valueOf(LiveRoomDataBean.getInstance().getLiveRoomDataBean().getLiveVideoSimpleBean().getGroupId()) : "";
            // Role is 1 when the current user is the anchor and 0 otherwise. fromInfo is true and
            // the live status is passed as 1.
            LiveUserDataDialog.getInstance(bundleMap.getString("im_account"), isAnchor ? 1 : 0, groupId, liveId, true, 1)
                    .showDialog(activity.getSupportFragmentManager(), null);
        }
    }
}
