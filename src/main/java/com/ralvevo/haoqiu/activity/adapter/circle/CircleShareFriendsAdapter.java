/*
 * Binds rows of a share-target list in one of three fixed modes chosen at construction: friends,
 * circles, or recent chats. Each bind copies the base adapter's data list, picks the item at the
 * position, hands the holder the mode and the shared share payload, and then fills the name and
 * avatar from the item. Recent-chat rows look up group or user info from a local cache. A team
 * cache miss starts a server search, and TeamFutureListener writes its result into fields that
 * every row shares.
 */
package com.ralvevo.haoqiu.activity.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleShareFriendsHolder;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部好友  adapter
 */
public class CircleShareFriendsAdapter extends BaseRecyclerViewHeadFootAdapter {

    /**
     * Values for the mode passed to the constructor.
     */
    public static final int FRIENDS = 0;
    public static final int CIRCLE = 1;
    public static final int RECENTCONTACT = 2;
    /**
     * One share payload that is handed to every holder as it binds.
     */
    private CircleShareFriendsBean mCircleShareFriendsBean;

    /**
     * Set once in the constructor; it decides which branch bindHolder takes for all rows.
     */
    private int type = 0;
    /**
     * Every position reports view type 0, so genViewHolder always builds the same holder.
     */
    @Override
    public int getItemType(int position) {
        return 0;
    }

