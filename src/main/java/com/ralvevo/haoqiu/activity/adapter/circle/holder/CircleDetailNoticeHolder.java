/*
 * Holder for circle unread-notice data. It only passes its view, context and adapter to the base
 * class and neither looks up views nor overrides binding.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;

import cn.com.valralia.tf.circle.CircleUnReadBean;

import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;

public class CircleDetailNoticeHolder extends BaseRecyclerViewHolder<CircleUnReadBean> {

    public CircleDetailNoticeHolder(View convertView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(convertView, context, adapter);
    }

}
