/*
 * Binds one search result row in a share list from a UserDetailBase whose session type picks the
 * layout. Type 2 is a group, read from IMYunXinUserInfoManager's cache or else fetched from the
 * NIM TeamService and filled in by TeamFutureListener. Type 1 is a single user built from the
 * cached user info, and any other type shows the user already on the item. The single-user path
 * and the callback both hand the head data they build to setUser. A tap sends the item with the
 * holder's current avatar, name and member id to the adapter under request code 12054.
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
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareSearchFriendMsgHolder extends BaseRecyclerViewHolder<UserDetailBase> {

    LinearLayout mAllLayout;
    HeadImageLayout mLlHeadImageLayout;
    TextView mTvNickName;
    ImageView mIvGuanfang;
    TextView mTvPersonCount;
    View mViewLine;

    private String im_yx_account;   //用户云信账号
    private String im_head_pic;     //用户头像
    private String im_nick_name;    //用户昵称
    private int member_id;          //用户id
    private boolean im_member_vip;  //用户是否是vip

    /**
     * Parsed from is_official only in TeamFutureListener; the cached group path reads the badge
     * state from getExtended2 instead.
     */
    private int isOfficial = 0;     //是否是官方圈子

    public ShareSearchFriendMsgHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        mAllLayout = view.findViewById(R.id.root_item_friends_list);
        mLlHeadImageLayout = view.findViewById(R.id.ll_HeadImageLayout);
        mTvNickName = view.findViewById(R.id.tv_item_friends_list_name);
        mIvGuanfang = view.findViewById(R.id.iv_guanfang);
        mTvPersonCount = view.findViewById(R.id.tv_person_count);
        mViewLine = view.findViewById(R.id.view_line);
    }

    @Override
    public void fillData(final UserDetailBase date, int postion) {
        super.fillData(date,postion);
        im_yx_account = date.getIm_account();
        // session type: 1 = single chat, 2 = group
        mIvGuanfang.setVisibility( date.getYXSessionType() > 1 ? View.VISIBLE : View.GONE);
        // Both badge and count start out shown for any type above 1. The branches below refine
        // this, and only type 2 can leave them shown.
        mTvPersonCount.setVisibility( date.getYXSessionType() > 1 ? View.VISIBLE : View.GONE);

        if(date.getYXSessionType() == 2){
            YXGroupInfoEntity entity = IMYunXinUserInfoManager.getInstance().getGroupInfo(im_yx_account);
            UserHeadData headData = new UserHeadData();
            if(entity != null){
                im_nick_name = entity.getIm_group_name();
                im_head_pic = entity.getIm_group_head_pic();
                headData.setHead_image(im_head_pic);
                mTvNickName.setText(im_nick_name);
                mLlHeadImageLayout.setHeadData(headData);
                // An extended2 of "0" hides the badge and any other integer shows it. An extended3
                // of "5" shows "(5)", and "0" hides the count.
                mIvGuanfang.setVisibility(Integer.valueOf(entity.getExtended2()) == 0 ? View.GONE : View.VISIBLE);
                mTvPersonCount.setVisibility(Integer.valueOf(entity.getExtended3()) > 0 ? View.VISIBLE : View.GONE);
                mTvPersonCount.setText("(" + Integer.valueOf(entity.getExtended3()) + ")");
            } else {
                // Without a cached group, the name, avatar and count are filled only when
                // TeamFutureListener gets a reply.
                NIMClient.getService(TeamService.class).searchTeam(im_yx_account)
                        .setCallback(TeamFutureListener);

            }
        }else if (date.getYXSessionType() == 1) {

            YXUserInfoEntity entity = IMYunXinUserInfoManager.getInstance().getUserInfo(im_yx_account);
            // Without a cached user, the name, avatar, member id and vip flag are left empty.
            im_head_pic = null;
            im_nick_name = null;
            member_id = 0;
            im_member_vip = false;
            if(entity != null){
                im_head_pic = entity.getHead_pic();
                im_nick_name = entity.getNiceName();
                member_id = entity.getMemberId();
                // vip is true only for the exact string "true"; null or any other text gives
                // false.
                im_member_vip = entity.getExtended1() != null && entity.getExtended1().equals("true");
            }
            UserHeadData headData = new UserHeadData();
            headData.setMember_vip(im_member_vip);
            headData.setHead_image(im_head_pic);
            headData.setDisplay_name(im_nick_name);
            // Storing the head data on the item keeps the resolved name and avatar with it, and
            // the item is what a tap sends as share_bean.
            date.setUser(headData);
            mLlHeadImageLayout.setHeadData(headData);
            mLlHeadImageLayout.setTag(date);
            mTvNickName.setText(im_nick_name);
        } else {
            // Any type other than 1 or 2, including types above 2 that the first step showed,
            // hides the badge and count and shows the user already on the item.
            mLlHeadImageLayout.setHeadData(date.getUser());
            mTvNickName.setText(date.getUser().getDisplay_name());
            mIvGuanfang.setVisibility(View.GONE);
            mTvPersonCount.setVisibility(View.GONE);
        }
        // Fields are read at tap time, so a group resolved later is sent with the callback's name
        // and avatar.
        mAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BundleMap map = new BundleMap();
                map.put("share_bean",date);
                map.put("im_head_pic",im_head_pic);
                map.put("im_nick_mame",im_nick_name);
                map.put("im_member",member_id);
                adapter.connectionTaskRun(map, 12054);
            }
        });
    }

    /**
     * Unlike its counterpart in ShareFriendMsgHolder, it reads no circle_id and saves nothing to
     * IMYunXinUserInfoManager; it only updates the views and calls setUser.
     */
    public RequestCallback TeamFutureListener = new RequestCallback<Team>() {

        @Override
        public void onSuccess(Team param) {
            try {
                // The null check comes first because getIm_account may have returned null, and
                // equals called on null would throw.
                if (im_yx_account == null || !im_yx_account.equals(param.getId())) {
                    return;
                }
                im_head_pic = param.getIcon();
                im_nick_name = param.getName();
                im_yx_account = param.getId();
                // A missing is_official gives 0 through optInt. Text that is not a JSON object
                // throws before the views change, while the avatar and name fields are already
                // set.
                JSONObject jsonObject = new JSONObject(param.getExtServer());
                isOfficial = jsonObject.optInt("is_official");

                UserHeadData headData = new UserHeadData();
                headData.setHead_image(im_head_pic);
                headData.setDisplay_name(im_nick_name);
                mTvNickName.setText(im_nick_name);
                mLlHeadImageLayout.setHeadData(headData);

                mTvPersonCount.setVisibility(param.getMemberCount() > 0 ? View.VISIBLE : View.GONE);
                mTvPersonCount.setText("(" + param.getMemberCount() + ")");
                mIvGuanfang.setVisibility(isOfficial == 0 ? View.GONE : View.VISIBLE);

                // Stores the resolved group on the item currently bound to this holder; replies for
                // a group the row no longer shows are ignored above.
                data.setUser(headData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailed(int code) {
            // Only 408 and 1000 are logged; any other failed fetch leaves the row's views as they
            // were.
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
