/*
 * Shows one recent conversation as a row in a share list and, on tap, hands the conversation with
 * its resolved name, head image, member id and circle id to the adapter. setHolderData resolves
 * these per session type: team rows come from the local group cache or, when uncached, from an
 * asynchronous team search answered by TeamFutureListener, and P2P rows come from the local user
 * cache or from the message extension data. The resolved values live in holder fields that the
 * click listener reads at tap time, and mPendingTeamId ties an outstanding search to the row that
 * started it.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.imyunxin.utils.LogUtils;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareFriendMsgHolder extends BaseRecyclerViewHolder<RecentContact> {

    @Bind(R.id.ll_HeadImageLayout)
    HeadImageLayout mLlHeadImageLayout;
    @Bind(R.id.tv_item_friends_list_name)
    TextView mTvNickName;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.root_item_friends_list)
    LinearLayout mAllLayout;

    /**
     * Circle id of a team row, read from the cached group or from the team's server extension, and
     * 0 when unknown.
     */
    private int mCircleId = 0;

    private String im_head_pic;
    private String im_nick_name;
    private String im_yx_account;
    private int member_id;
    private boolean im_member_vip;
    /**
     * Team id whose search result may still update this row, or null when none is awaited; it is
     * set only in the uncached team branch and cleared at the start of every bind and after a
     * matching success.
     */
    private String mPendingTeamId;

    public ShareFriendMsgHolder(View view, Context ctx, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, ctx, adapter);
        ButterKnife.bind(this, view);
    }

    @Override
    public void fillData(final RecentContact data, int position) {
        super.fillData(data, position);
        if (data != null) {
            try {
                setHolderData(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setHolderData(final RecentContact data) {
        im_yx_account = data.getContactId();
        // Cleared first so that the answer to a search started for the contact this recycled row
        // showed earlier is ignored when it arrives.
        mPendingTeamId = null;
        if (data.getSessionType() == SessionTypeEnum.Team) {
            YXGroupInfoEntity mEntity = IMYunXinUserInfoManager.getInstance().getGroupInfo(im_yx_account);
            UserHeadData headdata = new UserHeadData();
            if (mEntity != null) {
                im_nick_name = mEntity.getIm_group_name();
                im_head_pic = mEntity.getIm_group_head_pic();
                mCircleId = mEntity.getIm_group_connect_id();

                headdata.setHead_image(im_head_pic);
                mTvNickName.setText(im_nick_name);
                mLlHeadImageLayout.setHeadData(headdata);
            } else {
                // The row is blanked at once so it never shows another contact's name while the
                // search runs.
                im_head_pic = "";
                im_nick_name = "";
                mCircleId = 0;

                mTvNickName.setText(im_nick_name);
                mLlHeadImageLayout.setHeadData(headdata);
                // group not cached locally: look it up and fill in via TeamFutureListener
                mPendingTeamId = im_yx_account;
                NIMClient.getService(TeamService.class).searchTeam(im_yx_account).setCallback(TeamFutureListener);
            }
        } else if (data.getSessionType() == SessionTypeEnum.P2P) {
            YXUserInfoEntity mEntity = IMYunXinUserInfoManager.getInstance().getUserInfo(data.getContactId());
            Map<String, String> mm = YunXinMsgUtil.getYXExtensionListData(data);
            im_yx_account = data.getContactId();
            // The local user cache wins over the message's extension data; Extended1 equal to the
            // string "true" marks a VIP, and anything else, null included, does not.
            if (mEntity != null) {
                im_head_pic = mEntity.getHead_pic();
                im_nick_name = mEntity.getNiceName();
                member_id = mEntity.getMemberId();
                im_member_vip = mEntity.getExtended1() != null && mEntity.getExtended1().equals("true") ? true : false;
            } else if (mm != null) {
                im_head_pic = mm != null && mm.size() > 0 ? YunXinMsgUtil.getYXExtensionListData(data).get("im_head_pic") : "";
                im_nick_name = mm != null && mm.size() > 0 ? YunXinMsgUtil.getYXExtensionListData(data).get("im_nick_name") : "";
                member_id = mm != null && mm.size() > 0 ? YunXinMsgUtil.getYXExtensionListMemberId(data) : 0;
                im_member_vip = mm != null && mm.size() > 0 ? YunXinMsgUtil.getYXExtensionListMemberVip(data) : false;
            } else {
                im_head_pic = "";
                im_nick_name = "";
                member_id = 0;
                im_member_vip = false;
            }
            UserHeadData headdata = new UserHeadData();
            headdata.setMember_vip(im_member_vip);
            headdata.setHead_image(im_head_pic);
            mLlHeadImageLayout.setHeadData(headdata);
            mLlHeadImageLayout.setTag(data);
            mTvNickName.setText(im_nick_name);
        }
        // The listener is set for every session type, including ones neither branch handles, whose
        // views keep their earlier content. It reads the holder fields when tapped, not when
        // bound, so values filled in later by TeamFutureListener are the ones sent.
        mAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BundleMap mMap = new BundleMap();
                mMap.put("share_bean", data);
                mMap.put("im_head_pic", im_head_pic);
                mMap.put("im_nick_mame", im_nick_name);
                mMap.put("im_member", member_id);
                mMap.put("circleId", mCircleId);
                // Unlike the 12054 sent by ShareAllFriendMsgHolder, this map also carries the
                // resolved display fields and the circle id.
                adapter.connectionTaskRun(mMap, 12055);
            }
        });
    }

    /**
     * Fills the row from the server team record and caches it, so later binds of the same team
     * skip the search. Results for a team the row no longer shows are ignored.
     */
    public RequestCallback TeamFutureListener = new RequestCallback<Team>() {
        @Override
        public void onSuccess(Team team) {
            // One callback object serves every search this holder starts, so a result is applied
            // only if it answers the team the row still waits for; a row rebound to another
            // contact drops it.
            if (mPendingTeamId == null || !mPendingTeamId.equals(team.getId())) {
                return;
            }
            mPendingTeamId = null;
            try {
                im_head_pic = team.getIcon();
                im_nick_name = team.getName();
                im_yx_account = team.getId();
                // The server extension must be JSON with an integer circle_id; a JSONException
                // skips the rest, leaving the fields already taken from the team but the views and
                // the cache untouched.
                JSONObject Extdata = new JSONObject(team.getExtServer());
                mCircleId = Extdata.getInt("circle_id");

                UserHeadData headdata = new UserHeadData();

                headdata.setHead_image(im_head_pic);
                mTvNickName.setText(im_nick_name);
                mLlHeadImageLayout.setHeadData(headdata);
                YXGroupInfoEntity mEntity = new YXGroupInfoEntity();
                mEntity.setIm_group_id(Long.parseLong(im_yx_account));
                mEntity.setIm_group_head_pic(im_head_pic);
                mEntity.setIm_group_connect_id(mCircleId);
                mEntity.setIm_group_name(im_nick_name);
                // Extended1 stores "1" for a team whose notifications are muted and "0" otherwise.
                mEntity.setExtended1(team.getMessageNotifyType()== TeamMessageNotifyTypeEnum.Mute?"1":"0");
                IMYunXinUserInfoManager.getInstance().replaceGroupInfo(mEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int i) {
            // A failure carries no team id, so it blanks the row whenever any search is pending,
            // and mPendingTeamId is left set; codes 408 and 1000 are only logged before the same
            // blanking.
            if (mPendingTeamId == null) {
                return;
            }
            if (i == 408) {
                LogUtils.d("发送超时");
            } else if (i == 1000) {
                LogUtils.d("本地操作异常");
            }
            im_head_pic = "";
            im_nick_name = "";
            mCircleId = 0;

            UserHeadData headdata = new UserHeadData();

            headdata.setHead_image(im_head_pic);
            mTvNickName.setText(im_nick_name);
            mLlHeadImageLayout.setHeadData(headdata);
        }

        @Override
        public void onException(Throwable throwable) {
            // The trace is printed every time, but as with a failure the row is blanked only while
            // a search is pending.
            throwable.printStackTrace();
            if (mPendingTeamId == null) {
                return;
            }
            im_head_pic = "";
            im_nick_name = "";
            mCircleId = 0;

            UserHeadData headdata = new UserHeadData();

            headdata.setHead_image(im_head_pic);
            mTvNickName.setText(im_nick_name);
            mLlHeadImageLayout.setHeadData(headdata);
        }
    };
}