    public CircleShareFriendsAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Rows that are already bound keep the old payload until they are bound again.
     */
    public void setShareData(CircleShareFriendsBean circleShareFriendsBean) {
        this.mCircleShareFriendsBean = circleShareFriendsBean;
    }
    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives correct layout params while leaving the attach to the
        // RecyclerView.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_all_friends, parent, false);
        return new CircleShareFriendsHolder(mView, context, this);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder vh, int position) {

        try{
            // With no data list the row is left as it is.
            if (mDataList == null) {
                return;
            }

            List<CircleShareFriendsBean> mList = new ArrayList<CircleShareFriendsBean>();
            // The cast is unchecked, so an element's type is only checked when it is read on the
            // next line; a wrong type lands in the catch below.
            mList.addAll((Collection<? extends CircleShareFriendsBean>) (Collection) mDataList);

            CircleShareFriendsBean data = mList.get(position);
            ((CircleShareFriendsHolder) vh).setType(type);
            ((CircleShareFriendsHolder) vh).setShareData(mCircleShareFriendsBean);
            // In friends mode the name and avatar are set only when the item, its detail and its
            // user are all non-null; otherwise these views are not touched.
            if(type == FRIENDS){
                if(data != null){
                    if(data.getUserDetailBase() != null){
                        if(data.getUserDetailBase().getUser() != null){
                            UserHeadData mUserHeadData = data.getUserDetailBase().getUser();
                            ((CircleShareFriendsHolder) vh).mTvItemFriendsListName.setText(mUserHeadData.getDisplay_name());
                            ((CircleShareFriendsHolder) vh).mLlHeadImageLayout.setHeadData(mUserHeadData);
                        }
                    }
                }

            }else if(type == CIRCLE){
                if(data != null ){
                    if(data.getCircleSimpleBean() != null){
                        // The member count is wrapped in brackets with the 人 unit, so a count of
                        // 12 shows as "(12人)".
                        CircleSimpleBean mSimpleBean = data.getCircleSimpleBean();
                        ((CircleShareFriendsHolder) vh).mTvItemFriendsListName.setText(mSimpleBean.getCircleName());
                        ((CircleShareFriendsHolder) vh).mLlHeadImageLayout.setHeadUrl(mSimpleBean.getCircleImage());
                        ((CircleShareFriendsHolder) vh).mTvItemFriendsListCount.setText("("+mSimpleBean.getMemberCount() +"人)");
                    }
                }

            }else if(type == RECENTCONTACT){
                // The locals and the shared fields are cleared first, so values from an earlier
                // row do not carry over into this one.
                int member_id = 0;
                boolean im_member_vip = false;
                UserHeadData User=new UserHeadData();
                im_head_pic = "";
                im_nick_name = "";
                CircleId = 0;
                RecentContact mRecentContact = data.getRecentContact();
                if (mRecentContact.getSessionType() == SessionTypeEnum.Team) {
                    final String im_yx_account = mRecentContact.getContactId();
                    YXGroupInfoEntity mYXGroupInfoEntity = IMYunXinUserInfoManager.getInstance().getGroupInfo(im_yx_account);
                    // On a cache miss the search result goes to TeamFutureListener and not to this
                    // row.
                    if (mYXGroupInfoEntity!=null){
                        im_nick_name = mYXGroupInfoEntity.getIm_group_name();
                        im_head_pic = mYXGroupInfoEntity.getIm_group_head_pic();
                        CircleId = mYXGroupInfoEntity.getIm_group_connect_id();
                    }else{
                        // group not cached locally, fetch it from the server
                        NIMClient.getService(TeamService.class).searchTeam(im_yx_account).setCallback(TeamFutureListener);
                    }
                } else if (mRecentContact.getSessionType() == SessionTypeEnum.P2P){

                    // For one-to-one chats the cached user info wins; the message extension map is
                    // used only when there is no cached entry.
                    YXUserInfoEntity infoEntity = IMYunXinUserInfoManager.getInstance().getUserInfo(mRecentContact.getContactId());
                    Map<String, String> mYXExtensionMap = YunXinMsgUtil.getYXExtensionListData(mRecentContact);
                    mRecentContact.getContactId();
                    if (infoEntity!=null){
                        im_head_pic =infoEntity.getHead_pic();
                        im_nick_name =infoEntity.getNiceName();
                        member_id = infoEntity.getMemberId();
                        // Only the exact string "true" marks VIP, so "TRUE" or "1" leave it false.
                        if(infoEntity.getExtended1()!=null && infoEntity.getExtended1().equals("true")){
                            im_member_vip = true;
                        }else{
                            im_member_vip = false;
                        }

                    }else if(mYXExtensionMap != null){
                        // An empty extension map gives "", "" and 0 and VIP false; a non-empty map
                        // is read again through YunXinMsgUtil for each value.
                        im_head_pic = mYXExtensionMap.size() > 0  ? YunXinMsgUtil.getYXExtensionListData(mRecentContact).get("im_head_pic") : "";
                        im_nick_name = mYXExtensionMap.size() > 0 ? YunXinMsgUtil.getYXExtensionListData(mRecentContact).get("im_nick_name") : "";
                        member_id =(mYXExtensionMap.size() > 0) ? YunXinMsgUtil.getYXExtensionListMemberId(mRecentContact) : 0;
                        im_member_vip = ((mYXExtensionMap.size() > 0) && YunXinMsgUtil.getYXExtensionListMemberVip(mRecentContact) ) ? true : false;
                    }
                    // Only one-to-one rows set the VIP flag; team rows keep the default of a new
                    // UserHeadData.
                    User.setMember_vip(im_member_vip);
                }

                ((CircleShareFriendsHolder) vh).setIMData(im_nick_name,im_head_pic,member_id);
                // Sessions that are neither team nor one-to-one reach this point with the empty
                // values set above.
                User.setHead_image(im_head_pic);
                ((CircleShareFriendsHolder) vh).mLlHeadImageLayout.setHeadData(User);
                ((CircleShareFriendsHolder) vh).mTvItemFriendsListName.setText(im_nick_name);
            }

            ((CircleShareFriendsHolder) vh).fillData(data, position);

        }catch (Exception e){
            // Any exception while binding is only logged, so the row may stay partly filled.
            e.printStackTrace();
        }
    }

    /**
     * These three fields are shared by every row and by the team callback; each RECENTCONTACT row
     * clears them before binding, so a row whose cache misses shows an empty name and picture.
     */
    String im_head_pic = "";
    String im_nick_name = "";
    int CircleId = 0;

    /**
     * A single callback instance serves every team search, so the result that arrives last sets
     * the shared fields.
     */
    public RequestCallback TeamFutureListener = new RequestCallback<Team>() {

        @Override
        public void onSuccess(Team team) {

            try {

                // The team's server extension must be JSON with the keys group_name, circle_id,
                // group_pic and group_id. A missing key throws partway through, so when group_name
                // is present but circle_id is missing, the name is updated, CircleId keeps its old
                // value, and nothing is saved.
                JSONObject Extdata = new JSONObject(team.getExtServer());
                im_nick_name = Extdata.getString("group_name");
                CircleId = Extdata.getInt("circle_id");
                im_head_pic = Extdata.getString("group_pic");
                // A muted team is saved with the flag "1" and any other notify type with "0".
                if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                    IMYunXinUserInfoManager.getInstance().saveGroupEntity(Extdata.getLong("group_id"), im_nick_name, im_head_pic, CircleId, "1");
                } else {
                    IMYunXinUserInfoManager.getInstance().saveGroupEntity(Extdata.getLong("group_id"), im_nick_name, im_head_pic, CircleId, "0");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int code) {

            // On failure the shared fields are cleared, just as a bind clears them.
            im_head_pic = "";
            im_nick_name = "";
            CircleId = 0;
            // Only codes 408 and 1000 show a toast; any other failure code is silent.
            if (code == 408) {
                ShowUtil.showToast(context, "发送超时");
            } else if (code == 1000) {
                ShowUtil.showToast(context, "本地操作异常");
            }
        }

        @Override
        public void onException(Throwable exception) {

            // An exception clears the shared fields like a failure does, but only logs the error
            // and shows no toast.
            im_head_pic = "";
            im_nick_name = "";
            CircleId = 0;
            exception.printStackTrace();
        }
    };
}
