/*
 * Binds one chat room member to a head image with a VIP mark, and on tap opens a user-data dialog
 * for that member. The dialog's parameters come from the room bean the adapter holds as tag2, read
 * at tap time. A tap therefore does something only when the adapter has set that bean and the
 * context is a BaseActivity.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.view.View;

import cn.com.valralia.tf.live.index.LiveVideoSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.dialog.LiveUserDataDialog;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.Map;

/**
 * 直播间顶部观众头像; 点击打开该观众的资料卡。adapter 的 tag2 是直播间的 LiveVideoSimpleBean。
 */
public class LiveDetailPersonHolder extends BaseRecyclerViewHolder<ChatRoomMember> {

    HeadImageLayout mIvHead;

    public LiveDetailPersonHolder(View v, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(v, context, adapter);
        mIvHead = (HeadImageLayout) v.findViewById(R.id.iv_head);
    }

    @Override
    public void fillData(final ChatRoomMember data, int position) {
        super.fillData(data, position);
        if (data == null) {
            return;
        }
        UserHeadData headData = new UserHeadData();
        headData.setHead_image(data.getAvatar());
        Map<String, Object> extension = data.getExtension();
        // The extension value may be of any type; it is turned into a string and counts as VIP
        // only when it reads "1", so both 1 and "1" qualify, and a missing extension does not.
        Object isVip = extension != null ? extension.get("isVip") : null;
        headData.setMember_vip(isVip != null && "1".equals(String.valueOf(isVip)));
        mIvHead.setHeadData(headData);
        // The listener is set again on every bind, so the dialog opens for the member this holder
        // now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a room bean or an activity to host the dialog, the tap is ignored.
                if (!(adapter.getTag2() instanceof LiveVideoSimpleBean) || !(context instanceof BaseActivity)) {
                    return;
                }
                LiveVideoSimpleBean bean = (LiveVideoSimpleBean) adapter.getTag2();
                // Role is 1 when the room's user has the signed-in member id from UserManager,
                // otherwise 0; a room with no user gives 0.
                int role = bean.getUser() != null && bean.getUser().getMemberId() == UserManager.getMemberId(context) ? 1 : 0;
                // A missing live status is sent as 0.
                int status = bean.getLiveVideoStatus() != null ? bean.getLiveVideoStatus().getValue() : 0;
                LiveUserDataDialog.getInstance(data.getAccount(), role, String.valueOf(bean.getGroupId()), bean.getVideoId(), false, status)
                        .showDialog(((BaseActivity) context).getSupportFragmentManager(), null);
            }
        });
    }
}
