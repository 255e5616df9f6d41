/*
 * Shows one group's seat table, where every team is a row of four seats, and lets the user change
 * it. The table is loaded from the server and filled into memberSeatBeanListList, a list of teams,
 * each holding four seats. Creators and admins enter manage mode, which takes a deep-copy snapshot
 * of the table. They then fill seats from several pickers, which arrive as EventBus events or
 * activity results and write straight into the table. When they tap done, findUpdateData compares
 * the table with the snapshot and sends the added seats and deleted seat ids in one change
 * request. Each request starts with run(code), and the same code is matched in doDataConnection
 * for the client call and in doProcessData and afterProcess for the result. On exit, the number of
 * filled seats is posted back in a SelectCustomEvent.
 */
package com.ralvevo.haoqiu.activity.circle.activity.group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.cctools.ActivityMemberType;
import cn.com.valralia.tf.cctools.ActivityStatus;
import cn.com.valralia.tf.cctools.CcToolsService;
import cn.com.valralia.tf.cctools.GroupInfoCreateBean;
import cn.com.valralia.tf.cctools.GroupInfoDetailBean;
import cn.com.valralia.tf.cctools.GroupInfoSimpleBean;
import cn.com.valralia.tf.cctools.GroupMemberType;
import cn.com.valralia.tf.cctools.MemberGroupBean;
import cn.com.valralia.tf.cctools.MemberGroupChangeBean;
import cn.com.valralia.tf.cctools.MemberSeatBean;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.GroupDetailHolder;
import com.ralvevo.haoqiu.activity.circle.event.AddressListSeatEvent;
import com.ralvevo.haoqiu.activity.circle.event.AllFriendEvent;
import com.ralvevo.haoqiu.activity.circle.event.GroupChangeSeatEvent;
import com.ralvevo.haoqiu.activity.circle.event.RecentContactSeatEvent;
import com.ralvevo.haoqiu.activity.circle.event.SelectCustomEvent;
import com.ralvevo.haoqiu.activity.circle.event.UnSignUpEvent;
import com.ralvevo.haoqiu.activity.circle.event.YunGaoFriendSeatEvent;
import com.ralvevo.haoqiu.activity.circle.utils.LUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.domain.user.UserContact;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子分组
 */
