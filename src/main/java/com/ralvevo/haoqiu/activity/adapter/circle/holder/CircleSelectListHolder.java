/*
 * Shows one CircleSimpleBean as a selectable circle row and opens that circle's detail screen when
 * the row is tapped. The constructor finds the views once. fillData passes the item to the base
 * holder, registers the click listener, and fills name, round avatar, introduction and member
 * count through setDataInfo, which reads the inherited data field.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;

/**
 * 启航圈 圈子选择
 */

public class CircleSelectListHolder extends BaseRecyclerViewHolder<CircleSimpleBean> implements View.OnClickListener {

    LinearLayout llItemCircleSelect;    //item布局
    ImageView ivCircleHandImg;      //圈子头像
    TextView tvCircleName;            //圈子名称
    TextView tvCircleDes;           //圈子简介
    TextView tvCircleNumber;          // 圈子号

    public CircleSelectListHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        ivCircleHandImg = (ImageView) itemView.findViewById(R.id.iv_circle_head_pic);
        tvCircleName = (TextView) itemView.findViewById(R.id.tv_circle_name);
        tvCircleDes = (TextView) itemView.findViewById(R.id.tv_circle_des);
        tvCircleNumber = (TextView) itemView.findViewById(R.id.tv_circle_number);
        llItemCircleSelect = (LinearLayout) itemView.findViewById(R.id.ll_item_circle_select);


    }

    @Override
    public void fillData(CircleSimpleBean data, int position) {
        super.fillData(data, position);
        // A null item skips both the listener and the view updates.
        if (data == null) {
            return;
        }
        if (llItemCircleSelect != null) {
            llItemCircleSelect.setOnClickListener(this);
        }
        this.setDataInfo();

    }

    /**
     * The avatar is loaded round through GlideImageUtil.LoadRound. The member count gets the
     * suffix 人, so 12 members shows as "12人".
     */
    private void setDataInfo() {
        tvCircleName.setText(data.getCircleName());
        GlideImageUtil.LoadRound(context, data.getCircleImage(), ivCircleHandImg);
        tvCircleDes.setText(data.getIntroduce());
        tvCircleNumber.setText(data.getMemberCount() + "人");


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item_circle_select:    //整个item布局
            {
                // The item is read at click time, so it is checked again before launching. Starts
                // CircleDetailLoadingActivity with 1807 passed through unchanged, the title "圈子详情"
                // and the circle id.
                if (data != null) {
                    CircleDetailLoadingActivity.startIntentActivity(context, 1807, "圈子详情", data.getCircleId());
                }
            }
            break;

        }
    }
}
