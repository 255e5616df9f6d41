/*
 * Shows a club introduction block: a cover picture with a picture-count badge, plus the club's
 * data, mode, equipment and address. A tap on the block opens the club's court detail page.
 * setType stores the club bean for onClick and fills or hides the views according to the operation
 * type and whether a bean was given.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.ClubDetailInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;

/**
 * 简介 多图
 */
public class GroundIntroduceClubLayout extends BaseXMLLayout implements View.OnClickListener {

    LinearLayout mLayoutClubIntroduce;
    ImageView mIvClubIntroduce;
    TextView mTvClubPicNumber;
    LinearLayout mLayoutClubData;
    TextView mTvClubData;
    TextView mTvClubModel;
    TextView mTvClubDevice;
    TextView mTvClubLocation;
    RelativeLayout mRlClubIntroduce;
    View mClubIntroduce;

    /**
     * Set by setType and read by onClick to get the club id. It is stored even when the block is
     * hidden.
     */
    private ClubDetailInfoBean mClubDetailInfoBean;

    public GroundIntroduceClubLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View rootView) {
        mClubIntroduce = rootView.findViewById(R.id.introduce_line);
        mLayoutClubIntroduce = rootView.findViewById(R.id.layout_club_introduce);
        mIvClubIntroduce = rootView.findViewById(R.id.iv_club_introduce);
        mTvClubPicNumber = rootView.findViewById(R.id.tv_club_pic_number);
        mLayoutClubData = rootView.findViewById(R.id.layout_club_data);
        mTvClubData = rootView.findViewById(R.id.tv_club_data);
        mTvClubModel = rootView.findViewById(R.id.tv_club_model);
        mTvClubDevice = rootView.findViewById(R.id.tv_club_device);
        mTvClubLocation = rootView.findViewById(R.id.tv_club_location);

        mRlClubIntroduce = rootView.findViewById(R.id.rl_club_introduce);

        rootView.findViewById(R.id.layout_club_introduce).setOnClickListener(this);

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_membership_club_introduce;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_club_introduce:
                // Court detail opens only when a bean has been stored and its club id is greater
                // than zero. An id of 0 or less makes the tap do nothing.
                if (mClubDetailInfoBean != null && mClubDetailInfoBean.getClubId() > 0) {
                    GroundCourtDetailActivity.startIntentActivity(context, mClubDetailInfoBean.getClubId());
                }
                break;
        }
    }

    public void setType(ClubDetailInfoBean clubDetailInfoBean, MembershipCardOfOperateType type) {
        mClubDetailInfoBean = clubDetailInfoBean;
        // For BUY_OLD_MEMBERSHIP_CARD the block and its divider are hidden, and the data views are
        // left unfilled.
        if (type == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD) {
            mLayoutClubIntroduce.setVisibility(View.GONE);
            mClubIntroduce.setVisibility(View.GONE);
        } else {
            // For any other type, the block and divider are visible only when a bean was passed. A
            // null bean still clears every text and loads an empty picture URL, so no old values
            // remain.
            mLayoutClubIntroduce.setVisibility(clubDetailInfoBean != null ? View.VISIBLE : View.GONE);
            mClubIntroduce.setVisibility(clubDetailInfoBean != null ? View.VISIBLE : View.GONE);
            GlideImageUtil.Load(context, mIvClubIntroduce, clubDetailInfoBean != null ? clubDetailInfoBean.getClubPicUrl() : "");
            // The picture-count badge needs a bean with a count above zero. For example, a count
            // of 5 shows text_introduce_pic formatted with 5, while 0 hides the badge and clears
            // its text.
            mTvClubPicNumber.setVisibility(clubDetailInfoBean != null && clubDetailInfoBean.getPicNumOfCourse() > 0 ? View.VISIBLE : View.GONE);
            mTvClubPicNumber.setText(clubDetailInfoBean != null && clubDetailInfoBean.getPicNumOfCourse() > 0 ? context.getString(R.string.text_introduce_pic, clubDetailInfoBean.getPicNumOfCourse()) : "");
            mTvClubData.setText(clubDetailInfoBean != null ? clubDetailInfoBean.getClubData() : "");
            mTvClubModel.setText(clubDetailInfoBean != null ? clubDetailInfoBean.getClubMode() : "");
            mTvClubDevice.setText(clubDetailInfoBean != null ? clubDetailInfoBean.getEquipmentInfo() : "");
            mTvClubLocation.setText(clubDetailInfoBean != null ? clubDetailInfoBean.getClubAddress() : "");
        }
    }
}
