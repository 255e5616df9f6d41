/*
 * Shows one User as a tappable header row in a message list: the head image and nickname are
 * filled from the bound user, the row is stretched to the full screen width, and a tap opens the
 * chat screen for that user. The view fields are set only in findViewById, so it must run before
 * initView and updateViewWithData use them.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveChatActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.util.ScreenUtils;

/**
 * @desc 私信消息列表
 */
public class LiveChatMsgListHeadLayout extends BaseXMLLayout<User> {


    HeadImageLayout mLlHeadImageLayout;
    TextView mTvNickName;
    TextView mTvContent;
    ImageView mIvStart;
    LinearLayout mLlAll;
    View mView;


    public LiveChatMsgListHeadLayout(Context context) {
        super(context);
    }

    public LiveChatMsgListHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_chat_msg_list_head;
    }

    @Override
    protected void findViewById(View parentView) {
        mLlHeadImageLayout = (HeadImageLayout) parentView.findViewById(R.id.ll_HeadImageLayout);
        mTvNickName = (TextView) parentView.findViewById(R.id.tv_nick_name);
        mTvContent = (TextView) parentView.findViewById(R.id.tv_content);
        mIvStart = (ImageView) parentView.findViewById(R.id.iv_start);
        mLlAll = (LinearLayout) parentView.findViewById(R.id.ll_all);
        mView = parentView.findViewById(R.id.view);
    }

    @Override
    protected void initView() {
        // Layout params can be null before the row has a parent. In that case the width from the
        // XML is kept.
        if (mLlAll.getLayoutParams() != null) {
            mLlAll.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
            // Changing the width field in place does not re-measure the view by itself, so a
            // layout pass is requested.
            requestLayout();
        }
    }


    @Override
    protected void updateViewWithData() {
        // data is used without a null check, so a User must be bound before this runs.
        mLlHeadImageLayout.setHeadData(data);
        mTvNickName.setText(data.getNick());

        // The listener reads data when tapped, so it always uses the most recently bound user.
        mLlAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                LiveChatActivity.starIntentActivity(context,
                        data.getImAccount(),
                        data.getNick(),
                        data.getMemberId(),
                        data.getHeadUrl(),
                        data.getMemberId()
                );
            }
        });
    }
}
