/*
 * Binds one recent-conversation row in a share list from a RecentContact, shown either as a team
 * or as a one-to-one contact. Names and avatars come from IMYunXinUserInfoManager's cache when an
 * entry exists. Without one, a P2P contact falls back to the extension map that YunXinMsgUtil
 * reads from the contact, and a team is requested from the NIM TeamService; TeamFutureListener
 * then fills the row and passes the result to saveGroupEntity. Holders are reused, so
 * setHolderData resets every view and state field before filling them. The click listener reads
 * those fields when tapped and sends them to the adapter with request code 12055.
 */
package com.ralvevo.haoqiu.activity.adapter.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;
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

    HeadImageLayout mLlHeadImageLayout; //头像布局
    TextView mTvNickName;               //昵称
    View mViewLine;                     //线条
    LinearLayout mAllLayout;            //整个条目布局
    TextView mTvPersonCount;            //人数
    ImageView mIvGuanfang;              //是否是官方

    /**
     * Contact id of the bound conversation, set again on each bind; TeamFutureListener matches
     * each reply against it.
     */
    private String im_yx_account;   //用户云信账号
    private String im_head_pic;     //用户头像
    private String im_nick_name;    //用户昵称
    private int member_id;          //用户id
    private boolean im_member_vip;       //用户是否是vip
    /**
     * Set only by TeamFutureListener from is_official. The cached team path takes the badge state
     * from getExtended2 and leaves this at 0.
     */
    private int isOfficial = 0;         //是否为官方圈子
    /**
     * Sent on click as circleId. It stays 0 for P2P rows, and for teams until a cache hit or the
     * team fetch supplies it.
     */
    private int mCircleId = 0;          //圈子id

    public ShareFriendMsgHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        mLlHeadImageLayout = view.findViewById(R.id.ll_HeadImageLayout);
        mTvNickName = view.findViewById(R.id.tv_item_friends_list_name);
        mViewLine = view.findViewById(R.id.view_line);
        mAllLayout = view.findViewById(R.id.root_item_friends_list);
        mTvPersonCount = view.findViewById(R.id.tv_person_count);
        mIvGuanfang = view.findViewById(R.id.iv_guanfang);
    }

    @Override
    public void fillData(RecentContact date, int postion) {
        super.fillData(date,postion);
        if(date == null){
            return;
        }
        try {
            setHolderData(date);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setHolderData(final RecentContact data){
        im_yx_account = data.getContactId();
        UserHeadData headData = new UserHeadData();
        // Clears the state and views left by a previous binding before filling them. A session
        // type that is neither Team nor P2P stops after this reset, with an empty name and avatar
        // and only the click listener set.
        im_head_pic = "";
        im_nick_name = "";
        mCircleId = 0;
        isOfficial = 0;
        member_id = 0;
        im_member_vip = false;
        mIvGuanfang.setVisibility(View.GONE);
        mTvNickName.setText(im_nick_name);
        mLlHeadImageLayout.setHeadData(headData);
        mTvPersonCount.setVisibility(View.GONE);
        mTvPersonCount.setText("");
        if(data.getSessionType() == SessionTypeEnum.Team){
            YXGroupInfoEntity entity = IMYunXinUserInfoManager.getInstance().getGroupInfo(im_yx_account);
            if(entity != null){
                im_nick_name = entity.getIm_group_name();
                im_head_pic = entity.getIm_group_head_pic();
                mCircleId = entity.getIm_group_connect_id();
                headData.setHead_image(im_head_pic);
                mTvNickName.setText(im_nick_name);
                mLlHeadImageLayout.setHeadData(headData);
                // An extended2 of "0" hides the badge and any other integer shows it. extended3 is
                // parsed as the count, so "12" shows "(12)" and "0" hides it. A non-numeric value
                // throws, fillData catches and prints it, and the rest of this bind, including the
                // click listener, does not run.
                mIvGuanfang.setVisibility(Integer.valueOf(entity.getExtended2()) == 0 ? View.GONE : View.VISIBLE);
                mTvPersonCount.setVisibility(Integer.valueOf(entity.getExtended3()) > 0 ? View.VISIBLE : View.GONE);
                mTvPersonCount.setText("(" + Integer.valueOf(entity.getExtended3()) + ")");
            } else {
                // The callback writes into this holder's fields, so a reply for a team other than
                // the one currently bound is ignored.
                NIMClient.getService(TeamService.class).searchTeam(im_yx_account)
                        .setCallback(TeamFutureListener);
            }
        }
        else if (data.getSessionType() == SessionTypeEnum.P2P) {
            mIvGuanfang.setVisibility(View.GONE);
            YXUserInfoEntity entity = IMYunXinUserInfoManager.getInstance().getUserInfo(data.getContactId());
            // The contact's own extension map is only a fallback, used when no cached user info
            // exists.
            Map<String,String> extensionMap = YunXinMsgUtil.getYXExtensionListData(data);

            im_yx_account = data.getContactId();
            // When neither source exists, member_id and im_member_vip keep the values reset above.
            if(entity != null){
                im_head_pic = entity.getHead_pic();
                im_nick_name = entity.getNiceName();
                member_id = entity.getMemberId();
                // vip is true only for the exact string "true"; null or any other text gives
                // false.
                im_member_vip = entity.getExtended1() != null && entity.getExtended1().equals("true");
            }else if(extensionMap != null){
                // extensionMap is non-null here, so only its size matters. An empty map gives an
                // empty avatar and name, member id 0 and no vip; a filled map is read again
                // through YunXinMsgUtil for each value.
                im_head_pic = (extensionMap != null && extensionMap.size() > 0) ? YunXinMsgUtil.getYXExtensionListData(data).get("im_head_pic") : "";
                im_nick_name = (extensionMap != null && extensionMap.size() > 0) ? YunXinMsgUtil.getYXExtensionListData(data).get("im_nick_name") : "";
                member_id = (extensionMap != null && extensionMap.size() > 0) ? YunXinMsgUtil.getYXExtensionListMemberId(data) : 0;
                im_member_vip = (extensionMap != null && extensionMap.size() > 0) ? YunXinMsgUtil.getYXExtensionListMemberVip(data) : false;
            }
            headData.setMember_vip(im_member_vip);
            headData.setHead_image(im_head_pic);
            mLlHeadImageLayout.setHeadData(headData);
            mLlHeadImageLayout.setTag(data);
            mTvNickName.setText(im_nick_name);
        }
        // The listener reads the holder fields at tap time, not bind time, so a team fetched later
        // by TeamFutureListener is sent with the fetched name, avatar and circle id.
        mAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BundleMap map = new BundleMap();
                map.put("share_bean",data);
                map.put("im_head_pic",im_head_pic);
                map.put("im_nick_mame",im_nick_name);
                map.put("im_member",member_id);
                map.put("circleId",mCircleId);
                adapter.connectionTaskRun(map, 12055);
            }
        });
    }

    /**
     * Each holder has one callback object, reused for every searchTeam request it issues. After
     * the id check it updates the views of whatever row the holder shows when the reply arrives.
     */
    public RequestCallback TeamFutureListener = new RequestCallback<Team>() {

        @Override
        public void onSuccess(Team param) {

            if (!im_yx_account.equals(param.getId())) {
                return;
            }
            try {
                im_head_pic = param.getIcon();
                im_nick_name = param.getName();
                im_yx_account = param.getId();

                // optInt gives 0 for a missing circle_id or is_official. Text that is not a JSON
                // object throws before any view is updated, but the avatar, name and account
                // fields have already changed, and a later tap sends them.
                JSONObject jsonObject = new JSONObject(param.getExtServer());
                mCircleId = jsonObject.optInt("circle_id");
                isOfficial = jsonObject.optInt("is_official");
                UserHeadData headData = new UserHeadData();
                headData.setHead_image(im_head_pic);
                mTvNickName.setText(im_nick_name);
                mLlHeadImageLayout.setHeadData(headData);
                mTvPersonCount.setVisibility(param.getMemberCount() > 0 ? View.VISIBLE : View.GONE);
                mTvPersonCount.setText("(" + param.getMemberCount() + ")");
                mIvGuanfang.setVisibility(isOfficial == 0 ? View.GONE : View.VISIBLE);
                // The team id is passed as a long, so it must be numeric. The mute state goes as
                // "1" when notifications are muted and "0" otherwise, together with the official
                // flag as a decimal string and the member count.
                IMYunXinUserInfoManager.getInstance().saveGroupEntity(Long.parseLong(im_yx_account),
                        im_nick_name, im_head_pic,mCircleId,
                        param.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute ? "1" : "0",
                        String.valueOf(isOfficial),param.getMemberCount());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailed(int code) {
            // Only codes 408 and 1000 are logged. On any failure or exception the row keeps the
            // empty name and avatar set by the reset.
            if (code == 408) {
                GLog.d("发送超时");
            } else if (code == 1000) {
                GLog.d("本地操作异常");
            }
        }

        @Override
        public void onException(Throwable exception) {
            exception.printStackTrace();
        }
    };

}
