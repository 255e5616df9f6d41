/*
 * Shows a plain circle system message as text. onfindViewById looks up the content view, settingDo
 * fills it from the message bean's content, and refresh and item clicks do nothing.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.circle.SystemMsgAdapter;

public class CircleNormalMsgHolder extends BaseCircleItem {

    public TextView tvContent;

    public CircleNormalMsgHolder(Context context, View convertView, SystemMsgAdapter adapter) {
        super(context, convertView, adapter);
    }

    @Override
    public void onfindViewById() {
        tvContent = (TextView) converView.findViewById(R.id.tv_content);
    }

    @Override
    public void settingDo() {
        // tvContent is assigned only in onfindViewById, so that call must run before this one.
        tvContent.setText(mCircleMessageBean.getMsgContent());
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setItemOnClick() {

    }
}
