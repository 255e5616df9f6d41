/*
 * Binds one recent contact to a conversation row and handles its tap and long press. fillData
 * resolves the name, head picture and ids from the local cache in IMYunXinUserInfoManager. When
 * the cache has nothing, it falls back to the contact's own extension data for a person, or to a
 * remote team search for a group. The resolved values stay in fields that onClick later sends on
 * to the adapter or to MessageChatActivity.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;

import org.json.JSONObject;

import java.util.Hashtable;
import java.util.Map;

/**
 * 云信会话列表的一行: 头像、名字、最后一条消息、时间、未读数和免打扰标记。
 * 点击打开会话 (适配器 tag 为 1 时交给页面: 任务 1), 长按可删除会话 (交给页面: 任务 0)。
 */
public class MessageListHolder extends BaseRecyclerViewHolder<RecentContact> implements View.OnClickListener, View.OnLongClickListener {

    private final HeadImageLayout headImage;
    private final TextView tvName;
    private final TextView tvContent;
    private final TextView tvTime;
    private final TextView tvUnread;
    private final ImageView ivMute;

    /**
     * These fields hold what the last fillData resolved, so a tap opens the chat with the same
     * name, picture and ids the row shows.
     */
    private String name = "";
    private String headPic = "";
    private int memberId;
    private int circleId;

    public MessageListHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        headImage = view.findViewById(R.id.ll_HeadImageLayout);
        tvName = view.findViewById(R.id.tv_message_list_name);
        tvContent = view.findViewById(R.id.tv_message_list_content);
        tvTime = view.findViewById(R.id.tv_message_list_time);
        tvUnread = view.findViewById(R.id.tv_message_list_unread);
        ivMute = view.findViewById(R.id.iv_message_list_mute);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public void fillData(RecentContact recent, int position) {
        super.fillData(recent, position);
        if (recent == null) {
            return;
        }
        // Reset before each bind so a recycled holder never keeps a previous contact's name or ids
        // when the lookup below finds nothing.
        name = "";
        headPic = "";
        memberId = 0;
        circleId = 0;
        UserHeadData head = new UserHeadData();
        boolean mute = false;
        // Groups and single users take different lookup paths; the mute icon turns on only for a
        // cached group whose extended1 is "1".
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            YXGroupInfoEntity group = IMYunXinUserInfoManager.getInstance().getGroupInfo(recent.getContactId());
            if (group != null) {
                name = group.getIm_group_name();
                headPic = group.getIm_group_head_pic();
                // A null connect id is stored as 0 so the Integer is never unboxed while null.
                circleId = group.getIm_group_connect_id() == null ? 0 : group.getIm_group_connect_id();
                mute = "1".equals(group.getExtended1());
            } else {
                // When the group is not cached, the row shows an empty name for now; searchTeam
                // fills the cache and refreshes the row later.
                searchTeam(recent.getContactId());
            }
        } else {
            YXUserInfoEntity user = IMYunXinUserInfoManager.getInstance().getUserInfo(recent.getContactId());
            if (user != null) {
                name = user.getNiceName();
                headPic = user.getHead_pic();
                memberId = user.getMemberId() == null ? 0 : user.getMemberId();
                head.setMember_vip("true".equals(user.getExtended1()));
            } else {
                // Without a cached user, the name, picture, member id and VIP flag come from the
                // contact's extension data through YunXinMsgUtil.
                Map<String, String> extension = YunXinMsgUtil.getYXExtensionListData(recent);
                name = extension.get("im_nick_name");
                headPic = extension.get("im_head_pic");
                memberId = YunXinMsgUtil.getYXExtensionListMemberId(recent);
                head.setMember_vip(YunXinMsgUtil.getYXExtensionListMemberVip(recent));
            }
            // A saved remark for this member id replaces the name on both paths; a member id of 0
            // matches only a remark stored under 0.
            Hashtable<Integer, String> remarks = UserUtil.getHashUser(context);
            if (remarks != null && remarks.containsKey(memberId)) {
                name = remarks.get(memberId);
            }
        }
        head.setHead_image(headPic);
        headImage.setHeadData(head);
        tvName.setText(name);

        String content;
        // Tip messages use replacement text saved under the recent message id and fall back to the
        // raw content when none is stored; other types are turned into text from their type,
        // content and attachment.
        if (recent.getMsgType() == MsgTypeEnum.tip) {
            Map<String, String> tips = SharedPreferencesUtils.getTipMsg(context);
            content = tips != null && tips.get(recent.getRecentMessageId()) != null ? tips.get(recent.getRecentMessageId()) : recent.getContent();
        } else {
            content = YunXinMsgUtil.getMessageText(recent.getMsgType(), recent.getContent(), recent.getAttachment());
        }
        tvContent.setText(content);
        tvTime.setText(recent.getTime() > 0 ? DateUtil.formatRimetShowTime(context, recent.getTime(), false) : "");

        int unread = recent.getUnreadCount();
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Above 99 shows "99+" (230 gives "99+"); zero or less hides the badge.
        tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        ivMute.setVisibility(mute ? View.VISIBLE : View.GONE);
    }

    /** 本地没有群资料时从云信取, 存下后刷新这一行 */
    private void searchTeam(final String teamId) {
        // The result arrives after fillData has returned, possibly after the holder was rebound;
        // failures and exceptions leave the row unchanged.
        NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                if (team == null || TextUtils.isEmpty(team.getExtServer())) {
                    return;
                }
                try {
                    JSONObject ext = new JSONObject(team.getExtServer());
                    // The mute flag is saved as "1" only for the Mute notify type, which is the
                    // value fillData checks; a missing circle_id or is_official is stored as 0.
                    IMYunXinUserInfoManager.getInstance().saveGroupEntity(Long.parseLong(team.getId()), team.getName(), team.getIcon(),
                            ext.optInt("circle_id"), team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute ? "1" : "0",
                            String.valueOf(ext.optInt("is_official")), team.getMemberCount());
                    // Refreshes only while this holder still shows the same contact; otherwise
                    // that row picks up the cached group the next time it is bound.
                    if (data != null && teamId.equals(data.getContactId()) && adapter != null) {
                        adapter.notifyItemChanged(getAdapterPosition());
                    }
                } catch (Exception e) {
                    // no usable team data; the row keeps its empty name
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (data == null) {
            return;
        }
        boolean isTeam = data.getSessionType() == SessionTypeEnum.Team;
        // When the adapter's tag equals 1, the tap opens no chat and instead hands the account,
        // name, member id and picture to the adapter as task 1.
        if (adapter != null && Integer.valueOf(1).equals(adapter.getTag())) {
            BundleMap map = new BundleMap();
            map.put("im_account", data.getContactId());
            map.put("im_nick_mame", name);
            map.put("im_member", memberId);
            map.put("im_head_pic", headPic);
            adapter.connectionTaskRun(map, 1);
        } else if (isTeam) {
            MessageChatActivity.startMessageChatActivity(context, data.getContactId(), name, headPic, true, circleId);
        } else {
            MessageChatActivity.startMessageChatActivity(context, data.getContactId(), name, memberId, headPic);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (data == null) {
            return false;
        }
        // Returning true consumes the long press, so no tap follows. The dialog's only item closes
        // it and hands the contact and its position to the adapter as task 0.
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.text_delete, view -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            BundleMap map = new BundleMap();
            map.put("im_message_data", data);
            map.put("position", position);
            if (adapter != null) {
                adapter.connectionTaskRun(map, 0);
            }
        });
        // The dialog is kept in the inherited field so the delete item can dismiss it.
        dialog = builder.create();
        dialog.show();
        return true;
    }
}
