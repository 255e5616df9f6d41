/*
 * Shows the result page after a golf-bag order is paid or booked, fed either by a bag order id or
 * by an already loaded Order. onCreate binds the views and initView sets fixed labels. initData
 * then reads the extras: a non-zero bag id triggers request 3007, and doProcessData uses the
 * returned bean to fill the head, detail and tips layouts. An Order instead fills those layouts at
 * once and triggers request 3023 for a red-packet award. The loaded bean, the Order and the red
 * packet are kept in fields that onClick later reads to decide where the buttons lead.
 */
package com.ralvevo.haoqiu.activity.teetime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.TeetimeResultActivity;
import com.ralvevo.haoqiu.activity.teetime.layout.BallCommitSuccessDetailLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallCommitSuccessHeadLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallWarmTipsLayout;
import com.ralvevo.haoqiu.domain.order.CouponRedPacket;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.RedPacket;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

/**
 * 球包-支付成功 / 预约成功
 * <p>
 * 按球包订单 id 或已有订单展示结果页
 */
public class BallBagPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views bound by id in onCreate; the header controls and the two action texts get listeners,
     * while the three content layouts are filled from Bundles.
     */
    ImageView mBack;
    LinearLayout mBottomLayout;
    TextView mCenterText;
    BallCommitSuccessDetailLayout mDetailLayout;
    BallCommitSuccessHeadLayout mHeadLayout;
    ImageView mIvRight;
    ImageView mIvRightSecond;
    TextView mTvLeft;
    TextView mTvRight;
    BallWarmTipsLayout mWarmTipsLayout;


    /**
     * Result type from the caller; 4, 7 and 10 switch the title to booking success, and the value
     * is forwarded in every Bundle sent to the sublayouts.
     */
    private int mType;
    private int mFromWhere;// from where
    /**
     * Zero means no bag id was passed, since getIntExtra defaults to 0; a non-zero value takes
     * priority over mOrder in initData.
     */
    private int mGolfBagId;// from ball bag
    private Order mOrder;// from order
    /**
     * Set only when request 3023 returns a packet; clicking the award icon does nothing while it
     * is null.
     */
    private RedPacket mRedPacket;// award
    /**
     * Set from request 3007's result even when that result carries an error; while non-null, the
     * left button opens the bag order detail instead of the Order detail.
     */
    private GolfBagOrderDetailBean mGolfBagOrder;// bag

    /**
     * Opens the page for an existing Order; golfBagId stays absent, so initData falls through to
     * the Order branch.
     */
    public static void startActivity(Context context, int type, int fromWhere, Order order) {
        Intent i = new Intent(context, BallBagPaySuccessActivity.class);
        i.putExtra("type", type);
        i.putExtra("from_where", fromWhere);
        i.putExtra("order", order);
        context.startActivity(i);
    }

    /**
     * Opens the page for a bag order id, which initData loads over the network; pass a non-zero
     * id, because 0 is treated as absent.
     */
    public static void startActivity(Context context, int type, int fromWhere, int golfBagId) {
        Intent i = new Intent(context, BallBagPaySuccessActivity.class);
        i.putExtra("type", type);
        i.putExtra("from_where", fromWhere);
        i.putExtra("golfBagId", golfBagId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ball_bag_pay_success);
        mBack = (ImageView) findViewById(R.id.back);
        mBottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mDetailLayout = (BallCommitSuccessDetailLayout) findViewById(R.id.detail_layout);
        mHeadLayout = (BallCommitSuccessHeadLayout) findViewById(R.id.head_layout);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mIvRightSecond = (ImageView) findViewById(R.id.iv_right_second);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mWarmTipsLayout = (BallWarmTipsLayout) findViewById(R.id.wram_tips_layout);

        mBack.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mIvRightSecond.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        // initView must run before initData, because initData overwrites the default pay-success
        // title that initView sets.
        initView();
        initData();
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setText(getString(R.string.text_pay_success));
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_ball_phone);// phone
        mIvRightSecond.setImageResource(R.mipmap.icon_ball_hongbao);// award
        mTvLeft.setText(getString(R.string.text_commodity_order_detail));
        mTvRight.setText(getString(R.string.text_back_to_home));
    }

    private void initData() {
        // Missing extras read as 0 or null; with golfBagId 0 and no order, neither branch runs and
        // the content layouts get no data.
        mType = getIntent().getIntExtra("type", 0);
        mFromWhere = getIntent().getIntExtra("from_where", 0);
        mGolfBagId = getIntent().getIntExtra("golfBagId", 0);
        mOrder = (Order) getIntent().getSerializableExtra("order");

        // For example, type 7 shows the booking-success text, while type 0, the default, shows pay
        // success.
        if (mType == 4 || mType == 7 || mType == 10) {
            mCenterText.setText(getString(R.string.text_book_order_success));// 预约成功
        } else {
            mCenterText.setText(getString(R.string.text_pay_success));// 支付成功
        }

        if (mGolfBagId != 0) {
            run(3007); // bag
        } else if (mOrder != null) {
            // The Order is already at hand, so the three layouts are shown and filled
            // synchronously rather than after a request.
            mHeadLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mDetailLayout.setVisibility(View.VISIBLE);
            GLog.e("BallBagPaySuccessActivity.LINE", "mDetailLayout.isShow -> " + mDetailLayout.isShown());
            Bundle head = new Bundle();
            head.putInt("type", mType);
            head.putInt("from_where", mFromWhere);
            head.putInt("order_state", mOrder.getOrder_state());
            mHeadLayout.fillData(head);// order head
            // The warm tips receive the same head Bundle, so they see type, from_where and
            // order_state.
            mWarmTipsLayout.fillData(head);// order warm tips

            Bundle detail = new Bundle();// order detail
            detail.putInt("type", mType);
            detail.putInt("from_where", mFromWhere);
            detail.putSerializable("order", mOrder);
            mDetailLayout.fillData(detail);

            // award
            run(3023);
        }
    }

    @Override
    public void onClick(View v) {
        // back and tv_right both open the main screen; iv_right opens the service screen.
        switch (v.getId()) {
            case R.id.back:// back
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
            case R.id.tv_left:// commodity order detail
                // mGolfBagOrder is set only on the bag-id path, so its presence decides which
                // detail screen opens; on the Order path the Order id is passed with isReturnMain
                // set.
                if (mGolfBagOrder != null) {
                    BallOrderDetailActivity.startActivity(context, mGolfBagOrder.getGolfBagOrderId(), true);
                } else {
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("order_id", mOrder.getOrder_id());
                    intent.putExtra("isReturnMain", true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_right:// back to home
                MainFragmentActivity.startActivity(context);
                break;
        }
    }

    @Override
    public Object doDataConnection(int what, Object... objects) throws Exception {
        Object respObj = null;
        switch (what) {
            case 3023:// award
                // Reads mOrder, so this request is only issued from the Order branch of initData.
                respObj = OrderService.consumeAward(UserManager.getSessionId(this), mOrder.getOrder_id(), "teeTime");
                break;
            case 3007:// order detail
                respObj = ShowUtil.getTFSendGolfBagInstance().client().
                        getGolfBagOrderDetail(ShowUtil.getHeadBean(context, null), mGolfBagId);
                break;
        }
        return respObj;
    }

    @Override
    public void doProcessData(int what, Object... objects) {
        switch (what) {
            case 3023:
                // The response is read from objects[1]. The packet pops up and the icon shows only
                // when both the CouponRedPacket and its red packet are non-null; otherwise the
                // icon is hidden.
                CouponRedPacket c = (CouponRedPacket) objects[1];
                if (c != null) {
                    if (c.getRed_packet() != null) {
                        mRedPacket = c.getRed_packet();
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
            case 3007:
                mGolfBagOrder = (GolfBagOrderDetailBean) objects[1];
                // A null result returns silently and leaves the content layouts unfilled.
                if (mGolfBagOrder == null) {
                    return;
                }
                // On a server error the message is toasted and the layouts stay unfilled, although
                // mGolfBagOrder is already set.
                if (mGolfBagOrder.getErr() != null) {
                    ToastUtil.show(context, mGolfBagOrder.getErr().getErrorMsg());
                    return;
                }
                // Only the head and bottom are made visible here; one Bundle carrying the bean is
                // shared by all three sublayouts.
                mHeadLayout.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putInt("type", mType);
                bundle.putInt("from_where", mFromWhere);
                bundle.putSerializable("GolfBagOrderDetailBean", mGolfBagOrder);
                mHeadLayout.fillData(bundle);// order head
                mDetailLayout.fillData(bundle);// order detail
                mWarmTipsLayout.fillData(bundle);// order warm tips
                break;
        }
    }

    @Override
    public void doProcessError(int what, String msg) {
        // Any failed request, award or detail, is also toasted with its message after the base
        // handling.
        super.doProcessError(what, msg);
        ToastUtil.show(context, msg);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the main screen is started as well.
        super.onBackPressed();
        MainFragmentActivity.startActivity(context);
    }
}
