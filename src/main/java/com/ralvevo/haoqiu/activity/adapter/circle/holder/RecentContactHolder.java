/*
 * Binds a recent contact row in the group address list, where picking a person fills a seat. Only
 * one-to-one sessions are shown. Name, avatar, VIP flag and endorsement come from the cached user
 * info, or else from the session's extension map, or else fall back to blanks. A tap posts a
 * RecentContactSeatEvent carrying the seat position and team id taken from the adapter tag, then
 * closes the hosting list activity.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupAddressListActivity;
import com.ralvevo.haoqiu.activity.circle.event.AddressListSeatEvent;
import com.ralvevo.haoqiu.activity.circle.event.RecentContactSeatEvent;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 最近联系人列表
 */

public class RecentContactHolder extends BaseRecyclerViewHolder<RecentContact> {


    TextView mTvName;
    HeadImageLayout mIvIcon;
    /**
     * Seat position copied from the adapter's AddressListSeatEvent tag, so the posted event
     * targets the seat that opened this list.
     */
    private final int mPosition;
    private final int mTeamId;
    private String contontTip="";//通知消息
    private String im_nick_name;
    private String im_head_pic;
    private int member_id;
    private boolean im_member_vip;
    /**
     * These fields hold the values from the most recent fillData call, and the click listener
     * reads them when the row is tapped.
     */
    private String im_yx_account;
    int endorsement=0;
    private int CircleId=0;


    public RecentContactHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        mTvName =  view.findViewById(R.id.tv_name);
        mIvIcon = view.findViewById(R.id.iv_icon);
        // The adapter tag must be an AddressListSeatEvent; any other type fails this cast, and a
        // null tag fails on the getter calls below.
        AddressListSeatEvent tag = (AddressListSeatEvent) adapter.getTag();
        mPosition = tag.getPosition();
        mTeamId = tag.getTeamId();

    }

    @Override
    public void fillData(RecentContact data, int position) {
        super.fillData(data, position);
        if(data==null)
            return;
        if (data.getSessionType() == SessionTypeEnum.P2P){
            YXUserInfoEntity userInfo = IMYunXinUserInfoManager.getInstance().getUserInfo(data.getContactId());
            // Extension map built from the recent session. It is used only when no cached user
            // info exists for the contact.
            Map<String,String> map= YunXinMsgUtil.getYXExtensionListData(data);
            if(data.getMsgType() == MsgTypeEnum.tip ){
                // Tip messages look up their text in the stored tip map by recent message id. An
                // empty or missing map resets the text to an empty string.
                Map<String,String > returnmap= SharedPreferencesUtils.getTipMsg(context);
                if(returnmap!=null&&returnmap.size()>0) {
                    contontTip =returnmap.get(data.getRecentMessageId());
                } else {
                    contontTip = "";
                }
            }
            im_yx_account= data.getContactId();
            if(userInfo!=null){
                im_head_pic=userInfo.getHead_pic();
                im_nick_name=userInfo.getNiceName();
                member_id=userInfo.getMemberId();
                // The VIP flag is true only when Extended1 is exactly the string "true", so "TRUE"
                // or null gives false.
                im_member_vip=(userInfo.getExtended1()!=null&&userInfo.getExtended1().equals("true"))?true:false;
                // Extended3 should hold a decimal integer string. Integer.parseInt throws on null or
                // non-numeric text, in which case endorsement falls back to 0.
                try {
                    endorsement = Integer.parseInt(userInfo.getExtended3());
                } catch (NumberFormatException e) {
                    endorsement = 0;
                }
            }else if (map!=null){
                // A non-null but empty map gives an empty name, an empty picture, member id 0, no
                // VIP and endorsement 0, the same as the final else branch.
                im_head_pic=map.size()>0? YunXinMsgUtil.getYXExtensionListData(data).get("im_head_pic"):"";
                im_nick_name=map.size()>0? YunXinMsgUtil.getYXExtensionListData(data).get("im_nick_name"):"";
                member_id=map.size()>0? YunXinMsgUtil.getYXExtensionListMemberId(data):0;
                im_member_vip=(map.size()>0&&YunXinMsgUtil.getYXExtensionListMemberVip(data))?true:false;
                endorsement = map.size() > 0 ? YunXinMsgUtil.getEndorement(data) : 0;
            } else {
                im_head_pic = "";
                im_nick_name = "";
                member_id = 0;
                im_member_vip = false;
                endorsement = 0;
            }

            mTvName.setText(im_nick_name);
            UserHeadData userHead = new UserHeadData();
            userHead.setMember_vip(im_member_vip);
            userHead.setHead_image(im_head_pic);
            userHead.setEndorsement(endorsement);
            mIvIcon.setHeadData(userHead);
            // The listener is replaced on every bind, so a recycled row never keeps the previous
            // contact's handler.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An empty or null nickname means the user has no usable profile, so a toast
                    // is shown instead of filling the seat.
                    if(im_nick_name!=null&&!im_nick_name.equals(""))
                    {
                        EventBus.getDefault().post(new RecentContactSeatEvent(mPosition,mTeamId,im_nick_name,im_head_pic,member_id));
                        ((CircleGroupAddressListActivity)context).finish();
                    } else {
                        ToastUtil.show(context,"该用户尚未完善个人信息，无法拉取");
                    }


                }
            });
        } else {
            // Non-P2P sessions, such as teams, show a blank name and do not respond to taps.
            mTvName.setText("");
            itemView.setOnClickListener(null);
        }
    }
}
