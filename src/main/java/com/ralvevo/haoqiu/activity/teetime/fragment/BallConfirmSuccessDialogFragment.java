/*
 * Shows the confirmation panel after a tee-time or bag booking succeeds and sends the user on to
 * payment. initView reads a bag order, a main order and a from_where flag from the fragment
 * arguments, then picks one of three layouts. Flag 3016 shows a single pay button and requests the
 * remaining pay time. Flags 3017 and 3018 show a split pay row with a single-pay button and a
 * pay-together button. onClick builds the payment intents from the two beans that initView stored,
 * and request 3025 is fetched in doDataConnection and displayed in doProcessData.
 */
package com.ralvevo.haoqiu.activity.teetime.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.teetime.layout.BallOrderDialogBookClubLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallPaySuccessSendBagLayout;
import com.ralvevo.haoqiu.activity.teetime.view.BallOrderDetailItemView;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderPayTime;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class BallConfirmSuccessDialogFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Top description line. In mode 3016 it changes only when the pay-time request returns; in
     * 3017 and 3018 it gets a fixed string straight away.
     */
    TextView mTvDescription;

    BallOrderDialogBookClubLayout mBookClubLayout;
    BallPaySuccessSendBagLayout mSendBagLayout;
    TextView mTvOrderType;
    BallOrderDetailItemView mDivOrder;
    TextView mTvCoupon;
    TextView mTvPay;
    TextView mTvPaySingle;
    LinearLayout mLlPay;

    TextView mTvPrice;
    TextView mTvType;

    /**
     * Both beans are set in initView and read again by onClick and by request 3025. They stay null
     * if the arguments lack either key.
     */
    private GolfBagOrderDetailBean mGolfBagOrder;
    private Order mOrder;

    /**
     * Layout mode from the arguments, defaulting to 0. The value 0 matches no branch, so the
     * inflated layout is left as it is; onClick also switches on this value.
     */
    private int mFromWhere;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ball_confirm_success_dialog, container, false);
        mTvDescription = view.findViewById(R.id.tv_description);
        mBookClubLayout = view.findViewById(R.id.book_club_layout);
        mSendBagLayout = view.findViewById(R.id.send_bag_layout);
        mTvOrderType = view.findViewById(R.id.tv_order_type);
        mDivOrder = view.findViewById(R.id.div_order);
        mTvCoupon = view.findViewById(R.id.tv_coupon);
        mTvPay = view.findViewById(R.id.tv_pay);
        mTvPaySingle = view.findViewById(R.id.tv_pay_single);
        mLlPay = view.findViewById(R.id.ll_pay);
        mTvPrice = view.findViewById(R.id.tv_price);
        mTvType = view.findViewById(R.id.tv_type);


        // All four buttons share onClick, which dispatches on the view id.
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_pay).setOnClickListener(this);
        view.findViewById(R.id.tv_pay_single).setOnClickListener(this);
        view.findViewById(R.id.tv_pay_together).setOnClickListener(this);


        // Runs after the lookups above because every branch of initView writes into these fields.
        initView();

        return view;
    }

    private void initView() {
        Bundle bundle = getArguments();
        mGolfBagOrder = (GolfBagOrderDetailBean) bundle.getSerializable("GolfBagOrderDetailBean");
        mOrder = (Order) bundle.getSerializable("order");
        mFromWhere = bundle.getInt("from_where", 0);

        // Without both beans no branch runs, so the views keep their inflated state and no
        // pay-time request is made. onClick repeats this check for tv_pay and tv_pay_together.
        if (mGolfBagOrder == null || mOrder == null) {
            return;
        }

        // Mode 3016 shows the book-club summary and a single pay button, and it is the only mode
        // that requests the remaining pay time.
        if (mFromWhere == 3016) {

            mBookClubLayout.setVisibility(View.VISIBLE);
            mBookClubLayout.fillData(mOrder);

            mSendBagLayout.setVisibility(View.GONE);

            // Modes 3016 and 3018 label the order line with the bag-booking string and describe it
            // with the bag order's price content.
            mTvOrderType.setText(getString(R.string.ball_book_bag));
            mDivOrder.setDesc(mGolfBagOrder.getPriceContent());

            // A zero coupon amount hides the coupon line; otherwise the amount divided by 100
            // fills the coupon string.
            if (mGolfBagOrder.getCouponPayAmount() == 0) {
                mTvCoupon.setVisibility(View.GONE);
            } else {
                mTvCoupon.setVisibility(View.VISIBLE);
                mTvCoupon.setText(getString(R.string.ball_has_coupon_price, mGolfBagOrder.getCouponPayAmount() / 100));
            }

            // Adds the order total divided by 100 as a float to the bag price count divided by
            // 100, then truncates the sum to int. For example, 12345 and 5000 give 123.45 + 50 =
            // 173.45, which is shown as 173. The other two modes repeat this formula.
            mTvPrice.setText(getString(R.string.playing_money, (int) (mOrder.getOrder_total() / 100.0F + mGolfBagOrder.getPriceCount() / 100)));

            mTvPay.setVisibility(View.VISIBLE);
            mLlPay.setVisibility(View.GONE);
            // Flag 3025 is the case handled by doDataConnection and doProcessData below, which
            // replace the description with the pay-time note.
            run(3025);

        } else if (mFromWhere == 3017) {

            // Mode 3017 shows the send-bag summary and a split pay row whose single button pays
            // the main order alone.
            mTvDescription.setText(getString(R.string.ball_relate_bag_order_pay));

            mBookClubLayout.setVisibility(View.GONE);

            mSendBagLayout.setVisibility(View.VISIBLE);

            // The send-bag layout takes its input as a Bundle, so a new one is built. It carries
            // the bag bean, a fixed from_where of 3022, and the order's booking type and state.
            Bundle bag = new Bundle();
            bag.putSerializable("GolfBagOrderDetailBean", mGolfBagOrder);
            bag.putInt("from_where", 3022);
            bag.putInt("type", mOrder.getTeeTimeBookType());
            bag.putInt("order_state", mOrder.getOrder_state());
            mSendBagLayout.fillData(bag);

            mTvOrderType.setText(getString(R.string.text_booking_tee_label));
            if (mGolfBagOrder.getCouponPayAmount() == 0) {
                mTvCoupon.setVisibility(View.GONE);
            } else {
                mTvCoupon.setVisibility(View.VISIBLE);
                mTvCoupon.setText(getString(R.string.ball_has_coupon_price, mGolfBagOrder.getCouponPayAmount() / 100));
            }
            // In this mode the price explanation comes from the main order, not from the bag
            // order.
            mDivOrder.setDesc(mOrder.getCourseOrderPriceExplain());

            mTvPrice.setText(getString(R.string.playing_money, (int) (mOrder.getOrder_total() / 100.0F + mGolfBagOrder.getPriceCount() / 100)));

            mTvPay.setVisibility(View.GONE);
            mLlPay.setVisibility(View.VISIBLE);
            mTvPaySingle.setText(getString(R.string.ball_pay_club));
        } else if (mFromWhere == 3018) {

            // Mode 3018 shows the same content as 3016 but uses the split pay row and a fixed
            // description, and it makes no pay-time request.
            mTvDescription.setText(getString(R.string.ball_relate_club_order_pay));

            mBookClubLayout.setVisibility(View.VISIBLE);
            mBookClubLayout.fillData(mOrder);

            mSendBagLayout.setVisibility(View.GONE);

            mTvOrderType.setText(getString(R.string.ball_book_bag));
            mDivOrder.setDesc(mGolfBagOrder.getPriceContent());

            if (mGolfBagOrder.getCouponPayAmount() == 0) {
                mTvCoupon.setVisibility(View.GONE);
            } else {
                mTvCoupon.setVisibility(View.VISIBLE);
                mTvCoupon.setText(getString(R.string.ball_has_coupon_price, mGolfBagOrder.getCouponPayAmount() / 100));
            }

            mTvPrice.setText(getString(R.string.playing_money, (int) (mOrder.getOrder_total() / 100.0F + mGolfBagOrder.getPriceCount() / 100)));

            mTvPay.setVisibility(View.GONE);
            mLlPay.setVisibility(View.VISIBLE);
            mTvPaySingle.setText(getString(R.string.ball_pay_bag));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Close ends the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.tv_pay:
                if (mGolfBagOrder == null || mOrder == null) {
                    return;
                }

                // Sends both beans, the booking type and return_main set to true to
                // OrderPayActivity. tv_pay_together below builds the same intent.
                Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                intent.putExtra("GolfBagOrderDetailBean", mGolfBagOrder);
                intent.putExtra("order", mOrder);
                intent.putExtra("type", mOrder.getTeeTimeBookType());
                intent.putExtra("return_main", true);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_pay_single:
                // Mode 3017 pays the main order alone, so the bag bean is left out of the intent.
                // Mode 3018 opens OrderAllPayActivity with the bag order id and its price count
                // instead. Any other mode does nothing.
                if (mFromWhere == 3017) {
                    Intent clubIntent = new Intent(getActivity(), OrderPayActivity.class);
                    clubIntent.putExtra("order", mOrder);
                    clubIntent.putExtra("type", mOrder.getTeeTimeBookType());
                    clubIntent.putExtra("return_main", true);
                    getActivity().startActivity(clubIntent);
                } else if (mFromWhere == 3018) {
                    // 支付球包

                    OrderAllPayActivity.startIntentActivity(getActivity(),
                            1,
                            mGolfBagOrder.getGolfBagOrderId(),
                            mGolfBagOrder.getPriceCount(),
                            8
                    );
                }
                break;
            case R.id.tv_pay_together:
                if (mGolfBagOrder == null || mOrder == null) {
                    return;
                }

                Intent intentAll = new Intent(getActivity(), OrderPayActivity.class);
                intentAll.putExtra("GolfBagOrderDetailBean", mGolfBagOrder);
                intentAll.putExtra("order", mOrder);
                intentAll.putExtra("type", mOrder.getTeeTimeBookType());
                intentAll.putExtra("return_main", true);
                getActivity().startActivity(intentAll);
                break;
        }
    }


    @Override
    public Object doDataConnection(int requestFlag, Object... params) throws Exception {
        // Returns null for any flag other than 3025.
        Object result = null;
        switch (requestFlag) {
            // Asks for the remaining pay time of the main order's id, using the session id and a
            // fixed order-kind string. mOrder is non-null here because run(3025) is reached only
            // after initView's null check.
            case 3025:
                //订单支付剩余时间
                result = OrderService.OrderPayTime(UserManager.getSessionId(getActivity()), String.valueOf(mOrder.getOrder_id()), "teetime_sendgolfbag");
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int requestFlag, Object... params) {
        super.doProcessData(requestFlag, params);
        switch (requestFlag) {
            case 3025:
                // 订单支付剩余时间相关
                OrderPayTime payTime = (OrderPayTime) params[1];
                if (payTime != null) {
                    String pay_time_note = payTime.getPay_time_note();
                    mTvDescription.setText(getString(R.string.ball_club_confirm_success_please_pay, pay_time_note));
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestFlag, String error) {
        super.doProcessError(requestFlag, error);
        // Every failed request, including 3025, is shown to the user as a toast of the error text.
        ToastUtil.show(error);
    }

}
