/*
 * Sizes a travel banner row to the full screen width at a fixed aspect ratio, and opens the travel
 * screen when its picture is tapped.
 */
package com.ralvevo.haoqiu.activity.teetime.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseXMLView;
import com.ralvevo.haoqiu.activity.travel.TravelMainActivity;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class CourtMainTravelLayout extends BaseXMLView<Bundle> {

    RelativeLayout mRlAll;
    ImageView mIvPic;

    public CourtMainTravelLayout(Activity ctx, View view) {
        super(ctx, view);
    }

    @Override
    protected void initView() {
        mIvPic = (ImageView) mView.findViewById(R.id.iv_pic);

        mRlAll = (RelativeLayout) mView.findViewById(R.id.ll_court_main_travel);
        mRlAll.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
        // Keeps a 750:202 ratio with integer division; for example, a 1080-pixel-wide screen gives
        // 1080 * 202 / 750 = 290 pixels of height.
        mRlAll.getLayoutParams().height = mRlAll.getLayoutParams().width * 202 / 750;
        // Re-runs layout because the layout params were changed in place rather than replaced.
        mRlAll.requestLayout();

        mIvPic.setOnClickListener(v -> TravelMainActivity.startIntentActivity(context));
    }

    @Override
    protected int getViewFindLayoutId() {
        return R.id.ll_court_main_travel;
    }

    /**
     * Bundle data is ignored, so the row looks the same whatever is passed in.
     */
    @Override
    protected void updateViewWithData(Bundle data) {

    }
}