public class CircleGroupDetailActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mCenterText;
    ImageView mIvMore;
    LinearLayout mLlContent;
    LinearLayout mLlNoneData;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;
    TextView mTitlebarRightBtn;
    TextView mTvNoneDate;
    TextView mTvShare;
    /**
     * Paging sent with the seat query; initData resets it to 50 rows from flag 0 before each load.
     */
    PageBean mPageBean = new PageBean();
    /**
     * Row adapter built from GroupDetailHolder; it also receives the manage flag (setTag), the
     * activity id (setTag2) and the activity status (setTag3), so rows can change with them.
     */
    private BaseRecylerViewItemAdapter mBaseAdapter;
    /**
     * Read from the "groupId" extra, -1 when the extra is absent; every server request in
     * doDataConnection sends it.
     */
    private int mGroupId;
    /**
     * Filled from the loaded group info; a value above 0 makes this an activity group, which
     * changes header buttons, share type and how seats are laid out.
     */
    private int mActivityId;
    /**
     * -1 when started without a position; it is only echoed back in the SelectCustomEvent on exit
     * or leave.
     */
    private int mPosition; // 选择定制分组位置   活动
    /**
     * The seat grid: index [t-1][p-1] holds team t, seat p, and each team holds four seats
     * numbered 1 to 4; a seat with a null member name counts as empty.
     */
    List<List<MemberSeatBean>> memberSeatBeanListList = new ArrayList<>();
    /**
     * Pending changes are appended by findUpdateData and by the self-move event, and are cleared
     * by initData, by the change-request result and by doProcessError.
     */
    List<MemberSeatBean> addMemberSeatBeanList = new ArrayList<>(); // 要增加的成员
    List<MemberSeatBean> updateMemberSeatBeanList = new ArrayList<>(); // 要更新的成员
    List<Integer> deleteMemberSeatIds = new ArrayList<>(); // 删除人数的id
    /**
     * True while in manage mode, where the right title button reads "完成" and saves; otherwise that
     * button leaves the group.
     */
    private boolean isManage = false;
    /**
     * Deep copy of the grid taken when manage mode starts; findUpdateData compares the live grid
     * against it by index.
     */
    private List<List<MemberSeatBean>> mPreMemberSeatBeanListList = new ArrayList<>();
    /**
     * Self-move event waiting for its change request; doProcessData reads and resets it, and
     * doProcessError resets it for that request code.
     */
    GroupChangeSeatEvent mEvent;
    private int mCircleId;
    /**
     * Zero makes an activity group lay out teams from its sign-ups; otherwise the team count is
     * this number divided by four, rounded up.
     */
    private int mPersonNum; // 分组成员总人数  活动分组或自定义分组
    private GroupMemberType mGroupMemberType;
    /**
     * Compared with 100 and 200 in initMemberView; it keeps its earlier value when the server
     * gives no activity member type.
     */
    private int mMemberType; // 活动中我的角色
    private GroupInfoSimpleBean mGroupInfoSimpleBean;
    /**
     * Share content fetched after each load; the share button does nothing until it is set.
     */
    private ShareListResult mShareResult;
    /**
     * Built in onActivityResult from the new team count and sent by request 1873.
     */
    private GroupInfoCreateBean mCreateBean;

    /**
     * Puts the group id and list position into the extras that getIntentData reads.
     */
    public static void startIntentActivity(Context context, int groupId, int position) {
        Intent intent = new Intent(context, CircleGroupDetailActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Omits the position, so mPosition becomes -1.
     */
    public static void startIntentActivity(Context context, int groupId) {
        Intent intent = new Intent(context, CircleGroupDetailActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }


    /**
     * Binds views, registers for picker events, then loads the table, or shows the retry page at
     * once when there is no network.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_group_detail);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mTvNoneDate = (TextView) findViewById(R.id.tv_none_date);
        mTvShare = (TextView) findViewById(R.id.tv_share);
        // Registering before any load lets picker and seat events reach the onEventMainThread
        // handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getIntentData();

        initView();

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.titlebar_right_btn).setOnClickListener(this);
        findViewById(R.id.ll_none_data).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);

        showLoadingDialog();
        // Offline: hides the content and shows the retry page, whose click runs initData again.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            dismissLoadingDialog();
            mLlNoneData.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.GONE);
            mTvNoneDate.setText("网络抽风，点击重新加载");
        } else {
            initData();
        }
    }

    /**
     * Both ids fall back to -1 when the extras are missing.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            mGroupId = getIntent().getIntExtra("groupId", -1);
            mPosition = getIntent().getIntExtra("position", -1);
        }
    }

    /**
     * Sets the title, the list adapter and pull-to-refresh.
     */
    private void initView() {
        // 标题
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("分组表");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mBaseAdapter = new BaseRecylerViewItemAdapter(this, GroupDetailHolder.class, R.layout.item_group_detail);
        mRecyclerView.setAdapter(mBaseAdapter);

        // 下拉刷新
        mSwipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads through initData, which also drops any pending seat changes.
                initData();
            }
        });
    }


    // 查询成员分组表
    private void initData() {
        // Clearing the pending lists first keeps a reload from sending stale changes later.
        addMemberSeatBeanList.clear();
        updateMemberSeatBeanList.clear();
        deleteMemberSeatIds.clear();
        // Asks for up to 50 seats starting from the first; request 1874 maps to
        // getMemberGroupBean.
        mPageBean.setRowNumber(50);
        mPageBean.setLastFlagInt(0);
        run(1874);
    }


    /**
     * Routed through back() so the caller always gets the current filled-seat count.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Counts seats that have a name and posts that count with mActivityId and mPosition before
     * finishing; for example, two teams with five named seats post 5.
     */
    private void back() {

        int nowNumberCount = getNowNumberCount();
        EventBus.getDefault().post(new SelectCustomEvent(mActivityId, mPosition, nowNumberCount));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.iv_more: // 弹框选择管理 更新
                // Opens the bottom sheet with manage, update-count and cancel.
                showBottomDialog();
                break;
            case R.id.ll_none_data: // 缺省页
                // Retry from the empty or error page reloads with a spinner.
                showLoadingDialog();
                initData();
                break;

            // The same button either finishes manage mode or leaves the group, depending on
            // isManage.
            case R.id.titlebar_right_btn: 

                if (isManage) {
                    // Leaving manage mode re-enables refresh and restores the share and more
                    // buttons before the diff runs.
                    mSwipeRefresh.setEnabled(true);
                    isManage = false;
                    mTvShare.setVisibility(View.VISIBLE);
                    mTitlebarRightBtn.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.VISIBLE);

                    // 比较出需要增加的人和删除的人 修改的人
                    findUpdateData();
                    // 提交网络请求
                    if (!(addMemberSeatBeanList.size() == 0 && updateMemberSeatBeanList.size() == 0 && deleteMemberSeatIds.size() == 0)) {
                        showLoadingDialog();
                        run(1877);
                    }
                    // Redraws the rows out of manage mode even while the change request is still
                    // in flight.
                    switchView(isManage);
                } else {
                    // 退出分组
                    run(1875);
                }

                break;
            case R.id.tv_share:
                // Activity groups share as an activity, with true as the third argument; other
                // groups share as a group.
                if (mShareResult != null) {
                    if (mActivityId > 0) {
                        ShareNewsDialog.showDialog(context, mShareResult, true, CollectionType.ACTIVITY, TopicShareFromType.FROMSHAREACTIVITY, ShareTypeMsgEnum.ACTIVITY, ShareFrom.SHARE_ACTIVITY);
                    } else {
                        ShareNewsDialog.showDialog(context, mShareResult, false, CollectionType.ACTIVITY, TopicShareFromType.FROMSHAREGROUP, ShareTypeMsgEnum.ACTIVITY, ShareFrom.SHARE_GROUP);
                    }
                }
                break;
        }
    }

    // 管理  更新
    private void showBottomDialog() {
        // The update-count option appears only for activity groups that have a fixed person count.
        View view = LayoutInflater.from(context).inflate(R.layout.group_bottom_dialog, null);
        final Dialog dialog = ShowUtil.showBottomDialog(context, view);
        TextView tvManager = (TextView) view.findViewById(R.id.tv_manager);
        TextView tvUpdateGroupCount = (TextView) view.findViewById(R.id.tv_update_group_count);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        // 活动分组情况下显示分组人数
        if (mActivityId > 0 && mPersonNum > 0) {
            tvUpdateGroupCount.setVisibility(View.VISIBLE);
        } else {
            tvUpdateGroupCount.setVisibility(View.GONE);
        }

        // 管理回调
        tvManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 内存克隆对象
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mPreMemberSeatBeanListList = cloneMemberSeatBeanListList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();


                // Entering manage mode turns off refresh, hides share and more, and shows "完成" on
                // the right title button.
                mSwipeRefresh.setEnabled(false);
                isManage = true;
                mTvShare.setVisibility(View.GONE);
                switchView(isManage);
                mIvMore.setVisibility(View.GONE);
                mTitlebarRightBtn.setVisibility(View.VISIBLE);
                mTitlebarRightBtn.setText("完成");
                dialog.dismiss();
            }
        });

        // 更新人数回调
        tvUpdateGroupCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Team count rounds up: 10 people gives 10 / 4 = 2 with remainder 2, so 3; 8 gives
                // 2. The result comes back to onActivityResult under request code 1893.
                int groupCount = (mPersonNum % 4 == 0) ? (mPersonNum / 4) : ((mPersonNum / 4) + 1);
                UpdateGroupCountActivity.startIntentActivity(CircleGroupDetailActivity.this, groupCount, 1893);
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Deep copy by writing the grid to bytes and reading it back, so later edits to live seats do
     * not reach the snapshot; every seat and its User must be Serializable or writeObject throws.
     */
    private List<List<MemberSeatBean>> cloneMemberSeatBeanListList() throws IOException, ClassNotFoundException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(memberSeatBeanListList);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bais);
        return (List<List<MemberSeatBean>>) ois.readObject();
    }

    // 比较出需要增加的人和删除的人
    private void findUpdateData() {


        for (int i = 0; i < memberSeatBeanListList.size(); i++) {
            for (int j = 0; j < memberSeatBeanListList.get(i).size(); j++) {
                // 从空人用 到 选人
                if (mPreMemberSeatBeanListList.get(i).get(j).getMemberName() == null && memberSeatBeanListList.get(i).get(j).getMemberName() != null) {
                    addMemberSeatBeanList.add(memberSeatBeanListList.get(i).get(j));
                }
                // 从有人 到 变成空人
                else if (mPreMemberSeatBeanListList.get(i).get(j).getMemberName() != null && memberSeatBeanListList.get(i).get(j).getMemberName() == null) {
                    deleteMemberSeatIds.add(mPreMemberSeatBeanListList.get(i).get(j).getSeatId());
                }
                // 人的身份信息发生变化
                else if (mPreMemberSeatBeanListList.get(i).get(j).getMemberName() != null && memberSeatBeanListList.get(i).get(j).getMemberName() != null) {

                    // The name is compared with equals and the member id with !=, so the same name
                    // with a different id still counts as a change.
                    if (!mPreMemberSeatBeanListList.get(i).get(j).getMemberName().equals(memberSeatBeanListList.get(i).get(j).getMemberName()) || mPreMemberSeatBeanListList.get(i).get(j).getMemberId() != memberSeatBeanListList.get(i).get(j).getMemberId()) {
                        addMemberSeatBeanList.add(memberSeatBeanListList.get(i).get(j));
                        deleteMemberSeatIds.add(mPreMemberSeatBeanListList.get(i).get(j).getSeatId());
                    }
                }
            }
        }
    }

    // 切换到管理页面
    private void switchView(boolean isManager) {
        mBaseAdapter.setTag(isManager);
        mBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public Object doDataConnection(int what, Object... objects) throws Exception {
        Object result = null;
        switch (what) {
            case 1874:
                result = ShowUtil.getTFCircleToolsInstance().client().getMemberGroupBean(ShowUtil.getHeadBean(context, null), mGroupId, mPageBean);
                break;
            case 1875: 
                result = ShowUtil.getTFCircleToolsInstance().client().leaveDisplayGroup(ShowUtil.getHeadBean(context, null), mGroupId);
                break;
            case 1877: 
                // Bundles the group id with the add, update and delete lists; the first argument
                // is passed as null.
                MemberGroupChangeBean bean = new MemberGroupChangeBean(null, mGroupId, addMemberSeatBeanList, updateMemberSeatBeanList, deleteMemberSeatIds);
                result = ShowUtil.getTFCircleToolsInstance().client().memberSeatChange(ShowUtil.getHeadBean(context, null), bean);
                break;
            case 1873: // 分组调整
                result = ShowUtil.getTFCircleToolsInstance().client().updateDisplayGroup(ShowUtil.getHeadBean(context, null), mCreateBean, mGroupId);
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int what, Object... objects) {
        // Every result first stops the loading dialog and the refresh spinner.
        dismissLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        switch (what) {
            case 1873: { // 分组调整
                // The server response is read from objects[1] in every branch.
                GroupInfoDetailBean detailBean = (GroupInfoDetailBean) objects[1];
                if (detailBean == null) {
                    return;
                }
                // A server error only shows a toast; afterProcess then reloads the grid with
                // request 1874.
                if (detailBean.getErr() != null) {
                    ToastUtil.show(context, detailBean.getErr().getErrorMsg());
                }
                break;
            }
            case 1874: {
                // A missing response or a server error both show the retry page; an error also
                // toasts its message.
                MemberGroupBean memberGroupBean = (MemberGroupBean) objects[1];
                if (memberGroupBean == null) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    mLlContent.setVisibility(View.GONE);
                    mTvNoneDate.setText("网络抽风，点击重新加载");
                    return;
                }
                if (memberGroupBean.getErr() != null) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    mLlContent.setVisibility(View.GONE);
                    mTvNoneDate.setText("网络抽风，点击重新加载");
                    ToastUtil.show(memberGroupBean.getErr()
                            .getErrorMsg());
                    return;
                }


                GroupInfoDetailBean groupInfoBean = memberGroupBean.getGroupInfoBean();
                // Without group info the method returns and leaves the views as they were.
                if (groupInfoBean == null) {
                    return;
                }
                // 初始化标题  我的角色
                ActivityMemberType activityMemberType = groupInfoBean.getActivityMemberType();
                ActivityStatus activityStatus = groupInfoBean.getActivityStatus();
                mGroupMemberType = groupInfoBean.getGroupMemberType();
                // The adapter gets the activity status before any rows are rebuilt below.
                mBaseAdapter.setTag3(activityStatus);
                // mMemberType is only overwritten when a type is present.
                if (activityMemberType != null) {
                    mMemberType = activityMemberType.getValue();
                }
                // Used by packageActionData to decide whether to add an empty team.
                int nowMemberCount = groupInfoBean.getNowMemberCount(); // 获取实际的传统分组人数或实际报名人数
                mGroupInfoSimpleBean = groupInfoBean.getGroupInfoSimpleBean();
                // A missing simple bean shows the retry page before any id or count is read from
                // it.
                if (mGroupInfoSimpleBean == null) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    mLlContent.setVisibility(View.GONE);
                    mTvNoneDate.setText("网络抽风，点击重新加载");
                    return;
                }

                mCircleId = mGroupInfoSimpleBean.getCircleId();
                mPersonNum = mGroupInfoSimpleBean.getPersonNum();
                mActivityId = mGroupInfoSimpleBean.getActivityId();
                // The adapter gets the activity id, so rows can tell activity groups from others.
                mBaseAdapter.setTag2(mActivityId);

                // Header buttons are set only when both status and member type came back; activity
                // groups use initMemberView, others initCustomMemberView.
                if (activityStatus != null && mGroupMemberType != null) {
                    if (mActivityId > 0) {
                        initMemberView(activityStatus, mGroupMemberType);
                    } else {
                        initCustomMemberView(mGroupMemberType);
                    }
                }

                List<MemberSeatBean> memberSeatBeanList = memberGroupBean.getMemberSeatBeanList();
                // A null seat list is treated like a failed load, unlike an empty list handled
                // below.
                if (memberSeatBeanList == null) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    mLlContent.setVisibility(View.GONE);
                    mTvNoneDate.setText("网络抽风，点击重新加载");
                    return;
                }

                // An empty seat list still shows one team of four empty seats, so that a first
                // member can be placed. These seats are stored in memberSeatBeanListList.
                if (memberSeatBeanList.size() == 0) {
                    mLlNoneData.setVisibility(View.GONE);
                    mLlContent.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    memberSeatBeanListList.clear();
                    List<MemberSeatBean> memberSeatBeanList1 = new ArrayList<>();
                    // Seats 1 to 4 of team 1 carry the group id but no name, so all four show as
                    // empty.
                    for (int i = 1; i < 5; i++) {
                        MemberSeatBean seatBean = new MemberSeatBean();
                        seatBean.setTeamId(1);
                        seatBean.setPosition(i);
                        seatBean.setGroupId(mGroupId);
                        memberSeatBeanList1.add(seatBean);
                    }
                    memberSeatBeanListList.add(memberSeatBeanList1);
                    mBaseAdapter.refreshData(memberSeatBeanListList);
                } else {
                     // 活动分组或自定义分组人数
                    if (mActivityId > 0 && mPersonNum == 0) { // 分组为活动分组
                        // Used only when there is an activity id and no fixed person count; the
                        // team count then comes from the seats themselves.
                        packageActionData(nowMemberCount, memberSeatBeanList);

                    } else { // 分组为自定义分组
                        // Every other group gets ceil(mPersonNum / 4) teams, whether it has an
                        // activity id or not.
                        packageCustomData(mPersonNum, memberSeatBeanList);
                    }

                    if (memberSeatBeanListList != null) {
                        mBaseAdapter.refreshData(memberSeatBeanListList);
                        // Visibility follows whether any team was built; an empty grid shows
                        // "暂时没有分组".
                        mLlNoneData.setVisibility((memberSeatBeanListList.size() > 0) ? View.GONE : View.VISIBLE);
                        mTvNoneDate.setText("暂时没有分组");
                        mLlContent.setVisibility((memberSeatBeanListList.size() > 0) ? View.VISIBLE : View.GONE);
                        mRecyclerView.setVisibility((memberSeatBeanListList.size() > 0) ? View.VISIBLE : View.GONE);
                    }
                }
                break;
            }

            case 1875: { // 退出分组
                AckBean ackBean = (AckBean) objects[1];
                if (ackBean == null) {
                    return;
                }
                if (ackBean.getErr() != null) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                    return;
                }
                // The leaving member is taken off the count, so the caller gets the filled seats
                // minus one.
                EventBus.getDefault().post(new SelectCustomEvent(mActivityId, mPosition, getNowNumberCount() - 1));
                finish();
                break;
            }
            case 1877: { // 分组调整
                // The pending lists and the self-move event are cleared before the response is
                // checked, so a failed save is not sent again.
                addMemberSeatBeanList.clear();
                updateMemberSeatBeanList.clear();
                deleteMemberSeatIds.clear();
                GroupChangeSeatEvent seatEvent = mEvent;
                mEvent = null;
                AckBean ackBean2 = (AckBean) objects[1];
                if (ackBean2 == null) {
                    return;
                }
                if (ackBean2.getErr() != null) {
                    ToastUtil.show(context, ackBean2.getErr()
                            .getErrorMsg());
                    return;
                }

                // 自定义分组增加一组
                if (mPersonNum == 0) {
                    boolean full = true;
                    for (int i = 0; i < memberSeatBeanListList.size(); i++) {
                        List<MemberSeatBean> memberSeatBeanList = memberSeatBeanListList.get(i);
                        for (int j = 0; j < memberSeatBeanList.size(); j++) {
                            if (memberSeatBeanList.get(j).getMemberName() == null) {
                                full = false;
                            }
                        }
                    }

                    if (full == true) {
                        List<MemberSeatBean> memberSeatBeanList = new ArrayList<>();
                        int size = memberSeatBeanListList.size() + 1;
                        for (int i = 1; i < 5; i++) {
                            MemberSeatBean memberSeatBean = new MemberSeatBean();
                            memberSeatBean.setTeamId(size);
                            memberSeatBean.setPosition(i);
                            memberSeatBeanList.add(memberSeatBean);
                        }
                        memberSeatBeanListList.add(memberSeatBeanList);
                        mBaseAdapter.refreshData(memberSeatBeanListList);
                    }
                }


                // 主动添加
                if (seatEvent != null) {
                    int teamId = seatEvent.getTeamId();
                    int position = seatEvent.getPosition();
                    int memberId = SharedPreferencesManager.getIntByKey(context, "member_id");

                    // 去掉自己
                    MemberSeatBean memberSeatBean = new MemberSeatBean();
                    for (int i = 0; i < memberSeatBeanListList.size(); i++) {
                        List<MemberSeatBean> seatBeanList = memberSeatBeanListList.get(i);
                        boolean is = false;
                        for (int j = 0; j < seatBeanList.size(); j++) {
                            // Only the first seat holding the stored member id is cleared; both
                            // loops stop there.
                            if (seatBeanList.get(j).getMemberId() == memberId) {
                                seatBeanList.get(j).setMemberName(null);
                                seatBeanList.get(j).setMemberId(0);
                                seatBeanList.get(j).setUser(null);
                                seatBeanList.get(j).setSeatId(0);
                                seatBeanList.get(j).setGroupId(0);
                                is = true;
                                break;
                            }
                        }
                        if (is) {
                            break;
                        }
                    }


                    // 把自己放到新位置
                    User user = new User();
                    user.setGender(SharedPreferencesManager.getIntByKey(context, "gender"));
                    user.setHeadUrl(SharedPreferencesManager.getStringByKey(context, "head_image"));
                    memberSeatBean.setUser(user);
                    memberSeatBean.setMemberId(memberId);
                    memberSeatBean.setMemberName(SharedPreferencesManager.getStringByKey(context, "nick_name"));
                    memberSeatBean.setTeamId(teamId);
                    memberSeatBean.setPosition(position);
                    // Team and position are 1-based, so team 2, seat 3 lands at index [1][2];
                    // values outside the grid throw here.
                    memberSeatBeanListList.get(teamId - 1).set(position - 1, memberSeatBean);
                    mBaseAdapter.refreshData(memberSeatBeanListList);
                    // 普通成员或外部成员显示退出按钮
                    if (mGroupMemberType == GroupMemberType.member || mGroupMemberType == GroupMemberType.outMember) {
                        mTitlebarRightBtn.setVisibility(View.VISIBLE);
                        mTitlebarRightBtn.setText("退出分组");
                    }
                } else {
                    // A save from manage mode, with no self-move, ends with a success toast.
                    ToastUtil.show(context, "操作成功");
                }
                break;
            }
        }
    }

    @Override
    public void afterProcess(int what, Object... objects) {
        switch (what) {
            case 1874:
                if (mActivityId > 0) {
                    GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_ACTIVITY, "" + mActivityId, new GetShareDataUtils.onResultListener() {
                        @Override
                        public void onShareResult(ShareListResult bean) {
                            if (bean != null) {
                                mShareResult = bean;
                            }
                        }
                    });
                } else {
                    GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_GROUP, "" + mGroupId, new GetShareDataUtils.onResultListener() {
                        @Override
                        public void onShareResult(ShareListResult bean) {
                            if (bean != null) {
                                mShareResult = bean;
                            }
                        }
                    });

                }
                break;
            case 1873: 
                // After the team count changed, the grid is loaded again so the new teams appear.
                run(1874);
                break;
        }
    }

    // 自定义分组视图
    private void initCustomMemberView(GroupMemberType type) {
        if (type == GroupMemberType.creator || type == GroupMemberType.admin) {
            // 更多修改分组
            mIvMore.setVisibility(View.VISIBLE);
            mTitlebarRightBtn.setVisibility(View.GONE);
        } else if (type == GroupMemberType.member) {
            mIvMore.setVisibility(View.GONE);
            mTitlebarRightBtn.setVisibility(View.VISIBLE);
            mTitlebarRightBtn.setText("退出分组");
        } else {
            mIvMore.setVisibility(View.GONE);
            mTitlebarRightBtn.setVisibility(View.GONE);
        }
    }

    // 活动分组视图
    private void initMemberView(ActivityStatus activityStatus, GroupMemberType type) {
        // Outside sign-up and cut-off states both buttons are hidden, whatever the role.
        if (activityStatus == ActivityStatus.signUping || activityStatus == ActivityStatus.cutOffSignUp) {
            if (mMemberType == 100 || mMemberType == 200) { //创建者、管理员拥有的权限
                // 更新 管理人数
                mIvMore.setVisibility(View.VISIBLE);
                mTitlebarRightBtn.setVisibility(View.GONE);
            } else {
                mIvMore.setVisibility(View.GONE);
                // 普通成员，退出分组按钮  选择内部成员，不能替换自己,所以没有退出按钮
                if (type == GroupMemberType.outMember) {
                    mTitlebarRightBtn.setVisibility(View.GONE);
                } else {
                    mTitlebarRightBtn.setVisibility(View.VISIBLE);
                    mTitlebarRightBtn.setText("退出分组");
                }
            }
        } else {
            mIvMore.setVisibility(View.GONE);
            mTitlebarRightBtn.setVisibility(View.GONE);
        }
    }

    // 组装活动分组数据格式    activityId>0 且 personNum == 0
    private void packageActionData(int nowMemberCount, List<MemberSeatBean> memberSeatBeanList) {
        // Rebuilds the grid from a seat list that must be sorted by team, then position. The team
        // count is the last seat's team id; if those teams hold exactly nowMemberCount people, one
        // empty team is added. For example, last team 3 with 12 members gives 4 teams, while 11
        // members gives 3.
        memberSeatBeanListList.clear();
        // 计算出分组个数
        int teamId = memberSeatBeanList.get(memberSeatBeanList.size() - 1).getTeamId();
        if (teamId * 4 == nowMemberCount) {
            teamId += 1;
        }

        for (int i = 1; i < teamId + 1; i++) {
            List<MemberSeatBean> list = new ArrayList<>();
            // 处理一个小组数据
            for (int j = 1; j < 5; j++) {
                MemberSeatBean seatBean = new MemberSeatBean();
                MemberSeatBean next = new MemberSeatBean();
                // When the list is used up, a new bean stands in as the head.
                if (memberSeatBeanList.size() > 0) {
                    next = memberSeatBeanList.get(0);
                }
                int firstTeam = next.getTeamId();
                int firstPositon = next.getPosition();
                // A slot takes the head of the list only when team and position match exactly;
                // otherwise the slot becomes an empty seat and the head waits for a later slot.
                if (i == firstTeam && j == firstPositon) {
                    // subList drops the consumed head by giving a view of the rest.
                    memberSeatBeanList = memberSeatBeanList.subList(1, memberSeatBeanList.size());
                    seatBean = next;
                } else {
                    seatBean.setTeamId(i);
                    seatBean.setPosition(j);
                }
                list.add(seatBean);
            }
            memberSeatBeanListList.add(list);
        }
    }


    @Override
    public void doProcessError(int requestCode, String info) {
        super.doProcessError(requestCode, info);
        if (requestCode == 1877) {
            mEvent = null;
        }
        dismissLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        addMemberSeatBeanList.clear();
        updateMemberSeatBeanList.clear();
        deleteMemberSeatIds.clear();
        ToastUtil.show(info);
    }

    // 组装按总人数分组的数据格式
    private void packageCustomData(int personNum, List<MemberSeatBean> memberSeatBeanList) {
        // Team count is personNum divided by four, rounded up: 10 gives 3 teams, or 12 slots.
        // Seats fill the same way as in packageActionData, so slots with no matching seat stay
        // empty.
        memberSeatBeanListList.clear();
        int team = 0;
        // 计算出分组个数
        int remainder = personNum % 4;
        if (remainder == 0) {
            team = personNum / 4;
        } else {
            team = personNum / 4 + 1;
        }

        for (int i = 1; i < team + 1; i++) {
            List<MemberSeatBean> list = new ArrayList<>();
            // 处理一个小组数据
            for (int j = 1; j < 5; j++) {
                MemberSeatBean seatBean = new MemberSeatBean();
                MemberSeatBean next = new MemberSeatBean();
                if (memberSeatBeanList.size() > 0) {
                    next = memberSeatBeanList.get(0);
                }
                int firstTeam = next.getTeamId();
                int firstPositon = next.getPosition();
                if (i == firstTeam && j == firstPositon) {
                    memberSeatBeanList = memberSeatBeanList.subList(1, memberSeatBeanList.size());
                    seatBean = next;
                } else {
                    seatBean.setTeamId(i);
                    seatBean.setPosition(j);
                }
                list.add(seatBean);
            }
            memberSeatBeanListList.add(list);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    // 主动添加位置事件
    public void onEventMainThread(GroupChangeSeatEvent event) {
        try {
            mEvent = event;
            int teamId = event.getTeamId();
            int position = event.getPosition();
            int memberId = SharedPreferencesManager.getIntByKey(context, "member_id");

            // 去掉自己
            MemberSeatBean memberSeatBean = new MemberSeatBean();
            for (int i = 0; i < memberSeatBeanListList.size(); i++) {
                List<MemberSeatBean> memberSeatBeanList = memberSeatBeanListList.get(i);
                boolean is = false;
                for (int j = 0; j < memberSeatBeanList.size(); j++) {
                    // Only the first seat holding the stored member id is queued; if none matches,
                    // nothing is deleted.
                    if (memberSeatBeanList.get(j).getMemberId() == memberId) {
                        deleteMemberSeatIds.add(memberSeatBeanList.get(j).getSeatId());
                        is = true;
                        break;
                    }
                }
                if (is) {
                    break;
                }
            }


            User user = new User();
            user.setGender(SharedPreferencesManager.getIntByKey(context, "gender"));
            user.setHeadUrl(SharedPreferencesManager.getStringByKey(context, "head_image"));
            memberSeatBean.setUser(user);
            memberSeatBean.setMemberId(memberId);
            memberSeatBean.setMemberName(SharedPreferencesManager.getStringByKey(context, "nick_name"));
            memberSeatBean.setTeamId(teamId);
            memberSeatBean.setPosition(position);
            addMemberSeatBeanList.add(memberSeatBean);
            showLoadingDialog();
            // Exceptions in this handler are printed and not shown to the user.
            run(1877);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 通讯录点击Item事件
    public void onEventMainThread(AddressListSeatEvent event) {
        // Builds a seat from the contact's name, head image and member id and writes it into the
        // grid; nothing is sent until manage mode is finished.
        try {
            int position = event.getPosition();
            int teamId = event.getTeamId();
            String name = event.getName();
            String headUrl = event.getHeadUrl();
            int memberId = event.getMemberId();


            User user = new User();
            user.setHeadUrl(headUrl);
            user.setMemberId(memberId);
            MemberSeatBean memberSeatBean = new MemberSeatBean();
            memberSeatBean.setUser(user);
            memberSeatBean.setMemberName(name);
            memberSeatBean.setMemberId(memberId);
            memberSeatBean.setPosition(position);
            memberSeatBean.setTeamId(teamId);

            // 判断这个用户是否已经添加进去
            boolean isRepeat = isRepeatAddMember(memberSeatBean);
            if (isRepeat) {
                ToastUtil.show("不能重复添加该用户");
                return;
            }

            // Team and position are 1-based; an index outside the grid throws and is caught below.
            memberSeatBeanListList.get(teamId - 1).set(position - 1, memberSeatBean);
            mBaseAdapter.refreshData(memberSeatBeanListList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 云高会员选择点击Item事件
    public void onEventMainThread(YunGaoFriendSeatEvent event) {
        // Same as the address list, except that gender and age are also stored on the User.
        try {
            int position = event.getPosition();
            int teamId = event.getTeamId();
            String name = event.getName();
            String headUrl = event.getHeadUrl();
            int memberId = event.getMemberId();
            int gender = event.getGender();
            int age = event.getAge();

            User user = new User();
            user.setHeadUrl(headUrl);
            user.setMemberId(memberId);
            user.setGender(gender);
            user.setAge(age);
            MemberSeatBean memberSeatBean = new MemberSeatBean();
            memberSeatBean.setUser(user);
            memberSeatBean.setMemberName(name);
            memberSeatBean.setMemberId(memberId);
            memberSeatBean.setPosition(position);
            memberSeatBean.setTeamId(teamId);

            // 判断这个用户是否已经添加进去
            boolean isRepeat = isRepeatAddMember(memberSeatBean);
            if (isRepeat) {
                ToastUtil.show("不能重复添加该用户");
                return;
            }
            memberSeatBeanListList.get(teamId - 1).set(position - 1, memberSeatBean);
            mBaseAdapter.refreshData(memberSeatBeanListList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 云信最近联系人点击Item事件
    public void onEventMainThread(RecentContactSeatEvent event) {
        // Same fields as the address-list event.
        try {
            int position = event.getPosition();
            int teamId = event.getTeamId();
            String name = event.getName();
            String headUrl = event.getHeadUrl();
            int memberId = event.getMemberId();

            User user = new User();
            user.setHeadUrl(headUrl);
            user.setMemberId(memberId);
            MemberSeatBean memberSeatBean = new MemberSeatBean();
            memberSeatBean.setUser(user);
            memberSeatBean.setMemberName(name);
            memberSeatBean.setMemberId(memberId);
            memberSeatBean.setPosition(position);
            memberSeatBean.setTeamId(teamId);

            // 判断这个用户是否已经添加进去
            boolean isRepeat = isRepeatAddMember(memberSeatBean);
            if (isRepeat) {
                ToastUtil.show("不能重复添加该用户");
                return;
            }

            memberSeatBeanListList.get(teamId - 1).set(position - 1, memberSeatBean);
            mBaseAdapter.refreshData(memberSeatBeanListList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 未报名
    public void onEventMainThread(UnSignUpEvent event) {
        // The User from the event is stored as is; its nick becomes the seat name.
        try {
            int position = event.getPosition();
            int teamId = event.getTeamId();
            User user = event.getUser();

            MemberSeatBean memberSeatBean = new MemberSeatBean();
            memberSeatBean.setUser(user);
            memberSeatBean.setMemberName(user.getNick());
            memberSeatBean.setMemberId(user.getMemberId());
            memberSeatBean.setPosition(position);
            memberSeatBean.setTeamId(teamId);

            // 判断这个用户是否已经添加进去
            boolean isRepeat = isRepeatAddMember(memberSeatBean);
            if (isRepeat) {
                ToastUtil.show("不能重复添加该用户");
                return;
            }

            memberSeatBeanListList.get(teamId - 1).set(position - 1, memberSeatBean);
            mBaseAdapter.refreshData(memberSeatBeanListList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 所有好友
    public void onEventMainThread(AllFriendEvent event) {
        // The age is worked out from the birthday with LUtils.getAge; the member id is set on the
        // seat but not on the User.
        try {
            UserDetailBase userDetailBase = event.getUserDetailBase();
            int teamId = event.getTeamId();
            int position = event.getPosition();

            MemberSeatBean memberSeatBean = new MemberSeatBean();
            User user = new User();
            user.setHeadUrl(userDetailBase.getHead_image());
            user.setAge(LUtils.getAge(userDetailBase.getBirthday()));
            user.setGender(userDetailBase.getGender());
            memberSeatBean.setUser(user);
            memberSeatBean.setMemberName(userDetailBase.getDisplay_name());
            memberSeatBean.setMemberId(userDetailBase.getMember_id());
            memberSeatBean.setPosition(position);
            memberSeatBean.setTeamId(teamId);

            // 判断这个用户是否已经添加进去
            boolean isRepeat = isRepeatAddMember(memberSeatBean);
            if (isRepeat) {
                ToastUtil.show("不能重复添加该用户");
                return;
            }

            memberSeatBeanListList.get(teamId - 1).set(position - 1, memberSeatBean);
            mBaseAdapter.refreshData(memberSeatBeanListList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断是否重复添加
    public boolean isRepeatAddMember(MemberSeatBean userSeatBean) {
        boolean isRepeat = false;
        for (int i = 0; i < memberSeatBeanListList.size(); i++) {
            List<MemberSeatBean> memberSeatBeanList = memberSeatBeanListList.get(i);

            for (int j = 0; j < memberSeatBeanList.size(); j++) {
                // 判断这个用户是否已经添加进去
                if (userSeatBean.getMemberName()
                        .equals(memberSeatBeanList.get(j).getMemberName()) && (userSeatBean.getMemberId() == memberSeatBeanList
                        .get(j).getMemberId())) {
                    isRepeat = true;
                    return isRepeat;
                }
            }
        }
        return isRepeat;
    }

    // Activity Result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1881 returns one seat choice, and the result code tells its source; each result
        // is checked for repeats and written to the grid without a server call.
        if (requestCode == 1881) { // 选择成员
            // A typed name only: the seat gets no member id and no User.
            if (resultCode == RESULT_OK) { // 手动输入
                if (data != null) {
                    String playerName = data.getStringExtra("playerName");
                    int teamId = data.getIntExtra("teamId", 0);
                    int position = data.getIntExtra("position", 0);
                    MemberSeatBean memberSeatBean = new MemberSeatBean();
                    memberSeatBean.setMemberName(playerName);
                    memberSeatBean.setPosition(position);
                    memberSeatBean.setTeamId(teamId);

                    // 判断这个用户是否已经添加进去
                    boolean isRepeat = isRepeatAddMember(memberSeatBean);
                    if (isRepeat) {
                        ToastUtil.show("不能重复添加该用户");
                        return;
                    }
                    memberSeatBeanListList.get(teamId - 1).set(position - 1, memberSeatBean);
                    mBaseAdapter.refreshData(memberSeatBeanListList);
                }
            } else if (resultCode == 1885) { // 全部好友
                if (data != null) {
                    // The friend arrives as a serialized UserDetailBase; the age comes from the
                    // birthday.
                    UserDetailBase userDetailBase = (UserDetailBase) data.getSerializableExtra("UserDetailBase");
                    int teamId = data.getIntExtra("teamId", 0);
                    int position = data.getIntExtra("position", 0);
                    if (userDetailBase != null) {
                        MemberSeatBean memberSeatBean = new MemberSeatBean();
                        User user = new User();
                        user.setHeadUrl(userDetailBase.getHead_image());
                        user.setGender(userDetailBase.getGender());
                        user.setAge(LUtils.getAge(userDetailBase.getBirthday()));
                        memberSeatBean.setUser(user);
                        memberSeatBean.setMemberName(userDetailBase.getDisplay_name());
                        memberSeatBean.setMemberId(userDetailBase.getMember_id());
                        memberSeatBean.setPosition(position);
                        memberSeatBean.setTeamId(teamId);

                        // 判断这个用户是否已经添加进去
                        boolean isRepeat = isRepeatAddMember(memberSeatBean);
                        if (isRepeat) {
                            ToastUtil.show("不能重复添加该用户");
                            return;
                        }
                        memberSeatBeanListList.get(teamId - 1).set(position - 1, memberSeatBean);
                        mBaseAdapter.refreshData(memberSeatBeanListList);
                    }
                }
            } else if (resultCode == 1887) { // 通讯录
                if (data != null) {
                    // The contact gives name, head image and member id.
                    UserContact userContact = (UserContact) data.getSerializableExtra("userContact");
                    int teamId = data.getIntExtra("teamId", 0);
                    int position = data.getIntExtra("position", 0);
                    if (userContact != null) {
                        MemberSeatBean memberSeatBean = new MemberSeatBean();
                        User user = new User();
                        user.setHeadUrl(userContact.getHead_image());
                        memberSeatBean.setUser(user);
                        memberSeatBean.setMemberName(userContact.getMember_name());
                        memberSeatBean.setMemberId(userContact.getMember_id());
                        memberSeatBean.setPosition(position);
                        memberSeatBean.setTeamId(teamId);

                        // 判断这个用户是否已经添加进去
                        boolean isRepeat = isRepeatAddMember(memberSeatBean);
                        if (isRepeat) {
                            ToastUtil.show("不能重复添加该用户");
                            return;
                        }
                        memberSeatBeanListList.get(teamId - 1).set(position - 1, memberSeatBean);
                        mBaseAdapter.refreshData(memberSeatBeanListList);
                    }
                }
            } else if (resultCode == 1890) { // 云信
                if (data != null) {
                    // The recent contact is looked up through IMYunXinUserInfoManager by contact
                    // id to get name, head image and member id.
                    RecentContact userContact = (RecentContact) data.getSerializableExtra("userContact");
                    int teamId = data.getIntExtra("teamId", 0);
                    int position = data.getIntExtra("position", 0);
                    if (userContact != null) {
                        YXUserInfoEntity userInfo = IMYunXinUserInfoManager.getInstance().getUserInfo(userContact.getContactId());
                        User user = new User();
                        user.setHeadUrl(userInfo.getHead_pic());
                        user.setMemberId(userInfo.getMemberId());
                        MemberSeatBean memberSeatBean = new MemberSeatBean();
                        memberSeatBean.setUser(user);
                        memberSeatBean.setMemberName(userInfo.getNiceName());
                        memberSeatBean.setMemberId(userInfo.getMemberId());
                        memberSeatBean.setPosition(position);
                        memberSeatBean.setTeamId(teamId);

                        // 判断这个用户是否已经添加进去
                        boolean isRepeat = isRepeatAddMember(memberSeatBean);
                        if (isRepeat) {
                            ToastUtil.show("不能重复添加该用户");
                            return;
                        }
                        memberSeatBeanListList.get(teamId - 1).set(position - 1, memberSeatBean);
                        mBaseAdapter.refreshData(memberSeatBeanListList);
                    }
                }
            }
        }
        // 更新分组人数
        else if (requestCode == 1893) {
            // Builds the update from the loaded group info, with the person count set to four per
            // team; for example, 3 teams gives 12. Then request 1873 runs.
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                int groupCount = data.getIntExtra("groupCount", 0);

                mCreateBean = new GroupInfoCreateBean();
                // mGroupInfoSimpleBean is set only by a successful load, which this path needs.
                mCreateBean.setCircleId(mGroupInfoSimpleBean.getCircleId());
                mCreateBean.setGroupTitle(mGroupInfoSimpleBean.getGroupTitle());
                mCreateBean.setLocation(mGroupInfoSimpleBean.getLocation());
                mCreateBean.setPersonNum(groupCount * 4);
                mCreateBean.setRemarks(mGroupInfoSimpleBean.getRemarks());
                mCreateBean.setEverTeamPersonNum(mGroupInfoSimpleBean.getEverTeamPersonNum());

                showLoadingDialog();
                run(1873);
            }
        }
    }

    /**
     * Counts seats that have a name; back() posts this number, and leaving posts it minus one.
     */
    public int getNowNumberCount() {
        int count = 0;
        for (int i = 0; i < memberSeatBeanListList.size(); i++) {
            List<MemberSeatBean> memberSeatBeanList = memberSeatBeanListList.get(i);

            for (int j = 0; j < memberSeatBeanList.size(); j++) {
                // 统计已有成员的位置
                if (memberSeatBeanList.get(j).getMemberName() != null) {
                    count += 1;
                }
            }
        }
        return count;
    }

    /**
     * Returns the fixed person count from the last load, 0 before any load.
     */
    public int getTotalCount() {
        return mPersonNum;
    }
}
