/*
 * Builds the live-member strip of a circle detail page from a CircleDetailBean. initView computes
 * once how much row width remains after three fixed dimension offsets are subtracted from the
 * screen width. setJoinNumberData then fills the row with as many fixed-size image views as fit in
 * that width, capped at the member count. When the member list is null or empty, it hides the
 * whole section instead.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.circle.CircleDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * CircleDetailLiveLayout 实时动态
 */

public class CircleDetailLiveLayout extends BaseXMLLayout<CircleDetailBean> implements View.OnClickListener {
    public CircleDetailLiveLayout(Context context) {
        this(context, null);
    }

    public CircleDetailLiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    LinearLayout mLlCircleLiveMember;
    TextView mTvCircleLive;
    LinearLayout mLlCircleLive;
    /**
     * Pixel width left for member images; computed in initView and read on every bind.
     */
    private int join_width = 0;
    private BaseRecylerViewItemAdapter mAdapter;

    @Override
    protected void findViewById(View bindSource) {
        mLlCircleLiveMember = (LinearLayout) bindSource.findViewById(R.id.ll_circle_live_member);
        mTvCircleLive = (TextView) bindSource.findViewById(R.id.tv_circle_live);
        mLlCircleLive = (LinearLayout) bindSource.findViewById(R.id.ll_circle_live);
        bindSource.findViewById(R.id.tv_circle_live).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        join_width = outMetrics.widthPixels - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px) -
                getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_300px) -
                getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_120px);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_detail_live;
    }


    @Override
    protected void updateViewWithData() {
        if (this.data == null) {
            return;
        }
        setJoinNumberData();
    }

    private void setJoinNumberData() {
        // Clears views from an earlier bind so that re-binding replaces the row rather than
        // appending to it.
        mLlCircleLiveMember.removeAllViews();
        List<User> data = new ArrayList<>();
        if (this.data != null) {
            data = this.data.getMemberList();
            if (data != null && data.size() > 0) {
                int image_width = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_100px);
                // Integer division sets how many slots fit, e.g. a 450 px width with 100 px slots
                // gives 4; with only 3 members the count is then capped to 3.
                int join_number = join_width / image_width;
                if (join_number >= data.size()) {
                    join_number = data.size();
                }
                // Each added view is a square of this size with a fixed right margin; one
                // LayoutParams object is shared by all of them.
                int join_widget_width = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_80px);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        join_widget_width, join_widget_width);
                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_20px);

                for (int i = 0; i < join_number; i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.btn_add_blue_normal);
                    mLlCircleLiveMember.addView(imageView, params);
                }
            } else {
                // A null or empty member list hides the whole live section instead of leaving an
                // empty row.
                mLlCircleLive.setVisibility(View.GONE);
            }
        } else {
            mLlCircleLive.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
