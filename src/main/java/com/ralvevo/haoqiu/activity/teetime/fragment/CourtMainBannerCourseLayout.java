/*
 * Fills a course entry of a banner card: photo with a default placeholder, title, distance with
 * address, and minimum price. Tapping the card opens the course's short link. Like the other
 * banner layouts, it stays hidden until updateViewWithData receives a non-null course and hides
 * again on null.
 */
package com.ralvevo.haoqiu.activity.teetime.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseXMLView;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;

public class CourtMainBannerCourseLayout extends BaseXMLView<Club> {

    RoundAngleImageView mIvPic;
    TextView mTvTitle;
    TextView mTvDistance;
    TextView mTvName;
    TextView mTvPrice;

    public CourtMainBannerCourseLayout(Activity context, View view) {
        super(context, view);
    }

    @Override
    protected void initView() {
        mIvPic = (RoundAngleImageView) mView.findViewById(R.id.iv_pic);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
        mTvDistance = (TextView) mView.findViewById(R.id.tv_distance);
        mTvName = (TextView) mView.findViewById(R.id.tv_name);
        mTvPrice = (TextView) mView.findViewById(R.id.tv_price);
        mView.setVisibility(View.GONE);
    }

    @Override
    protected void updateViewWithData(final Club data) {
        if (data == null) {
            mView.setVisibility(View.GONE);
            return;
        }
        mView.setVisibility(View.VISIBLE);

        GlideImageUtil.load(HaoQiuApplication.app, R.mipmap.ic_default_temp_image_yungao, mIvPic, data.getClub_photo());

        // Flag 0 shows the plain name and flag 1 adds a badge label with a background image. Any
        // other value leaves the title text unchanged.
        if(data.getIsCloudHome()==0){// 0 不是的
            mTvTitle.setText(data.getClub_name());
        }else if(data.getIsCloudHome()==1){// 1 云朵之家
            TextViewUtil.setEndWithBackground(mTvTitle,data.getClub_name()+"  "," 云朵之家 ",R.mipmap.icon_yunduozhijia);
        }
        // The raw remote value is followed by km and the short address, so 3.2 and an address give
        // "3.2km  " plus the address, with two spaces.
        mTvDistance.setText(data.getRemote() + "km " + " " +data.getShort_address());
        // The minimum price is divided by 100 before it is turned into text.
        mTvPrice.setText(data.getMin_price() / 100 + "");

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyURLSpan.HandlerUrl(context,data.getShort_link());
            }
        });

    }

    @Override
    protected int getViewFindLayoutId() {
        return R.id.ll_court_main_banner_court;
    }
}
