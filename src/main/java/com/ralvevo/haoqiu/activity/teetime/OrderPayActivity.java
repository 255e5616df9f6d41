/*
 * Runs checkout for a tee-time order, a tee-time plus golf bag bundle, a commodity, a teaching
 * product or a virtual course order, splitting the amount among coupon, yunbi and deposit
 * balances, an advance option and one online channel. onCreate sets sum from the extras,
 * GET_DEPOSIT loads balances, then COUPON_LIST auto-picks coupons and show preselects balances.
 * Paying sends a request built in doDataConnection from the checkboxes; a returned pay_xml goes to
 * the UnionPay, WeChat or Alipay SDK in pay, otherwise a success page opens. Every SDK result ends
 * in afterPay, which reports the status. The application's coupon list and its flags are shared
 * with CouponActivity.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.teaching.VirtualCourseOrderBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.coach.BookSuccessActivity;
import com.ralvevo.haoqiu.activity.coach.CoachPaySuccessActivity;
import com.ralvevo.haoqiu.activity.coach.PublicClassBookSuccessActivity;
import com.ralvevo.haoqiu.activity.coach.TeachingOrderDetailActivity;
import com.ralvevo.haoqiu.activity.coach.VirtualCourseOrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallBagPaySuccessActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallClubBagPaySuccessActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallPayFailedActivity;
import com.ralvevo.haoqiu.activity.user.CouponActivity;
import com.ralvevo.haoqiu.alipay.PayResult;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.domain.SystemParam;
import com.ralvevo.haoqiu.domain.coach.CoachOrder;
import com.ralvevo.haoqiu.domain.coach.ProductOrder;
import com.ralvevo.haoqiu.domain.coach.TeeTimeGolfBagOrder;
import com.ralvevo.haoqiu.domain.order.BookingOrder;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderPayTime;
import com.ralvevo.haoqiu.domain.order.OrderX;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.service.SystemService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ArrayUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UPPay;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.alipay.sdk.app.PayTask;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 订单支付
 */

