/*
 * Fills one grid cell of statistic data: key, value, optional sub-value and optional image. The
 * constructor stores the activity, view and item, then calls setupView to find the child views,
 * and fillData writes an item into them.
 */
package com.ralvevo.haoqiu.activity.adapter.pushrod.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.simulate.StatDataBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

public class PushRodGVHolder extends BaseViewHolder<StatDataBean> {
    LinearLayout llLeft;
    TextView tvKey;
    TextView tvSubValue;
    TextView tvValue;
    LinearLayout llAll;
    ImageView ivHead;

    public PushRodGVHolder(Activity mActivity, View mView, StatDataBean data) {
        this.mActivity = mActivity;
        this.mView = mView;
        this.data = data;
        setupView();
    }

    @Override
    protected void setupView() {

        ivHead = (ImageView) mView.findViewById(R.id.iv_head);
        tvKey = (TextView) mView.findViewById(R.id.tv_key);
        tvSubValue = (TextView) mView.findViewById(R.id.tv_subValue);
        tvValue = (TextView) mView.findViewById(R.id.tv_value);
        llLeft = (LinearLayout) mView.findViewById(R.id.ll_left);
        llAll = (LinearLayout) mView.findViewById(R.id.ll_all);
    }

    @Override
    protected void fillData(StatDataBean data) {
        // A null item leaves the cell unchanged.
        if (data == null) return;
        tvKey.setText(data.getKey());
        tvValue.setText(data.getValue());
        // The sub-value is hidden when empty, but its text is still set.
        tvSubValue.setVisibility(StringUtils.isEmpty(data.getSubValue()) ? View.GONE : View.VISIBLE);
        tvSubValue.setText(data.getSubValue());
        // The image view is hidden when there is no image address, and the load call runs in both
        // cases.
        ivHead.setVisibility(StringUtils.isEmpty(data.getImage()) ? View.GONE : View.VISIBLE);
        MyBitmapUtils.getBitmapUtils(mActivity, true, R.mipmap.ic_default_temp_image_yungao).display(ivHead, data.getImage());
    }

}
