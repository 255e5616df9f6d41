/*
 * Shows a tip-style chat message carrying a TipDataAttachment as plain text with an optional
 * timestamp. Unlike the other holders it does not extend BaseItemHolder. Its constructor binds the
 * views right away, so setViewData can be called as soon as the holder exists. setViewData records
 * the message and list position, then calls setShowTime, which uses that position and the previous
 * message to decide whether the time appears.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.TipDataAttachment;
import com.ralvevo.haoqiu.util.DateUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ConverCustomTipHolder {
    public MessageAdapter adapter;
    public Context context;
    public View converView;
    TextView tv_content;
    TextView tv_content_time;
    IMMessage message;
    int position;
    LayoutInflater inflater;
    private Dialog dialog = null;

    public ConverCustomTipHolder(Context context, View converView, MessageAdapter adapter) {
        this.context = context;
        this.converView = converView;
        this.adapter = adapter;
        onfindViewById();
    }

    public void onfindViewById() {
        tv_content_time = (TextView) converView.findViewById(R.id.tv_time);
        tv_content = (TextView) converView.findViewById(R.id.tv_content_tip);
    }

    /**
     * preMessage is the message shown just before this one, and it is used only to measure the
     * time gap. position must be set before setShowTime reads it.
     */
    public void setViewData(IMMessage message, int position, IMMessage preMessage) {
        this.message = message;
        this.position = position;

        // Returning here skips setShowTime, so the time view keeps the state it had from an
        // earlier binding.
        if (message == null || message.getAttachment() == null || !(message.getAttachment() instanceof TipDataAttachment)) {
            return;
        }
        TipDataAttachment link = (TipDataAttachment) message.getAttachment();
        tv_content.setText(link.getMsg());
        setShowTime(message, preMessage);
    }

    private void setShowTime(IMMessage message, IMMessage preMessage) {
        if (message == null) {
            tv_content_time.setVisibility(View.GONE);
            return;
        }

        // The first row in the list always shows its time.
        if (position == 0) {
            tv_content_time.setVisibility(View.VISIBLE);
            tv_content_time.setText(DateUtil.formatRimetShowTime(context, message.getTime(), true));
        } else {
            // With no previous message to compare against, the time is shown.
            if (message != null && preMessage == null) {
                tv_content_time.setVisibility(View.VISIBLE);
                tv_content_time.setText(DateUtil.formatRimetShowTime(context, message.getTime(), true));
            } else if (message != null && preMessage != null) {
                // 两条消息 3分钟内 不显示相同的时间
                long time = message.getTime() - preMessage.getTime();
                // 180000 ms is three minutes. A gap of 120000 hides the time and 200000 shows it.
                // A negative gap, where the previous message is newer, also hides it.
                if (time <= 180000) {
                    tv_content_time.setVisibility(View.GONE);
                } else {
                    tv_content_time.setVisibility(View.VISIBLE);
                    tv_content_time.setText(DateUtil.formatRimetShowTime(context, message.getTime(), true));
                }
            }
        }

    }

}
