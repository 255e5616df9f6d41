/*
 * Binds a circle entry: round image, name, introduction, member count and an official badge. A tap
 * on the item area opens the circle detail screen for that circle's id.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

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
 * 推荐圈子holder
 */

public class HomeCircleListHolder extends BaseRecyclerViewHolder<CircleSimpleBean> implements View.OnClickListener {

    /**
     * The views are looked up once in the constructor. llItemCircleSelect is the same view that
     * fillData looks up again to attach the click listener.
     */
    ImageView ivCircleHandImg;//圈子头像
    TextView tvCircleName;//圈子名称
    TextView tvCircleDes;//圈子描述
    TextView tvCircleNumber;//圈子用户数量
    LinearLayout llItemCircleSelect;
    ImageView mIvGuanfang;

    public HomeCircleListHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        ivCircleHandImg = (ImageView) itemView.findViewById(R.id.iv_circle_head_pic);
        tvCircleName = (TextView) itemView.findViewById(R.id.tv_circle_name);
        tvCircleDes = (TextView) itemView.findViewById(R.id.tv_circle_des);
        tvCircleNumber = (TextView) itemView.findViewById(R.id.tv_circle_number);
        llItemCircleSelect = itemView.findViewById(R.id.ll_item_circle_select);
        mIvGuanfang = itemView.findViewById(R.id.iv_guanfang);
    }

    @Override
    public void fillData(CircleSimpleBean data, int position) {
        super.fillData(data, position);
        // Null data leaves the row unbound and without a click listener.
        if (data == null)
            return;
        itemView.findViewById(R.id.ll_item_circle_select).setOnClickListener(this);
        setDataInfo();
    }

    private void setDataInfo() {
        tvCircleName.setText(data.getCircleName());

        GlideImageUtil.LoadRound(context, data.getCircleImage(), ivCircleHandImg);
        tvCircleDes.setText(data.getIntroduce());
        // The member count is followed by a fixed suffix string.
        tvCircleNumber.setText(data.getMemberCount() + "人");
        mIvGuanfang.setVisibility(View.GONE);
        // A non-zero official flag shows the badge, and zero hides it.
        mIvGuanfang.setVisibility(data.getIsOfficial() != 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_item_circle_select) {
            // The `data` field is read at click time, so a tap acts on the last bound circle.
            if (data == null)
                return;
            // The screen opens with fixed arguments and the bound circle's id.
            CircleDetailLoadingActivity.startIntentActivity(context, 1807, "圈子详情", data.getCircleId());
        }
    }
}
