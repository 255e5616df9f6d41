/*
 * Binds one string to a single TextView row in a BaseRecyclerViewHeadFootAdapter list. The base
 * fillData runs first, and a null string clears the text so a recycled row keeps nothing stale.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;

/**
 * 已加入圈子详情里的一条最新内容，显示为一行文字。
 */
public class CircleDetailNewestHolder extends BaseRecyclerViewHolder<String> {

    TextView mTvItem;

    public CircleDetailNewestHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mTvItem = (TextView) itemView.findViewById(R.id.tv_item_circle_type);
    }

    @Override
    public void fillData(String data, int position) {
        super.fillData(data, position);
        mTvItem.setText(data == null ? "" : data);
    }
}
