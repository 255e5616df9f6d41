/*
 * Shows one page of the court main banner and decides what to display from a banner type carried
 * in its arguments. newInstance stores the bean under the key data and onCreate reads it back.
 * onCreateView inflates the page, attaches three card layouts and lets initData fill only the one
 * that matches the type. Type 1 shows a plain image whose tap is passed to PushUtils. Types 2 to 4
 * fill the course, circle-activity or invite-ball card, each of which handles its own tap.
 */
package com.ralvevo.haoqiu.activity.teetime.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.bean.BannerArrayBean;
import com.ralvevo.haoqiu.push.PushUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

public class CourtMainBannerFragment extends BaseFragment implements View.OnClickListener {

    RoundAngleImageView mImageview;
    LinearLayout mLlImageview;
    CourtMainBannerCircleActivtyLayout circleLayout;
    CourtMainBannerCourseLayout courtLayout;
    CourtMainBannerInviteBallLayout ballLayout;

    /**
     * Must be set in onCreate before onCreateView runs, because initData switches on it.
     */
    private BannerArrayBean data;




    public static CourtMainBannerFragment newInstance(BannerArrayBean data) {
        CourtMainBannerFragment fragment = new CourtMainBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (BannerArrayBean) getArguments().get("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.fragmeng_court_main_banner, null);
        mImageview = (RoundAngleImageView) contentView.findViewById(R.id.imageview);
        mLlImageview = (LinearLayout) contentView.findViewById(R.id.ll_imageview);
        initView(contentView);
        initData();
        return contentView;
    }

    private void initView(View contentView) {
        mImageview.setOnClickListener(this);

        // All three layouts wrap the same content view and hide their own card when they are
        // built, so only a card that is filled later becomes visible.
        circleLayout   = new CourtMainBannerCircleActivtyLayout(getActivity(),contentView);
        courtLayout    = new CourtMainBannerCourseLayout(getActivity(),contentView);
        ballLayout     = new CourtMainBannerInviteBallLayout(getActivity(),contentView);
    }

    private void initData() {
        // Hidden by default. Banner type 1 with a non-null banner is the only path that shows it,
        // so an unknown type leaves the page blank.
        mLlImageview.setVisibility(View.GONE);

        switch (data.getBanner_type()) {
            case 1:
                //普通广告数据
                if (data.getBanner()!=null){
                    mLlImageview.setVisibility(View.VISIBLE);
                    GlideImageUtil.load(HaoQiuApplication.app,R.mipmap.ic_default_temp_image_yungao, mImageview, data.getBanner().getActivity_picture());
                }

                break;

            case 2:
                //球场数据
                courtLayout.fillData(data.getCourse());

                break;

            case 3:
                //圈子活动
                circleLayout.fillData(data.getCircle_activity());
                break;

            case 4:
                //邀约球
                ballLayout.fillData(data.getInvite_ball());
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageview:
                // Any exception thrown while handling the banner tap is printed and swallowed, so
                // the tap cannot crash the page.
                try {
                    PushUtils.toinform(getActivity(), data.getBanner());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
