/*
 * Shows the anchor's avatar, a shortened nickname and a follow button for a live video, and opens
 * the anchor's profile dialog on tap. The follow button is hidden for the viewer's own video and
 * whenever the follow status is followed or friend. Tapping follow asks TopicUtils.setFollowClick
 * for an operation code, stores it in mOperation, then run(2011) sends it through
 * doDataConnection, and doProcessData hands the result to setFollowData. UserFollowEvent and
 * setSimpleMode also update the button, and is_followed holds the latest known status for the next
 * tap.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.live.index.LiveVideoSimpleBean;
import cn.com.valralia.tf.teaching.FollowStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.dialog.LiveUserDataDialog;
import com.ralvevo.haoqiu.activity.live.event.UserFollowEvent;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class LiveDetailUserInfoLayout extends BaseXMLLayout<LiveVideoSimpleBean> {

    HeadImageLayout mLlHeadImageLayout;
    TextView mTvAnchorName;
    LinearLayout mTvAnchorFollow;
    /**
     * Operation code from the follow callback, sent as-is in the 2011 request.
     */
    private int mOperation;
    LinearLayout mLayoutUserDetail;
    /**
     * Latest server follow result; setSimpleMode reads it to keep a forbidden state.
     */
    UserFollowFlag followFlag;

    // 关注时的operation code
    private int user_follow_add_operation;
    // 是否关注
    private int is_followed = -100;

    /**
     * Anchor member id, set in updateViewWithData and used by the follow request and the tracking
     * call.
     */
    private int memberId;

    public LiveDetailUserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        // Request codes other than 2011 return null.
        Object object = null;
        switch (what) {
            case 2011:
                object = UserService.userFollowAdd(UserManager.getSessionId(context), memberId, "",mOperation, "" + data.getGroupId());
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        super.doProcessData(what, param);
        if (what == 2011) {
                try {
                    // Expects the UserFollowFlag at index 1 of param; a wrong type or a short
                    // array is caught and logged.
                    setFollowData((UserFollowFlag) param[1]);
                } catch (Exception e) {
                    GLog.e();
                }
        }
    }

    @Override
    public void afterProcess(int what, Object... param) {
        super.afterProcess(what, param);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_anchor_user_info;
    }

    @Override
    protected void findViewById(View contentView) {
        mLlHeadImageLayout = contentView.findViewById(R.id.ll_HeadImageLayout);
        mTvAnchorName = contentView.findViewById(R.id.tv_anchor_name);
        mTvAnchorFollow = contentView.findViewById(R.id.ll_anchor_follow);
        mLayoutUserDetail = contentView.findViewById(R.id.layout_user_detail);
    }

    @Override
    protected void initView() {
        mLlHeadImageLayout.setBorderWidth(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_3px));
    }

    @Override
    protected void updateViewWithData() {
        // Nothing is bound or made clickable when the video has no user.
        if (data.getUser() != null) {
            mLlHeadImageLayout.setHeadData(data.getUser());
            mTvAnchorName.setText(data.getUser().getNick());
            memberId = data.getUser().getMemberId();
            User userInfo = data.getUser();
            if (userInfo != null) {
                // Nicknames longer than six characters are cut: "abcdefgh" becomes "abcdef...".
                mTvAnchorName.setText(data.getUser().getNick().length() > 6 ?
                        data.getUser().getNick().substring(0, 6) + "..." :
                        data.getUser().getNick());
            }
            // Hidden when the viewer is the anchor or already follows them; visible otherwise.
            mTvAnchorFollow.setVisibility(data.getUser().getMemberId() == UserManager.getMemberId(context)
                    || (data.getFollowStatus() == FollowStatus.FOLLOW_STATUS_FOLLOWED
                    || data.getFollowStatus() == FollowStatus.FOLLOW_STATUS_FRIEND) ? View.GONE: View.VISIBLE);
            is_followed = data.getFollowStatus() != null ? data.getFollowStatus().getValue() : -100;
            mTvAnchorFollow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                        // A tap does nothing until the video carries a follow status.
                        if (data.getFollowStatus() == null)
                            return;
                        // Records a tracking point with the anchor id before the follow flow
                        // starts.
                        BuriedPointApi.setPoint(8011, String.valueOf(memberId));
                        TopicUtils.setFollowClick(1, is_followed, (Activity) context, new TopicUtils.FollowClickCallBack() {
                            @Override
                            public void onFollowClick(int operation, int followed) {
                                mOperation = operation;
                                run(2011);
                            }
                        });
                    }
                }
            });
            mLayoutUserDetail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                        if (data == null)
                            return;
                        // A missing live status is passed as 0.
                        int status = data.getLiveVideoStatus() != null ? data.getLiveVideoStatus().getValue() : 0;
                        LiveUserDataDialog.getInstance(data.getUser().getImAccount(), 0, "" + data.getGroupId(), data.getVideoId(), true,status).showDialog(((BaseActivity) context).getSupportFragmentManager(), null);
                    }
                }
            });
        }
    }

    /**
     * Syncs is_followed and the button with a follow change reported elsewhere; followed or friend
     * hides the button and shows a toast.
     */
    public void onEventMainThread(UserFollowEvent event) {
        is_followed = event.getFollowed();
        if (event.getFollowed() == FollowStatus.FOLLOW_STATUS_FOLLOWED.getValue() || event.getFollowed() == FollowStatus.FOLLOW_STATUS_FRIEND.getValue()) {
            mTvAnchorFollow.setVisibility(GONE);
            ToastUtil.show(context,"已关注");
        } else {
            mTvAnchorFollow.setVisibility(VISIBLE);
        }
    }

    public void setFollowData(UserFollowFlag userFollowFlag) {
        if (userFollowFlag == null)
            return;
        followFlag = userFollowFlag;
        // Stored first, so the next follow tap starts from the server's latest status.
        is_followed = userFollowFlag.getIs_followed();
        if (userFollowFlag.getIs_followed() == FollowStatus.FOLLOW_STATUS_FOLLOWED.getValue()
                || userFollowFlag.getIs_followed() == FollowStatus.FOLLOW_STATUS_FRIEND.getValue()) {
            mTvAnchorFollow.setVisibility(GONE);
            ToastUtil.show(context, "关注成功");
        } else {
            mTvAnchorFollow.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置是否是简版模式
     */
    public void setSimpleMode(boolean empty) {
        // A forbidden status stored from the server leaves the button as it is, whatever the mode.
        if (followFlag != null && followFlag.getIs_followed() == FollowStatus.FOLLOW_STATUS_FORBIDDEN.getValue()) {
            return;
        }
        if (empty) {
            mTvAnchorFollow.setVisibility(GONE);
        } else {
            // Same rule as in updateViewWithData, using the bound video's follow status.
            mTvAnchorFollow.setVisibility(data.getUser().getMemberId() == UserManager.getMemberId(context)
                    || (data.getFollowStatus() == FollowStatus.FOLLOW_STATUS_FOLLOWED
                    || data.getFollowStatus() == FollowStatus.FOLLOW_STATUS_FRIEND) ? View.GONE: View.VISIBLE);
        }
    }
}
