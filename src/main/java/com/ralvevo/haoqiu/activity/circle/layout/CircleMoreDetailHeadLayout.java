/*
 * Header for a circle's detail page. updateViewWithData fills the picture, name, introduction and
 * location from the bean's circle and remembers its id. Tapping tv_circle opens
 * CircleDetailLoadingActivity for that id. When getCircle() returns null, nothing is filled.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

import java.util.Objects;

@SuppressWarnings("all")
public class CircleMoreDetailHeadLayout extends BaseXMLLayout<CircleDetailBean> implements View.OnClickListener {
    CircleImageView mIvCircleHeadPic;
    TextView mTv_circle;
    TextView tv_circle_name, tv_circle_location, tv_circle_introduce;
    RelativeLayout mRlHeal;
    /**
     * Stays 0 until data with a circle arrives, so a tap before that passes 0.
     */
    private int circleId;

    public CircleMoreDetailHeadLayout(Context context) {
        this(context, null);
    }

    public CircleMoreDetailHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.head_cirle_detail_more;
    }

    @Override
    protected void findViewById(View contentView) {
        mRlHeal = contentView.findViewById(R.id.rl_heal);
        mIvCircleHeadPic = contentView.findViewById(R.id.iv_circle_head_pic);
        mTv_circle = contentView.findViewById(R.id.tv_circle);
        tv_circle_introduce = contentView.findViewById(R.id.tv_circle_introduce);
        tv_circle_location = contentView.findViewById(R.id.tv_circle_location);
        tv_circle_name = contentView.findViewById(R.id.tv_circle_name);
        // Only tv_circle gets the click listener; the other views only display data.
        contentView.findViewById(R.id.tv_circle).setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void updateViewWithData() {
        CircleSimpleBean circleBeans = data.getCircle();
        if (null != circleBeans) {
            String iconPic = circleBeans.getCircleImage();
            circleId = circleBeans.getCircleId();
            tv_circle_introduce.setText(circleBeans.getIntroduce());
            circleId = circleBeans.getCircleId();
            tv_circle_name.setText(circleBeans.getCircleName());
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_location_gray_hd);
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // fixed here at 25 by 35 pixels. requireNonNull throws if the resource cannot be
            // loaded.
            Objects.requireNonNull(drawable).setBounds(0, 0, 25, 35);
            tv_circle_location.setCompoundDrawables(drawable, null, null, null);
            // A missing location clears the text instead of leaving the previous value in place.
            tv_circle_location.setText(circleBeans.getLocation() != null ? circleBeans.getLocation().getLocation() : "");
            GlideImageUtil.Load(context, mIvCircleHeadPic, iconPic);
        }
    }

    @Override
    protected void updateViewNoData() {
        super.updateViewNoData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_circle:
                // Passes 1807 and the title as given, with the circleId last read in
                // updateViewWithData.
                CircleDetailLoadingActivity.startIntentActivity(context, 1807, "圈子详情", circleId);
                break;
            default:
                break;
        }
    }
}
