/*
 * Shows the booking or submission result for a tee-time or golf-bag order passed in as an Order.
 * initView takes the book type from the Order and uses it to pick the title and decide whether the
 * state layout shows. It then fills the head, detail, warm tips and send-bag layouts from Bundles
 * built out of the Order and the caller's from_where. No requests are made and the buttons only
 * navigate; both the back icon and the system back key open the main screen.
 */
package com.ralvevo.haoqiu.activity.teetime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.layout.BallCommitStateLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallCommitSuccessDetailLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallCommitSuccessHeadLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallRecommendSendBagLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallWarmTipsLayout;
import com.ralvevo.haoqiu.domain.order.Order;

/**
 * 球包 和 Teetime 预约成功 / 提交成功
 */
public class BallCommitSuccessActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mCenterText;
    BallCommitSuccessDetailLayout mDetailLayout;
    BallCommitSuccessHeadLayout mHeadLayout;
    ImageView mIvRight;
    ImageView mIvRightSecond;
    BallRecommendSendBagLayout mSendBagLayout;
    BallCommitStateLayout mStateLayout;
    TextView mTvLeft;
    TextView mTvRight;
    BallWarmTipsLayout mWarmTipsLayout;

    /**
     * Must be passed as a non-null extra, because initView calls its getters directly.
     */
    private Order mOrder;

    /**
     * from_where is only forwarded to the sublayouts; nothing in this activity branches on it.
     */
    public static void startActivity(Context context, Order order, int fromWhere) {
        Intent i = new Intent(context, BallCommitSuccessActivity.class);
        i.putExtra("from_where", fromWhere);
        i.putExtra("order", order);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ball_booking_success);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mDetailLayout = (BallCommitSuccessDetailLayout) findViewById(R.id.detail_layout);
        mHeadLayout = (BallCommitSuccessHeadLayout) findViewById(R.id.head_layout);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mIvRightSecond = (ImageView) findViewById(R.id.iv_right_second);
        mSendBagLayout = (BallRecommendSendBagLayout) findViewById(R.id.send_bag_layout);
        mStateLayout = (BallCommitStateLayout) findViewById(R.id.state_layout);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mWarmTipsLayout = (BallWarmTipsLayout) findViewById(R.id.wram_tips_layout);

        // OnClick
        mBack.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        // Everything is filled in initView, and no data is loaded afterwards.
        initView();
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);//back
        int fromWhere = getIntent().getIntExtra("from_where", 0);
        mOrder = (Order) getIntent().getSerializableExtra("order");
        // The title and the state layout depend on this book type from the Order, not on an intent
        // extra; for example, type 1 gives booking success, while type 6 gives submitted and shows
        // the state layout.
        final int type = mOrder.getTeeTimeBookType();
        if (type == 1) {
            mCenterText.setText(getString(R.string.text_book_order_success));// 预约成功
        } else {
            mCenterText.setText(getString(R.string.submit_success));// 提交成功
        }
        // state layout only for book types 6, 9 and 12
        if (type == 6 || type == 9 || type == 12) {
            mStateLayout.setVisibility(View.VISIBLE);
        } else {
            mStateLayout.setVisibility(View.GONE);
        }
        mIvRight.setVisibility(View.VISIBLE);//phone
        mIvRight.setImageResource(R.mipmap.icon_ball_phone);
        mTvLeft.setText(getString(R.string.ball_look_ground_order));
        mTvRight.setText(getString(R.string.text_back_to_home));
        // head
        Bundle head = new Bundle();
        head.putInt("type", type);
        head.putInt("from_where", fromWhere);
        head.putInt("order_state", mOrder.getOrder_state());
        // Besides type, from_where and order state, the head also gets the Order's success text
        // and pay type, and the warm tips later reuse this same Bundle.
        head.putString("order_success_content", mOrder.getSuccess_content());
        head.putInt("order_pay_type", mOrder.getPayType());
        mHeadLayout.fillData(head);
        // detail
        Bundle detail = new Bundle();
        detail.putSerializable("order", mOrder);
        detail.putInt("from_where", fromWhere);
        detail.putInt("type", type);
        mDetailLayout.fillData(detail);
        // warm tips
        mWarmTipsLayout.fillData(head);
        // send bag
        Bundle bag = new Bundle();
        // The send-bag layout gets the price notice, the bag page link and the order id alongside
        // the shared type and state.
        bag.putInt("from_where", fromWhere);
        bag.putInt("type", type);
        bag.putInt("order_state", mOrder.getOrder_state());
        bag.putString("golfBagPriceNotice", mOrder.getGolfBagPriceNotice());
        bag.putString("webview_url", mOrder.getBallBagIndexLink());
        bag.putInt("order_id", mOrder.getOrder_id());
        mSendBagLayout.fillData(bag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.iv_right:// phone
                ServiceSystemActivity.startIntentActivity(context);
                break;
            // Opens the tee-time order detail with isReturnMain set.
            case R.id.tv_left:// look on order
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", mOrder.getOrder_id());
                intent.putExtra("isReturnMain", true);
                context.startActivity(intent);
                break;
            case R.id.tv_right:// back to home
                MainFragmentActivity.startActivity(context);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Shared by the back icon and the system back key.
     */
    private void back() {
        MainFragmentActivity.startActivity(context);
    }
}