public class OrderPayActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final Logger log = LoggerFactory.getLogger(OrderPayActivity.class);
    /**
     * Request type codes passed to run() and switched on in doDataConnection, doProcessData and
     * afterProcess; each value must stay unique among them, since two types sharing a number would
     * land in the same switch case.
     */
    private final static int CONNECTION_TYPE_END_UNION_PAY = 4;// 完成结束银联支付
    private final static int ORDER_PAY_UNIONPAY = 2;// 套餐支付
    private final static int GET_DEPOSIT = 5;// 获取用户余额信息
    private final static int COUPON_LIST = 7;// 获取优惠券
    private final static int COMMODITY_ORDER_PAY = 8;// 商品支付
    private final static int TEACHING_ORDER_PAY = 9;// 教学订单支付
    private final static int VIRTUALCOURSE_ORDER_PAY = 14;// 空中课堂订单支付
    private final static int TEETIME_GOLFBAG_ORDER_PAY_UNIONPAY = 16;// 套餐和球包捆绑支付
    private final static int SYSTEM_PARAM = 12;// 会员标签
    /**
     * Message.what codes for mHandler: SDK_PAY_FLAG carries the Alipay result string from the pay
     * thread, SDK_CHECK_FLAG a Boolean saying whether the Alipay payment may run.
     */
    private final static int SDK_PAY_FLAG = 10;
    private final static int SDK_CHECK_FLAG = 11;
    /**
     * Filled in the GET_DEPOSIT handler: tvLastTime gets the pay-time note and mTvCancelHint the
     * optional description, coloured with the server-supplied colour when one is given.
     */
    TextView mTvCancelHint;
    TextView tvLastTime;
    /**
     * Amount labels; show and showData write them as "￥" plus whole units, or as the
     * text_pay_deposite string plus the balance when a balance is not used.
     */
    private TextView tv_total_price;// 总价
    private TextView tv_need_pay;// 在线支付
    private TextView tv_deposit;// 押金
    private TextView tv_advance;// 预付
    private TextView tv_yunbi;// 云币
    /**
     * The three balance checkboxes are read by doDataConnection to build pay_mode and delay_pay,
     * so their checked state at the moment of paying decides what the server is asked to debit.
     */
    private CheckBox ck_deposit;// 押金
    private CheckBox ck_advance;// 预付
    private CheckBox ck_yunbi;// 云币
    /**
     * The channel radios are plain images; onClick swaps their backgrounds between
     * ic_radio_selected_icon and ic_radio_nor, and that code alone keeps exactly one shown as
     * selected.
     */
    private ImageView rb_unionpay;// 银联闪付
    private ImageView rb_wx_pay;// 微信支付
    private RelativeLayout rl_unionpay;// 银联闪付
    private RelativeLayout rl_ali_pay;// 阿里支付
    private ImageView iv_ali_pay;// 阿里支付
    private RelativeLayout rl_wx_pay;// 微信支付
    private RelativeLayout rl_vip;// 尊贵的vip
    private RelativeLayout rl_deposit;// 押金
    private RelativeLayout rl_need_pay;
    /**
     * Its visibility is the switch bt_pay uses: visible means an online channel must be charged
     * and goes through the channel checks, gone means balances and coupons cover the order and the
     * request is sent straight away.
     */
    private LinearLayout ll_need_pay;
    private RelativeLayout rl_coupon;// 优惠劵
    private RelativeLayout rl_yunbi;// 云币
    private ImageView iv_vip;// 尊贵的vip提示
    private View view_need_pay;// 在线支付离预付的分隔线
    private View view_vip;// 预付离非会员的分隔线
    private View view_yunbi;// 云币和押金的分割线
    private ProgressBar running;
    private Button bt_pay, refresh;// 确认支付
    /**
     * Holds state shared with other screens: the WeChat error code, the coupon list with its
     * selection flags, the club id and the cached SystemParam.
     */
    private HaoQiuApplication app;
    private TextView tv_coupon;// 优惠劵金额
    private TextView center_text;
    /**
     * Fetched inside the GET_DEPOSIT request together with the deposit info and read only by its
     * handler; it stays null for product and virtual course orders, which then show the generic
     * pay-time text.
     */
    private OrderPayTime orderPayTime;

    /**
     * Last payment outcome as 0 success, 1 failure, 2 cancelled; starts at 2 and is set by
     * onResume, onActivityResult or mHandler before afterPay sends it to the server.
     */
    private int pay_order_status = 2;

    /**
     * Reassigned from the unionpay, wxpay and alipay flags on every doDataConnection call, so any
     * value set before run is replaced.
     */
    private String pay_channel;// 支付渠道
    /**
     * Kept as a field because init reads the travelPrice extra from it.
     */
    private Bundle bundle;
    private IWXAPI wx_api;
    /**
     * Copied from the tee-time order in init: 2 and 4 base sum on the order total, 3 on per-person
     * price times headcount, and 2 also switches the title to the deposit-payment text.
     */
    private int payType = 0;// 套餐支付模式
    /**
     * Raw balance as returned by the server; callers divide it (and yunbi) by 100 before passing
     * it to show or showData.
     */
    private int myDeposit;// 我的押金
    /**
     * Whole units, already divided by 100: a coupon of 2550 becomes 25, the remainder dropped by
     * integer division.
     */
    private int couponMoney;// 优惠劵金额
    private String couponStr = "不使用现金劵";
    /**
     * Last single coupon id, passed to CouponActivity as coupon_id; doDataConnection declares a
     * local couponId that hides this field.
     */
    private int couponId;// 优惠券Id
    /**
     * Ids of the coupons in use, sent comma-joined; final so the same list instance goes to
     * CouponActivity and is cleared or refilled in place.
     */
    private final ArrayList<String> couponIds = new ArrayList<>();
    private int yunbi;
    private int clubId;
    /**
     * Transaction id returned by any pay request and later sent with the outcome by the
     * CONNECTION_TYPE_END_UNION_PAY request; 0 until a pay request has answered.
     */
    private int tranId = 0;
    /**
     * Amount due in hundredths as set by the init methods; the screen works with sum / 100, so
     * 12399 shows as 123.
     */
    private int sum;
    /**
     * Base for the coupon filter and the total passed to CouponActivity; for tee-time orders it is
     * price times headcount even when sum came from the order total.
     */
    private int order_total_pay;
    private Order order;
    /**
     * "1" asks the server to use the advance option, "0" not; doDataConnection recomputes it
     * before every request.
     */
    private String delay_pay = "0";// 预付标识
    /**
     * Set from the server's deposit info; when true the rl_vip advance row may be offered. Forced
     * false for commodity and product orders.
     */
    private boolean no_deposit = false;// 是否有预付
    /**
     * Exactly one of these is true at a time, switched by the three channel rows in onClick;
     * WeChat is selected by default.
     */
    private boolean unionpay = false, wxpay = true, alipay = false;
    /**
     * commodityOrder is the order passed in; commodityOrderPay holds the pay response for it, read
     * later by handleResult.
     */
    private CommodityOrder commodityOrder;
    private CommodityOrder commodityOrderPay;
    private GolfBagOrderDetailBean mGolfBagOrder;
    /**
     * Headcount from the first OrderX of a tee-time order; also the most coupons the COUPON_LIST
     * handler auto-selects.
     */
    private int num;
    private ProductOrder productOrder;
    private VirtualCourseOrderBean virtualCourseOrder;
    /**
     * Intent extra "type" (default 0), forwarded unchanged to the success pages.
     */
    private int mType;
    /**
     * Pay response for a product order, kept because toProductSussess reads its share fields.
     */
    private CoachOrder coachOrder;
    /**
     * Decides where leaving through back() goes: true opens the order detail screen for a result,
     * false returns to MainFragmentActivity, or just finishes for a virtual course order.
     */
    private boolean return_main = false;

    /**
     * Binds views, then initUI wires listeners, so it must run after the findViewById calls; then
     * reads the order objects from the extras and picks a title and sum from whichever is present.
     * Extras are mandatory: requireNonNull throws when the intent carries none.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        bt_pay = findViewById(R.id.bt_pay);
        ck_advance = findViewById(R.id.ck_advance);
        ck_deposit = findViewById(R.id.ck_deposit);
        ck_yunbi = findViewById(R.id.ck_yunbi);
        iv_ali_pay = findViewById(R.id.rb_ali_pay);
        iv_vip = findViewById(R.id.iv_vip);
        ll_need_pay = findViewById(R.id.ll_need_pay);
        mTvCancelHint = findViewById(R.id.tv_cancel_hint);
        rb_unionpay = findViewById(R.id.rb_unionpay);
        rb_wx_pay = findViewById(R.id.rb_wx_pay);
        refresh = findViewById(R.id.refresh);
        rl_ali_pay = findViewById(R.id.rl_ali_pay);
        rl_coupon = findViewById(R.id.rl_coupon);
        rl_deposit = findViewById(R.id.rl_deposit);
        rl_need_pay = findViewById(R.id.rl_need_pay);
        rl_unionpay = findViewById(R.id.rl_unionpay);
        rl_vip = findViewById(R.id.rl_vip);
        rl_wx_pay = findViewById(R.id.rl_wx_pay);
        rl_yunbi = findViewById(R.id.rl_yunbi);
        running = findViewById(R.id.running);
        center_text = findViewById(R.id.center_text);
        tv_advance = findViewById(R.id.tv_advance);
        tv_coupon = findViewById(R.id.tv_coupon);
        tv_deposit = findViewById(R.id.tv_deposit);
        tv_need_pay = findViewById(R.id.tv_need_pay);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_yunbi = findViewById(R.id.tv_yunbi);
        tvLastTime = findViewById(R.id.tv_pay_last_time);
        view_need_pay = findViewById(R.id.view_need_pay);
        view_vip = findViewById(R.id.view_vip);
        view_yunbi = findViewById(R.id.view_yunbi);
        couponStr = getResources().getString(R.string.text_donot_user_coupon);
        initUI();
        app = (HaoQiuApplication) getApplication();
        // The API handle is used both to check WeChat support in onClick and to launch the payment
        // in pay.
        wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        bundle = getIntent().getExtras();
        mType = Objects.requireNonNull(bundle).getInt("type", 0);
        // Each order kind comes in its own extra and several may be present; the checks below give
        // the tee-time plus golf bag pair priority for the title and sum.
        if (bundle.getSerializable("order") != null) {
            order = (Order) bundle.getSerializable("order");
        }
        if (bundle.getSerializable("GolfBagOrderDetailBean") != null) {
            mGolfBagOrder = (GolfBagOrderDetailBean) bundle.getSerializable("GolfBagOrderDetailBean");
        }
        if (bundle.getSerializable("commodityOrder") != null) {
            commodityOrder = (CommodityOrder) bundle.getSerializable("commodityOrder");
        }
        if (bundle.getSerializable("productOrder") != null) {
            productOrder = (ProductOrder) bundle.getSerializable("productOrder");
        }

        return_main = bundle.getBoolean("return_main");
        // The virtual course order travels as a plain intent extra rather than inside the bundle,
        // and when present its own return_main extra replaces the bundle value, defaulting to
        // false.
        if (getIntent().getSerializableExtra("order_detail_data") != null) {
            virtualCourseOrder = (VirtualCourseOrderBean) getIntent().getSerializableExtra("order_detail_data");
            return_main = getIntent().getBooleanExtra("return_main", false);
        }

        if (order != null && mGolfBagOrder != null) {
            center_text.setText(getString(R.string.text_online_pay));
            initOrderAndGolfBagOrder();
        } else if (order != null) {//服务合计订单
            init(order);
            // A deposit-mode tee-time order (payType 2) gets the deposit-payment title.
            if (payType == 2) {// 押金支付
                center_text.setText(getResources().getString(R.string.text_yajin_pay));
            } else {
                center_text.setText(getResources().getString(R.string.text_online_pay));
            }
        }

        // These checks are independent ifs, so a later order kind present in the extras overwrites
        // sum and the title set above.
        if (commodityOrder != null) {// 商品购买支付实付款
            center_text.setText(getResources().getString(R.string.text_online_pay));
            initCommodityOrder(commodityOrder);
        }
        if (productOrder != null) {// 产品购买支付实付款
            center_text.setText(getResources().getString(R.string.text_online_pay));
            initProductOrder(productOrder);
        }
        if (virtualCourseOrder != null) {// 空中课堂
            center_text.setText(getResources().getString(R.string.text_online_pay));
            initVirtualCourseOrder(virtualCourseOrder);
        }
        // Clearing the error code keeps onResume from reacting to a WeChat result left over from
        // an earlier payment. GET_DEPOSIT must come first: its completion in afterProcess triggers
        // COUPON_LIST, whose handler calls show with the balances just loaded.
        app.setErrorCode("");
        run(GET_DEPOSIT);
    }

    /**
     * Handles the WeChat result, which arrives as an error code stored on the application rather
     * than through onActivityResult. A non-empty code maps to pay_order_status: "-2" gives 2, "0"
     * gives 0, anything else gives 1, including the "-100" that pay stores before launching.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (wxpay) {//微信支付
            if (!StringUtils.isEmpty(app.getErrorCode())) {// 返回的WXpayEntryActivity
                if ("-2".equals(app.getErrorCode())) {// 用户取消
                    pay_order_status = 2;
                } else {
                    if ("0".equals(app.getErrorCode())) {
                        pay_order_status = 0;
                    } else {// 支付失败
                        pay_order_status = 1;
                    }
                }
                afterPay();
                // Cleared after handling so the next resume does not report the same payment
                // again.
                app.setErrorCode("");
            }
        }

        // The pay button is re-enabled on every resume, undoing the setEnabled(false) made when a
        // request went out.
        bt_pay.setEnabled(true);
    }

    /**
     * 从virtualCourseOrder对象中获取数据
     */
    private void initVirtualCourseOrder(VirtualCourseOrderBean virtualCourseOrder) {
        // The virtual course sum is the bean's price; order_total_pay equals sum, so coupons are
        // filtered against the full price.
        if (virtualCourseOrder != null) {
            sum = virtualCourseOrder.getPrice();
            tv_total_price.setText(sum / 100 + "");
            order_total_pay = sum;
        }
    }

    /**
     * The product sum is the order total as is, and also the coupon filter base.
     */
    private void initProductOrder(ProductOrder productOrder) {
        if (productOrder != null) {
            sum = productOrder.getOrder_total();
            tv_total_price.setText(sum / 100 + "");
            order_total_pay = sum;

        }
    }

    /**
     * The commodity sum is the order total, used unchanged for display and coupon filtering.
     */
    private void initCommodityOrder(CommodityOrder commodityOrder) {
        if (commodityOrder != null) {
            sum = commodityOrder.getOrder_total();
            tv_total_price.setText(sum / 100 + "");
            order_total_pay = sum;
        }
    }

    /**
     * With a travelPrice extra (anything but the -1 default) that price becomes both sum and
     * order_total_pay and the OrderX details are skipped, leaving clubId, num and payType at their
     * defaults. Otherwise the first OrderX supplies club id, per-person price and headcount.
     */
    private void init(Order order) {
        if (order != null) {
            int travelPrice = bundle.getInt("travelPrice", -1);
            if (travelPrice != -1) {
                sum = travelPrice;
                tv_total_price.setText(sum / 100 + "");
                order_total_pay = sum;
            } else {
                // Only the first OrderX is read, so order_x must hold at least one entry here.
                OrderX ox = order.getOrder_x().get(0);
                clubId = ox.getClub_id();
                // clubId is also stored on the application and reused in the COUPON_LIST handler
                // to match club-bound coupons.
                app.setClubid(clubId);
                int price = ox.getOrderx_price();
                num = ox.getMember_num();
                payType = order.getPayType();
                // Rounds the order total down to a multiple of the headcount: total 1001 with num
                // 3 gives (1001 / 3) * 3 = 999. num must be non-zero here or the division throws.
                if (payType == 2 || payType == 4) {
                    sum = order.getOrder_total();
                    sum = (sum / num) * num;
                }
                if (payType == 3) {
                    sum = num * price;
                }
                // order_total_pay is always price times headcount, so it can differ from sum:
                // price 300, num 2, order total 700 with payType 2 gives sum 700 but
                // order_total_pay 600.
                order_total_pay = price * num;
                tv_total_price.setText(sum / 100 + "");
            }

        }
    }

    /**
     * The bundle total is the tee-time order total plus the golf bag price count, used for both
     * sum and coupon filtering; String.valueOf(sum / 100) drops any remainder, so 50050 shows 500.
     */
    private void initOrderAndGolfBagOrder() {
        sum = order.getOrder_total() + mGolfBagOrder.getPriceCount();
        tv_total_price.setText(String.valueOf(sum / 100));
        order_total_pay = sum;
    }


    /**
     * Routes all taps: the coupon row opens CouponActivity for request 6, the three channel rows
     * switch the single selected channel and its radio images, and the balance rows toggle
     * checkboxes and redraw through showData. bt_pay chooses between an online channel and a
     * balance-only request by ll_need_pay's visibility.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.refresh:
                // Shows the spinner in place of the refresh button and reruns the shared
                // connection task; doProcessData and doProcessError hide the spinner again.
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.VISIBLE);
                mConnectionTask.connection();
                break;
            case R.id.rl_coupon:// 优惠卷
                // Every branch fills all filter extras, using -1 (or club_id 0) for criteria
                // unrelated to that order kind; coupon_type is 2 for commodities, 1 for tee-time
                // orders and 3 for products.
                Intent intent = new Intent(OrderPayActivity.this, CouponActivity.class);
                intent.putExtra("coupon_status", 1);
                if (commodityOrder != null) {// 商品
                    intent.putExtra("coupon_type", 2);
                    intent.putExtra("club_id", 0);
                    intent.putExtra("commodity_id", commodityOrder.getCommodity_id());
                    intent.putExtra("category_id", commodityOrder.getCategory_id());
                    intent.putExtra("brand_id", commodityOrder.getBrand_id());
                    intent.putExtra("product_id", -1);
                    intent.putExtra("academy_id", -1);
                    intent.putExtra("class_type", -1);
                    intent.putExtra("golfbag_id", -1);
                    intent.putExtra("total", commodityOrder.getOrder_total());// 总价
                } else if (order != null) {
                    // A tee-time order also passes its headcount as peopleNum, and its total is
                    // order_total_pay rather than the raw order total.
                    OrderX ox = order.getOrder_x().get(0);
                    intent.putExtra("coupon_type", 1);
                    intent.putExtra("club_id", ox.getClub_id());
                    intent.putExtra("commodity_id", -1);
                    intent.putExtra("category_id", -1);
                    intent.putExtra("brand_id", -1);
                    intent.putExtra("product_id", -1);
                    intent.putExtra("academy_id", -1);
                    intent.putExtra("class_type", -1);
                    intent.putExtra("golfbag_id", -1);
                    intent.putExtra("peopleNum", ox.getMember_num());
                    intent.putExtra("total", order_total_pay);
                } else if (productOrder != null) {
                    intent.putExtra("coupon_type", 3);
                    intent.putExtra("club_id", 0);
                    intent.putExtra("commodity_id", -1);
                    intent.putExtra("category_id", -1);
                    intent.putExtra("brand_id", -1);
                    intent.putExtra("product_id", productOrder.getProduct_id());
                    intent.putExtra("academy_id", productOrder.getAcademy_id());
                    intent.putExtra("class_type", productOrder.getClass_type());
                    intent.putExtra("golfbag_id", -1);
                    intent.putExtra("total", order_total_pay);
                }
                // The current selection goes along for every kind; the chosen coupons come back
                // through onActivityResult case 6.
                intent.putExtra("coupon_id", couponId);
                intent.putStringArrayListExtra("couponIds", couponIds);
                startActivityForResult(intent, 6);
                break;
            case R.id.bt_pay:
                // Online path: WeChat is checked for support before sending, Alipay goes through
                // check(), which calls runPay, and UnionPay sends directly.
                if (ll_need_pay.getVisibility() == View.VISIBLE) {// 需要在线支付
                    if (wxpay) {// 微信支付
                        if (UPPay.isSupportWxPay(OrderPayActivity.this, wx_api)) {
                            runPay(v);
                        } else {
                            ToastUtil.show(getResources().getString(R.string.text_wx_un_support));
                            // Returning here leaves the button enabled so another channel can be
                            // picked.
                            return;
                        }
                    } else if (alipay) {
                        check();
                    } else if (unionpay) {
                        runPay(v);
                    }
                } else {
                    // Balance-only path: picks the request type by order kind, bundle first, and
                    // disables the button until onResume, doProcessError or a later result
                    // re-enables it.
                    pay_channel = "";
                    if (order != null && mGolfBagOrder != null) {
                        v.setEnabled(false);
                        run(TEETIME_GOLFBAG_ORDER_PAY_UNIONPAY);
                    } else if (order != null) {
                        v.setEnabled(false);
                        run(ORDER_PAY_UNIONPAY);
                    } else if (commodityOrder != null) {
                        v.setEnabled(false);
                        run(COMMODITY_ORDER_PAY);
                    } else if (productOrder != null) {
                        v.setEnabled(false);
                        run(TEACHING_ORDER_PAY);
                    } else if (virtualCourseOrder != null) {
                        v.setEnabled(false);
                        run(VIRTUALCOURSE_ORDER_PAY);
                    }
                }
                break;
            case R.id.rl_unionpay:// 闪付
                // Each channel row sets its own flag true and the other two false, keeping exactly
                // one channel selected; pay and doDataConnection both read these flags.
                unionpay = true;
                alipay = false;
                wxpay = false;
                rb_wx_pay.setBackgroundResource(R.mipmap.ic_radio_nor);
                rb_unionpay.setBackgroundResource(R.mipmap.ic_radio_selected_icon);
                iv_ali_pay.setBackgroundResource(R.mipmap.ic_radio_nor);
                break;
            case R.id.rl_wx_pay:// 微信
                unionpay = false;
                alipay = false;
                wxpay = true;

                rb_unionpay.setBackgroundResource(R.mipmap.ic_radio_nor);
                rb_wx_pay.setBackgroundResource(R.mipmap.ic_radio_selected_icon);
                iv_ali_pay.setBackgroundResource(R.mipmap.ic_radio_nor);
                break;
            case R.id.rl_ali_pay:
                unionpay = false;
                wxpay = false;
                alipay = true;

                rb_unionpay.setBackgroundResource(R.mipmap.ic_radio_nor);
                rb_wx_pay.setBackgroundResource(R.mipmap.ic_radio_nor);
                iv_ali_pay.setBackgroundResource(R.mipmap.ic_radio_selected_icon);
                break;
            case R.id.rl_vip:// 尊贵的Vip
                // Toggles the advance option. Turning it on also checks deposit and yunbi when
                // they have a balance; the check adds myDeposit / 100, yunbi / 100 and couponMoney
                // and compares the total with sum, refusing with a toast when the total reaches
                // it.
                if (ck_advance.isChecked()) {
                    ck_advance.setChecked(false);
                    tv_advance.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
                } else {
                    if (myDeposit / 100 + yunbi / 100 + couponMoney < sum) {// 不够预付
                        if (myDeposit > 0) {
                            ck_deposit.setChecked(true);
                            tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.font_333333));
                        }
                        if (yunbi > 0) {
                            ck_yunbi.setChecked(true);
                            tv_yunbi.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.font_333333));
                        }
                        ck_advance.setChecked(true);
                        tv_advance.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.black));
                    } else {
                        ToastUtil.show(OrderPayActivity.this.getResources().getString(R.string.text_is_vip));
                    }
                }
                // The redraw uses showData, which keeps the checkbox choices made just above.
                showData(myDeposit / 100, sum / 100, couponMoney);
                break;

            case R.id.rl_deposit:// 押金
                // A coupon that alone reaches sum / 100 leaves nothing for the deposit to pay, so
                // the tap only shows a toast.
                if (couponMoney >= sum / 100) {// 优惠劵已够支付
                    ToastUtil.show(OrderPayActivity.this.getResources().getString(R.string.text_coupon_enuph));
                } else {
                    if (myDeposit > 0) {
                        // Unchecking deposit also unchecks the advance option.
                        if (ck_deposit.isChecked()) {
                            ck_deposit.setChecked(false);
                            tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
                            if (ck_advance.isChecked()) {
                                ck_advance.setChecked(false);
                            }
                        } else {
                            ck_deposit.setChecked(true);
                            tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.font_333333));
                            // When either yunbi or the deposit alone covers what the coupon
                            // leaves, yunbi is unchecked so only one balance is used: sum 20000
                            // (200), coupon 20 and myDeposit 50000 (500) give 500 >= 180.
                            if (yunbi / 100 >= sum / 100 - couponMoney || (myDeposit / 100 >= sum / 100 - couponMoney)) {
                                ck_yunbi.setChecked(false);
                                tv_yunbi.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
                            }
                        }
                    } else {
                        // With no deposit the tap shows a toast and also drops the coupon
                        // discount: couponMoney becomes 0 and every entry of the shared coupon
                        // list is deselected.
                        ToastUtil.show(OrderPayActivity.this.getResources().getString(R.string.text_un_to_pay));
                        List<CouponAward> couponList = app.getCouponAward_list();
                        couponMoney = 0;
                        for (int i = 0; i < couponList.size(); i++) {
                            couponList.get(i).setSelected(false);
                        }
                    }
                    // Redraws after the toggle; couponMoney may have just been reset to 0.
                    showData(myDeposit / 100, sum / 100, couponMoney);
                }
                break;
            case R.id.rl_yunbi:// 云币
                // Mirror of the deposit row: unchecking yunbi also clears advance, and checking it
                // unchecks deposit when yunbi / 100 alone covers sum / 100 minus the coupon.
                if (couponMoney >= sum / 100) {// 优惠劵已够支付
                    ToastUtil.show(OrderPayActivity.this.getResources().getString(R.string.text_coupon_enuph));
                } else {
                    if (ck_yunbi.isChecked()) {
                        ck_yunbi.setChecked(false);
                        tv_yunbi.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
                        if (ck_advance.isChecked()) {
                            ck_advance.setChecked(false);
                        }
                    } else {
                        ck_yunbi.setChecked(true);
                        tv_yunbi.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.font_333333));
                        if (yunbi / 100 >= sum / 100 - couponMoney) {
                            ck_deposit.setChecked(false);
                            tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
                        }

                    }
                    showData(myDeposit / 100, sum / 100, couponMoney);
                }
                break;
            case R.id.iv_vip:
                AndroidUtils.showMessage(OrderPayActivity.this, getResources().getString(R.string.text_vip_privige));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the pay request for the order kind present, disabling the button first; the two
     * tee-time branches exclude each other, but the commodity, product and virtual course checks
     * are separate ifs, so each kind present sends its own request.
     */
    private void runPay(View v) {
        if (order != null && mGolfBagOrder != null) {
            v.setEnabled(false);
            run(TEETIME_GOLFBAG_ORDER_PAY_UNIONPAY);
        } else if (order != null) {
            v.setEnabled(false);
            run(ORDER_PAY_UNIONPAY);
        }
        if (commodityOrder != null) {
            v.setEnabled(false);
            run(COMMODITY_ORDER_PAY);
        }
        if (productOrder != null) {
            v.setEnabled(false);
            run(TEACHING_ORDER_PAY);
        }
        if (virtualCourseOrder != null) {
            v.setEnabled(false);
            run(VIRTUALCOURSE_ORDER_PAY);
        }
    }

    /**
     * Builds and sends the network request for each type; doProcessData reads each type's result
     * from objects[1]. The shared payment parameters are derived from the current UI state before
     * the switch, so the checkboxes and channel flags must be settled before run is called.
     */
    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        Object object = null;
        List<CouponAward> couponAward_list = null;
        // 闪付 使用的优惠券Id
        StringBuilder sb = new StringBuilder();
        StringBuilder sb_couponIds = new StringBuilder();
        // Joins couponIds with commas: the loop builds ",12,34" and replaceFirst strips the
        // leading comma to give "12,34"; an empty list leaves an empty string.
        if (!couponIds.isEmpty()) {
            for (int i = 0; i < couponIds.size(); i++) {
                sb.append(",").append(couponIds.get(i));
            }
            sb_couponIds = new StringBuilder(sb.toString().replaceFirst(",", ""));
        }
        // pay_mode encodes which balances to debit: yunbi with deposit is "3", yunbi alone "2",
        // deposit alone "1", neither "0".
        String pay_mode = "0";
        if (ck_yunbi.isChecked()) {// 使用云币支付
            if (ck_deposit.isChecked()) {
                pay_mode = "3";
            } else {
                pay_mode = "2";
            }
        } else {
            if (ck_deposit.isChecked()) {// 使用押金、预付金选择
                pay_mode = "1";
            } else {// 在线支付
                pay_mode = "0";
            }
        }
        if (unionpay) {
            pay_channel = "upmppay";// 银联
        } else if (wxpay) {
            pay_channel = "wechatapp";// 微信
        } else if (alipay) {
            pay_channel = "aliapp";// 支付宝
        }
        // Advance is requested only when the server allowed it through no_deposit and ck_advance
        // is still checked.
        if (no_deposit && ck_advance.isChecked()) {
            delay_pay = "1";
        } else {
            delay_pay = "0";
        }
        int couponId = 0;
        switch (type) {
            case ORDER_PAY_UNIONPAY:// 套餐支付
                // The tee-time request ignores couponIds and rebuilds the id list from the
                // selected flags in the application's shared coupon list, which the COUPON_LIST
                // handler and CouponActivity set; deleteCharAt(0) removes the leading comma.
                couponAward_list = app.getCouponAward_list();
                sb_couponIds = new StringBuilder();
                for (int i = 0; i < couponAward_list.size(); i++) {
                    if (couponAward_list.get(i).isSelected()) {
                        sb_couponIds.append(",").append(couponAward_list.get(i).getCoupon_id());
                    }
                }
                if (sb_couponIds.length() > 0) {
                    sb_couponIds.deleteCharAt(0);
                }
                object = OrderService.orderPayUnionPay(UserManager.getSessionId(getApplicationContext()), String.valueOf(order.getOrder_id()), pay_mode, sb_couponIds.toString(), delay_pay, pay_channel);
                break;
            case GET_DEPOSIT:// 我的押金
                // The deposit call also fetches the pay-time info, using a kind string per order
                // type; products and virtual courses skip it and orderPayTime stays null.
                object = OrderService.getDepositInfo(UserManager.getSessionId(getApplicationContext()), 0);
                if (order != null && mGolfBagOrder != null) {
                    orderPayTime = OrderService.OrderPayTime(UserManager.getSessionId(getApplicationContext()), String.valueOf(order.getOrder_id()), "teetime_sendgolfbag");
                } else if (commodityOrder != null) {
                    orderPayTime = OrderService.OrderPayTime(UserManager.getSessionId(getApplicationContext()), String.valueOf(commodityOrder.getOrder_id()), "commodity");
                } else if (order != null) {
                    orderPayTime = OrderService.OrderPayTime(UserManager.getSessionId(getApplicationContext()), String.valueOf(order.getOrder_id()), "teetime");
                }

                break;
            case CONNECTION_TYPE_END_UNION_PAY:// 银联插件返回的结果 0交易成功，1交易失败，2交易取消
                // params[0] is the status that afterPay passes through
                // connection(pay_order_status); it is sent with tranId from the preceding pay
                // request.
                String status = String.valueOf(params[0]);
                object = OrderService.endUnionPay(UserManager.getSessionId(OrderPayActivity.this), String.valueOf(tranId), status);
                break;
            case COUPON_LIST://优惠券
                // The list comes back unfiltered; doProcessData matches it against the order kind
                // and order_total_pay.
                object = OrderService.getCouponList(UserManager.getSessionId(getApplicationContext()), 1, 1, 30);
                break;
            case COMMODITY_ORDER_PAY:// 商品支付
                // These request types take one integer coupon id: the joined string is parsed
                // whole, so it works for zero or one id, and two or more ids make parseInt throw.
                couponId = !StringUtils.isEmpty(sb_couponIds.toString()) ? Integer.parseInt(sb_couponIds.toString()) : 0;
                object = OrderService.commodityOrderPay(UserManager.getSessionId(getApplicationContext()), commodityOrder.getOrder_id(), Integer.parseInt(pay_mode), couponId, Integer.parseInt(delay_pay), pay_channel);
                break;
            case TEACHING_ORDER_PAY:// 教学订单支付
                couponId = !StringUtils.isEmpty(sb_couponIds.toString()) ? Integer.parseInt(sb_couponIds.toString()) : 0;
                object = CoachService.teachingOrderPay(UserManager.getSessionId(getApplicationContext()), productOrder.getOrder_id(), Integer.parseInt(pay_mode), couponId, Integer.parseInt(delay_pay), pay_channel);
                break;
            case VIRTUALCOURSE_ORDER_PAY://空中课堂-支付
                couponId = !StringUtils.isEmpty(sb_couponIds.toString()) ? Integer.parseInt(sb_couponIds.toString()) : 0;
                object = OrderService.virtualCourseOrderPay(UserManager.getSessionId(getApplicationContext()), virtualCourseOrder.getOrderId(),
                        Integer.parseInt(pay_mode), couponId, Integer.parseInt(delay_pay), pay_channel);
                break;
            case SYSTEM_PARAM:
                String phoneNum = "";
                String sessionId = "";
                // Uses the phone number when both phone and password are stored, otherwise the
                // session id, leaving the other argument empty.
                if (!StringUtils.isEmpty(UserManager.getPhoneNum(OrderPayActivity.this)) && !StringUtils.isEmpty(UserManager.getPwd(OrderPayActivity.this))) {
                    phoneNum = UserManager.getPhoneNum(OrderPayActivity.this);
                } else {
                    sessionId = UserManager.getSessionId(OrderPayActivity.this);
                }
                object = SystemService.getSystemParam(phoneNum, sessionId);
                break;
            case TEETIME_GOLFBAG_ORDER_PAY_UNIONPAY:// 套餐和球包捆绑支付
                couponId = !StringUtils.isEmpty(sb_couponIds.toString()) ? Integer.parseInt(sb_couponIds.toString()) : 0;
                object = OrderService.teetimeGolfbagOrderPay(UserManager.getSessionId(getApplicationContext()), String.valueOf(order.getOrder_id()),
                        Integer.parseInt(pay_mode), 1, couponId, Integer.parseInt(delay_pay), pay_channel, "", 1);
                break;
            default:
                break;
        }
        return object;
    }

    /**
     * Handles each successful response. For the pay types a non-empty pay_xml means an online
     * amount remains and is passed to pay, while an empty one means balances covered the order and
     * the flow goes straight to its success page.
     */
    @Override
    public void doProcessData(int type, Object... objects) {
        // Every response hides the spinner and the refresh button first.
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        switch (type) {
            case CONNECTION_TYPE_END_UNION_PAY:

                break;
            case GET_DEPOSIT:// 我的押金
                // myDeposit and yunbi stay raw here; callers divide by 100. A non-positive deposit
                // stops the checkbox from being clicked and shows the balance as a hint instead.
                myDeposit = ((DepositInfo) objects[1]).getDeposit_balance();
                rl_deposit.setEnabled(true);
                rl_yunbi.setEnabled(true);
                yunbi = ((DepositInfo) objects[1]).getYunbi_balance();
                if (myDeposit <= 0) {
                    tv_deposit.setHint(getResources().getString(R.string.text_balance) + "￥" + myDeposit);
                    ck_deposit.setClickable(false);
                } else {
                    rl_deposit.setEnabled(true);
                    ck_deposit.setEnabled(true);
                }
                // Advance is never offered for commodity and product orders; for the others
                // delay_pay starts from the server flag until doDataConnection recomputes it.
                no_deposit = ((DepositInfo) objects[1]).isNo_deposit();
                if (commodityOrder != null) {
                    no_deposit = false;
                } else if (productOrder != null) {
                    no_deposit = false;
                } else {
                    if (no_deposit) {
                        delay_pay = "1";
                    } else {
                        delay_pay = "0";
                    }
                }
                // With pay-time info the note and the optional coloured hint are shown;
                // Color.parseColor throws IllegalArgumentException on a colour string it cannot
                // parse.
                if (orderPayTime != null) {
                    tvLastTime.setVisibility(View.VISIBLE);
                    tvLastTime.setText(orderPayTime.getPay_time_note());

                    String payDec = orderPayTime.getPay_dec();
                    String payDecColor = orderPayTime.getPay_dec_color();
                    if (payDec != null && !payDec.isEmpty()) {
                        mTvCancelHint.setVisibility(View.VISIBLE);
                        mTvCancelHint.setText(payDec);
                        if (payDecColor != null && !payDecColor.isEmpty()) {
                            mTvCancelHint.setTextColor(Color.parseColor(payDecColor));
                        }
                    } else {
                        mTvCancelHint.setVisibility(View.GONE);
                    }
                } else {
                    // Without pay-time info a fixed string is shown instead, and mTvCancelHint
                    // keeps the visibility the layout gives it.
                    tvLastTime.setVisibility(View.VISIBLE);
                    tvLastTime.setText(getResources().getString(R.string.text_order_pay_time));
                }
                break;
            case COUPON_LIST://结果
                // The full list is stored on the application first, so CouponActivity and the
                // steps below see fresh data; couponList then collects the coupons usable here.
                ArrayList<CouponAward> couponAward_list = (ArrayList<CouponAward>) objects[1];
                app.setCouponAward_list(couponAward_list);//这个地方也需要更新现金卷信息
                List<CouponAward> couponList = new ArrayList<>();
                if (couponAward_list != null && !couponAward_list.isEmpty()) {
                    for (int i = 0; i < couponAward_list.size(); i++) {
                        CouponAward couponAward = couponAward_list.get(i);
                        int[] limit_ids = ArrayUtil.stringToIntArray(couponAward.getLimit_ids(), ",");
                        // A coupon qualifies only if both its limit amount and its face value are
                        // at most order_total_pay. sub_type 1 fits any order; otherwise the one
                        // order kind present decides: 5 by club for tee-time orders, 2, 3 and 4 by
                        // category, brand and commodity, 6, 7 and 8 by product, academy and class
                        // type.
                        if (couponAward.getSub_type() == 1) {// 全场通用
                            if (couponAward.getLimit_amount() <= order_total_pay && couponAward.getCoupon_amount() <= order_total_pay) {
                                couponList.add(couponAward);
                            }
                        } else if (order != null) {
                            if (couponAward.getSub_type() == 5) {// 限制俱乐部
                                // An empty limit list matches any club; sub_type 4 below behaves
                                // the same, while sub_types 2, 3, 6, 7 and 8 need an explicit id
                                // match.
                                if (limit_ids.length == 0 || (ArrayUtil.inArray(limit_ids, order.getClub_id()))) {
                                    if (couponAward.getLimit_amount() <= order_total_pay && couponAward.getCoupon_amount() <= order_total_pay) {
                                        couponList.add(couponAward);
                                    }
                                }
                            }
                        } else if (commodityOrder != null) {
                            if (couponAward.getSub_type() == 2) {// 单品分类
                                if (ArrayUtil.inArray(limit_ids, commodityOrder.getCategory_id())) {
                                    if (couponAward.getLimit_amount() <= order_total_pay && couponAward.getCoupon_amount() <= order_total_pay) {
                                        couponList.add(couponAward);
                                    }
                                }
                            } else if (couponAward.getSub_type() == 3) {// 单品品牌
                                if (ArrayUtil.inArray(limit_ids, commodityOrder.getBrand_id())) {
                                    if (couponAward.getLimit_amount() <= order_total_pay && couponAward.getCoupon_amount() <= order_total_pay) {
                                        couponList.add(couponAward);
                                    }
                                }
                            } else if (couponAward.getSub_type() == 4) {// 限制单品
                                if ((limit_ids.length == 0 || (ArrayUtil.inArray(limit_ids, commodityOrder.getCommodity_id())))) {

                                    if (couponAward.getLimit_amount() <= order_total_pay && couponAward.getCoupon_amount() <= order_total_pay) {
                                        couponList.add(couponAward);
                                    }
                                }
                            }
                        } else if (productOrder != null) {
                            if (couponAward.getSub_type() == 6) {// 限制老师
                                if (ArrayUtil.inArray(limit_ids, productOrder.getProduct_id())) {
                                    if (couponAward.getLimit_amount() <= order_total_pay && couponAward.getCoupon_amount() <= order_total_pay) {
                                        couponList.add(couponAward);
                                    }
                                }
                            } else if (couponAward.getSub_type() == 7) {// 限制课程
                                if (ArrayUtil.inArray(limit_ids, productOrder.getAcademy_id())) {
                                    if (couponAward.getLimit_amount() <= order_total_pay && couponAward.getCoupon_amount() <= order_total_pay) {
                                        couponList.add(couponAward);
                                    }
                                }
                            } else if (couponAward.getSub_type() == 8) {// 班型
                                if (ArrayUtil.inArray(limit_ids, productOrder.getClass_type())) {
                                    if (couponAward.getLimit_amount() <= order_total_pay && couponAward.getCoupon_amount() <= order_total_pay) {
                                        couponList.add(couponAward);
                                    }
                                }
                            }
                        }
                    }
                }
                if (!couponList.isEmpty()) {
                    // The first qualifying coupon in server order is applied: its id joins
                    // couponIds and its amount / 100 becomes couponMoney, so 1500 gives 15; show
                    // then redraws with the balances loaded by GET_DEPOSIT.
                    couponId = couponList.get(0).getCoupon_id();
                    couponIds.add(String.valueOf(couponId));
                    couponMoney = couponList.get(0).getCoupon_amount() / 100;
                    couponStr = "￥" + couponMoney;
                    tv_coupon.setText(couponStr);
                }
                show(myDeposit / 100, sum / 100, couponMoney);
                // Tee-time orders then redo the choice on the shared list: every flag is cleared,
                // and candidates are sub_type 5 coupons whose limit_ids equal this clubId exactly
                // plus sub_type 1 coupons with empty limit_ids; no amount limits apply in this
                // pass.
                if (order != null) {
                    List<CouponAward> couponLists = app.getCouponAward_list();
                    if (!couponLists.isEmpty()) {
                        List<CouponAward> couponList_tmp = new ArrayList<>();
                        for (int i = 0; i < couponLists.size(); i++) {
                            couponLists.get(i).setSelected(false);
                            if ((couponLists.get(i).getLimit_ids().equals(String.valueOf(clubId)))
                                    && couponLists.get(i).getSub_type() == 5 ) {
                                couponList_tmp.add(couponLists.get(i));
                            } else if ( couponLists.get(i).getLimit_ids().isEmpty() &&
                                    couponLists.get(i).getSub_type() == 1) {
                                couponList_tmp.add(couponLists.get(i));
                            }
                        }

                        if (!couponList_tmp.isEmpty()) {
                            couponMoney = 0;
                            //排序
                            couponList_tmp.sort((couponAward, t1) -> Integer.compare(t1.getCoupon_amount(), couponAward.getCoupon_amount()));

                            // With fewer candidates than players all are selected: one coupon and
                            // num 3 selects just that one.
                            if (couponList_tmp.size() >= num) {
                                for (int i = 0; i < num; i++) {
                                    couponList_tmp.get(i).setSelected(true);
                                    couponMoney += couponList_tmp.get(i).getCoupon_amount();
                                }
                            } else {
                                for (int i = 0; i < couponList_tmp.size(); i++) {
                                    couponList_tmp.get(i).setSelected(true);
                                    couponMoney += couponList_tmp.get(i).getCoupon_amount();
                                }
                            }

                            if (couponMoney > 0) {
                                couponMoney = couponMoney / 100;
                            }
                            // The shared list is replaced by this shortlist, so CouponActivity and
                            // the ORDER_PAY_UNIONPAY request see only these candidates and their
                            // selected flags.
                            app.setCouponAward_list(couponList_tmp);
                            show(myDeposit / 100, sum / 100, couponMoney);
                        }
                    }
                }
                break;
            case ORDER_PAY_UNIONPAY:// 套餐支付
                // tranId is kept for the later end-of-payment report.
                Order payOrder = (Order) objects[1];
                if (payOrder != null) {
                    tranId = payOrder.getTran_id();
                    if (payOrder.getPay_xml() != null && !StringUtils.isEmpty(payOrder.getPay_xml().toString())) {
                        pay(payOrder.getPay_xml());
                    } else {
                        // A balance-paid order decrements the account message count on the cached
                        // SystemParam, never below zero; the same step repeats in every pay branch
                        // and in afterPay.
                        if (app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0) {
                            app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count() - 1);
                        }
                        toResultActivity();
                    }
                } else {
                    // A null response opens the failure page for this order.
                    BallPayFailedActivity.startActivity(context, 3011,
                            order.getOrder_id());
                }
                break;
            case SYSTEM_PARAM:
                // Reached only after the user confirms leaving in back(): the params are cached on
                // the application and in preferences, the "update_bottom_tab" local broadcast is
                // sent, and the screen then leaves according to the order kind.
                SystemParam systemParam = (SystemParam) objects[1];
                if (systemParam != null) {
                    app.setSystemParam(systemParam);
                    SharedPreferencesManager.saveSystemParam(OrderPayActivity.this, systemParam);
                    SharedPreferencesManager.saveSystemParam(OrderPayActivity.this, systemParam);
                    Intent intent_update_tab = new Intent("update_bottom_tab");
                    LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(intent_update_tab);
                    if (!StringUtils.isEmpty(systemParam.getService_phone())) {
                        SharedPreferencesManager.saveStringByKey(OrderPayActivity.this, "server_phone", systemParam.getService_phone());
                    }
                }
                // With return_main the detail screen opens for request 2 (3 for products, 5004 for
                // virtual courses) and onActivityResult finishes this screen on its result;
                // otherwise MainFragmentActivity opens and this screen finishes.
                if (order != null && mGolfBagOrder != null) {
                    if (return_main) {
                        Intent intent_detail = new Intent(OrderPayActivity.this, OrderDetailActivity.class);
                        intent_detail.putExtra("order_id", order.getOrder_id());
                        intent_detail.putExtra("isReturnMain", true);
                        startActivityForResult(intent_detail, 2);
                    } else {
                        startActivity(new Intent(OrderPayActivity.this, MainFragmentActivity.class));
                        finish();
                    }
                } else if (order != null) {
                    if (return_main) {
                        Intent intent_detail = new Intent(OrderPayActivity.this, OrderDetailActivity.class);
                        intent_detail.putExtra("order_id", order.getOrder_id());
                        intent_detail.putExtra("isReturnMain", true);
                        startActivityForResult(intent_detail, 2);
                    } else {
                        startActivity(new Intent(OrderPayActivity.this, MainFragmentActivity.class));
                        finish();
                    }
                } else if (productOrder != null) {
                    if (return_main) {
                        Intent intent_detail = new Intent(OrderPayActivity.this, TeachingOrderDetailActivity.class);
                        intent_detail.putExtra("return_main", return_main);
                        intent_detail.putExtra("order_id", productOrder.getOrder_id());
                        intent_detail.putExtra("class_id", 0);
                        startActivityForResult(intent_detail, 3);
                    } else {
                        startActivity(new Intent(OrderPayActivity.this, MainFragmentActivity.class));
                        finish();
                    }
                } else if (virtualCourseOrder != null) {
                    if (return_main) {
                        Intent intent_detail = new Intent(OrderPayActivity.this, VirtualCourseOrderDetailActivity.class);
                        intent_detail.putExtra("order_detail_data", virtualCourseOrder);
                        startActivityForResult(intent_detail, 5004);
                    } else {
                        finish();
                    }
                }
                break;
            case COMMODITY_ORDER_PAY:// 商品支付
                // commodityOrderPay is kept because handleResult reads its order id after an SDK
                // payment.
                commodityOrderPay = (CommodityOrder) objects[1];
                tranId = commodityOrderPay.getTran_id();
                // Same pay_xml test as the tee-time branch: a non-empty payload opens the SDK, an
                // empty one means the balances covered the order.
                if (commodityOrderPay.getPay_xml() != null && !StringUtils.isEmpty(commodityOrderPay.getPay_xml().toString())) {
                    pay(commodityOrderPay.getPay_xml());
                } else {
                    if (app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0) {
                        app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count() - 1);
                    }
                    toCommoditySuccess(commodityOrderPay.getOrder_id());
                }
                break;
            case TEACHING_ORDER_PAY://课程约课
                // coachOrder is kept because toProductSussess reads its share fields for class
                // type 3.
                coachOrder = (CoachOrder) objects[1];
                tranId = coachOrder.getTran_id();
                if (coachOrder.getPay_xml() != null && !StringUtils.isEmpty(coachOrder.getPay_xml().toString())) {
                    pay(coachOrder.getPay_xml());
                } else {// 余额支付
                    if (app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0) {
                        app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count() - 1);
                    }
                    toProductSussess();
                }
                break;
            case VIRTUALCOURSE_ORDER_PAY://空中课堂-支付

                // The virtual course response is a BookingOrder; a null one does nothing, and the
                // button stays disabled until the next resume.
                BookingOrder virtualCourseOrderBean = (BookingOrder) objects[1];
                if (virtualCourseOrderBean != null) {
                    tranId = virtualCourseOrderBean.getTran_id();
                    if (virtualCourseOrderBean.getPay_xml() != null && !StringUtils.isEmpty(virtualCourseOrderBean.getPay_xml().toString())) {
                        pay(virtualCourseOrderBean.getPay_xml());
                    } else {
                        if (app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0) {
                            app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count() - 1);
                        }
                        toVirtualCourseSussess(virtualCourseOrder);
                    }
                }
                break;
            case TEETIME_GOLFBAG_ORDER_PAY_UNIONPAY://捆绑支付
                // A balance-paid bundle goes straight to the bundle success page; a null response
                // opens the failure page for the tee-time order.
                TeeTimeGolfBagOrder teeTimeGolfBagOrder = (TeeTimeGolfBagOrder) objects[1];
                if (teeTimeGolfBagOrder != null) {
                    tranId = teeTimeGolfBagOrder.getTran_id();
                    if (teeTimeGolfBagOrder.getPay_xml() != null && !StringUtils.isEmpty(teeTimeGolfBagOrder.getPay_xml().toString())) {
                        pay(teeTimeGolfBagOrder.getPay_xml());
                    } else {
                        if (app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0) {
                            app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count() - 1);
                        }
                        BallClubBagPaySuccessActivity.startActivity(context, mType, mGolfBagOrder, order);
                    }
                } else {
                    BallPayFailedActivity.startActivity(context, 3011,
                            order.getOrder_id());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hands the server's pay payload to the SDK of the selected channel, each reporting back by
     * its own route: UnionPay through onActivityResult's default case, WeChat through the
     * application error code read in onResume, Alipay through mHandler.
     */
    private void pay(Object obj) {
        if (unionpay) {
            UPPay.unionPay(OrderPayActivity.this, obj.toString());
        } else if (wxpay) {
            // A non-empty code makes onResume handle the payment on return; if it still reads
            // "-100" then, onResume maps it to the failure status 1.
            app.setErrorCode("-100");
            UPPay.wxPay(OrderPayActivity.this, obj, wx_api);
        } else if (alipay) {
            // Single quotes in the payload are turned into double quotes before it goes to the
            // Alipay SDK.
            final String orderInfo = obj.toString().replace("\'", "\"");
            // PayTask.pay blocks until the user finishes, so it runs on its own thread and posts
            // the result string to mHandler, which handles it on the main looper.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * 空中课堂
     */
    private void toVirtualCourseSussess(VirtualCourseOrderBean virtualCourseOrder) {

        // Opens the virtual course detail page flagged as a success and waits on request 5004;
        // onActivityResult finishes this screen when the detail page returns 5003.
        Intent intent = new Intent(OrderPayActivity.this, VirtualCourseOrderDetailActivity.class);
        intent.putExtra("order_detail_data", virtualCourseOrder);
        intent.putExtra("order_detail_success", true);
        intent.putExtra("order_detail_come_from", true);
        startActivityForResult(intent, 5004);
    }

    /**
     * Picks the success page by class type: 3 opens the public class page with coachOrder's share
     * fields, so coachOrder must already be set by the TEACHING_ORDER_PAY response or request 4; 4
     * and 5 open CoachPaySuccessActivity for request 7; others open BookSuccessActivity. Finishing
     * branches return RESULT_OK.
     */
    private void toProductSussess() {
        if (productOrder.getClass_type() == 3) {// 公共班型支付成功
            Intent intent = new Intent(OrderPayActivity.this, PublicClassBookSuccessActivity.class);
            intent.putExtra("share_title", coachOrder.getShare_title());
            intent.putExtra("share_url", coachOrder.getShare_url());
            intent.putExtra("share_content", coachOrder.getShare_content());
            intent.putExtra("share_image", coachOrder.getShare_image());
            startActivity(intent);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            if (productOrder.getClass_type() == 4
                    || productOrder.getClass_type() == 5) {
                // 跳转到支付成功页面
                Intent intent = new Intent(this, CoachPaySuccessActivity.class);
                intent.putExtra("order_id", productOrder.getOrder_id());
                startActivityForResult(intent, 7);
            } else {
                Intent intent = new Intent(OrderPayActivity.this, BookSuccessActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", productOrder.getOrder_id());
                intent.putExtras(bundle);
                startActivity(intent);
                setResult(Activity.RESULT_OK);
                finish();
            }

        }

    }

    /**
     * Called with the request type once it is processed: an end-of-payment report with status 0
     * routes to the success page through handleResult, and the GET_DEPOSIT result starts
     * COUPON_LIST.
     */
    @Override
    public void afterProcess(int type, Object... objects) {
        running.setVisibility(View.GONE);
        if (type == CONNECTION_TYPE_END_UNION_PAY && pay_order_status == 0) {
            handleResult();
        }
        if (type == GET_DEPOSIT) {// 获取余额后
            // Chaining here makes show run with myDeposit and yunbi already set.
            run(COUPON_LIST);
        }

    }

    /**
     * On any request error the server's message is shown and the pay button re-enabled so the
     * payment can be tried again.
     */
    @Override
    public void doProcessError(int type, String code) {
        super.doProcessError(type, code);
        running.setVisibility(View.GONE);
        ToastUtil.show(code);
        bt_pay.setEnabled(true);
    }

    /**
     * 支付成功后跳转
     */
    private void handleResult() {
        // Success routing after an SDK payment, in order: tee-time (bundled or not), commodity,
        // product. Virtual course success is routed from afterPay instead.
        if (order != null) {
            toResultActivity();
        } else if (commodityOrder != null) {
            toCommoditySuccess(commodityOrderPay.getOrder_id());
        } else if (productOrder != null) {
            toProductSussess();
        }
    }

    /**
     * Bundles go to the bundle success page with both orders, plain tee-time orders to the ball
     * bag success page.
     */
    private void toResultActivity() {
        if (mGolfBagOrder != null) {
            BallClubBagPaySuccessActivity.startActivity(context, mType, mGolfBagOrder, order);
        } else {
            BallBagPaySuccessActivity.startActivity(context, mType,
                    3011, order);
        }
    }

    private void toCommoditySuccess(int order_id) {
    }

    /**
     * Dispatches results by request code. The switch sits inside try, so any exception, such as
     * requireNonNull on missing extras, is logged and the super call still runs. Codes 2, 3 and 5
     * open MainFragmentActivity and finish on RESULT_OK, and any unlisted code is treated as the
     * UnionPay plugin's return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                case 1:
                    // Request 1 passes a fromResult flag back to whoever opened this screen.
                    if (resultCode == Activity.RESULT_OK) {
                        Intent i = new Intent();
                        i.putExtra("fromResult", "true");
                        setResult(Activity.RESULT_OK, i);
                        finish();
                    }
                    break;
                case 2:
                    if (resultCode == Activity.RESULT_OK) {
                        startActivity(new Intent(OrderPayActivity.this, MainFragmentActivity.class));
                        finish();
                    }
                    break;
                case 3://教学作为订单
                    if (resultCode == Activity.RESULT_OK) {
                        startActivity(new Intent(OrderPayActivity.this, MainFragmentActivity.class));
                        finish();
                    }
                    break;
                case 5:
                    if (resultCode == Activity.RESULT_OK) {
                        startActivity(new Intent(OrderPayActivity.this, MainFragmentActivity.class));
                        finish();
                    }
                    break;
                case 6://优惠券
                    if (resultCode == Activity.RESULT_OK) {
                        // isSelected 1 means the selection was made on the shared coupon list:
                        // couponIds and couponMoney are rebuilt from its selected flags, so 1000
                        // and 500 give 1500, then 15. Otherwise a single coupon, or none, comes
                        // back in the extras.
                        int isSelect = Objects.requireNonNull(data.getExtras()).getInt("isSelected", 0);
                        if (isSelect == 1) {
                            couponIds.clear();
                            List<CouponAward> couponAward_list = app.getCouponAward_list();
                            couponMoney = 0;
                            for (int i = 0; i < couponAward_list.size(); i++) {
                                if (couponAward_list.get(i).isSelected()) {
                                    couponIds.add(String.valueOf(couponAward_list.get(i).getCoupon_id()));
                                    couponMoney += couponAward_list.get(i).getCoupon_amount();
                                }
                            }
                            if (couponMoney > 0) {
                                couponMoney = couponMoney / 100;
                            }
                            show(myDeposit / 100, sum / 100, couponMoney);
                        } else {
                            CouponAward coupon = (CouponAward) data.getExtras().getSerializable("coupon");
                            if (coupon != null) {// 使用优惠劵
                                // Single coupon: useCoupon handles its label and any confirmation,
                                // and the lines after it record it as the only entry of couponIds.
                                useCoupon(coupon);
                                couponId = coupon.getCoupon_id();
                                couponIds.clear();
                                couponIds.add(String.valueOf(couponId));
                                couponMoney = coupon.getCoupon_amount() / 100;
                                show(myDeposit / 100, sum / 100, couponMoney);
                            } else {// 不使用优惠劵
                                // No coupon: all coupon state resets and the display returns to no
                                // discount.
                                couponMoney = 0;
                                couponId = 0;
                                couponIds.clear();
                                couponStr = OrderPayActivity.this.getResources().getString(R.string.text_donot_user_coupon);
                                show(myDeposit / 100, sum / 100, couponMoney);
                            }
                        }

                    }
                    break;
                case 4:
                    if (resultCode == Activity.RESULT_OK) {
                        // Request 4 reports a completed payment; for products a returned
                        // coachOrder replaces the stored one before the success page reads its
                        // share fields.
                        if (commodityOrder != null) {
                            toCommoditySuccess(commodityOrder.getOrder_id());
                        } else if (productOrder != null) {
                            if (Objects.requireNonNull(data.getExtras()).getSerializable("coachOrder") != null) {
                                coachOrder = (CoachOrder) data.getExtras().getSerializable("coachOrder");
                            }
                            toProductSussess();
                        } else if (order != null) {
                            toResultActivity();
                        }
                    }
                    break;
                case 5004://空中课堂订单详情返回
                    // Only the 5003 result code finishes, and it is passed on unchanged to this
                    // screen's caller.
                    if (resultCode == 5003) {
                        setResult(5003);
                        finish();
                    }
                    break;
                case 7:
                    // 支付成功页返回
                    if (resultCode == Activity.RESULT_OK) {
                        // Returning from CoachPaySuccessActivity with RESULT_OK finishes this
                        // screen with RESULT_OK too.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                    break;
                default:
                    //银联支付处理返回----------------Start
                    if (unionpay) {
                        pay_order_status = 2;
                        // 处理银联手机支付控件返回的支付结果
                        String str = data == null ? "cancel" : Objects.requireNonNull(data.getExtras()).getString("pay_result");
                        if (Objects.requireNonNull(str).equalsIgnoreCase("success")) {
                            pay_order_status = 0;
                        } else if (str.equalsIgnoreCase("fail")) {
                            pay_order_status = 1;
                        } else if (str.equalsIgnoreCase("cancel")) {
                            pay_order_status = 2;
                        }
                        afterPay();
                    }
                    // The button is re-enabled for every unlisted request code, UnionPay or not.
                    bt_pay.setEnabled(true);
                    //银联支付处理返回----------------End
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // super runs after the handling, whether or not an exception was logged.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 页面显示
     */
    private void showData(int deposit, int sum, int couponMoney) {
        // Redraws the breakdown after a balance or advance toggle while keeping the user's
        // checkbox choices; show, by contrast, resets and auto-picks them. Arguments are whole
        // units, while yunbi is still raw and divided here. The nested branches decide, for each
        // checked combination, what each row shows and whether the online area (ll_need_pay) and
        // advance row (rl_vip) appear.
        if (couponMoney > 0) {
            tv_coupon.setText("￥" + couponMoney);
        } else {
            tv_coupon.setText("");
        }
        // Advance is offered only while the server allows it and the deposit leaves something
        // unpaid after the coupon; otherwise the box is unchecked and made unclickable.
        if (no_deposit && deposit < sum - couponMoney) {// 可预付
            rl_vip.setVisibility(View.VISIBLE);
            view_vip.setVisibility(View.VISIBLE);
            rl_vip.setEnabled(true);
        } else {
            ck_advance.setChecked(false);
            ck_advance.setClickable(false);
            rl_vip.setVisibility(View.GONE);
            view_vip.setVisibility(View.GONE);
        }
        // The coupon alone covers sum: the online and advance rows hide and each checked balance
        // shows ￥0.
        if (couponMoney >= sum) {
            tv_coupon.setText("￥" + couponMoney);
            rl_vip.setVisibility(View.GONE);
            view_vip.setVisibility(View.GONE);
            rl_need_pay.setVisibility(View.GONE);
            view_need_pay.setVisibility(View.GONE);
            ll_need_pay.setVisibility(View.GONE);
            if (ck_yunbi.isChecked()) {
                tv_yunbi.setText("￥" + 0);
            } else {
                tv_yunbi.setText(getResources().getString(R.string.text_pay_deposite) + yunbi / 100);
            }
            if (ck_deposit.isChecked()) {
                tv_deposit.setText("￥" + 0);
            } else {
                tv_deposit.setText("￥" + deposit);
            }
        } else {// 优惠劵不够支付
            tv_coupon.setText("￥" + couponMoney);
            // The yunbi branch compares yunbi / 100 with sum - couponMoney throughout; the final
            // no-yunbi branch repeats the logic without it.
            if (yunbi > 0) {//有云币
                // Yunbi alone covers what the coupon leaves: sum 200, coupon 20, yunbi 30000 gives
                // 300 >= 180, so advance hides; with yunbi checked it shows ￥180 and the online
                // rows hide.
                if (yunbi / 100 >= sum - couponMoney) {// 不需支付
                    rl_vip.setVisibility(View.GONE);
                    view_vip.setVisibility(View.GONE);
                    if (ck_yunbi.isChecked()) {
                        tv_yunbi.setText("￥" + (sum - couponMoney));
                        tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                        ll_need_pay.setVisibility(View.GONE);
                        rl_need_pay.setVisibility(View.GONE);
                        view_need_pay.setVisibility(View.GONE);

                    } else if (ck_deposit.isChecked()) {
                        tv_yunbi.setText(getResources().getString(R.string.text_pay_deposite) + yunbi / 100);
                        // The deposit shows the part it pays, capped at the remainder: deposit 500
                        // against 180 left shows ￥180.
                        if (deposit >= sum - couponMoney) {
                            tv_deposit.setText("￥" + (sum - couponMoney));
                        } else {
                            tv_deposit.setText("￥" + deposit);
                        }
                        if (couponMoney + deposit >= sum) {
                            rl_need_pay.setVisibility(View.GONE);
                            view_need_pay.setVisibility(View.GONE);
                            ll_need_pay.setVisibility(View.GONE);
                        } else {
                            rl_need_pay.setVisibility(View.VISIBLE);
                            tv_need_pay.setText("￥" + (sum - couponMoney - deposit));
                            view_need_pay.setVisibility(View.VISIBLE);
                            ll_need_pay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_yunbi.setText(getResources().getString(R.string.text_pay_deposite) + yunbi / 100);
                        tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                        rl_need_pay.setVisibility(View.VISIBLE);
                        tv_need_pay.setText("￥" + (sum - couponMoney));
                        view_need_pay.setVisibility(View.VISIBLE);
                        ll_need_pay.setVisibility(View.VISIBLE);
                    }
                } else {// 需要支付
                    // Yunbi cannot cover the rest alone. With yunbi checked, coupon plus yunbi /
                    // 100 are tried first, then the deposit on top; what still remains goes to
                    // advance if checked and allowed, otherwise to the online row.
                    if (ck_yunbi.isChecked()) {// 优惠券和云币选择
                        tv_coupon.setText("￥" + couponMoney);
                        if (yunbi / 100 + couponMoney >= sum) {
                            rl_vip.setVisibility(View.GONE);
                            view_vip.setVisibility(View.GONE);
                            rl_need_pay.setVisibility(View.GONE);
                            view_need_pay.setVisibility(View.GONE);
                            ll_need_pay.setVisibility(View.GONE);

                        } else {
                            if (ck_deposit.isChecked()) {// 押金和优惠券
                                if (deposit + couponMoney + yunbi / 100 >= sum) {// 不需在线支付
                                    tv_yunbi.setText("￥" + yunbi / 100);
                                    // The deposit pays what the coupon and yunbi leave: sum 200,
                                    // coupon 20, yunbi 10000 gives 200 - 20 - 100 = ￥80.
                                    tv_deposit.setText("￥" + (sum - couponMoney - yunbi / 100));
                                    rl_need_pay.setVisibility(View.GONE);
                                    view_need_pay.setVisibility(View.GONE);
                                    ll_need_pay.setVisibility(View.GONE);
                                    rl_vip.setVisibility(View.GONE);
                                    view_vip.setVisibility(View.GONE);

                                } else {// 需要在线支付
                                    if (no_deposit) {
                                        rl_vip.setVisibility(View.VISIBLE);
                                        view_vip.setVisibility(View.VISIBLE);

                                        if (ck_advance.isChecked()) {
                                            tv_yunbi.setText("￥" + yunbi / 100);
                                            tv_deposit.setText("￥" + deposit);
                                            // With advance checked the remainder, 200 - 50 - 20 -
                                            // 100 = 30 for deposit 50, sits on the advance row and
                                            // the online rows hide.
                                            tv_advance.setText("￥" + (sum - deposit - couponMoney - yunbi / 100));
                                            rl_need_pay.setVisibility(View.GONE);
                                            tv_need_pay.setText("￥" + (sum - deposit - couponMoney - yunbi / 100));
                                            view_need_pay.setVisibility(View.GONE);
                                            ll_need_pay.setVisibility(View.GONE);

                                        } else {
                                            tv_yunbi.setText("￥" + yunbi / 100);
                                            tv_deposit.setText("￥" + deposit);
                                            tv_advance.setText("");
                                            rl_need_pay.setVisibility(View.VISIBLE);
                                            tv_need_pay.setText("￥" + (sum - deposit - couponMoney - yunbi / 100));
                                            view_need_pay.setVisibility(View.VISIBLE);
                                            ll_need_pay.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        tv_deposit.setText("￥" + deposit);
                                        tv_yunbi.setText("￥" + yunbi / 100);
                                        rl_vip.setVisibility(View.GONE);
                                        view_vip.setVisibility(View.GONE);
                                        rl_need_pay.setVisibility(View.VISIBLE);
                                        tv_need_pay.setText("￥" + (sum - deposit - couponMoney - yunbi / 100));
                                        view_need_pay.setVisibility(View.VISIBLE);
                                        ll_need_pay.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Yunbi checked without deposit: advance appears only while yunbi,
                                // deposit and coupon together fall short, and checking it moves
                                // sum - couponMoney - yunbi / 100 to the advance row with the
                                // deposit greyed.
                                if (no_deposit && (yunbi / 100 + deposit + couponMoney < sum)) {// 可预付
                                    rl_vip.setVisibility(View.VISIBLE);
                                    view_vip.setVisibility(View.VISIBLE);
                                    if (ck_advance.isChecked()) {
                                        tv_yunbi.setText("￥" + yunbi / 100);
                                        tv_advance.setText("￥" + (sum - couponMoney - yunbi / 100));
                                        tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                                        tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));

                                        rl_need_pay.setVisibility(View.GONE);
                                        view_need_pay.setVisibility(View.GONE);
                                        ll_need_pay.setVisibility(View.GONE);
                                    } else {
                                        tv_advance.setText("");
                                        tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                                        rl_need_pay.setVisibility(View.VISIBLE);
                                        tv_yunbi.setText("￥" + yunbi / 100);
                                        tv_need_pay.setText("￥" + (sum - couponMoney - yunbi / 100));
                                        view_need_pay.setVisibility(View.VISIBLE);
                                        ll_need_pay.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                                    tv_yunbi.setText("￥" + yunbi / 100);
                                    rl_vip.setVisibility(View.GONE);
                                    view_vip.setVisibility(View.GONE);
                                    rl_need_pay.setVisibility(View.VISIBLE);
                                    tv_need_pay.setText("￥" + (sum - yunbi / 100 - couponMoney));
                                    view_need_pay.setVisibility(View.VISIBLE);
                                    ll_need_pay.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {// 只用押金
                        // Yunbi unchecked, deposit checked: the deposit covers sum minus coupon
                        // when it can, so deposit 300 against 180 shows ￥180 and hides the online
                        // rows.
                        if (ck_deposit.isChecked()) {
                            tv_yunbi.setText(getResources().getString(R.string.text_pay_deposite) + yunbi / 100);
                            if (deposit + couponMoney >= sum) {// 不需在线支付
                                rl_vip.setVisibility(View.GONE);
                                view_vip.setVisibility(View.GONE);
                                rl_need_pay.setVisibility(View.GONE);
                                view_need_pay.setVisibility(View.GONE);
                                ll_need_pay.setVisibility(View.GONE);
                                tv_deposit.setText("￥" + (sum - couponMoney));
                            } else {
                                // Advance is offered only if even all balances together fall short
                                // and the server allows it.
                                if (deposit + couponMoney + yunbi / 100 < sum && (no_deposit)) {//需要在线支付
                                    rl_vip.setVisibility(View.VISIBLE);
                                    view_vip.setVisibility(View.VISIBLE);
                                    if (ck_advance.isChecked()) {
                                        tv_advance.setText("");
                                        tv_deposit.setText("￥" + deposit);
                                        rl_need_pay.setVisibility(View.GONE);
                                        tv_need_pay.setText("￥" + (sum - couponMoney - deposit));
                                        view_need_pay.setVisibility(View.GONE);
                                        ll_need_pay.setVisibility(View.GONE);

                                    } else {
                                        tv_yunbi.setText(getResources().getString(R.string.text_pay_deposite) + yunbi / 100);
                                        tv_advance.setText("");
                                        tv_deposit.setText("￥" + deposit);
                                        rl_need_pay.setVisibility(View.VISIBLE);
                                        tv_need_pay.setText("￥" + (sum - couponMoney - deposit));
                                        view_need_pay.setVisibility(View.VISIBLE);
                                        ll_need_pay.setVisibility(View.VISIBLE);
                                    }
                                } else {// 不需预付
                                    rl_vip.setVisibility(View.GONE);
                                    view_vip.setVisibility(View.GONE);
                                    if (ck_deposit.isChecked()) {
                                        if (deposit >= sum - couponMoney) {
                                            tv_deposit.setText("￥" + (sum - couponMoney));
                                            rl_need_pay.setVisibility(View.GONE);
                                            view_need_pay.setVisibility(View.GONE);
                                            ll_need_pay.setVisibility(View.GONE);
                                        } else {
                                            tv_deposit.setText("￥" + deposit);
                                            rl_need_pay.setVisibility(View.VISIBLE);
                                            view_need_pay.setVisibility(View.VISIBLE);
                                            tv_need_pay.setText("￥" + (sum - couponMoney - deposit));
                                            ll_need_pay.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        } else {// 只用优惠劵
                            // Neither balance checked: the whole remainder sum - couponMoney is
                            // shown for online payment unless advance is checked.
                            tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                            if(yunbi/100+deposit+couponMoney<sum&&(no_deposit)){
                                rl_vip.setVisibility(View.VISIBLE);
                                view_vip.setVisibility(View.VISIBLE);

                                if (ck_advance.isChecked()) {
                                    tv_advance.setText("");
                                    tv_yunbi.setText(getResources().getString(R.string.text_pay_deposite) + yunbi/100);
                                    tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                                    rl_need_pay.setVisibility(View.GONE);
                                    tv_need_pay.setText("￥" + (sum - couponMoney));
                                    view_need_pay.setVisibility(View.VISIBLE);
                                    ll_need_pay.setVisibility(View.GONE);
                                } else {
                                    tv_advance.setText("");
                                    tv_yunbi.setText(getResources().getString(R.string.text_pay_deposite) + yunbi/100);
                                    tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                                    rl_need_pay.setVisibility(View.VISIBLE);
                                    tv_need_pay.setText("￥" + (sum - couponMoney));
                                    view_need_pay.setVisibility(View.VISIBLE);
                                    ll_need_pay.setVisibility(View.VISIBLE);
                                }
                            }else{
                                tv_yunbi.setText(getResources().getString(R.string.text_pay_deposite) + yunbi/100);
                                rl_vip.setVisibility(View.GONE);
                                view_vip.setVisibility(View.GONE);
                                rl_need_pay.setVisibility(View.VISIBLE);
                                tv_need_pay.setText("￥" + (sum - couponMoney));
                                view_need_pay.setVisibility(View.VISIBLE);
                                ll_need_pay.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else {//无云币
                // No yunbi: the same rules run with deposit and coupon only. Deposit 100, coupon
                // 20, sum 200 leaves 80, shown on the advance row when it is checked, otherwise
                // online.
                if (ck_deposit.isChecked()) {//押金、优惠卷
                    if (deposit + couponMoney >= sum) {
                        tv_deposit.setText("￥" + (sum - couponMoney));
                        tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.black));
                        rl_vip.setVisibility(View.GONE);
                        view_vip.setVisibility(View.GONE);
                        rl_need_pay.setVisibility(View.GONE);
                        view_need_pay.setVisibility(View.GONE);
                        ll_need_pay.setVisibility(View.GONE);
                    } else {
                        // The remainder sum - couponMoney - deposit goes to the advance row when
                        // checked, else it is charged online.
                        if (no_deposit) {//有预付

                            rl_vip.setVisibility(View.VISIBLE);
                            view_vip.setVisibility(View.VISIBLE);
                            if (ck_advance.isChecked()) {
                                tv_advance.setText("￥" + (sum - couponMoney - deposit));
                                tv_deposit.setText("￥" + deposit);
                                rl_need_pay.setVisibility(View.GONE);
                                tv_need_pay.setText("￥" + (sum - couponMoney - deposit));
                                view_need_pay.setVisibility(View.GONE);
                                ll_need_pay.setVisibility(View.GONE);
                            } else {
                                tv_deposit.setText("￥" + deposit);
                                rl_need_pay.setVisibility(View.VISIBLE);
                                tv_need_pay.setText("￥" + (sum - couponMoney - deposit));
                                view_need_pay.setVisibility(View.VISIBLE);
                                ll_need_pay.setVisibility(View.VISIBLE);
                            }

                        } else {// 无预付
                            rl_vip.setVisibility(View.GONE);
                            view_vip.setVisibility(View.GONE);
                            rl_need_pay.setVisibility(View.VISIBLE);
                            tv_need_pay.setText("￥" + (sum - couponMoney - deposit));
                            view_need_pay.setVisibility(View.VISIBLE);
                            ll_need_pay.setVisibility(View.VISIBLE);
                        }
                    }
                } else {// 只用优惠劵
                    // Deposit unchecked: even when deposit plus coupon would cover sum, the online
                    // row still shows sum - couponMoney, since only checked balances reduce it.
                    if (deposit + couponMoney >= sum) {
                        rl_vip.setVisibility(View.GONE);
                        view_vip.setVisibility(View.GONE);
                        tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                        tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
                        rl_need_pay.setVisibility(View.VISIBLE);
                        tv_need_pay.setText("￥" + (sum - couponMoney));
                        view_need_pay.setVisibility(View.VISIBLE);
                        ll_need_pay.setVisibility(View.VISIBLE);
                    } else {
                        if (no_deposit) {

                            //有预付
                            rl_vip.setVisibility(View.VISIBLE);
                            view_vip.setVisibility(View.VISIBLE);
                            if (ck_advance.isChecked()) {
                                // Advance takes the whole sum - couponMoney when no balance is
                                // used: sum 200, coupon 20 gives ￥180.
                                tv_advance.setText("￥" + (sum - couponMoney));
                                rl_need_pay.setVisibility(View.GONE);
                                tv_need_pay.setText("￥" + (sum - couponMoney));
                                view_need_pay.setVisibility(View.GONE);
                                ll_need_pay.setVisibility(View.GONE);
                            } else {
                                tv_advance.setText("");
                                tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                                tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
                                rl_need_pay.setVisibility(View.VISIBLE);
                                tv_need_pay.setText("￥" + (sum - couponMoney));
                                view_need_pay.setVisibility(View.VISIBLE);
                                ll_need_pay.setVisibility(View.VISIBLE);
                            }
                        } else {// 无预付
                            rl_vip.setVisibility(View.GONE);
                            view_vip.setVisibility(View.GONE);
                            rl_need_pay.setVisibility(View.VISIBLE);
                            tv_need_pay.setText("￥" + (sum - couponMoney));
                            view_need_pay.setVisibility(View.VISIBLE);
                            ll_need_pay.setVisibility(View.VISIBLE);

                        }
                    }
                }
            }

        }
        // These final overrides win over every branch above: a checked advance always hides the
        // online area, and an empty couponIds shows the text_use_coupon string on the coupon row.
        if (ck_advance.isChecked()) {
            ll_need_pay.setVisibility(View.GONE);
        }
        if (couponIds.isEmpty()) {
            tv_coupon.setText(getResources().getString(R.string.text_use_coupon));
        }
    }

    /**
     * Resets every balance checkbox and text, then auto-selects in a fixed order: coupon, yunbi,
     * deposit, then advance if allowed, stopping once sum is reached. Arguments are whole units;
     * yunbi is divided here. Example: sum 300, coupon 50, yunbi 10000, deposit 80: 100 + 50 < 300,
     * so deposit is checked; 100 + 80 + 50 = 230 leaves 70, going to advance when no_deposit is
     * true, otherwise online.
     */
    private void show(int deposit, int sum, int couponMoney) {
        ck_deposit.setChecked(false);
        ck_yunbi.setChecked(false);
        ck_advance.setChecked(false);
        tv_deposit.setText("");
        tv_yunbi.setText("");
        tv_advance.setText("");
        if (couponMoney > 0) {// 使用优惠劵
            tv_coupon.setText("￥" + couponMoney);
            if (couponMoney >= sum) {
                rl_deposit.setVisibility(View.VISIBLE);
            } else {
                rl_deposit.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a coupon the row shows the text_use_coupon string in the unclickable colour.
            tv_coupon.setText(getResources().getString(R.string.text_use_coupon));
            tv_coupon.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
        }
        // A coupon covering sum unchecks both balances, greys their rows and hides the online and
        // advance rows.
        if (couponMoney >= sum) {// 不需在线支付
            ck_yunbi.setChecked(false);
            ck_deposit.setChecked(false);

            tv_yunbi.setText(getResources().getString(R.string.text_pay_deposite) + yunbi / 100);
            tv_yunbi.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
            tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
            tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
            rl_vip.setVisibility(View.GONE);
            view_vip.setVisibility(View.GONE);
            rl_need_pay.setVisibility(View.GONE);
            view_need_pay.setVisibility(View.GONE);
            ll_need_pay.setVisibility(View.GONE);
        } else {// 优惠劵不够支付
            if (yunbi > 0) {
                ck_yunbi.setChecked(true);
                // Yunbi plus coupon covers sum: yunbi shows exactly the remainder and the deposit
                // stays unchecked.
                if (yunbi / 100 + couponMoney >= sum) { // 不需支付
                    tv_yunbi.setText("￥" + (sum - couponMoney));
                    tv_yunbi.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.black));
                    ck_deposit.setChecked(false);
                    tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                    tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
                    rl_vip.setVisibility(View.GONE);
                    view_vip.setVisibility(View.GONE);
                    rl_need_pay.setVisibility(View.GONE);
                    view_need_pay.setVisibility(View.GONE);
                    ll_need_pay.setVisibility(View.GONE);
                } else {// 需要支付,使用押金
                    // The deposit is added only when positive: yunbi 10000, deposit 50, coupon 20
                    // and sum 200 give 100 + 50 + 20 = 170, short by 30.
                    if (deposit > 0) {
                        ck_deposit.setChecked(true);
                        tv_yunbi.setText("￥" + yunbi / 100);
                        tv_yunbi.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.black));
                        if (yunbi / 100 + deposit + couponMoney >= sum) {
                            tv_deposit.setText("￥" + (sum - (yunbi / 100) - couponMoney));
                            tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.black));
                            rl_vip.setVisibility(View.GONE);
                            view_vip.setVisibility(View.GONE);
                            rl_need_pay.setVisibility(View.GONE);
                            view_need_pay.setVisibility(View.GONE);
                            ll_need_pay.setVisibility(View.GONE);
                        } else {
                            tv_deposit.setText("￥" + deposit);
                            tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.black));
                            if (no_deposit) {
                                // Advance is checked automatically when allowed, which hides the
                                // online area; tv_need_pay still receives the remainder.
                                ck_advance.setChecked(true);
                                rl_vip.setVisibility(View.VISIBLE);
                                tv_advance.setText("￥" + (sum - yunbi / 100 - deposit - couponMoney));
                                tv_advance.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.font_333333));
                                view_vip.setVisibility(View.VISIBLE);
                                ll_need_pay.setVisibility(View.GONE);
                            } else {
                                ll_need_pay.setVisibility(View.VISIBLE);
                            }
                            tv_need_pay.setText("￥" + (sum - yunbi / 100 - deposit - couponMoney));
                            rl_need_pay.setVisibility(View.VISIBLE);
                            view_need_pay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // No deposit: yunbi is used in full and the remainder sum - yunbi / 100 -
                        // couponMoney goes to advance or online.
                        ck_deposit.setChecked(false);
                        tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                        tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
                        tv_yunbi.setText("￥" + yunbi / 100);
                        tv_yunbi.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.black));
                        if (no_deposit) {
                            ck_advance.setChecked(true);
                            rl_vip.setVisibility(View.VISIBLE);
                            tv_advance.setText("￥" + (sum - yunbi / 100 - couponMoney));
                            tv_advance.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.font_333333));
                            view_vip.setVisibility(View.VISIBLE);
                            ll_need_pay.setVisibility(View.GONE);
                        } else {
                            ll_need_pay.setVisibility(View.VISIBLE);
                        }
                        tv_need_pay.setText("￥" + (sum - yunbi / 100 - couponMoney));
                        rl_need_pay.setVisibility(View.VISIBLE);
                        view_need_pay.setVisibility(View.VISIBLE);
                    }
                }
            } else {//不使用云币
                // With a zero yunbi balance the yunbi row and its divider are hidden, and no code
                // in this class makes them visible again.
                rl_yunbi.setVisibility(View.GONE);
                view_yunbi.setVisibility(View.GONE);

                if (deposit > 0) {
                    ck_deposit.setChecked(true);
                    // Deposit plus coupon covers sum: the deposit shows sum - couponMoney, so 200
                    // - 20 gives ￥180.
                    if (couponMoney + deposit >= sum) { // 不需支付
                        tv_deposit.setText("￥" + (sum - couponMoney));
                        tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.black));
                        rl_vip.setVisibility(View.GONE);
                        view_vip.setVisibility(View.GONE);
                        rl_need_pay.setVisibility(View.GONE);
                        view_need_pay.setVisibility(View.GONE);
                        ll_need_pay.setVisibility(View.GONE);
                    } else {
                        tv_deposit.setText("￥" + deposit);
                        tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.black));
                        if (no_deposit) {
                            ck_advance.setChecked(true);
                            tv_advance.setText("￥" + (sum - couponMoney - deposit));
                            tv_advance.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.font_333333));
                            rl_vip.setVisibility(View.VISIBLE);
                            view_vip.setVisibility(View.VISIBLE);
                            ll_need_pay.setVisibility(View.GONE);
                        } else {
                            ll_need_pay.setVisibility(View.VISIBLE);
                        }
                        tv_need_pay.setText("￥" + (sum - couponMoney - deposit));
                        rl_need_pay.setVisibility(View.VISIBLE);
                        view_need_pay.setVisibility(View.VISIBLE);
                    }
                } else {
                    ck_deposit.setChecked(false);
                    tv_deposit.setText(getResources().getString(R.string.text_pay_deposite) + deposit);
                    tv_deposit.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.unclickable));
                    // No balances: the remainder sum - couponMoney goes to advance when allowed,
                    // else online.
                    if (no_deposit) {
                        ck_advance.setChecked(true);
                        rl_vip.setVisibility(View.VISIBLE);
                        tv_advance.setText("￥" + (sum - couponMoney));
                        tv_advance.setTextColor(ContextCompat.getColor(OrderPayActivity.this, R.color.font_333333));
                        view_vip.setVisibility(View.VISIBLE);
                        ll_need_pay.setVisibility(View.GONE);
                    } else {
                        ll_need_pay.setVisibility(View.VISIBLE);
                    }
                    rl_need_pay.setVisibility(View.VISIBLE);
                    tv_need_pay.setText("￥" + (sum - couponMoney));
                    view_need_pay.setVisibility(View.VISIBLE);
                }
            }
        }
        // A checked advance hides the online amount row here, whereas showData hides ll_need_pay
        // instead.
        if (ck_advance.isChecked()) {
            rl_need_pay.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化控件和事件
     */
    private void initUI() {
        // Registers this activity as click listener on every tappable row. The deposit and yunbi
        // rows start disabled and are enabled in the GET_DEPOSIT handler, so they cannot be used
        // before balances load; coupon state is cleared before any coupon is fetched.
        refresh.setOnClickListener(this);
        ImageView back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        tv_coupon.setText("");
        couponId = 0;
        couponIds.clear();
        bt_pay.setOnClickListener(this);
        rl_yunbi.setOnClickListener(this);
        rl_yunbi.setEnabled(false);
        rl_deposit.setOnClickListener(this);
        rl_deposit.setEnabled(false);
        rl_deposit.setEnabled(false);// 默认不可点击,获取余额后启用
        rl_unionpay.setOnClickListener(this);
        rl_wx_pay.setOnClickListener(this);
        rl_vip.setOnClickListener(this);
        rl_coupon.setOnClickListener(this);
        iv_vip.setOnClickListener(this);
        rl_ali_pay.setOnClickListener(this);
    }


    /**
     * Each balance checkbox redraws the breakdown with the raw balances divided by 100, leaving
     * the checkbox states as the user set them.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.ck_deposit:// 押金
                showData(myDeposit / 100, sum / 100, couponMoney);
                break;
            case R.id.ck_yunbi:// 云币
                showData(myDeposit / 100, sum / 100, couponMoney);
                break;
            case R.id.ck_advance:// 预付
                showData(myDeposit / 100, sum / 100, couponMoney);
                break;
            default:
                break;
        }
    }

    /**
     * 支付结果返回后处理
     */
    private void afterPay() {
        // Reports pay_order_status with tranId through CONNECTION_TYPE_END_UNION_PAY, creating and
        // wiring the connection task if none exists yet; the status reaches doDataConnection as
        // params[0], and success routing follows in afterProcess. A non-zero status routes to
        // failure or detail pages at once.
        if (mConnectionTask == null) {
            mConnectionTask = new BaseConnectionTask();
            mConnectionTask.setConnectionListener(this);
            mConnectionTask.setContext(this);
        }
        // The report type is set on the task before connection passes the status along.
        mConnectionTask.setConnectionType(CONNECTION_TYPE_END_UNION_PAY, OrderPayActivity.this);
        mConnectionTask.connection(pay_order_status);
        // Failure or cancel also decrements the cached message count, as a balance payment does.
        if (pay_order_status != 0) {
            if (app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0) {
                app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count() - 1);
            }
            // Tee-time orders without a package go to the failure page; with a package_id above 0
            // they open the order detail page and this screen finishes with RESULT_OK.
            if (order != null && order.getPackage_id() == 0) {
                BallPayFailedActivity.startActivity(context, 3011,
                        order.getOrder_id());
            }
            if (pay_order_status != 0 && order != null && order.getPackage_id() > 0) {
                Intent intent = new Intent(OrderPayActivity.this, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", order.getOrder_id());
                intent.putExtras(bundle);
                startActivity(intent);
                setResult(Activity.RESULT_OK);
                finish();
            }
            // For tee-time orders the listener is set again and the button re-enabled so the
            // payment can be retried.
            if (order != null) {
                bt_pay.setOnClickListener(OrderPayActivity.this);
                bt_pay.setEnabled(true);
            }
            // Product orders open their teaching detail page and finish with RESULT_OK.
            if (pay_order_status != 0 && productOrder != null) {
                Intent intent = new Intent(OrderPayActivity.this, TeachingOrderDetailActivity.class);
                intent.putExtra("order_id", productOrder.getOrder_id());
                intent.putExtra("class_id", 0);
                startActivity(intent);
                setResult(Activity.RESULT_OK);
                finish();
            }
            if (pay_order_status != 0 && productOrder != null) {
                Intent intent = new Intent(OrderPayActivity.this, TeachingOrderDetailActivity.class);
                intent.putExtra("order_id", productOrder.getOrder_id());
                intent.putExtra("class_id", 0);
                startActivity(intent);
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

        // Virtual course success is routed here rather than through handleResult, opening its
        // detail page for request 5004.
        if (pay_order_status == 0 && virtualCourseOrder != null) {//空中课堂
            Intent intent = new Intent(OrderPayActivity.this, VirtualCourseOrderDetailActivity.class);
            intent.putExtra("order_detail_data", virtualCourseOrder);
            intent.putExtra("order_detail_success", true);
            intent.putExtra("order_detail_come_from", true);
            startActivityForResult(intent, 5004);
        }
    }

    /**
     * 确认离开支付界面
     */
    private void back() {
        // Asks the user to confirm leaving. onSureClick does nothing, keeping the user on the
        // page; onCancelClick shows the spinner and runs SYSTEM_PARAM, whose handler in
        // doProcessData navigates away.
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {

            @Override
            public void onSureClick() {

            }

            @Override
            public void onCancelClick() {
                running.setVisibility(View.VISIBLE);
                run(SYSTEM_PARAM);
            }
        }, getString(R.string.ball_isSure_give_up_pay), getString(R.string.ball_give_up_pay), getString(R.string.ball_give_up_pay), getString(R.string.ball_continue_pay));
    }

    /**
     * The hardware back key goes through the same confirmation, so leaving always refreshes system
     * params first.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 使用优惠券
     */
    private void useCoupon(CouponAward coupon) {
        // Applies a single coupon chosen in CouponActivity, working on a clone of it. A face value
        // above sum (both raw) asks for confirmation first; the dialog's callbacks either apply
        // the coupon or reset to none, each ending in show.
        final CouponAward ca = (CouponAward) coupon.clone();
        if (ca.getCoupon_amount() > sum) {
            DialogManager.systemDialogShow(OrderPayActivity.this, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {// 确定使用
                    couponMoney = ca.getCoupon_amount() / 100;
                    couponStr = "￥" + couponMoney;
                    tv_coupon.setText(couponStr);
                    couponId = ca.getCoupon_id();
                    couponIds.clear();
                    couponIds.add(String.valueOf(ca.getCoupon_id()));
                    show(myDeposit / 100, sum / 100, couponMoney);
                }

                @Override
                public void onCancel() {// 取消使用
                    tv_coupon.setText("");
                    couponMoney = 0;
                    couponId = 0;
                    couponIds.clear();
                    couponStr = getResources().getString(R.string.text_donot_user_coupon);
                    show(myDeposit / 100, sum / 100, couponMoney);
                }
            }, R.string.text_user_coupon_high, R.string.text_confirm_use, R.string.text_give_up_use);
        } else {
            // A zero-value coupon is recorded by id but leaves couponMoney unchanged and keeps the
            // text_use_coupon label.
            if (ca.getCoupon_amount() == 0) {
                couponStr = getResources().getString(R.string.text_use_coupon);
                tv_coupon.setText(couponStr);
                couponId = ca.getCoupon_id();
                couponIds.clear();
                couponIds.add(String.valueOf(ca.getCoupon_id()));
            } else {
                // Otherwise couponMoney is the face value / 100, so 2599 becomes 25.
                couponMoney = ca.getCoupon_amount() / 100;
                couponStr = "￥" + couponMoney;
                tv_coupon.setText(couponStr);
                couponId = ca.getCoupon_id();
                couponIds.clear();
                couponIds.add(String.valueOf(ca.getCoupon_id()));

            }
            show(myDeposit / 100, sum / 100, couponMoney);
        }
    }

    // 支付宝支付
    public void check() {
        // The Alipay path goes straight to runPay with the pay button, with no separate support
        // check.
        runPay(bt_pay);
    }


    /**
     * Receives the Alipay messages on the looper it was built with. SDK_PAY_FLAG parses the result
     * and sets pay_order_status: success gives 0, the pending status keeps the previous value (2
     * unless changed), anything else 1; afterPay then reports it in every case. SDK_CHECK_FLAG
     * runs the payment when its Boolean is true.
     */
    @SuppressWarnings("HandlerLeak")
    class MyHandler extends Handler {

        MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    GLog.d("payResult:" + payResult);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.show(getResources().getString(R.string.text_pay_success));
                        pay_order_status = 0;
                    } else if (TextUtils.equals(resultInfo, "8000")) {// 判断resultStatus 为“8000”则代表支付结果确认中
                        ToastUtil.show(getResources().getString(R.string.text_paying));
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        ToastUtil.show(getResources().getString(R.string.text_pay_fail));
                        pay_order_status = 1;
                    }
                    afterPay();
                }
                break;
                case SDK_CHECK_FLAG: {
                    boolean isSupport = (boolean) msg.obj;
                    if (isSupport) {
                        runPay(bt_pay);
                    } else {
                        ToastUtil.show(getResources().getString(R.string.text_ali_un_support));
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Bound to the main looper, so the Alipay thread's result is handled on the UI thread, where
     * the views and fields are touched.
     */
    private final MyHandler mHandler = new MyHandler(Looper.getMainLooper());
}
