/*
 * A single similar-circle tile showing a picture, name and member count. Each setter stores its
 * value and writes it to the view at once, so the views must already be bound by findViewById. The
 * getters return the stored values, not what the views show. A tap on the picture is passed to the
 * listener set through setImgOnClickListener.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

public class CircleSimilarItemLayout extends BaseXMLLayout implements View.OnClickListener {
    private String circleHeadPicPath; // 圈子头像
    private String circleName; // 圈子名称
    private int circleNumber; // 圈子成员数量
    RoundAngleImageView mIvCircleHeadPic;
    TextView mTvCircleName;
    TextView mTvCircleMemberNumber;
    /**
     * Public, so it can also be assigned directly instead of through setImgOnClickListener.
     */
    public onImgClickListener mListener;

    public CircleSimilarItemLayout(Context context) {
        super(context);
    }

    public CircleSimilarItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_detail_similarity_item;
    }

    @Override
    protected void findViewById(View contentView) {
        mIvCircleHeadPic = (RoundAngleImageView) contentView.findViewById(R.id.iv_circle_head_pic);
        mTvCircleName = (TextView) contentView.findViewById(R.id.tv_circle_name);
        mTvCircleMemberNumber = (TextView) contentView.findViewById(R.id.tv_circle_member_number);
        // Only the picture view is clickable.
        contentView.findViewById(R.id.iv_circle_head_pic).setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    /**
     * Does nothing; content comes only through the setters.
     */
    @Override
    protected void updateViewWithData() {

    }

    public String getCircleHeadPicPath() {
        return circleHeadPicPath;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String name) {
        this.circleName = name;
        mTvCircleName.setText(circleName);
    }

    public int getCircleNumber() {
        return circleNumber;
    }

    public void setCircleMemberNumber(int number) {
        this.circleNumber = number;
        // Example: 12 is shown as 12人.
        mTvCircleMemberNumber.setText(circleNumber + "人");
    }

    public void setCircleHeadPic(String circleHeadPicPath) {
        this.circleHeadPicPath = circleHeadPicPath;
        GlideImageUtil.Load(context, (ImageView) mIvCircleHeadPic, circleHeadPicPath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_circle_head_pic:
                if (mListener != null) {
                    // Passes the picture view itself; with no listener set, the tap is ignored.
                    mListener.onClickListener(mIvCircleHeadPic);
                }
                break;
            default:
                break;
        }
    }

    public void setImgOnClickListener(onImgClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the tapped picture view.
     */
    public interface onImgClickListener {
        void onClickListener(View v);
    }
}
