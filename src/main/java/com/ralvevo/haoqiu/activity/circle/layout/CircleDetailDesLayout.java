package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;

/**
 * Shows the circle's introduction and category title.
 */
public class CircleDetailDesLayout extends BaseXMLLayout<CircleDetailBean> {
    TextView mTvCircleDetailDes;
    TextView mTvCircleDetailType;

    public CircleDetailDesLayout(Context context) {
        this(context, null);
    }

    public CircleDetailDesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_detail_des;
    }

    @Override
    protected void findViewById(View view) {
        mTvCircleDetailDes = view.findViewById(R.id.tv_circle_detail_des);
        mTvCircleDetailType = view.findViewById(R.id.tv_circle_detail_type);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        // data is assumed non-null; a bean without a circle leaves both texts unchanged.
        if (data.getCircle() != null) {
            mTvCircleDetailDes.setText(data.getCircle().getIntroduce());
            // A missing category clears the type text instead of keeping the old one.
            mTvCircleDetailType.setText(data.getCircle().getCircleCategory()!=null?data.getCircle().getCircleCategory().getCategoryTitle():"");
        }
    }
}
