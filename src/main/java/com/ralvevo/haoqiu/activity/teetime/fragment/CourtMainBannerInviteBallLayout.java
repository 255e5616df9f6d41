/*
 * Fills the invite-ball entry of a banner card with the host image, title, time, place and an
 * optional note. Tapping the card opens the invite's short link. It stays hidden until
 * updateViewWithData gets a non-null invite and hides again on null.
 */
package com.ralvevo.haoqiu.activity.teetime.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseXMLView;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.bean.InviteBallBean;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

public class CourtMainBannerInviteBallLayout extends BaseXMLView<InviteBallBean> {

    RoundAngleImageView mIvPic;
    TextView mTvName;
    TextView mTvStatus;
    TextView mTvOne;
    TextView mTvTwo;
    TextView mTvThree;

    public CourtMainBannerInviteBallLayout(Activity context, View view) {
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
        mView.setVisibility(View.GONE);
    }

    @Override
    protected void updateViewWithData(final InviteBallBean data) {
        if (data==null){
            mView.setVisibility(View.GONE);
            return;
        }
        mView.setVisibility(View.VISIBLE);

        GlideImageUtil.Load(HaoQiuApplication.app, mIvPic, data.getHead_image());

        mTvName.setText(data.getTitle());
        mTvOne.setText("时间: " + data.getShowTime());
        mTvTwo.setText("地点: " + data.getLocation());
        mTvThree.setText("说明: " + data.getContent());
        // The note line always gets text but is shown only when the content is non-empty, so null
        // or "" content hides it.
        mTvThree.setVisibility(TextUtils.isEmpty(data.getContent())?View.GONE:View.VISIBLE);

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyURLSpan.HandlerUrl(context,data.getShort_link());
            }
        });

    }

    @Override
    protected int getViewFindLayoutId() {
        // Returns the same container id as CourtMainBannerCircleActivtyLayout. The fragment's type
        // switch fills at most one of the two per page.
        return R.id.ll_court_main_banner_activity;
    }
}
