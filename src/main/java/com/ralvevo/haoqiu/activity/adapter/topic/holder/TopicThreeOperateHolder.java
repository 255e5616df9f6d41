/*
 * Keeps the six-argument constructor shape for its callers, while all behaviour comes from
 * TopicBottomOperateHolder.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 赞、评论、分享三个按钮那一栏（TopicAdapter2 用）。和 TopicBottomOperateHolder 是同一栏，
 * 评论走那边的评论输入框，这里传进来的表情栏和输入框不再用到。
 */
public class TopicThreeOperateHolder extends TopicBottomOperateHolder {

    public TopicThreeOperateHolder(Activity context, View view, int position, BaseAdapter adapter,
                                   LinearLayout ll_biaoqin, EditText et_sendmessage) {
        // Only the first four arguments reach the parent. The emoji bar and input box parameters
        // are dropped here.
        super(context, view, position, adapter);
    }
}
