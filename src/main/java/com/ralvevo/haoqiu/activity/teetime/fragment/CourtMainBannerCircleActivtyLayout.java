/*
 * Binds a circle-activity entry into a banner card: picture, title, time and place. Tapping the
 * card opens the entry's short link. initView caches the child views and hides the card until data
 * arrives. updateViewWithData hides it again for null, or fills it and makes the picture square
 * once layout is done.
 */
package com.ralvevo.haoqiu.activity.teetime.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseXMLView;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.bean.CircleActivityBean;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

public class CourtMainBannerCircleActivtyLayout extends BaseXMLView<CircleActivityBean> {
    RoundAngleImageView mIvPic;
    TextView mTvName;
    TextView mTvStatus;
    TextView mTvOne;
    TextView mTvTwo;
    TextView mTvThree;

    public CourtMainBannerCircleActivtyLayout(Activity context, View view) {
        super(context, view);
    }

    @Override
    protected void initView() {
        mIvPic = (RoundAngleImageView) mView.findViewById(R.id.iv_pic);
        mTvName = (TextView) mView.findViewById(R.id.tv_name);
        mTvStatus = (TextView) mView.findViewById(R.id.tv_status);
        mTvOne = (TextView) mView.findViewById(R.id.tv_one);
        mTvTwo = (TextView) mView.findViewById(R.id.tv_two);
        mTvThree = (TextView) mView.findViewById(R.id.tv_three);
        // The card starts hidden so a layout that is never filled shows no empty card.
        mView.setVisibility(View.GONE);
    }

    @Override
    protected void updateViewWithData(final CircleActivityBean data) {
        if (data == null) {
            mView.setVisibility(View.GONE);
            return;
        }
        mView.setVisibility(View.VISIBLE);
        // After layout, the picture's width and height are both set to its measured height, which
        // makes it square. The listener removes itself first so that the requestLayout below does
        // not run it again. Each call to this method adds a new listener.
        mIvPic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvPic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mIvPic.getLayoutParams().width = mIvPic.getHeight();
                mIvPic.getLayoutParams().height = mIvPic.getHeight();
                mIvPic.requestLayout();
            }
        });
        GlideImageUtil.Load(HaoQiuApplication.app, mIvPic, data.getActivityPicture());
        mTvName.setText(data.getActivityTitle());
        // The title color, the status line and the third line are set explicitly because
        // CourtMainBannerInviteBallLayout returns the same container id.
        mTvName.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        mTvStatus.setVisibility(View.GONE);
        mTvOne.setText("时间: " + data.getStartTime());
        mTvTwo.setText("地点: " + data.getLocation());
        mTvThree.setVisibility(View.GONE);
        // A tap passes the activity's short link to MyURLSpan.HandlerUrl with this layout's
        // context.
        mView.setOnClickListener(v -> MyURLSpan.HandlerUrl(context, data.getShort_link()));
    }

    @Override
    protected int getViewFindLayoutId() {
        return R.id.ll_court_main_banner_activity;
    }
}
