/*
 * Binds one User row of a join list: head image, nick, gender icon, and the last instant message
 * with its time, fetched asynchronously by the user's IM account. The constructor caches the child
 * views. fillData fills them and sets a row click that opens a chat with that user, passing the IM
 * account, nick, member id and head URL.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.user.UserThriftData;

public class DateInfoJoinListHolder extends BaseRecyclerViewHolder<User> {
    HeadImageLayout llHeadImageLayout;
    TextView tvName;
    ImageView ivGender;
    TextView tvRight;
    TextView tvMessage;
    LinearLayout llAll;
    View viewLine;


    public DateInfoJoinListHolder(View rootView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(rootView, context, adapter);
        llHeadImageLayout = (HeadImageLayout) rootView.findViewById(R.id.ll_HeadImageLayout);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        ivGender = (ImageView) rootView.findViewById(R.id.iv_gender);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        tvMessage = (TextView) rootView.findViewById(R.id.tv_message);
        llAll = (LinearLayout) rootView.findViewById(R.id.ll_all);
        viewLine = rootView.findViewById(R.id.view_line);
        View.inflate(context, R.layout.layout_date_golf_join, null);
    }

    @Override
    public void fillData(final User data, int position) {
        super.fillData(data, position);
        // data must not be null, since it is wrapped at once without a check.
        final UserThriftData user=new UserThriftData(data);
        // The divider is hidden only for the first row (position 0).
        viewLine.setVisibility(position>0?View.VISIBLE:View.GONE);
        llHeadImageLayout.setHeadData(user);
        tvName.setText(user.getNick());

        // Gender 1 shows the man icon and gender 2 hides the icon; any other value shows the
        // female icon.
        ivGender.setImageResource(user.getGender() == 1 ? R.drawable.icon_gender_man : R.drawable.icon_gender_female);
        ivGender.setVisibility(user.getGender() == 2 ? View.GONE : View.VISIBLE);
        // The result comes back through a listener; if it arrives after the holder is recycled for
        // another user, it is skipped.
        YunXinMsgUtil.getYXLastMessage(user.getImAccount(),new YunXinMsgUtil.onMessageListener() {
            @Override
            public void getMessageContent(String content, String time) {
                if (DateInfoJoinListHolder.this.data != data) return;
                // The time goes into the right-hand text and the content into the message line.
                // Nothing clears them before the callback, so they keep their earlier text until
                // it arrives.
                tvRight.setText(time);
                tvMessage.setText(content);
            }
        });

        // The click uses the wrapper captured at this bind, so the chat opens for the user the row
        // currently shows.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageChatActivity.startMessageChatActivity(context, user.getImAccount(),user.getNick(),user.getMemberId(),user.getHeadUrl());
            }
        });
    }
}
