/*
 * Fills the text of one live-room notice from a custom IM message attachment. Room system notices
 * show their content directly. Level-up notices show a personal text when the sender equals the
 * account stored under "im_yunxin_account", and also save the level from the message extension
 * under "live_level". Other senders get the generic level-up text.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.BaseCustomAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveLevelAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveSystemAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * @Desc 系统通知
 */

public class LiveSystemsMsgHolder {
    TextView tvContent;
    IMMessage message;
    View convertView;
    Context context;

    public LiveSystemsMsgHolder(Context context, View convertView, IMMessage message) {
        this.context = context;
        this.convertView = convertView;
        this.message = message;
    }

    public void setViewData(IMMessage message) {
        tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        String content = null;
        // The attachment must be a non-null BaseCustomAttachment. The narrower cast in each branch
        // relies on the type string matching the attachment subclass.
        BaseCustomAttachment baseCustomAttachment = (BaseCustomAttachment) message.getAttachment();
        if (baseCustomAttachment.getType().equals("room_system_notice")) {
            LiveSystemAttachment liveSystemAttachment = (LiveSystemAttachment) message.getAttachment();
            content = liveSystemAttachment.getContent();
        } else if (baseCustomAttachment.getType().equals("level_up")) {
            LiveLevelAttachment liveLevelAttachment = (LiveLevelAttachment) message.getAttachment();
            if (message.getFromAccount().equals(SharedPreferencesManager.getStringByKey(HaoQiuApplication.app,
                    "im_yunxin_account"))) {
                content = liveLevelAttachment.getMyMessage();
                SharedPreferencesManager.saveIntByKey(context, "live_level", YunXinMsgUtil.getExtensionDataLevel(message));
            } else {
                content = liveLevelAttachment.getOtherMessage();
            }
        }
        // Any other attachment type leaves content null, and the TextView keeps whatever it showed
        // before.
        if (null != content) {
            tvContent.setText(content);
        }
    }
}
