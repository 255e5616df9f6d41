package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleInviteActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleMemberInfoActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleMemberListActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.circle.event.CircleDetailMemberUpdateEvent;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子详情圈子头部成员布局
 */
public class CircleDetailMemberLayout extends BaseXMLLayout<CircleDetailBean> implements View.OnClickListener {
    /*成员头像可用宽度*/
    private int join_width = 0;

    /*成员控件*/
    TextView            mViewHotDot;
    RelativeLayout      mRlCircleDetailColumn;
    LinearLayout        mLlCircleChildJoin;
    TextView            mTvCircleMemberNumber;
    LinearLayout        mLlCircleDetailMember;

    private Location mLocation;
    private int circleId;

    private List<User> mUserList;
    private CircleDetailEntity entity;
    private CircleSimpleBean simpleBean;

    TextView group_chat_bt;
    public CircleDetailMemberLayout(Context context) {
        this(context, null);
    }

    public CircleDetailMemberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        mViewHotDot = view.findViewById(R.id.view_hot_dot);
        mRlCircleDetailColumn = view.findViewById(R.id.rl_circle_detail_column);
        mLlCircleChildJoin = view.findViewById(R.id.ll_circle_child_join);
        mTvCircleMemberNumber = view.findViewById(R.id.tv_circle_member_number);
        mLlCircleDetailMember = view.findViewById(R.id.ll_circle_detail_member);
        group_chat_bt = view.findViewById(R.id.group_chat_bt);
        view.findViewById(R.id.rl_circle_detail_column).setOnClickListener(this);
        view.findViewById(R.id.ll_circle_detail_member).setOnClickListener(this);
        view.findViewById(R.id.group_chat_bt).setOnClickListener(this);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_detail_member;
    }

    @Override
    protected void initView() {
        // Space left for member heads: screen width minus the 60px, 100px and 120px margins;
        // setJoinNumberData divides it by the 100px head width to get how many heads fit.
        join_width = ScreenUtils.getScreenWidth(context) - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_60px) - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_100px) - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_120px);
        // Location and circle id come from the shared singleton at init time; if it holds no
        // circle yet, circleId stays 0 and mLocation null for the 1807 request.
        entity = CircleDetailEntity.getInstance();
        if(entity.getCircleDetailBean()!=null&&entity.getCircleDetailBean().getCircle()!=null){
            mLocation = entity.getCircleDetailBean().getCircle().getLocation();
            circleId = entity.getCircleDetailBean().getCircle().getCircleId();
        }
        simpleBean = new CircleSimpleBean();
    }

    private boolean isMember;
    @Override
    protected void updateViewWithData() {
        // The empty list is replaced at once by the bean's list, which may be null;
        // setJoinNumberData then hides the member row.
        mUserList=new ArrayList<User>();
        mUserList = data.getMemberList();
        isMember=data.isIsMember();

        //圈子信息
        if (data.getCircle() != null) {
            // The column with the group chat button is only shown to members.
            mRlCircleDetailColumn.setVisibility(data.isIsMember() ? View.VISIBLE : View.GONE);
            simpleBean = data.getCircle();
            setJoinNumberData();
        }
        // Unread counts are looked up only for members; counts of 100 or more show as "99+", e.g.
        // 120 shows "99+", 7 shows "7".
        if(isMember){
            UserManager.findUnreadMsgCounts(data.getGroupChatId(), new UserManager.OnFindUnreadCounts() {
                @Override
                public void onFind(int unread_counts, RecentContact msg) {
                    mViewHotDot.setVisibility(unread_counts > 0 ? View.VISIBLE : View.GONE);
                    mViewHotDot.setText(unread_counts < 100 ? unread_counts + "" : "99+");
                }
            });
        }
    }

    @Override
    public Object doDataConnection(int action, Object... params) throws Exception {
        // Action 1807 reloads the circle detail, using the location and circle id cached by
        // initView; if the singleton held no circle then, circleId stays 0.
        switch (action) {
            case 1807:
                CircleService.Iface service = ShowUtil.getTFCircleInstance().client();
                return service.getCircleDetail(ShowUtil.getHeadBean(context, null), mLocation, circleId);
        }
        return null;
    }

    @Override
    public void doProcessData(int action, Object... params) {
        super.doProcessData(action, params);
        switch (action) {
            case 1807:
                // The result is read from params[1], not params[0].
                CircleDetailBean bean = (CircleDetailBean) params[1];
                if (bean == null) {
                    ToastUtil.show("数据加载失败了...");
                    return;
                }
                if (bean.getErr() != null) {
                    ToastUtil.show(bean.getErr().getErrorMsg());
                    return;
                }
                // The bean is stored back into the shared CircleDetailEntity before fillData
                // redraws, so other views reading the singleton see the same data.
                if(entity!=null){
                    entity.setCircleDetailBean(bean);
                    fillData(bean);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void doProcessError(int action, String error) {
        super.doProcessError(action, error);
        ToastUtil.show(error);
    }

    /**
     * Refreshes the unread dot when the recent-contact list changes; skipped until data is bound
     * or when the user is not a member.
     */
    public void onEventMainThread(RecentListMsgEvent msg) {
        try {
            if (data == null) return;
            if (!isMember)return;
            UserManager.findUnreadMsgCounts(data.getGroupChatId(), new UserManager.OnFindUnreadCounts() {
                @Override
                public void onFind(int unread_counts, RecentContact msg) {
                    mViewHotDot.setVisibility(unread_counts > 0 ? View.VISIBLE : View.GONE);
                    mViewHotDot.setText(unread_counts < 100 ? unread_counts + "" : "99+");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the head row from scratch: as many heads as fit in join_width, then either an
     * invite button (member) or one extra head (non-member).
     */
    private void setJoinNumberData() {
        mLlCircleChildJoin.removeAllViews();
        if (mUserList == null) {
            mLlCircleDetailMember.setVisibility(View.GONE);
            return;
        }
        mTvCircleMemberNumber.setText(simpleBean.getMemberCount() + "人");
        int width = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_100px);
        // Example: join_width 600px and head width 100px give dataCount 6.
        int dataCount = join_width / (width);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.margin_val_i6_80px), getResources().getDimensionPixelSize(R.dimen.margin_val_i6_80px));
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_20px);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_10px);

        // All members fit: draw them all, and add the invite button only for a logged-in member.
        if (dataCount >= mUserList.size()) {
            addMemberView(mUserList.size(), mUserList);
            if(UserManager.isLogin(context)&&isMember){
                ImageView iv_add = new ImageView(context);
                iv_add.setImageResource(R.drawable.btn_add_blue_normal);
                iv_add.setLayoutParams(params);
                iv_add.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleShareFriendsBean bean=new CircleShareFriendsBean();
                        // 1820 marks the invite screen as opened from circle detail.
                        bean.setFromWhere(1820);
                        bean.setCreateId(simpleBean.getCreateMemberId());
                        bean.setCircleId(simpleBean.getCircleId());
                        bean.setShareId(simpleBean.getCircleId());
                        CircleInviteActivity.startIntentActivity(context, bean, true , 0);
                    }
                });
                mLlCircleChildJoin.addView(iv_add);
            }
        } else {
            // More members than fit: dataCount heads are drawn, and the slot after them goes to
            // the next member or the invite button, so mUserList.get(dataCount) is in range
            // because size > dataCount.
            addMemberView(dataCount, mUserList);
            if (!isMember) {
                // 如果没有加入,显示剩余
                final User user = mUserList.get(dataCount);
                if (user != null) {
                    HeadImageLayout head_layout = new HeadImageLayout(context);
                    UserHeadData userHeadData = new UserHeadData();
                    userHeadData.setHead_image(user.getHeadUrl());
                    userHeadData.setMember_vip(user.isIsVip());
                    userHeadData.setYungaoVipLevel(user.getYungaoVipLevel() != null ? user.getYungaoVipLevel().getValue() : 0);
                    head_layout.setHeadData(userHeadData);
                    head_layout.setLayoutParams(params);
                    head_layout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserMainActivity.startUserMainActivity(context, user.getMemberId());
                        }
                    });
                    mLlCircleChildJoin.addView(head_layout);
                }
            }else if(isMember){
                ImageView iv_add = new ImageView(context);
                iv_add.setImageResource(R.drawable.btn_add_blue_normal);
                iv_add.setLayoutParams(params);
                iv_add.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleShareFriendsBean bean=new CircleShareFriendsBean();
                        bean.setFromWhere(1820);
                        bean.setCreateId(simpleBean.getCreateMemberId());
                        bean.setCircleId(simpleBean.getCircleId());
                        bean.setShareId(simpleBean.getCircleId());
                        CircleInviteActivity.startIntentActivity(context, bean, true , 0);
                    }
                });
                mLlCircleChildJoin.addView(iv_add);
            }
        }
    }

    /**
     * Adds the first count users as heads; the first is 100px square with no top margin, the rest
     * 80px with a 10px top margin so they line up. Null users are skipped and leave no gap.
     */
    private void addMemberView(int count, List<User> userList) {
        LinearLayout.LayoutParams params;
        for (int i = 0; i < count; i++) {
            params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.margin_val_i6_80px), getResources().getDimensionPixelSize(R.dimen.margin_val_i6_80px));
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_20px);
            if (i==0){
                params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.margin_val_i6_100px), getResources().getDimensionPixelSize(R.dimen.margin_val_i6_100px));
                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_20px);
            }else {
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_10px);
            }
            HeadImageLayout head_layout = new HeadImageLayout(context);
            UserHeadData userHeadData = new UserHeadData();
            final User user = userList.get(i);
            if (user != null) {
                userHeadData.setHead_image(user.getHeadUrl());
                userHeadData.setMember_vip(user.isIsVip());
                userHeadData.setEndorsement(user.getEndorsement());
                userHeadData.setYungaoVipLevel(user.getYungaoVipLevel() != null ? user.getYungaoVipLevel().getValue() : 0);
                head_layout.setHeadData(userHeadData);
                head_layout.setLayoutParams(params);
                head_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Members open the in-circle member profile; others, or when no circle
                        // bean is set, go to the user's main page.
                        if(isMember&&simpleBean!=null){
                            CircleMemberInfoActivity.startIntentActivity(context, simpleBean.getCircleId(),user.getMemberId());
                        }else {
                            UserMainActivity.startUserMainActivity(context, user.getMemberId());
                        }

                    }
                });
                mLlCircleChildJoin.addView(head_layout);
            }
        }
    }

    private String im_yx_account;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.group_chat_bt){
            // Both buttons need the detail bean and a member type before acting.
            if(data==null||data.getCircleMemberType()==null){
                return;
            }
            im_yx_account = data.getGroupChatId();
            // A cached group opens the chat directly; otherwise the team is fetched from NIM and
            // TeamFutureListener opens the chat once it arrives.
            YXGroupInfoEntity groupEntity = IMYunXinUserInfoManager.getInstance().getGroupInfo(im_yx_account);
            if (groupEntity != null) {
                MessageChatActivity.startMessageChatActivity(context, im_yx_account
                        , groupEntity.getIm_group_name(), groupEntity.getIm_group_head_pic(), true, groupEntity.getIm_group_connect_id());
            } else {
                NIMClient.getService(TeamService.class).searchTeam(im_yx_account).setCallback(TeamFutureListener);
            }
            BuriedPointApi.setPoint(7010, circleId + "");
        } else if (id == R.id.ll_circle_detail_member) {
            if(data==null||data.getCircleMemberType()==null){
                return;
            }
            CircleMemberListActivity.startIntentActivity(context,simpleBean.getCircleId(),data.getCircleMemberType().getValue(), false);
            return;
        }

    }

    /**
     * Caches the fetched team, marking it muted or not and official or ordinary from its server
     * extension JSON, then opens the chat. im_yx_account must be a numeric string or
     * Long.parseLong throws.
     */
    public RequestCallback TeamFutureListener = new RequestCallback<Team>() {
        @Override
        public void onSuccess(Team team) {
            int type = 0;
            if (team.getExtServer() != null) {
                try {
                    JSONObject obj = new JSONObject(team.getExtServer());
                    // A missing key or bad JSON leaves type 0 (ordinary group).
                    type = obj.optInt("is_official");//0 普通群组 1官方
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            boolean isNotify = team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute ? true : false;//全员禁言为true
            if (isNotify) //全员禁言
                IMYunXinUserInfoManager.getInstance().saveGroupEntity(Long.parseLong(im_yx_account), team.getName(), team.getIcon(), simpleBean.getCircleId(), "1", String.valueOf(type), team.getMemberCount());
            else   //不禁言
                IMYunXinUserInfoManager.getInstance().saveGroupEntity(Long.parseLong(im_yx_account), team.getName(), team.getIcon(), simpleBean.getCircleId(), "0", String.valueOf(type), team.getMemberCount());
            MessageChatActivity.startMessageChatActivity(context, im_yx_account, team.getName(), team.getIcon(), true, simpleBean.getCircleId());
        }

        @Override
        public void onFailed(int code) {
            // Only timeout (408) and local error (1000) show a message; other failure codes are
            // silent.
            if (code == 408) {
                ToastUtil.show("发送超时");
            } else if (code == 1000) {
                ToastUtil.show("本地操作异常");
            }
        }

        @Override
        public void onException(Throwable exception) {
            exception.printStackTrace();
        }
    };
    /**
     * Drops the member with the event's id and redraws. After a remove, index i holds the next
     * element, which is not checked, so two adjacent matches leave the second one.
     */
    public void onEventMainThread(CircleDetailMemberUpdateEvent event) {
        if (mUserList != null) {
            for (int i = 0; i < mUserList.size(); i++) {
                User user = mUserList.get(i);
                if (user != null && user.getMemberId() == event.getMemberId()) {
                    mUserList.remove(i);
                }
            }
        }
        // Runs even when mUserList is null, which then just hides the member row.
        setJoinNumberData();
    }
}
