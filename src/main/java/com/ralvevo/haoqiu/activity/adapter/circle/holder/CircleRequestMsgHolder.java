/*
 * Binds one circle join-request message to a row and turns its two buttons into reject and accept
 * actions. onfindViewById looks up the views in the inherited converView. settingDo fills them
 * from the inherited mCircleMessageBean according to its join status. setItemOnClick forwards
 * clicks to the hosting CircleMessageListActivity, together with the row position fixed at
 * construction. onfindViewById has to run before the other two, since both dereference the view
 * fields it assigns.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.circle.SystemMsgAdapter;
import com.ralvevo.haoqiu.activity.circle.activity.message.CircleMessageListActivity;

public class CircleRequestMsgHolder
        extends BaseCircleItem {

    public TextView tv_title, tv_content, tv_dis_agree, tv_agree;
    private View dividing_line;
    private LinearLayout content_ly;
    /**
     * Row index given at construction and passed unchanged to both the accept and the reject call.
     */
    public int position;

    public CircleRequestMsgHolder(Context context, View view, SystemMsgAdapter baseAdapter, int position) {
        super(context, view, baseAdapter);
        this.position = position;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setItemOnClick() {
        // The bean is read when the click happens, not when the listener is set, so a later rebind
        // of mCircleMessageBean changes which member the request is about. With any other context
        // type the click does nothing.
        tv_dis_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof
                        CircleMessageListActivity) {
                    ((CircleMessageListActivity) context)
                            .sendRejrctRequest(mCircleMessageBean.getJoinMemberId(), position);
                }
            }
        });
        // Same pattern as the reject button, but calls sendAcceptRequest.
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof
                        CircleMessageListActivity) {
                    ((CircleMessageListActivity) context)
                            .sendAcceptRequest(mCircleMessageBean.getJoinMemberId(), position);
                }
            }
        });
    }

    @Override
    public void onfindViewById() {

        tv_title = (TextView) converView.findViewById(R.id.tv_title);
        tv_content = (TextView) converView.findViewById(R.id.tv_content);
        tv_dis_agree = (TextView) converView.findViewById(R.id.tv_dis_agree);
        tv_agree = (TextView) converView.findViewById(R.id.tv_agree);
        dividing_line = converView.findViewById(R.id.dividing_line);
        content_ly = (LinearLayout) converView.findViewById(R.id.content_ly);
    }

    @Override
    public void settingDo() {
        tv_title.setText(mCircleMessageBean.getJoinTitle());
        // An empty or null description hides the whole content block; otherwise the block is shown
        // with the text.
        if (TextUtils.isEmpty(mCircleMessageBean.getJoinDescription())) {
            content_ly.setVisibility(View.GONE);
            tv_content.setText(mCircleMessageBean.getJoinDescription());
        } else {

            content_ly.setVisibility(View.VISIBLE);
            tv_content.setText(mCircleMessageBean.getJoinDescription());
        }
        // Each status sets the visibility of both buttons and the divider, so a row does not keep
        // the layout of an earlier status. Accepted shows only a grey "已同意" label, and rejected
        // shows only a grey "已拒绝" label.
        switch (mCircleMessageBean.getJoinStatus()) {
            //已经同意
            case accept:
                tv_dis_agree.setVisibility(View.GONE);
                tv_agree.setVisibility(View.VISIBLE);
                tv_agree.setTextColor(context.getResources().getColor(R.color.color_999999));
                tv_agree.setText("已同意");
                dividing_line.setVisibility(View.GONE);
                break;
            case reject:
                tv_dis_agree.setVisibility(View.VISIBLE);
                tv_agree.setVisibility(View.GONE);
                tv_dis_agree.setText("已拒绝");
                tv_dis_agree.setTextColor(context.getResources().getColor(R.color.color_999999));
                dividing_line.setVisibility(View.GONE);
                break;
            // Pending requests show both buttons with the divider. Texts and colours are set again
            // here because the accept and reject cases overwrite them.
            case wait_verify:
                tv_dis_agree.setVisibility(View.VISIBLE);
                tv_agree.setVisibility(View.VISIBLE);
                tv_dis_agree.setText("残忍拒绝");
                tv_agree.setText("同意");
                dividing_line.setVisibility(View.VISIBLE);
                tv_agree.setTextColor(context.getResources().getColor(R.color.color_249df3));
                tv_dis_agree.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;

        }
    }

}
