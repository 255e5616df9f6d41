/*
 * Shows a plain text chat bubble, offers message options on long press and opens the text in
 * MessageTextBigActivity on a double tap. Received messages whose type is not text show a
 * placeholder string instead of their content.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.MessageTextBigActivity;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class ConverTextHolder extends BaseItemHolder {
    TextView tvContent;
    /**
     * Times of the two latest taps in milliseconds; both start at 0.
     */
    long mCurTime;
    long mLastTime;
    public ConverTextHolder(Context context, View convertView, MessageAdapter adapter, boolean isReceivedMessage, boolean shouldDisplayNick) {
        super(context, convertView, adapter, isReceivedMessage, shouldDisplayNick);
    }

    @Override
    public void onfindViewById() {
        tvContent = (TextView) converView.findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void setItemOnClick() {

        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showTextSendViewHolderOptions(message);
                // Returning false leaves the long press unconsumed, so on release the click
                // listener below can still run and count it as a tap.
                return false;
            }
        });

        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 双击打开大字显示
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                // Taps 300 ms apart give 300 < 500 and open the screen, while taps 600 ms apart do
                // not. The first tap compares against 0 and never opens it. The times shift on
                // every tap, so a third quick tap opens the screen again.
                if(mCurTime-mLastTime<500){
                    KeyboardUtil.hideKeyboard(tvContent);
                    Intent it = new Intent(context, MessageTextBigActivity.class);
                    it.putExtra("big_text",message.getContent());
                    context.startActivity(it);
                }
            }
        });

    }


    @Override
    public void settingDo() {
        if (message == null) {
            return;
        }
        if (isReceivedMessage() && message.getMsgType() != MsgTypeEnum.text) {
            tvContent.setText(context.getString(R.string.text_no_support_message));
        } else {
            String content = message.getContent();
            tvContent.setText(content);
        }
    }

    @Override
    public void refresh() {

    }

}
