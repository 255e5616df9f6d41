/*
 * Shows one coupon passed as a serialized CouponAward under "coupon": face value, name, spending
 * threshold, expiry and description. Nothing is fetched, and if the extra is missing the layout's
 * own text stays.
 */
package com.ralvevo.haoqiu.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.StringUtils;

/**
 * 优惠券详情 ("coupon")
 */
public class CouponDetailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText("优惠券详情");
        TextView tvCoupon = (TextView) findViewById(R.id.tv_coupon);
        TextView tvCouponName = (TextView) findViewById(R.id.tv_coupon_name);
        TextView tvReduction = (TextView) findViewById(R.id.tv_reduction);
        TextView tvExpireTime = (TextView) findViewById(R.id.tv_expire_time);
        TextView tvCouponLimit = (TextView) findViewById(R.id.tv_coupon_limit);

        CouponAward coupon = (CouponAward) getIntent().getSerializableExtra("coupon");
        // Without a coupon, onCreate stops once back is wired, so every field keeps what the
        // layout defines.
        if (coupon == null) {
            return;
        }
        // 金额以分为单位
        tvCoupon.setText(String.valueOf(coupon.getCoupon_amount() / 100));
        tvCouponName.setText(coupon.getCoupon_name());
        // The threshold text is set only for a positive limit; at 0, tvReduction keeps its layout
        // text.
        if (coupon.getLimit_amount() > 0) {
            tvReduction.setText(getString(R.string.text_coupon_price, coupon.getLimit_amount() / 100));
        }
        // An empty expiry shows as blank and is never passed to DateUtil.formatDate.
        tvExpireTime.setText(StringUtils.isEmpty(coupon.getExpire_time()) ? "" : DateUtil.formatDate(coupon.getExpire_time()));
        tvCouponLimit.setText(coupon.getCoupon_description());
    }

    @Override
    public void onClick(View v) {
        // Back is the only view wired to this listener.
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
