package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.ActivityDetailBean;
import cn.com.valralia.tf.cctools.ActivityPrivacyType;
import cn.com.valralia.tf.cctools.ActivitySignUpVipType;
import cn.com.valralia.tf.cctools.ActivityStatus;
import cn.com.valralia.tf.cctools.PaymentType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.IntentUtils;

/**
 * Header of the activity detail page: title, background picture, sign-up rules, time, place, cost
 * and a status badge, all filled from ActivityDetailBean.
 */
public class CircleActivityHeadLayout extends BaseXMLLayout<ActivityDetailBean> implements View.OnClickListener {

    ImageView mIvBg;
    TextView mTvCircleTheme;
    TextView mTvCircleState;
    TextView mTvCircleActivityLimited;
    RelativeLayout mLlCircleDetailMember;
    TextView mTvCircleActivityTime;
    RelativeLayout mLlCircleActivityLocation;
    TextView mTvCircleActivityLocation;
    TextView mTvCircleActivityCost;

    private int mUnitPrice;
    private PaymentType mPaymentType;
    private ActivityStatus mStatus;

    public CircleActivityHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_activity_head;
    }

    @Override
    protected void findViewById(View view) {
        mIvBg = view.findViewById(R.id.iv_bg);
        mTvCircleTheme = view.findViewById(R.id.tv_circle_theme);
        mTvCircleState = view.findViewById(R.id.tv_circle_state);
        mTvCircleActivityLimited = view.findViewById(R.id.tv_circle_activity_limited);
        mLlCircleDetailMember = view.findViewById(R.id.ll_circle_detail_member);
        mTvCircleActivityTime = view.findViewById(R.id.tv_circle_activity_time);
        mLlCircleActivityLocation = view.findViewById(R.id.ll_circle_activity_location);
        mTvCircleActivityLocation = view.findViewById(R.id.tv_circle_activity_location);
        mTvCircleActivityCost = view.findViewById(R.id.tv_circle_activity_cost);

        // Only the location row is clickable; onClick handles just this id.
        view.findViewById(R.id.ll_circle_activity_location).setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        // With no data or no simple bean the views keep whatever text they showed before.
        if (data != null && data.getActivitySimpleBean() != null) {
            mTvCircleTheme.setText(data.getActivitySimpleBean().getActivityTitle());
            String type = "";
            String onlineOffline = "";
            if(data.getActivitySimpleBean().getActivityPrivacyType()!=null) {
                // The two labels carry different amounts of trailing padding, so the joined
                // summary line relies on these exact spaces; with no privacy type the prefix stays
                // empty.
                type = data.getActivitySimpleBean().getActivityPrivacyType() == ActivityPrivacyType.onlyCircle ? "圈内报名" + "      " : "公开报名" + "  ";
            }

            if (data.getActivitySimpleBean().getSignUpVipType() == ActivitySignUpVipType.ALL_MEMBER) {
                onlineOffline = "所有人" + "  ";
            } else if (data.getActivitySimpleBean().getSignUpVipType() == ActivitySignUpVipType.YGVIP_AND_VIP) {
                onlineOffline = "会员或VIP会员" + "  ";
            } else {
                onlineOffline = "VIP会员" + "  ";
            }
            String number = "";
            // A member count of 0 means no limit, e.g. 0 gives "不限人数" and 20 gives "限20人".
            number = data.getActivitySimpleBean().getMemberCount() == 0 ? "不限人数" : "限" + data.getActivitySimpleBean().getMemberCount() + "人";

            mTvCircleActivityLimited.setText(type + onlineOffline + number);
            GlideImageUtil.Load(context, mIvBg, data.getActivitySimpleBean().getActivityPicture());
            if (data.getActivitySimpleBean().getLocation() != null) {
                String address = data.getActivitySimpleBean().getLocation().getLocation();
                if (address != null) {
                    // A stored location has the form "name&detail"; only the name before the first
                    // '&' is shown here.
                    if (address.contains("&")) {
                        String[] aa = address.split("&");
                        address = aa[0];
                        mTvCircleActivityLocation.setText(address);
                    } else {
                        mTvCircleActivityLocation.setText(address);
                    }
                }
            }
            // Time and cost are set whether or not a location object exists.
                if (TextUtils.isEmpty(data.getActivitySimpleBean().getEndTime())) {
                    mTvCircleActivityTime.setText(data.getActivitySimpleBean().getStartTime());
                } else {
                    mTvCircleActivityTime.setText(data.getActivitySimpleBean().getStartTime() + " - " + data.getActivitySimpleBean().getEndTime());
                }
                mPaymentType = data.getActivitySimpleBean().getPaymentType();
                if (mPaymentType == PaymentType.free) {
                    mTvCircleActivityCost.setText("免费");
                } else if (mPaymentType == PaymentType.payOnline) {
                    // Unit price arrives in fen and is integer-divided to yuan, so fractions are
                    // dropped: 1999 shows as 19.
                    mUnitPrice = data.getActivitySimpleBean().getUnitPrice() / 100;
                    mTvCircleActivityCost.setText("线上收费 " + mUnitPrice + "元/人 " + (!TextUtils.isEmpty(data.getActivitySimpleBean().getCostDescription()) ? "(" + data.getActivitySimpleBean().getCostDescription() + ")" : ""));
                } else if (mPaymentType == PaymentType.payDouwLine) {
                    mUnitPrice = data.getActivitySimpleBean().getUnitPrice() / 100;
                    // An offline fee under 100 fen rounds to 0 and is shown without a price, only
                    // with the optional description.
                    if (mUnitPrice <= 0) {
                        mTvCircleActivityCost.setText("线下收费 " + (!TextUtils.isEmpty(data.getActivitySimpleBean().getCostDescription()) ? "(" + data.getActivitySimpleBean().getCostDescription() + ")" : ""));
                    } else {
                        mTvCircleActivityCost.setText("线下收费 " + mUnitPrice + "元/人 " + (!TextUtils.isEmpty(data.getActivitySimpleBean().getCostDescription()) ? "(" + data.getActivitySimpleBean().getCostDescription() + ")" : ""));
                    }
                }
        }
    }

    /**
     * 设置活动的报名状态
     *
     * @param activityStatus
     */
    public void setActivityMemberApplyStatus(ActivityStatus activityStatus) {
        // A null status is ignored, so the badge and mStatus keep their previous values.
        if (activityStatus == null) {
            return;
        }
        mStatus = activityStatus;

        changeStatus(activityStatus);
    }

    public void changeStatus(ActivityStatus status) {

        if (status == ActivityStatus.signUping) {
            mTvCircleState.setBackgroundResource(R.drawable.bg_radius_61d167);
            mTvCircleState.setText("报名中");
        } else if (status == ActivityStatus.cutOffSignUp) {
            mTvCircleState.setBackgroundResource(R.drawable.bg_radius_a6c3ff);
            mTvCircleState.setText("报名截止");
        } else if (status == ActivityStatus.close) {
            mTvCircleState.setBackgroundResource(R.drawable.bg_radius_999999);
            mTvCircleState.setText("已关闭");
        } else if (status == ActivityStatus.activityEnd) {
            mTvCircleState.setBackgroundResource(R.drawable.bg_radius_999999);
            mTvCircleState.setText("已结束");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_circle_activity_location:
                // data is dereferenced without a check, so this assumes updateViewWithData has
                // already been given a bean.
                String address = null;
                String desc = null;
                if (data.getActivitySimpleBean().getLocation() != null) {
                    address = data.getActivitySimpleBean().getLocation().getLocation();

                    // "name&detail": the part before '&' is the place name, the part after it the description
                    desc = address;
                    if (address != null && address.contains("&")) {
                        String[] aa = address.split("&", -1);
                        address = aa[0];
                        desc = aa[1];
                    }
                }
                // No navigation without a location, since longitude and latitude come from it.
                if (data.getActivitySimpleBean().getLocation() == null) {
                    break;
                }

                IntentUtils.toMapNav(getContext(), data.getActivitySimpleBean().getLocation().getLongitude(), data.getActivitySimpleBean().getLocation().getLatitude(), "", address, desc);
                break;
        }
    }

    public void setLocation() {

    }
}
