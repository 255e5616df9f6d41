/*
 * Binds one activity row of the calendar list: a date header or divider, the cover image, the
 * title, the time, the address, a composed sign-up summary and a status badge. fillData decides
 * whether to show the date header by comparing this row's show time with the previous item in the
 * adapter's data, so rows must be ordered with equal show times next to each other. Tapping the
 * row's column container opens the activity detail screen for the bean stored in its tag.
 * showActivityState picks the badge text, background and margins from the activity status and the
 * member's apply status.
 */
package com.ralvevo.haoqiu.activity.circle.activity.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.ActivityMemberApplyStatus;
import cn.com.valralia.tf.cctools.ActivityPrivacyType;
import cn.com.valralia.tf.cctools.ActivitySignUpVipType;
import cn.com.valralia.tf.cctools.ActivitySimpleBean;
import cn.com.valralia.tf.cctools.ActivityStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityDetailActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

public class CalendarListHolder extends BaseRecyclerViewHolder<ActivitySimpleBean> implements View.OnClickListener {

    /**
     * The divider and the date header are toggled against each other in fillData, so each run of
     * rows with the same show time gets exactly one header.
     */
    View viewLine;
    TextView tvTopTime;

    RoundAngleImageView ivIcon;
    TextView tvName;
    TextView tvStatus;

    TextView tvTime;

    TextView tvAddress;

    TextView tvNum;



    LinearLayout llItem;
    LinearLayout llCircleActivityColumnItem;

