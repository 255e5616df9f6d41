/*
 * Shows the result of an order that books a tee time and sends a golf bag together, built from a
 * bag order bean and an Order passed in by the caller. initView reads both extras and picks the
 * title by order state. initData splits them into four Bundles for the head, booked-club, send-bag
 * and bottom button layouts, then requests the red-packet award with code 3023. doProcessData
 * shows the packet and its icon when one comes back, and the icon click replays it from
 * mRedPacket. Both extras must be non-null, since their getters are called unguarded.
 */
package com.ralvevo.haoqiu.activity.teetime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.teetime.TeetimeResultActivity;
import com.ralvevo.haoqiu.activity.teetime.layout.BallCommitSuccessHeadLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallPaySuccessBookClubLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallPaySuccessBottomBtnLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallPaySuccessSendBagLayout;
import com.ralvevo.haoqiu.domain.order.CouponRedPacket;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.RedPacket;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 球包-[带包]下单成功: 提交成功 / 支付成功
 */
public class BallClubBagPaySuccessActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    BallPaySuccessBookClubLayout mBookClubLayout;
    BallPaySuccessBottomBtnLayout mBottomBtnLayout;
    TextView mCenterText;
    BallCommitSuccessHeadLayout mHeadLayout;
    ImageView mIvRight;
    ImageView mIvRightSecond;
    BallPaySuccessSendBagLayout mSendBagLayout;

    /**
     * Read from the intent in initView; its state chooses the title, and its id keys the award
     * request and the bottom buttons.
     */
    private Order mOrder;
    private RedPacket mRedPacket;
    private int mType;
    /**
     * Supplies the bag order id to the bottom buttons and the full bean to the send-bag layout.
     */
    private GolfBagOrderDetailBean mGolfBagOrder;

    /**
     * The only entry point; there is no from_where extra, because initData forwards a fixed value
     * instead.
     */
    public static void startActivity(Context context, int type, GolfBagOrderDetailBean detail, Order order) {
        Intent intent = new Intent(context, BallClubBagPaySuccessActivity.class);
        intent.putExtra("GolfBagOrderDetailBean", detail);
        intent.putExtra("order", order);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ball_club_bag_pay_success);
        mBack = (ImageView) findViewById(R.id.back);
        mBookClubLayout = (BallPaySuccessBookClubLayout) findViewById(R.id.book_club_layout);
        mBottomBtnLayout = (BallPaySuccessBottomBtnLayout) findViewById(R.id.bottom_btn_layout);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mHeadLayout = (BallCommitSuccessHeadLayout) findViewById(R.id.head_layout);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mIvRightSecond = (ImageView) findViewById(R.id.iv_right_second);
        mSendBagLayout = (BallPaySuccessSendBagLayout) findViewById(R.id.send_bag_layout);
        mBack.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mIvRightSecond.setOnClickListener(this);
        initView();
        initData();
    }

    private void initView() {
        // Extras are read here rather than in initData, because the title choice just below
        // already needs mOrder.
        mGolfBagOrder = (GolfBagOrderDetailBean) getIntent().getSerializableExtra("GolfBagOrderDetailBean");
        mOrder = (Order) getIntent().getSerializableExtra("order");
        mType = getIntent().getIntExtra("type", 0);
        mBack.setVisibility(View.VISIBLE);//back
        mIvRight.setVisibility(View.VISIBLE);//phone
        mIvRight.setImageResource(R.mipmap.icon_ball_phone);
        // State 5 gets the submitted title with the award icon hidden; any other state gets pay
        // success with the icon shown.
        if (mOrder.getOrder_state() == 5) {// 提交成功 / 支付成功
            mCenterText.setText(getString(R.string.submit_success));// 提交成功
            mIvRightSecond.setVisibility(View.GONE);// award
        } else {
            mCenterText.setText(getString(R.string.text_pay_success));// 支付成功
            mIvRightSecond.setVisibility(View.VISIBLE);// award
            mIvRightSecond.setImageResource(R.mipmap.icon_ball_hongbao);// award
        }
    }

    private void initData() {
        // head
        Bundle head = new Bundle();
        // Fixed from_where for the shared head layout, since this screen takes no value from the
        // caller.
        head.putInt("from_where", 3013);
        head.putInt("order_state", mOrder.getOrder_state());
        head.putInt("type", mType);
        mHeadLayout.fillData(head);

        Bundle bookBundle = new Bundle();
        bookBundle.putSerializable("order", mOrder);
        bookBundle.putInt("type", mType);
        mBookClubLayout.fillData(bookBundle);// book club layout

        // send bag
        Bundle sendBundle = new Bundle();
        sendBundle.putSerializable("GolfBagOrderDetailBean", mGolfBagOrder);
        sendBundle.putInt("type", mType);
        sendBundle.putInt("order_state", mOrder.getOrder_state());
        mSendBagLayout.fillData(sendBundle);

        // bottom btn
        Bundle btnBundle = new Bundle();
        // Carries both ids so the bottom buttons can reach both the bag order and the tee-time
        // order.
        btnBundle.putInt("golfBagId", mGolfBagOrder.getGolfBagOrderId());
        btnBundle.putInt("order_id", mOrder.getOrder_id());
        mBottomBtnLayout.fillData(btnBundle);
        // award
        run(3023);
    }

    @Override
    public void onClick(View v) {
        // Only back, phone and award have listeners in this activity.
        switch (v.getId()) {
            case R.id.back:
                MainFragmentActivity.startActivity(context);
                break;
            case R.id.iv_right:// phone
                ServiceSystemActivity.startIntentActivity(context);
                break;
            case R.id.iv_right_second:// award
                if (mRedPacket != null) {
                    TeetimeResultActivity.showPacket(this, mRedPacket);
                }
                break;
        }
    }

    @Override
    public Object doDataConnection(int what, Object... objects) throws Exception {
        Object o = null;
        switch (what) {
            case 3023:// award
                o = OrderService.consumeAward(UserManager.getSessionId(this), mOrder.getOrder_id(), "teetime_sendgolfbag");
                break;
        }
        return o;
    }

    @Override
    public void doProcessData(int what, Object... objects) {
        switch (what) {
            case 3023:// award
                // The response is read from objects[1]. Even in order state 5, where initView hid
                // the icon, a returned red packet pops up and makes the icon visible.
                CouponRedPacket couponInfo = (CouponRedPacket) objects[1];
                if (couponInfo != null) {
                    if (couponInfo.getRed_packet() != null) {// only show red_packet
                        mRedPacket = couponInfo.getRed_packet();
                        if (mRedPacket != null) {
                            TeetimeResultActivity.showPacket(this, mRedPacket);
                            mIvRightSecond.setVisibility(View.VISIBLE);
                        } else {
                            mIvRightSecond.setVisibility(View.GONE);
                        }
                    } else {
                        mIvRightSecond.setVisibility(View.GONE);
                    }
                } else {
                    mIvRightSecond.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int what, String msg) {
        // Failed requests are also toasted with their message after the base handling.
        super.doProcessError(what, msg);
        ToastUtil.show(context, msg);
    }
}
