/*
 * Collects the contact name, phone and party size for a tee-time booking, shows a price breakdown
 * that depends on the booking's pay type, and submits the order. onCreate reads the TeeTimeResult,
 * the mode value `witch` and a fixed person count from the intent extras, then sets the count
 * bounds; onResume fills the phone and calls initData, which also reruns whenever the count
 * changes. The pay button checks the input, then calls pay() at once or first runs a phone check,
 * an automatic registration or a login, chained through afterProcess and onActivityResult. Request
 * ids passed to run() come back into doDataConnection, which builds the service call, and then
 * into doProcessData; dealOrder then shows a bottom payment dialog or a success screen, and
 * gotoPay opens the payment page.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallCommitSuccessActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.layout.BallOrderDialogBookClubLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.BallOrderDialogSendBagLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.OrderManagerActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderX;
import com.ralvevo.haoqiu.domain.teetime.TeeTimeResult;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.PhoneExist;
import com.ralvevo.haoqiu.domain.user.PublicLogin;
import com.ralvevo.haoqiu.domain.user.UserRegist;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.Md5Util;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared mutable state (tr, person_num, payAmount, mOrder, the invoice fields) is written by the
 * click, result and process callbacks and read by later ones, so the order of those callbacks
 * matters.
 */
public class TeetimeInputActivity extends BaseActivity implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(TeetimeInputActivity.class);
    /**
     * Passed to run() for spree orders, which pay() picks when witch is 3; doProcessData routes
     * its result to dealOrder.
     */
    private final int ORDER_SUBMIT_SPREE = 0X05;
    /**
     * Activity request code for the invoice screen; onActivityResult reads need_invoice,
     * invoice_title and an Address from its result.
     */
    private final int TO_TEETIMEBILLACTIVITY = 0X04;
    /**
     * Request id for real-time bookings (witch 5), whose amounts are based on mPersonNumber rather
     * than person_num.
     */
    private static final int ORDER_SUBMIT_REAL_TEETIME = 0X06;
    private static final int DESIGN_ORDER_SUBMIT = 7;
    /**
     * Used both as a `witch` value that selects design-intent mode and as the request code for
     * TeetimeResultActivity, handled by case 9 in onActivityResult.
     */
    public static final int TO_DESIHN_COURRT = 9;
    private TextView tv_name, tv_club_name, tv_date, tv_time, tv_week, tv_mans, tv_total_price, tv_total_price_t, tv_need_pay;
    private TextView tv_pay_type, tv_give_yunbi, tv_bill_title, tv_prompt, tv_time_war, tv_book_member, tv_money_sign;
    private EditText et_phone, et_user_memo;
    private TextView bt_add;
    private TextView bt_minus;
    private Button bt_pay, refresh;
    private HaoQiuApplication app;
    private Bundle bundle;
    /**
     * Booking mode from the caller: 3 submits a spree order, 5 a real-time order with a fixed
     * count, TO_DESIHN_COURRT a design intent, and any other value the union-pay order.
     */
    private int witch;
    /**
     * memberName must be non-empty before the pay button goes on; the member picker and stored
     * preferences supply it.
     */
    private String selectedDate, memberName = "", clubName;
    private int max_person_num, clubId;
    /**
     * payAmount uses the same hundredth units as the TeeTimeResult prices; pay() sets it and
     * dealOrder divides it by the party size to get a per-person price.
     */
    private int person_num = 1, payAmount;
    private Handler handler;
    /**
     * Request ids for run(); 2 and 3 are also the values afterProcess checks to chain the phone
     * check into registration and then into pay().
     */
    private static final int ORDERSUBMITUNIONPAY = 1;
    private boolean clubVip = false;
    private static final int IS_PHONE_REGISTER = 2, REGIST = 3;
    private LinearLayout ll_deposit;
    private RelativeLayout rl_bill, rl_deposit;
    private TeeTimeResult tr;
    /**
     * run_register and run_pay are one-shot flags: doProcessData sets them and afterProcess clears
     * them before starting the next step, so each step starts only once per result.
     */
    private boolean no_deposit, run_register = false, run_pay = false;
    private Dialog mDialog;
    /**
     * Last order returned by the server; the payment dialog, the 3015 recheck and the golf-bag
     * result (3014) all read it, so it must be set by dealOrder first.
     */
    private Order mOrder;
    /**
     * Default label only; initData overwrites it for every mode before setting the button text.
     */
    private String pay_button_text = "确认并预订";
    private int min_person_num;
    /**
     * need_invoice, invoice_title and the address fields come from the invoice screen result and
     * go into every order submission; link_man is also overwritten when a member is picked.
     */
    private int need_invoice;
    private String invoice_title = "";
    private String address = "", link_man = "", link_phone = "";
    private ProgressBar running;
    private BallOrderDialogSendBagLayout mSendBagLayout;
    private TextView mTvPreferential, mTvTotal;
    /**
     * Set only by the 3014 result; onlyPayGolfBag and changeBottomState need it.
     */
    private GolfBagOrderDetailBean mGolfBagOrder;
    /**
     * Set to true by the partial-payment branch of initData and never reset here, after which
     * doDataConnection submits the amount shown on screen for union-pay orders.
     */
    private boolean isBuFen = false;

    private boolean isNewVip = false;
    /**
     * Fixed party size from the caller, used instead of person_num for real-time bookings; it
     * reads as 0 when start() got a count of zero or less, since the extra is then left out.
     */
    private int mPersonNumber;
    private TextView mTvCount;

    private LinearLayout mLlCashCoupons;
    private TextView mTvOriginalPrice;// 原价
    private TextView mTvCashCoupons;// 用户拥有的现金卷张数
    private TextView mTvCashCouponsPrice;// 总优惠

    /**
     * Packs the tee time, mode, VIP flags and count into extras; personNum is stored only when
     * positive, so onCreate's getInt falls back to 0.
     */
    public static void start(Context context, TeeTimeResult tr, int personNum, int witch, boolean isNewVip, int yungaoVipLevel) {
        GLog.e("TeetimeInputActivity", "start: isNewVip = " + isNewVip);
        Intent intent = new Intent(context, TeetimeInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("teetimeinfor", tr);
        bundle.putInt("witch", witch);
        if (personNum > 0) {
            bundle.putInt("personNum", personNum);
        }
        bundle.putBoolean("isNewVip", isNewVip);
        bundle.putInt("yungaoVipLevel", yungaoVipLevel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the screen in design mode: the isDesign extra changes the title and raises the count
     * ceiling to 12.
     */
    public static void startDebug(Context context, TeeTimeResult tr, int witch) {
        Intent intent = new Intent(context, TeetimeInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("teetimeinfor", tr);
        bundle.putInt("witch", witch);
        bundle.putBoolean("isDesign", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a finished
     * activity alive; it runs on the main looper because it touches views.
     */
    static class MyHandler extends Handler {
        WeakReference<TeetimeInputActivity> mActivity;

        MyHandler(TeetimeInputActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<TeetimeInputActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TeetimeInputActivity activity = mActivity.get();
            // Message 999 clears the error markers shown on the name and phone fields.
            if (msg.what == 999) {
                activity.tv_name.setError(null);
                activity.et_phone.setError(null);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        handler = new MyHandler(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teetime_input);
        bt_add = findViewById(R.id.bt_add);
        bt_minus = findViewById(R.id.bt_minus);
        bt_pay = findViewById(R.id.bt_pay);
        tv_name = findViewById(R.id.tv_name);
        tv_club_name = findViewById(R.id.tv_club_name);
        tv_date = findViewById(R.id.tv_date);
        tv_time = findViewById(R.id.tv_time);
        tv_week = findViewById(R.id.tv_week);
        tv_mans = findViewById(R.id.tv_mans);
        et_phone = findViewById(R.id.et_phone);
        et_user_memo = findViewById(R.id.et_user_memo);
        tv_pay_type = findViewById(R.id.tv_pay_type);
        tv_give_yunbi = findViewById(R.id.tv_give_yunbi);
        ll_deposit = findViewById(R.id.ll_deposit);
        tv_need_pay = findViewById(R.id.tv_need_pay);
        ImageView iv_deposit = findViewById(R.id.iv_deposit);
        tv_prompt = findViewById(R.id.tv_prompt);
        tv_time_war = findViewById(R.id.tv_time_war);
        tv_bill_title = findViewById(R.id.tv_bill_title);
        rl_bill = findViewById(R.id.rl_bill);
        rl_deposit = findViewById(R.id.rl_deposit);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_total_price_t = findViewById(R.id.tv_total_price_t);
        refresh = findViewById(R.id.refresh);
        RelativeLayout rl_name = findViewById(R.id.rl_name);
        tv_money_sign = findViewById(R.id.tv_money_sign);
        running = findViewById(R.id.running);
        //预约会员
        tv_book_member = findViewById(R.id.tv_book_member);

        mTvCount = findViewById(R.id.tv_count);
        mTvCashCoupons = findViewById(R.id.mTvCashCoupons);
        mTvCashCouponsPrice = findViewById(R.id.mTvCashCouponsPrice);
        mLlCashCoupons = findViewById(R.id.mLlCashCoupons);
        mTvOriginalPrice = findViewById(R.id.mTvOriginalPrice);

        // requireNonNull throws if the activity was started without extras; the launchers above
        // always attach a bundle.
        bundle = getIntent().getExtras();
        witch = Objects.requireNonNull(bundle).getInt("witch");
        mPersonNumber = bundle.getInt("personNum");
        isNewVip = bundle.getBoolean("isNewVip");
        ((TextView) findViewById(R.id.center_text)).setText(getResources().getString(R.string.text_input_order));
        tr = (TeeTimeResult) bundle.getSerializable("teetimeinfor");
        boolean isDesign = getIntent().getBooleanExtra("isDesign", false);
        // In design mode the starting count comes from the tee time's man count, with 1 when that
        // count is zero or less.
        if (isDesign) {
            if (tr != null && tr.getMans() > 0) {
                person_num = tr.getMans();
            } else {
                person_num = 1;
            }
            ((TextView) findViewById(R.id.center_text)).setText(getResources().getString(R.string.text_input_design_order));
        }
        app = (HaoQiuApplication) getApplication();
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_connect_yungao).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_connect_yungao).setOnClickListener(this);
        bt_pay.setOnClickListener(this);
        bt_add.setOnClickListener(this);
        bt_add.setEnabled(false);
        bt_minus.setOnClickListener(this);
        bt_minus.setEnabled(false);
        rl_name.setOnClickListener(this);
        iv_deposit.setOnClickListener(this);
        rl_bill.setOnClickListener(this);
        // Club id, club name and date come from the application object, not from the intent, so
        // they must be set there before this screen opens.
        clubId = app.getClubid();
        clubName = app.getClubname();
        int min_buy_quantity = 1;
        tv_club_name.setText(clubName);
        selectedDate = app.getDate();
        // selectedDate must be in yyyy-MM-dd form, because it is parsed with that pattern to work
        // out the weekday label.
        String date = DateUtil.getDate(selectedDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.string2Date(selectedDate, "yyyy-MM-dd"));
        // A has_invoice value of 0 hides the invoice row; any other value shows it.
        if (tr.getHas_invoice() == 0) {
            rl_bill.setVisibility(View.GONE);
        } else {
            rl_bill.setVisibility(View.VISIBLE);
        }

        // Real-time mode shows a fixed count label built from mPersonNumber and hides the +/-
        // controls, because that count cannot change here.
        if (witch == 5) {
            mTvCount.setVisibility(View.VISIBLE);
            bt_add.setVisibility(View.GONE);
            bt_minus.setVisibility(View.GONE);
            tv_mans.setVisibility(View.GONE);

            mTvCount.setText(getString(R.string.text_person_num, mPersonNumber));
        } else {
            mTvCount.setVisibility(View.GONE);
            bt_add.setVisibility(View.VISIBLE);
            bt_minus.setVisibility(View.VISIBLE);
            tv_mans.setVisibility(View.VISIBLE);
        }

        // Sets the upper limit for the count: 12 in design mode; for direct bookings, the tee
        // time's man count; for agent bookings, that count, or 12 when it is 0.
        if (isDesign) {
            max_person_num = 12;
            tv_date.setText(" " + date + " ");
            tv_week.setText(" " + DateUtil.getWeek(calendar) + " ");
            tv_time.setText(tr.getTeetime());
        } else {
            if (tr.getAgent_id() <= 0) {
                max_person_num = tr.getMans();
                tv_date.setText(" " + date + " ");
                tv_week.setText(" " + DateUtil.getWeek(calendar) + " ");
                tv_time.setText(tr.getTeetime());
            } else {
                // 代预约人数为0时最多可订12人
                if (tr.getMans() == 0) {
                    max_person_num = 12;
                } else {
                    max_person_num = tr.getMans();
                }
                tv_date.setText(" " + date + " ");
                tv_week.setText(" " + DateUtil.getWeek(calendar) + " ");
                tv_time.setText(tr.getTeetime());
            }

        }

        // The minimum purchase is both the starting count and the floor; for example,
        // min_buy_quantity 2 with a ceiling of 4 shows "2人", turns the minus button off and leaves
        // the plus button on.
        if (tr.getMin_buy_quantity() <= 0) {
            person_num = min_buy_quantity;
            min_person_num = min_buy_quantity;
        } else {
            person_num = tr.getMin_buy_quantity();
            min_person_num = tr.getMin_buy_quantity();
        }
        tv_mans.setText(person_num + "人");
        bt_add.setEnabled(max_person_num > person_num);
        bt_minus.setEnabled(min_person_num < person_num);
        // The contact name comes from preferences, but real-time bookings start blank so the user
        // must pick it each time.
        memberName = SharedPreferencesManager.getStringByKey(this, Constants.USER_NAME);

        // 如果是实时预定，联系人默认为空
        if (tr.getIsRealTimeBooking() == 1) {
            memberName = "";
        }

        tv_name.setText(memberName);

        // The notice that the booking will be made near the chosen time shows only for agent
        // bookings that are not real-time.
        if ((tr.getAgent_id() != 0) && tr.getIsRealTimeBooking() != 1) {
            tv_time_war.setVisibility(View.VISIBLE);
            tv_time_war.setText(getResources().getString(R.string.text_booking_for_you) + tr.getTeetime() + getResources().getString(R.string.text_30_minute_about));
        } else {
            tv_time_war.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bt_pay.setEnabled(true);
        // clubVip holds only for a logged-in user on a direct (non-agent) booking at a club where
        // the application reports VIP status.
        clubVip = UserManager.isLogin(this) && tr.getAgent_id() <= 0 && app.isVip(clubId);
        String contactPhone = UserManager.getContactPhone(this);
        // The stored contact phone is preferred and the account phone is the fallback; both fill
        // the field only when it is empty, so the user's own text stays.
        if (!StringUtils.isEmpty(contactPhone) && et_phone.getText().toString().isEmpty()) {
            et_phone.setText(contactPhone);

        } else if (et_phone.getText().toString().isEmpty()) {
            et_phone.setText(UserManager.getPhoneNum(this));
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Works out every price label, section visibility and the pay button text from the current
     * count and pay type; changeNum calls it again after each count change.
     */
    private void initData() {
        // Prices are in hundredths, and integer division drops the remainder: 3 people at 45050
        // give 135150 / 100 = 1351.
        int totalPrice = person_num * tr.getPrice() / 100;
        int totleDepositPrice = person_num * tr.getDeposit_each_man() / 100;
        //设计意向课程
        if (witch == TO_DESIHN_COURRT) {
            rl_bill.setVisibility(View.GONE);
            mLlCashCoupons.setVisibility(View.GONE);
            mTvOriginalPrice.setVisibility(View.GONE);
            tv_total_price.setVisibility(View.GONE);
            tv_give_yunbi.setVisibility(View.GONE);
            rl_deposit.setVisibility(View.GONE);
            int price = tr.getPrice() / 100;
            if (price > 0) {
                tv_pay_type.setText("参考价");
                tv_need_pay.setText(String.valueOf(price * person_num));
            } else {
                tv_money_sign.setVisibility(View.INVISIBLE);
                tv_total_price_t.setVisibility(View.INVISIBLE);
            }
            tv_total_price_t.setVisibility(View.GONE);
            pay_button_text = "提交定制意向";
            tv_time_war.setVisibility(View.VISIBLE);
            tv_time_war.setText("我们将根据您的意向预订相近的开球时间");
            bt_add.setEnabled(true);//设计意向
        } else if (clubVip) {
            tv_book_member.setVisibility(View.VISIBLE);
            ll_deposit.setVisibility(View.GONE);
            tv_total_price_t.setVisibility(View.GONE);
            tv_total_price.setVisibility(View.GONE);
            tv_give_yunbi.setVisibility(View.GONE);
            rl_deposit.setVisibility(View.GONE);

            mLlCashCoupons.setVisibility(View.GONE);
            mTvOriginalPrice.setVisibility(View.GONE);

        } else if (tr.getPay_type() == 1) {
            tv_book_member.setVisibility(View.VISIBLE);
            ll_deposit.setVisibility(View.GONE);
            tv_total_price_t.setVisibility(View.GONE);
            tv_total_price.setVisibility(View.GONE);
            tv_give_yunbi.setVisibility(View.GONE);
            rl_deposit.setVisibility(View.GONE);

            mLlCashCoupons.setVisibility(View.GONE);
            mTvOriginalPrice.setVisibility(View.GONE);
        } else if (tr.getPay_type() == 2) {//PayType: 2 为先付
            if (tr.getDeposit_each_man() == 0) {
                tv_pay_type.setText(getResources().getString(R.string.text_xianfu));
                tv_need_pay.setText(String.valueOf(totalPrice));
                rl_deposit.setVisibility(View.GONE);
            } else {
                tv_pay_type.setText(getResources().getString(R.string.text_xianfu) + "￥" + totalPrice + "，" + getResources().getString(R.string.text_yajin));
                tv_need_pay.setText(String.valueOf(totleDepositPrice));
                rl_deposit.setVisibility(View.VISIBLE);
            }

            mLlCashCoupons.setVisibility(View.GONE);
            mTvOriginalPrice.setVisibility(View.GONE);
            tv_book_member.setVisibility(View.GONE);
            tv_total_price_t.setVisibility(View.GONE);
            tv_total_price.setVisibility(View.GONE);

            // The per-person return is truncated before multiplying: 550 gives 5, so 2 people show
            // 10. Real-time bookings multiply by mPersonNumber.
            if (tr.getGiveCoupon() > 0) {
                if (tr.getIsRealTimeBooking() == 1) {
                    String giveCoupon0 = String.valueOf((tr.getGiveCoupon() / 100) * mPersonNumber);
                    tv_give_yunbi.setText(getString(R.string.text_fan_coupon2, giveCoupon0));
                } else {
                    String giveCoupon1 = String.valueOf((tr.getGiveCoupon() / 100) * person_num);
                    tv_give_yunbi.setText(getString(R.string.text_fan_coupon2, giveCoupon1));
                }

                tv_give_yunbi.setVisibility(View.VISIBLE);
            } else {
                tv_give_yunbi.setVisibility(View.GONE);
            }

            // The confirm-and-pay label is used only when a direct booking has money due now;
            // otherwise the confirm-and-book label is used.
            if ((tr.getAgent_id() <= 0) && (totleDepositPrice > 0)) {//付定金
                pay_button_text = getResources().getString(R.string.text_confirm_and_pay);
            } else {
                pay_button_text = getResources().getString(R.string.text_confirm_and_booking);
            }
        } else if (tr.getPay_type() == 3) {  // 3 为实时比价，真实的全额支付
            List<CouponAward> cashCoupons = new ArrayList<>();
            List<CouponAward> list = app.getCouponAward_list();
            for (int i = 0; i < list.size(); i++) {
                // 如果是该球场优惠券并且优惠券可用
                if (("" + clubId).equals(list.get(i).getLimit_ids()) && 5 == list.get(i).getSub_type() && 1 == list.get(i).getIsDue()) {
                    cashCoupons.add(list.get(i));
                }
            }

            // Coupons used are the smaller of the party size and the coupons held, each worth the
            // first coupon's amount: 3 people with 2 coupons of 5000 show 2 coupons and " -￥100".
            int couponNum = tr.getIsRealTimeBooking() == 1 ? mPersonNumber : person_num;
            if (!cashCoupons.isEmpty()) {
                if (couponNum <= cashCoupons.size()) {
                    mTvCashCoupons.setText("付款可用现金券" + couponNum + "张");
                    mTvCashCouponsPrice.setText(" -￥" + cashCoupons.get(0).getCoupon_amount() / 100 * couponNum);
                    mTvOriginalPrice.setText(totalPrice + "");
                } else {
                    mTvCashCoupons.setText("付款可用现金券" + cashCoupons.size() + "张");
                    mTvCashCouponsPrice.setText(" -￥" + cashCoupons.get(0).getCoupon_amount() / 100 * cashCoupons.size());
                    mTvOriginalPrice.setText(totalPrice + "");
                }
                // setPaintFlags replaces all paint flags, leaving only the strike-through on the
                // original price.
                mTvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mLlCashCoupons.setVisibility(View.VISIBLE);
                mTvOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                mLlCashCoupons.setVisibility(View.GONE);
                mTvOriginalPrice.setVisibility(View.GONE);
            }

            tv_book_member.setVisibility(View.GONE);
            tv_total_price_t.setVisibility(View.GONE);
            tv_total_price.setVisibility(View.GONE);
            rl_deposit.setVisibility(View.GONE);

            tv_pay_type.setText(getResources().getString(R.string.text_all_pay_order));

            // Real-time bookings work out the total again from mPersonNumber instead of
            // totalPrice, which is based on person_num; for example price 40000, 2 people and 3
            // coupons of 5000 show 800 - 100 = 700.
            if (tr.getIsRealTimeBooking() == 1) {
                if (!cashCoupons.isEmpty()) {
                    if (mPersonNumber <= cashCoupons.size()) {
                        tv_need_pay.setText(((tr.getPrice() * mPersonNumber) / 100 - cashCoupons.get(0).getCoupon_amount() / 100 * mPersonNumber) + "");
                    } else {
                        tv_need_pay.setText(((tr.getPrice() * mPersonNumber) / 100 - cashCoupons.get(0).getCoupon_amount() / 100 * cashCoupons.size()) + "");
                    }
                } else {
                    tv_need_pay.setText(((tr.getPrice() * mPersonNumber) / 100) + "");
                }
            } else {
                if (!cashCoupons.isEmpty()) {
                    if (person_num <= cashCoupons.size()) {
                        tv_need_pay.setText(totalPrice - cashCoupons.get(0).getCoupon_amount() / 100 * person_num + "");
                    } else {
                        tv_need_pay.setText(totalPrice - cashCoupons.get(0).getCoupon_amount() / 100 * cashCoupons.size() + "");
                    }
                } else {
                    tv_need_pay.setText(totalPrice + "");
                }
            }


            if (tr.getGiveCoupon() > 0) {
                if (tr.getIsRealTimeBooking() == 1) {
                    String giveCoupon0 = String.valueOf((tr.getGiveCoupon() / 100) * mPersonNumber);
                    tv_give_yunbi.setText(getString(R.string.text_fan_coupon2, giveCoupon0));
                } else {
                    String giveCoupon1 = String.valueOf((tr.getGiveCoupon() / 100) * person_num);
                    tv_give_yunbi.setText(getString(R.string.text_fan_coupon2, giveCoupon1));
                }

                tv_give_yunbi.setVisibility(View.VISIBLE);
            } else {
                tv_give_yunbi.setVisibility(View.GONE);
            }

            // The pay label depends on the full total here, not on the deposit, since this type
            // charges the whole amount.
            if ((tr.getAgent_id() <= 0) && (totalPrice > 0)) {//付定金
                pay_button_text = getResources().getString(R.string.text_confirm_and_pay);
            } else {
                pay_button_text = getResources().getString(R.string.text_confirm_and_booking);
            }
        } else {
            isBuFen = true;
            GLog.e("TeetimeInputActivity.RAOQIAN", "totleDepositPrice = " + totleDepositPrice + "   totalPrice = " + totalPrice);
            if (totleDepositPrice > totalPrice) {
                GLog.e("TeetimeInputActivity.RAOQIAN", "502");
                int temp = totleDepositPrice;
                totleDepositPrice = totalPrice;
                totalPrice = temp;
            }
            tv_book_member.setVisibility(View.GONE);
            mLlCashCoupons.setVisibility(View.GONE);
            //pay_type="4"付部分
            tv_pay_type.setText(getResources().getString(R.string.text_xianfu) + "￥" + (totalPrice - totleDepositPrice) + "，" + getResources().getString(R.string.text_online_pay_part));
            GLog.e("TeetimeInputActivity.RAOQIAN", "totleDepositPrice = " + totleDepositPrice);
            tv_need_pay.setText(String.valueOf(totleDepositPrice));
            tv_total_price_t.setVisibility(View.VISIBLE);
            tv_total_price.setVisibility(View.VISIBLE);
            tv_total_price.setText("￥" + totalPrice);
            rl_deposit.setVisibility(View.GONE);

            if (tr.getGiveCoupon() > 0) {
                tv_give_yunbi.setText(getResources().getString(R.string.text_give_yunbi_back, (tr.getGiveCoupon() / 100) * person_num));
                tv_give_yunbi.setVisibility(View.VISIBLE);
            } else {
                tv_give_yunbi.setVisibility(View.GONE);
            }

            if ((tr.getAgent_id() <= 0) && (totleDepositPrice > 0)) {//付定金
                pay_button_text = getResources().getString(R.string.text_confirm_and_pay);
            } else {
                pay_button_text = getResources().getString(R.string.text_confirm_and_booking);
            }
        }

        // Agent bookings pick the prompt by whether a deposit is due; direct bookings also count
        // pay type 3 as paid-now.
        if (tr.getAgent_id() > 0) {
            if (totleDepositPrice > 0) {
                tv_prompt.setText(getResources().getString(R.string.text_book_tee_agent_pay_deal));
            } else {
                tv_prompt.setText(getResources().getString(R.string.text_book_tee_agent_deal));
            }
        } else {
            if ((totleDepositPrice > 0 || tr.getPay_type() == 3)) {
                tv_prompt.setText(getResources().getString(R.string.text_book_tee_success));
            } else {
                tv_prompt.setText(getResources().getString(R.string.text_book_tee_no_pay_success));
            }
        }

        bt_pay.setText(pay_button_text);
    }

    @Override
    public Object doDataConnection(int i, Object... params) throws Exception {
        String imei = getMyImei();
        // deal_id keeps characters 8 to 13 of the current timestamp after dashes, colons and
        // spaces are removed; the stripped string must keep at least 14 characters or substring
        // throws.
        String tempStr = DateUtil.date2String(new Date());
        String withoutDashDateStr = tempStr.replace("-", "");
        String withoutColonDateStr = withoutDashDateStr.replace(":", "");
        String withoutSpaceDateStr = withoutColonDateStr.replace(" ", "");
        String deal_id = withoutSpaceDateStr.substring(8, 14);
        Object objRet = null;
        String sessionIdRet;
        switch (i) {
            case ORDERSUBMITUNIONPAY:
                sessionIdRet = UserManager.getSessionId(this);
                String date = app.getDate();
                String teeTime = tr.getTeetime();
                int clubId = app.getClubid();
                int mans = tr.getMans();
                // Starts from full price times party size; deposit and partial types switch to the
                // per-person deposit, and a club member on a direct booking is sent as pay type 1.
                int pay = tr.getPrice() * tr.getMans();
                int payType = tr.getPay_type();
                if (((tr.getAgent_id()) <= 0) && clubVip) {
                    payType = 1;
                }
                if ((tr.getPay_type() == 2) || (tr.getPay_type() == 4)) {//先付 or 定金支付 or 部分支付
                    pay = tr.getDeposit_each_man() * tr.getMans();
                }
                // 部分支付时按页面显示的应付金额提交
                if (isBuFen && tv_need_pay.isShown() && tv_need_pay.getText() != null
                        && !TextUtils.isEmpty(tv_need_pay.getText().toString())) {
                    try {
                        pay = Integer.parseInt(tv_need_pay.getText().toString()) * 100;
                        GLog.e("TeetimeInputActivity.RAOQIAN", "pay = " + pay);
                    } catch (Exception e) {
                        GLog.e("TeetimeInputActivity.RAOQIAN", "579");
                        ToastUtil.show("支付异常，请重试");
                        return null;
                    }
                }
                // The order calls send userId 3 and zero ticket, pno, terminal and scene values
                // with an empty coupon code on every path.
                int userId = 3;
                String contract = tr.getMemberName();
                String mobile = tr.getMobilePhone();
                int tickedId = 0;
                int pno = 0;
                int terminalId = 0;
                int sceneId = 0;
                String couponCode = "";
                String contact = link_man;
                String phone = link_phone;
                String displayAddress = address;
                // Contact name and phone are read from tr, which the pay click filled in, while
                // the invoice contact and address come from the invoice result.
                objRet = OrderService.orderSubmitUnionPay(sessionIdRet, date, teeTime, clubId, tr.getCourse_id(), mans, pay, payType, deal_id, tr.getAgent_id(), userId, contract, mobile, tickedId, pno, terminalId, sceneId, couponCode, need_invoice, invoice_title, contact, phone, displayAddress, et_user_memo.getText().toString(), isNewVip);
                break;
            // Checks whether the typed phone already has an account; doProcessData either sends
            // the user to login or marks the screen for automatic registration.
            case IS_PHONE_REGISTER:
                phone = et_phone.getText().toString();
                objRet = UserService.phoneNumExisted(phone, imei);
                break;
            // Registers the typed phone using the location, device model, OS and app version and
            // push token, with empty sharing, third-party and security-code values.
            case REGIST:
                phone = et_phone.getText().toString();
                String jingDu = app.getLongitude();
                String weiDu = app.getLatitude();
                String model = android.os.Build.MODEL;
                String osVersion = android.os.Build.VERSION.RELEASE + ","
                        + HQUtil.getVersion(this);
                String device = "Android";
                String devToken = SharedPreferencesManager.getStringByKey(
                        this, "DeviceToken");
                String isSharedOrNo = "";
                String pnType = "";
                String openId = "";
                String securityCode = "";
                String phoneHead = "+86";
                objRet = UserService.userRegist(StringUtils.judgeNull(phone),
                        "", jingDu, weiDu, imei, model, device, osVersion,
                        devToken, isSharedOrNo, pnType, openId, securityCode,
                        phoneHead);
                break;
            case ORDER_SUBMIT_SPREE:
                objRet = OrderService.orderSubmitSpree(UserManager.getSessionId(this), tr.getSpree_id(), tr.getTeetime(),
                        tr.getMans() + "", deal_id, tr.getMemberName(), tr.getMobilePhone(),
                        et_user_memo.getText().toString(), need_invoice, invoice_title, link_man, link_phone, address);
                break;
            // Real-time submission works out the amount from mPersonNumber; the price id must be
            // numeric, since Integer.parseInt throws otherwise.
            case ORDER_SUBMIT_REAL_TEETIME:
                sessionIdRet = UserManager.getSessionId(this);

                date = app.getDate();
                teeTime = tr.getTeetime();
                clubId = app.getClubid();
                mans = tr.getMans();// 人数
                if (tr.getPay_type() == 2 || tr.getPay_type() == 4) {
                    pay = tr.getDeposit_each_man() * mPersonNumber;
                } else {
                    pay = tr.getPrice() * mPersonNumber;
                }
                payType = tr.getPay_type();// 支付方式
                if (((tr.getAgent_id()) <= 0) && clubVip) {
                    payType = 1;
                }
                userId = 3;// 用户id
                contract = tr.getMemberName();
                mobile = tr.getMobilePhone();
                tickedId = 0;
                pno = 0;
                terminalId = 0;
                sceneId = 0;
                couponCode = "";
                contact = link_man;
                phone = link_phone;
                displayAddress = address;

                objRet = OrderService.realTeetimeOrderSubmitPay(sessionIdRet, date, teeTime, clubId, tr.getCourse_id(), mans,
                        pay, payType, deal_id, tr.getAgent_id(), userId, contract, mobile, tickedId, pno, terminalId, sceneId, couponCode, need_invoice,
                        invoice_title, contact, phone, displayAddress, et_user_memo.getText().toString(), Integer.parseInt(tr.getPriceId()), isNewVip);
                break;

            // Loads the order details again so the payment dialog can check the order state before
            // paying; mOrder must already be set.
            case 3015:
                sessionIdRet = UserManager.getSessionId(this);
                objRet = OrderService.getOrderDetail(sessionIdRet, mOrder.getOrder_id());
                break;
            // Design intent uses GroundCourtDetailActivity's static club id and the count label
            // without its last character, so "3人" is sent as "3".
            case DESIGN_ORDER_SUBMIT:

                String datet = app.getDate();
                String teetimet = tr.getTeetime();
                int clubIdt = GroundCourtDetailActivity.CLUB_ID;
                GLog.e("TeetimeInputActivity.LINE", "GroundCourtDetailActivity -> " + GroundCourtDetailActivity.CLUB_ID);
                String mast = tv_mans.getText().toString().trim().substring(0, tv_mans.getText().toString().trim().length() - 1);// 人数
                String deal_idt = deal_id;
                int payTypet = tr.getPay_type();// 支付方式
                String mobile_numbert = et_phone.getText() != null ? et_phone.getText().toString().trim() : "";
                String userNamet = memberName;
                String usermemot = et_user_memo.getText().toString();
                objRet = UserService.subDesignOrder(datet, teetimet, clubIdt, mast, deal_idt, payTypet, mobile_numbert, userNamet, usermemot);
                break;
        }
        return objRet;
    }

    @Override
    public void doProcessData(int i, Object... params) {
        Order order;
        dismissLoadingDialog();
        switch (i) {
            case ORDERSUBMITUNIONPAY:
                dealOrder(params[1]);
                break;
            case IS_PHONE_REGISTER:
                PhoneExist exist = (PhoneExist) params[1];
                if (exist == null) {
                    return;
                }
                // A registered phone is saved and sent to LoginActivity with request code 2; an
                // unregistered one only sets run_register, and afterProcess then starts
                // registration.
                if (exist.isFlag()) {// 需要登录
                    SharedPreferencesManager.saveStringByKey(this, "phoneNum", et_phone.getText().toString());
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fromPhoneNum", et_phone.getText().toString());
                    bundle.putString("from", "from");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                } else {// 还没注册
                    run_register = true;
                }
                break;
            case REGIST:
                // Builds a session from the registration reply, stores it together with the phone,
                // the no-deposit flag and the server address and port, then sets run_pay so
                // afterProcess continues with pay().
                UserRegist regist = (UserRegist) params[1];
                PublicLogin login = new PublicLogin();
                no_deposit = regist.isNo_deposit();
                Login log = new Login();
                log.setSession_id(regist.getSession_id());
                log.setMember_id(regist.getMember_id());
                app.setMember_id(regist.getMember_id());
                app.setMember_name(regist.getMember_name());
                log.setIs_position_open("");
                log.setNo_deposit(regist.isNo_deposit());
                log.setLogin_time("");
                login.setLogin(log);
                SharedPreferencesManager.saveSessionUser(this, login);
                UserManager.savePhoneNum(this, et_phone.getText().toString());
                UserManager.savePwd(this, Md5Util.makeMd5Sum("666666".getBytes()));
                SharedPreferencesManager.saveBooleanByKey(getApplicationContext(), Constants.NO_DEPOSIT, no_deposit);
                SharedPreferencesManager.saveStringByKey(getApplicationContext(), "timaddr", regist.getTimaddr());
                SharedPreferencesManager.saveStringByKey(getApplicationContext(), "timport", regist.getTimport());
                bt_pay.setEnabled(true);
                app.setVipClubs(null);
                run_pay = true;
                break;

            case ORDER_SUBMIT_SPREE:
                dealOrder(params[1]);
                break;
            case ORDER_SUBMIT_REAL_TEETIME:
                dealOrder(params[1]);
                break;
            case 3015:
                order = (Order) params[1];
                if (order != null) {
                    // When the reloaded order is in state 4, the user is offered paying only the
                    // golf bag if the bag switch is on, or else is sent to the order detail page;
                    // any other state goes on to gotoPay.
                    if (order.getOrder_state() == 4) {
                        if (mSendBagLayout.getSwitchViewState()) {
                            DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                                @Override
                                public void onSureClick() {
                                    onlyPayGolfBag();
                                }

                                @Override
                                public void onCancelClick() {
                                    Intent intent = new Intent(context, OrderManagerActivity.class);
                                    startActivity(intent);
                                }
                            }, getString(R.string.ball_club_order_timeout_pay_golfbag),
                                    getString(R.string.ball_give_up_pay),
                                    getString(R.string.ball_give_up_pay),
                                    getString(R.string.text_commodity_pay_order));
                        } else {
                            DialogManager.showOneBtnDialog(this, () -> {
                                Intent intent = new Intent(context, OrderDetailActivity.class);
                                intent.putExtra("order_id", order.getOrder_id());
                                intent.putExtra("isReturnMain", true);
                                startActivity(intent);
                            }, getString(R.string.ball_order_timeout_no_pay), "", getString(R.string.hao_de));
                        }
                    } else {
                        gotoPay(order);
                    }
                }
                break;
            case DESIGN_ORDER_SUBMIT:
                dealOrder(params[1]);
                break;
        }
    }

    @Override
    public void afterProcess(int i, Object... params) {
        super.afterProcess(i, params);
        running.setVisibility(View.GONE);
        if (i == 2 && run_register) {// 判断手机号是否是注册用户
            run_register = false;
            running.setVisibility(View.VISIBLE);
            run(3);
        }
        if ((i == 3) && run_pay) {// 自动注册
            run_pay = false;
            pay();
        }
    }

    @Override
    public void doProcessError(int i, String msg) {
        dismissLoadingDialog();
        if (i == ORDERSUBMITUNIONPAY) {
            refresh.setVisibility(View.GONE);
            running.setVisibility(View.GONE);
            tr.setMans(max_person_num);
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                // Request code 8 is the value onlyPayGolfBag passes on; a result flagged
                // fromResult is passed back to the caller and this screen closes.
                case 8:
                    if (resultCode == RESULT_OK && data != null && "true".equals(data.getStringExtra("fromResult"))) {
                        Intent intent = new Intent();
                        intent.putExtra("fromResult", "true");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // Result from TeetimeResultActivity: when it carries a positive order id, the
                // order detail page opens; in every flagged case the result goes back to the
                // caller and the screen finishes.
                case 9:
                    if (resultCode == RESULT_OK && data != null && "true".equals(data.getStringExtra("fromResult"))) {
                        Intent intent = new Intent();
                        intent.putExtra("fromResult", "true");
                        if (Objects.requireNonNull(data.getExtras()).getInt("order_id") > 0) {
                            intent.putExtra("order_id", data.getExtras().getInt("order_id"));
                            intent.setClass(this, OrderDetailActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    break;
                // Member picker result: the chosen name becomes both the contact name and the
                // invoice link man.
                case 1:
                    // 添加球员
                    if (resultCode == RESULT_OK) {
                        memberName = data.getStringExtra("name");
                        tv_name.setText(memberName);
                        link_man = memberName;
                    }
                    break;
                // After a successful login, payment goes on only when the stored no-deposit flag
                // is false and the pay type is not 1; otherwise the button is turned back on for
                // another tap.
                case 2:
                    if (resultCode == RESULT_OK) {
                        boolean is_no_deposit = SharedPreferencesManager
                                .getBooleanByKey(this, Constants.NO_DEPOSIT);
                        if (is_no_deposit == false) {
                            if (tr.getPay_type() != 1) {
                                pay();
                            } else {
                                bt_pay.setEnabled(true);
                            }
                        } else {
                            bt_pay.setEnabled(true);
                        }
                    }
                    break;
                // An invoice request keeps the title, the joined province, city, address and
                // postcode, and the address contact; turning it off clears all four fields so they
                // are not submitted.
                case TO_TEETIMEBILLACTIVITY:
                    if (resultCode == RESULT_OK) {
                        Bundle bundle1 = data.getExtras();
                        Address address_bill = (Address) Objects.requireNonNull(bundle1).getSerializable("address");
                        invoice_title = bundle1.getString("invoice_title");
                        need_invoice = bundle1.getInt("need_invoice");
                        if (!StringUtils.isEmpty(invoice_title))
                            SharedPreferencesUtils.saveData(this, "invoice_title", invoice_title);
                        if (need_invoice == 1) {
                            tv_bill_title.setText(invoice_title);
                            address = Objects.requireNonNull(address_bill).getProvince_name() + address_bill.getCity_name() + address_bill.getAddress() + address_bill.getPost_code();
                            link_man = address_bill.getLink_man();
                            link_phone = address_bill.getLink_phone();
                        } else {
                            tv_bill_title.setText("");
                            address = "";
                            link_man = "";
                            link_phone = "";
                        }
                    }
                    break;
                // OrderPayActivity returned success, so this screen closes with OK.
                case 3:
                    if (resultCode == RESULT_OK) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // Golf-bag selection: the send-bag panel is filled again from mOrder and the new
                // bag order, then the dialog totals are updated; this needs showPayDialog to have
                // run.
                case 3014:
                    if (resultCode == RESULT_OK) {
                        mGolfBagOrder = (GolfBagOrderDetailBean) data.getSerializableExtra("GolfBagOrderDetailBean");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("GolfBagOrderDetailBean", mGolfBagOrder);
                        bundle.putString("golfBagPriceNotice", mOrder.getGolfBagPriceNotice());
                        bundle.putString("webview_url", mOrder.getBallBagIndexLink());
                        bundle.putInt("type", mOrder.getTeeTimeBookType());
                        mSendBagLayout.fillData(bundle);
                        changeBottomState();
                    }
                    break;
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_connect_yungao:
                startActivity(new Intent(this, ServiceSystemActivity.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bt_add:
                GLog.e("TeetimeInputActivity.LINE", "943");
                changeNum(1);
                break;
            case R.id.bt_minus:
                changeNum(-1);
                break;
            // The refresh button reruns the base class's connection task while the progress bar is
            // shown.
            case R.id.refresh:
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.VISIBLE);
                mConnectionTask.connection();
                break;
            case R.id.rl_name:
                intent = new Intent();
                intent.setClass(this, MemberActivity.class);
                intent.putExtra("member", memberName);
                startActivityForResult(intent, 1);
                break;
            // Checks the name and phone, stores the name and invoice title, writes name, phone and
            // the effective count into tr, which pay() and doDataConnection read, then either pays
            // or starts the login or registration path.
            case R.id.bt_pay:
                if (StringUtils.isEmpty(memberName)) {
                    AndroidUtils.errorHint(handler, tv_name, getResources().getString(R.string.text_package_input_member_hint));
                    return;
                }
                SharedPreferencesManager.saveStringByKey(this, Constants.USER_NAME, memberName);
                String phone_num = et_phone.getText().toString();
                if (StringUtils.isEmpty(phone_num) || !StringUtils.isPhoneNum(phone_num)) {
                    AndroidUtils.errorHint(handler, et_phone, getResources().getString(R.string.text_input_phone_num_tint));
                    et_phone.requestFocus();
                    return;
                }
                if (need_invoice == 1)
                    SharedPreferencesUtils.saveData(this, "invoice_title", tv_bill_title.getText().toString().trim());// 把发票抬头存到本机
                tr.setMemberName(memberName);
                tr.setMobilePhone(phone_num);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0);

                if (tr.getIsRealTimeBooking() == 1) {
                    tr.setMans(mPersonNumber);
                } else {
                    tr.setMans(person_num);
                }
                // When not logged in, the button stays off until onResume, the login result or
                // registration turns it back on, which prevents a second submission while the flow
                // runs.
                if (UserManager.isLogin(this)) {  // 已经登录
                    pay();
                } else {
                    if (StringUtils.isEmpty(UserManager.getPhoneNum(this))) {  // 未登录未注册
                        run(2);
                    } else {  // 未登录已经注册
                        intent = new Intent();
                        intent.setClass(this, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("fromPhoneNum", UserManager.getPhoneNum(this));
                        bundle.putString("from", "from");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 2);
                    }
                    bt_pay.setEnabled(false);
                }
                break;
            case R.id.rl_bill:
                intent = new Intent(this, TeetimeBillActivity.class);
                bundle = new Bundle();
                bundle.putInt("need_invoice", need_invoice);
                bundle.putString("invoice_title", invoice_title);
                intent.putExtras(bundle);
                startActivityForResult(intent, TO_TEETIMEBILLACTIVITY);
                break;
            // The deposit info icon shows its explanation only for pay type 2.
            case R.id.iv_deposit:
                if (tr.getPay_type() == 2) {
                    AndroidUtils.showMessage(this, getResources().getString(R.string.text_agent_tajin_description));
                }
                break;
        }
    }

    /**
     * Shows the bottom-sheet payment summary for mOrder and creates mSendBagLayout and the total
     * labels that gotoPay and changeBottomState use later, so it must run before either of them.
     */
    private void showPayDialog() {
        mDialog = new Dialog(context, R.style.bottom_dialog_style);
        View dialogView = View.inflate(context, R.layout.dialog_booking_club_deposit, null);
        mDialog.setContentView(dialogView);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        BallOrderDialogBookClubLayout bookClubLayout = dialogView.findViewById(R.id.book_club_layout);
        mSendBagLayout = dialogView.findViewById(R.id.send_bag_layout);
        mTvPreferential = dialogView.findViewById(R.id.tv_preferential);
        mTvTotal = dialogView.findViewById(R.id.tv_total);
        TextView tv_pay = dialogView.findViewById(R.id.tv_pay);
        mDialog.show();

        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setBackgroundDrawableResource(R.drawable.bg_white_roundangle_15dp);
            dialogWindow.setAttributes(lp);
        }
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        bookClubLayout.fillData(mOrder);
        Bundle bundle = new Bundle();
        bundle.putString("golfBagPriceNotice", mOrder.getGolfBagPriceNotice());
        bundle.putString("webview_url", mOrder.getBallBagIndexLink());
        bundle.putInt("type", mOrder.getTeeTimeBookType());
        mSendBagLayout.fillData(bundle);
        // order_total is in hundredths; dividing by 100f and casting to int drops the fraction, so
        // 12345 shows as 123.
        mTvTotal.setText(getString(R.string.playing_money, (int) (mOrder.getOrder_total() / 100f)));
        mTvPreferential.setVisibility(View.GONE);

        // Closing the dialog leaves an unpaid order behind, so for the book types that open this
        // dialog it also opens the order detail page with a return-to-main flag.
        iv_close.setOnClickListener(v -> {
            mDialog.dismiss();
            int type = mOrder.getTeeTimeBookType();
            if (type == 4 || type == 5 || type == 7 || type == 8 || type == 10 || type == 11 || type == 13) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", mOrder.getOrder_id());
                intent.putExtra("isReturnMain", true);
                context.startActivity(intent);
            }
        });

        // Real-time bookings load the order again (3015) to check its state before paying; other
        // bookings go straight to gotoPay.
        tv_pay.setOnClickListener(v -> {
            if (tr.getIsRealTimeBooking() == 1) {
                run(3015);
            } else {
                gotoPay(mOrder);
            }
        });
    }

    /**
     * Pays only the golf-bag order, so mGolfBagOrder must have come from a 3014 result.
     */
    private void onlyPayGolfBag() {
        OrderAllPayActivity.startIntentActivity(context, 1, mGolfBagOrder.getGolfBagOrderId(), mGolfBagOrder.getPriceCount(), 8);
    }


    /**
     * When the server order has no line items, one is built from the tee time so later screens can
     * show it; the per-person price is payAmount / mans, for example 20000 / 2 = 10000, so mans
     * must be nonzero.
     */
    private void dealOrder(Object obj) {
        mOrder = (Order) obj;
        if (mOrder != null) {
            if (mOrder.getOrder_x() == null || mOrder.getOrder_x().isEmpty()) {
                List<OrderX> mOrder_x = new ArrayList<>();
                OrderX x = new OrderX();
                x.setTeetime_time(tr.getTeetime());
                x.setClub_id(app.getClubid());
                x.setOrderx_price(payAmount / tr.getMans());
                x.setMember_num(tr.getMans());// 人数
                x.setCourse_name(tr.getCourse_name());
                x.setTeetime_date(selectedDate);
                x.setClub_name(clubName);
                mOrder_x.add(x);
                mOrder.setOrder_x(mOrder_x);
            }
            // Book types 4, 5, 7, 8, 10, 11 and 13 need payment in the dialog; every other type
            // goes straight to the commit-success screen with code 3011.
            if (mOrder.getTeeTimeBookType() == 4
                    || mOrder.getTeeTimeBookType() == 5
                    || mOrder.getTeeTimeBookType() == 7
                    || mOrder.getTeeTimeBookType() == 8
                    || mOrder.getTeeTimeBookType() == 10
                    || mOrder.getTeeTimeBookType() == 11
                    || mOrder.getTeeTimeBookType() == 13) {
                showPayDialog();
            } else {
                BallCommitSuccessActivity.startActivity(context, mOrder, 3011);
            }
        }
    }

    /**
     * Adds the golf-bag price to the order total while the bag switch is on and shows the bag
     * coupon discount when there is one; with the switch off, only the order total shows.
     */
    public void changeBottomState() {
        if (mGolfBagOrder != null) {
            if (mSendBagLayout.getSwitchViewState()) {
                mTvTotal.setText(getString(R.string.playing_money, (int) (mOrder.getOrder_total() / 100f) + (mGolfBagOrder.getPriceCount() / 100)));
                if (mGolfBagOrder.getCouponPayAmount() == 0) {
                    mTvPreferential.setVisibility(View.GONE);
                } else {
                    mTvPreferential.setVisibility(View.VISIBLE);
                    mTvPreferential.setText(getString(R.string.ball_has_coupon_price, mGolfBagOrder.getCouponPayAmount() / 100));
                }
            } else {
                mTvTotal.setText(getString(R.string.playing_money, (int) (mOrder.getOrder_total() / 100f)));
                mTvPreferential.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Book types 1 to 3 open the order detail page for mOrder instead of paying; the rest open
     * OrderPayActivity with request code 3, and the golf-bag order is added only while the bag
     * switch is on.
     */
    private void gotoPay(Order order) {
        if (order == null) {
            return;
        }
        if (order.getTeeTimeBookType() == 1
                || order.getTeeTimeBookType() == 2
                || order.getTeeTimeBookType() == 3) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("order_id", mOrder.getOrder_id());
            intent.putExtra("isReturnMain", true);
            context.startActivity(intent);
            return;
        }
        Intent intent = new Intent(this, OrderPayActivity.class);
        Bundle bundle1 = new Bundle();
        if (mSendBagLayout.getSwitchViewState()) {
            bundle1.putSerializable("GolfBagOrderDetailBean", mGolfBagOrder);
        }
        bundle1.putSerializable("order", order);
        bundle1.putBoolean("return_main", true);
        bundle1.putInt("type", order.getTeeTimeBookType());
        intent.putExtras(bundle1);
        startActivityForResult(intent, 3);
    }

    /**
     * Offers to call the club about VIP validation; a missing phone or no CALL_PHONE permission
     * shows a toast and returns without starting the call.
     */
    private void showValidatingVipDialog(final String phone) {
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                if (phone == null || phone.isEmpty()) {
                    ToastUtil.show(TeetimeInputActivity.this, getResources().getString(R.string.text_club_un_set_phone));
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(TeetimeInputActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(getString(R.string.tips_fail_open_phone));
                    return;
                }
                startActivity(intent);
            }
        }, R.string.text_send_vip_validate, R.string.text_call_phone, R.string.text_cancel);
    }

    /**
     * Shown when a VIP-only booking is made by a non-VIP; the cancel callback opens either the
     * pending-validation call dialog or VipValidateActivity with the club phone.
     */
    private void showVipDialog(final String phone) {
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                int clubId = app.getClubid();
                if (app.isValidatingVip(clubId)) {
                    showValidatingVipDialog(phone);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(TeetimeInputActivity.this, VipValidateActivity.class);
                    intent.putExtra("clubPhone", tr.getPhone());
                    startActivity(intent);
                }
            }
        }, R.string.text_club_vip_book, R.string.text_cancel, R.string.text_yz_club_vip);
    }

    /**
     * Design mode submits the intent and turns the button off; otherwise VIP-only tee times stop
     * non-members, payAmount is set from tr's count, and the submit request matching witch is
     * started.
     */
    private void pay() {
        if (witch == TO_DESIHN_COURRT) {
            showLoadingDialog();
            run(DESIGN_ORDER_SUBMIT);
            bt_pay.setEnabled(false);//设计意向
        } else {
            bt_pay.setEnabled(true);
            if (tr.getPay_type() == 1) {
                if (!app.isVip(app.getClubid())) {
                    showVipDialog(tr.getPhone());
                    return;
                }
            }

            if (tr.getAgent_id() <= 0) {//不是代预定情况下
                if (clubVip) {//球会的会员

                    // Club members on direct bookings pay nothing now; otherwise deposit types
                    // charge count times the per-person deposit (3 × 5000 = 15000) and the rest
                    // charge count times price.
                    payAmount = 0;
                } else {
                    if (tr.getPay_type() == 2) {//先付
                            payAmount = tr.getMans() * tr.getDeposit_each_man();
                    } else if (tr.getPay_type() == 4) { //部分支付金额
                        payAmount = tr.getMans() * tr.getDeposit_each_man();
                    } else {
                        payAmount = tr.getMans() * tr.getPrice();// 账单金额
                    }
                }
            } else {
                if (tr.getPay_type() == 2) {//先付
                    // no_deposit is set only by the registration reply, so for agent pay-first
                    // bookings it can waive the deposit only after an automatic sign-up.
                    if (no_deposit) {//没有定金==》直接预定到店付款
                        payAmount = 0;
                    } else {
                        payAmount = tr.getMans() * tr.getDeposit_each_man();// 账单金额
                    }
                } else if (tr.getPay_type() == 4) {
                    payAmount = tr.getMans() * tr.getDeposit_each_man();
                } else {
                    payAmount = tr.getMans() * tr.getPrice();// 账单金额
                }
            }

            showLoadingDialog();
            if (witch == 3) {
                run(ORDER_SUBMIT_SPREE);
            } else {
                if (witch == 5) {
                    run(ORDER_SUBMIT_REAL_TEETIME);//实时预定订单提交
                } else {
                    run(ORDERSUBMITUNIONPAY);
                }
            }
        }
    }

    /**
     * Builds a single line item from the tee time and opens TeetimeResultActivity with request
     * code TO_DESIHN_COURRT, whose result case 9 handles.
     */
    private void toResultActivity(Order order) {
        Intent intent = new Intent(this, TeetimeResultActivity.class);
        Bundle bundle = new Bundle();
        OrderX x = new OrderX();
        x.setMember_num(tr.getMans());// 人数
        x.setTeetime_time(tr.getTeetime());// 时间
        x.setCourse_name(tr.getCourse_name());
        List<OrderX> mOrder_x = new ArrayList<>();
        mOrder_x.add(x);
        order.setOrder_x(mOrder_x);
        bundle.putSerializable("order", order);
        intent.putExtras(bundle);
        startActivityForResult(intent, TO_DESIHN_COURRT);
    }

    /**
     * Changes person_num by ±1. A count of 0 or above the maximum is ignored, and initBtn sets
     * both buttons for the new count first; for example 2 → 3 with a maximum of 4 leaves both
     * buttons on.
     */
    private void changeNum(int i) {
        int num = person_num + i;// 人数
        if (num == 0) {
            return;
        }
        int max = max_person_num;
        if (num > max) {
            return;
        }
        initBtn(num, max);
        // Both branches then turn on the button opposite to the one pressed before changing
        // person_num, because initBtn has already turned off whichever button reached its limit.
        if (i == -1) {
            bt_add.setEnabled(true);
            person_num--;
            tv_mans.setText(person_num + "人");
            initData();
        } else {//加号
            bt_minus.setEnabled(true);
            bt_add.setEnabled(true);
            person_num = person_num + 1;
            tv_mans.setText(person_num + "人");
            initData();
        }
    }

    /**
     * Turns the minus button off at or below min_person_num and the plus button off at or above
     * the maximum, changing their background images to match.
     */
    private void initBtn(int num, int max_person_num) {
        if (num <= min_person_num) {
            bt_minus.setBackgroundResource(R.mipmap.ic_cut_btn_unenabled);
            bt_minus.setEnabled(false);
        } else {
            bt_minus.setBackgroundResource(R.mipmap.ic_cut_btn_enabled);
            bt_minus.setEnabled(true);
        }
        if (num >= max_person_num) {
            bt_add.setEnabled(false);
            bt_add.setBackgroundResource(R.mipmap.ic_add_btn_unenable);
        } else {
            bt_add.setEnabled(true);
            bt_add.setBackgroundResource(R.mipmap.ic_add_btn_enabled);
        }

    }

}
