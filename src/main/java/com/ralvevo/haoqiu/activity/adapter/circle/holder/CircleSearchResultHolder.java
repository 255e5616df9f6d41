/*
 * Displays a CircleEntity search result in a recycler row. The constructor looks up the row's
 * views once. fillData hands the item to the base holder, registers this holder as the row's click
 * listener, and then writes the circle number through setDataInfo, which reads the inherited data
 * field rather than its parameter.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.entity.CircleEntity;

/**
 * 启航圈 搜索圈子结果
 */

public class CircleSearchResultHolder extends BaseRecyclerViewHolder<CircleEntity> implements View.OnClickListener {
    LinearLayout llItemCircleSelect;    //item布局
    ImageView ivCircleHandImg;      //圈子头像
    TextView tvCircleName;            //圈子名称
    TextView tvCircleDes;           //圈子简介
    TextView tvCircleNumber;          // 圈子号

    public CircleSearchResultHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        ivCircleHandImg = (ImageView) itemView.findViewById(R.id.iv_circle_head_pic);
        tvCircleName = (TextView) itemView.findViewById(R.id.tv_circle_name);
        tvCircleDes = (TextView) itemView.findViewById(R.id.tv_circle_des);
        tvCircleNumber = (TextView) itemView.findViewById(R.id.tv_circle_number);
        llItemCircleSelect = (LinearLayout) itemView.findViewById(R.id.ll_item_circle_select);


    }

    @Override
    public void fillData(CircleEntity data, int position) {
        super.fillData(data, position);
        // A null item leaves the row as it was and registers no listener.
        if (data == null) {
            return;
        }
        // findViewById returns null when the layout lacks this id, so the listener is set only if
        // the container exists.
        if (llItemCircleSelect != null) {
            llItemCircleSelect.setOnClickListener(this);
        }
        this.setDataInfo();

    }

    private void setDataInfo() {

        tvCircleNumber.setText(data.getCircleNumber());


    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; only the row container id is matched.
        switch (view.getId()) {
            case R.id.ll_item_circle_select:    //整个item布局
            {

            }
            break;

        }
    }
}
