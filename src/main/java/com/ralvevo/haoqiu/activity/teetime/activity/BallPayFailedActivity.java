/*
 * Shows a fixed payment-failed screen and sends every way out of it (back arrow, back text, system
 * back) to an order detail screen. startActivity packs the order type and booking id into the
 * intent, onCreate binds the views and click listeners, and initView reads those extras and fills
 * the screen from resources. back() picks the detail screen from the order type: 3011 opens
 * OrderDetailActivity with the id as "order_id" plus an "isReturnMain" flag, and any other value
 * opens BallOrderDetailActivity.
 */
package com.ralvevo.haoqiu.activity.teetime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderDetailActivity;

/**
 * 支付失败
 */
public class BallPayFailedActivity extends BaseActivity implements View.OnClickListener{

    ImageView mBack;
    TextView mCenterText;
    ImageView mIvIcon;
    ImageView mIvRight;
    TextView mTvBottom;
    TextView mTvCenter;
    TextView mTvTop;
    private int mBookId;
    private int mOrderType;

    /**
     * The extra keys written here must match the ones initView reads, or the defaults there apply.
     */
    public static void startActivity(Context context, int orderType, int bookId) {
        Intent intent = new Intent(context, BallPayFailedActivity.class);
        intent.putExtra("order_type", orderType);
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ball_pay_failed);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvBottom = (TextView) findViewById(R.id.tv_bottom);
        mTvCenter = (TextView) findViewById(R.id.tv_center);
        mTvTop = (TextView) findViewById(R.id.tv_top);
        mBack.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        initView();
    }


    private void initView() {
        if (getIntent() != null){
            // Without the extras the booking id falls back to 0 and the order type to 3011, so
            // back() then takes the OrderDetailActivity branch with id 0.
            mBookId = getIntent().getIntExtra("book_id", 0);
            mOrderType = getIntent().getIntExtra("order_type", 3011);
        }
        // The title-bar views start hidden in the shared layout, so each one used here is made
        // visible before it is filled.
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText(getString(R.string.ball_pay_failed));
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_ball_phone);

        mIvIcon.setImageResource(R.mipmap.icon_ball_unsuccess);
        mTvTop.setText(getString(R.string.ball_pay_failed));
        mTvCenter.setVisibility(View.VISIBLE);
        mTvCenter.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
        mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_i6_24pt));

        mTvCenter.setText(getString(R.string.ball_pay_failed_desc));
        // Only the top and centre lines are used on this screen, so the bottom line is removed
        // from the layout.
        mTvBottom.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.iv_right:
                //客服
                ServiceSystemActivity.startIntentActivity(context);
                break;
            case R.id.tv_back:
                back();
                break;
        }
    }

    private void back() {
        // Order type 3011 opens OrderDetailActivity through a hand-built intent, and every other
        // type goes through BallOrderDetailActivity's own launcher with the return flag true.
        if (mOrderType == 3011) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("order_id", mBookId);
            intent.putExtra("isReturnMain", true);
            startActivity(intent);
        } else {
            BallOrderDetailActivity.startActivity(context, mBookId, true);
        }
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first, and back() then still opens the matching order
        // detail screen.
        super.onBackPressed();
        back();
    }
}