    /**
     * Views are looked up once here and reused by fillData each time the holder is recycled for
     * another row.
     */
    public CalendarListHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        viewLine = itemView.findViewById(R.id.view_line);
        tvTopTime = itemView.findViewById(R.id.tv_top_time);

        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_name);
        tvStatus = itemView.findViewById(R.id.tv_status);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvAddress = itemView.findViewById(R.id.tv_address);
        tvNum = itemView.findViewById(R.id.tv_num);


        llItem = itemView.findViewById(R.id.ll_item);
        llCircleActivityColumnItem = itemView.findViewById(R.id.ll_circle_activity_column_item);

    }

    @Override
    public void fillData(ActivitySimpleBean model, int position) {
        super.fillData(model,position);
        if(model==null)return;

        ActivitySimpleBean bean = model;
        if (bean!=null) {
            ActivityStatus activityStatus = bean.getActivityStatus();
            ActivityMemberApplyStatus memberApplyStatus = bean.getActivityMemberApplyStatus();
            // Header rule, traced: for show times A, A, B, row 0 shows header A, row 1 shows the
            // divider because it matches row 0, and row 2 shows header B.
            if(position==0){
                viewLine.setVisibility(View.INVISIBLE);
                tvTopTime.setVisibility(View.VISIBLE);
                tvTopTime.setText(bean.getShowTime());
            }else{
                // Assumes the adapter's data list is indexed by the same position passed to this
                // method, and that the previous element is an ActivitySimpleBean.
                ActivitySimpleBean lastModel = (ActivitySimpleBean) adapter.getData().get(position-1);
                if (TextUtils.equals(lastModel.getShowTime(), bean.getShowTime())) {
                    viewLine.setVisibility(View.VISIBLE);
                    tvTopTime.setVisibility(View.GONE);
                }else{
                    viewLine.setVisibility(View.INVISIBLE);
                    tvTopTime.setVisibility(View.VISIBLE);
                    tvTopTime.setText(bean.getShowTime());
                }
            }


            showActivityState(activityStatus, memberApplyStatus, tvStatus);
            GlideImageUtil.Load(context,ivIcon,bean.getActivityPicture());
            tvName.setText(bean.getActivityTitle());

            tvTime.setText("时间: " + bean.getStartTime());


            String addressText = "地点: ";
            String address = "";
            // With no location the label stays as the bare prefix instead of showing null.
            if (bean.getLocation() != null) {
                address = bean.getLocation().getLocation();
            }
            addressText += address;
            tvAddress.setText(addressText);



            String signUpText = "";
            // Only a positive price is shown, after dividing by 100 (a stored 2500 yields 25);
            // zero or a negative price reads as free.
            if (bean.getUnitPrice() > 0) {
                signUpText = "¥ " + bean.getUnitPrice() / 100;
            } else {
                signUpText = "免费";
            }

            if (bean.getActivityPrivacyType() == ActivityPrivacyType.onlyCircle) {
                signUpText = signUpText + " 圈内报名";
            } else {
                signUpText = signUpText + " 公开报名";
            }
            // Any other VIP type appends nothing.
            if(bean.getSignUpVipType()==ActivitySignUpVipType.YGVIP_AND_VIP){
                signUpText = signUpText+" 限会员";
            }else if(bean.getSignUpVipType()==ActivitySignUpVipType.ONLY_VIP){
                signUpText = signUpText+" 限VIP会员";
            }
            // A member count of zero means no limit. Traced: price 0, public, no VIP type and
            // count 20 give "报名: 免费 公开报名 限20人".
            if (bean.getMemberCount() == 0) {
                signUpText = signUpText + " 不限人数";
            } else {
                signUpText = signUpText + " 限" + bean.getMemberCount() + "人";
            }

            tvNum.setText("报名: " + signUpText);


            // The tag is reset on every bind, so a recycled row opens the activity it currently
            // shows and not an earlier one.
            llCircleActivityColumnItem.setOnClickListener(this);
            llCircleActivityColumnItem.setTag(bean);

        }
    }

    @Override
    public void onClick(View view) {
        // Only the activity id is passed on; the detail screen receives nothing else from the
        // bean.
        if(view.getTag()!=null&& view.getTag() instanceof ActivitySimpleBean){
            ActivitySimpleBean bean = (ActivitySimpleBean) view.getTag();
            CircleActivityDetailActivity.startIntentActivity(view.getContext(),bean.getActivityId());
        }
    }
    /**
     * 刷新活动状态
     *
     * @param status
     * @param memberApplyStatus
     * @param textView
     */
    private void showActivityState(ActivityStatus status, ActivityMemberApplyStatus memberApplyStatus, TextView textView) {
        String text = "";
        // New layout params are built on every call, so an end margin set for one status does not
        // carry over when the view is rebound to a row with a different status.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        params.setMarginStart(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px));
        int status_bg = R.drawable.bg_radius_61d167;
        // Ended and closed are checked before any sign-up state, so they win regardless of the
        // member's apply status.
        if (status == ActivityStatus.activityEnd) {
            params.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));
            status_bg = R.drawable.bg_radius_999999;
            text = "已结束";
        } else if (status == ActivityStatus.close) {
            params.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));
            status_bg = R.drawable.bg_radius_999999;
            text = "已关闭";
        } else if (status == ActivityStatus.signUping
                && memberApplyStatus == ActivityMemberApplyStatus.cancelApply) {
            status_bg = R.drawable.bg_radius_61d167;
            text = "报名中";

            params.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));
        } else if (status == ActivityStatus.signUping
                && memberApplyStatus == ActivityMemberApplyStatus.hadApply) {
            status_bg = R.drawable.bg_radius_61d167;
            text = "报名中";

            params.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));
        } else if (status == ActivityStatus.signUping
                && memberApplyStatus == ActivityMemberApplyStatus.refunding) {
            status_bg = R.drawable.bg_radius_61d167;
            text = "报名中";

            params.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));

        } else  if (status == ActivityStatus.signUping
                && memberApplyStatus == ActivityMemberApplyStatus.refunded) {
            status_bg = R.drawable.bg_radius_61d167;
            text = "报名中";

            params.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_96px));

        }else   if (status == ActivityStatus.cutOffSignUp) {
            status_bg = R.drawable.bg_radius_a6c3ff;
            text = "报名截止";
        } else if (status == ActivityStatus.signUping) {
            status_bg = R.drawable.bg_radius_61d167;
            text = "报名中";
        } else {
            status_bg = R.drawable.bg_radius_999999;
        }

        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setBackgroundResource(status_bg);
    }

}
