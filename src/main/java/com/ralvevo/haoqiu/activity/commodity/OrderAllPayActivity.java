/*
 * Runs the checkout for several order kinds: it loads the user's yunbi and balance and the pay
 * deadline, lets the user combine those funds with one outside channel, sends the pay request that
 * fits mOrderType, and then routes to a result screen. The flow is onCreate, then GET_DEPOSIT
 * (setPriceUI) and GET_ORDER_TIME, then confirm, check, runPay and one pay request code. In
 * doProcessData a non-empty pay_xml goes to pay(), and otherwise straight to toSussess. UnionPay
 * results return through onActivityResult, Alipay results through MyHandler and WeChat results
 * through onResume, and all three end in afterPay. Selection state lives in the Boolean tags of
 * the select icons, and the request itself is built from useAccount, payChannel, delayPay, tranId
 * and pay_order_status.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseStatusBarActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderRefreshEvent;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.MemberDateGolfActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallBagPaySuccessActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallOrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallPayFailedActivity;
import com.ralvevo.haoqiu.activity.travel.order.TravelOrderDetailActivity;
import com.ralvevo.haoqiu.alipay.PayResult;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.SystemParam;
import com.ralvevo.haoqiu.domain.coach.GolfBagOrder;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderPayTime;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.service.SystemService;
import com.ralvevo.haoqiu.util.MyURLSpan;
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

import de.greenrobot.event.EventBus;

import java.util.Objects;

/**
 * Payment screen shared by several order kinds. mOrderType picks the pay request, the order_type
 * string and where the user lands after paying. The price extra and the deposit balances arrive
 * in cents and are kept in cents; they are shown in yuan with their fraction (yunbi in whole yuan).
 */
public class OrderAllPayActivity extends BaseStatusBarActivity implements View.OnClickListener {
    /**
     * Request codes for run(). doDataConnection picks the service call by this value, and
     * doProcessData and afterProcess switch on it again for the result, so each code must stay
     * distinct from the others and from the handler codes further down.
     */
    private final int GET_DEPOSIT = 31;
    private final int GET_ORDER_TIME = 32;
    private final int COMMODITY_ORDER_PAY = 33;
    private final int CONNECTION_TYPE_END_UNION_PAY = 34;
    private final int SYSTEM_PARAM = 35;
    private final int CANCEL_ORDER_PAY_COMMON = 36;
    private final int BOLL_ORDER_PAY = 41;
    private final int MEMBER_DATE_ORDER_PAY = 42;
    private final int CIRCLE_ACTIVITY_ORDER_PAY = 50;
    private final int LIVE_YUNBI_ORDER_PAY = 60;
    private final static int GOLFBAG_ORDER_PAY = 61;/*画球包订单*/
    private static final int OPEN_VIP_MEMBER_ORDER_PAY = 62;
    /**
     * Request code for PayFinishActivity. onActivityResult takes 100 as the return from that
     * screen, or from TravelOrderDetailActivity, which noPayGoto starts with the same code. Any
     * other code is read as a UnionPay result.
     */
    public static final int REQUEST_CODE_SUCCESS = 100;

    ImageView back;

    TextView centerText;

    ImageView icPhone;
    /**
     * Each select icon's tag is a Boolean holding the real selection state that confirm() reads.
     * The image is only its picture, and setSelectTag keeps the two in step.
     */
    ImageView ivAlipaySelect;
    ImageView ivBalanceSelect;
    ImageView ivUnionPaySelect;
    ImageView ivWeixinSelect;
    ImageView ivVippaySelect;
    ImageView ivYunbiSelect;
    LinearLayout llAlipay;
    LinearLayout llBalance;
    LinearLayout llHead;
    LinearLayout llOtherPrice;
    LinearLayout llPay;
    LinearLayout llUnionPay;
    LinearLayout llWeixin;
    LinearLayout llVipPay;
    LinearLayout llYunbi;
    LinearLayout llMore;
    RelativeLayout topHeight;
    TextView tvOtherPrice, tvBalancePrice;
    TextView tvPayTime;
    TextView tvPrice;
    TextView tvUnBalancePrice;
    TextView tvUnYunbiPrice;
    TextView tvYunbiPrice;
    TextView tvConfirm;
    /**
     * Row of outside channels (WeChat, Alipay, UnionPay and the vip card). While it is visible,
     * part of the price is still unpaid after yunbi and balance, and confirm() demands a channel
     * only then.
     */
    LinearLayout llOther;
    View view;
    /**
     * Order kind from the intent. runPay, afterProcess and noPayGoto handle 0, 4, 5, 6, 7, 8 and
     * 9, and for any other value runPay starts no request.
     */
    private int mOrderType;

    private int mOrderId;


    /**
     * Transaction id from the latest pay response. afterPay reports the channel result against it,
     * so doProcessData has to set it before an outside payment finishes.
     */
    private int tranId;
    private int mOrderPrice;
    /**
     * Usable yunbi. setPriceUI rounds it down to whole hundreds and forces it to 0 for types that
     * hide the yunbi row.
     */
    private int mYunBiCount = 0;
    private int mBlanceCount = 0;
    /**
     * Deadline text shown in the leave dialog. This default holds until GET_ORDER_TIME returns a
     * value.
     */
    private String pay_time = "24小时";
    /**
     * Server name of the order kind, which afterProcess sets after GET_DEPOSIT and GET_ORDER_TIME
     * sends. Types without a mapping, such as 1 to 3, keep it empty.
     */
    private String order_type = "";
    View viewLineBalance;

    /**
     * The price is given in cents and kept in cents, so 1999 shows as ￥19.99.
     */
    public static void startIntentActivity(Context context, int fromWhere, int id, int price, int type) {
        // getIntentData reads these extras back. fromWhere picks what happens after
        // PayFinishActivity returns RESULT_OK: 0 returns OK to the caller, and 1 also opens
        // MainFragmentActivity.
        Intent intent = new Intent(context, OrderAllPayActivity.class);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("order_id", id);
        intent.putExtra("order_price", price);
        intent.putExtra("order_type", type);
        context.startActivity(intent);
    }

    /**
     * Same extras as startIntentActivity, but the context must be an Activity, or the cast throws
     * ClassCastException. resultCode is used as the request code the caller later sees in its own
     * onActivityResult.
     */
    public static void startIntentActivityForResult(Context context, int fromWhere, int id, int price, int type, int resultCode) {
        Intent intent = new Intent(context, OrderAllPayActivity.class);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("order_id", id);
        intent.putExtra("order_price", price);
        intent.putExtra("order_type", type);
        ((Activity) context).startActivityForResult(intent, resultCode);
    }

    /**
     * True for every type except 6, 7 and 8. toSussess opens PayFinishActivity for these types,
     * and type 8 has its own screens, so 6 and 7 return the status straight to the caller.
     */
    private boolean noNowHandle() {
        return mOrderType != 6 && mOrderType != 7 && mOrderType != 8;
    }

    /**
     * True for every type except 5 to 9. It shows the yunbi row and the balance divider, and when
     * it is false setPriceUI zeroes mYunBiCount and keeps the yunbi tag false.
     */
    private boolean noYunbiPay() {
        return mOrderType != 5 && mOrderType != 6 && mOrderType != 7 && mOrderType != 8 && mOrderType != 9;
    }

    /**
     * Stored funds spent by the request, set by confirm(): 0 none, 1 balance, 2 yunbi, 3 both.
     */
    private int useAccount;//选取的账户类型
    /**
     * Set to 1 only when the vip card channel is chosen together with yunbi or balance. It is
     * reset to 0 at the start of every confirm.
     */
    private int delayPay = 0;//保证金 默认0
    /**
     * Outside channel sent with the pay request and read again by pay(): "wechatapp", "aliapp" or
     * "upmppay", or "0" when no channel or only the vip card is chosen.
     */
    private String payChannel = "";
    private int fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        autoSetStatusBarColor(true);
        setContentView(R.layout.activity_pay_order);
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_text);
        icPhone = findViewById(R.id.ic_phone);
        ivAlipaySelect = findViewById(R.id.iv_alipay_select);
        ivBalanceSelect = findViewById(R.id.iv_balance_select);
        ivUnionPaySelect = findViewById(R.id.iv_unionPay_select);
        ivVippaySelect = findViewById(R.id.iv_vippay_select);
        ivWeixinSelect = findViewById(R.id.iv_weixin_select);
        ivYunbiSelect = findViewById(R.id.iv_yunbi_select);
        llAlipay = findViewById(R.id.ll_alipay);
        llBalance = findViewById(R.id.ll_balance);
        llHead = findViewById(R.id.ll_head);
        llMore = findViewById(R.id.ll_more);
        llOther = findViewById(R.id.ll_other);
        llOtherPrice = findViewById(R.id.ll_other_price);
        llPay = findViewById(R.id.ll_pay);
        llUnionPay = findViewById(R.id.ll_unionPay);
        llVipPay = findViewById(R.id.ll_vip_pay);
        llWeixin = findViewById(R.id.ll_weixin);
        llYunbi = findViewById(R.id.ll_yunbi);
        topHeight = findViewById(R.id.top_height);
        tvBalancePrice = findViewById(R.id.tv_balance_price);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvOtherPrice = findViewById(R.id.tv_other_price);
        tvPayTime = findViewById(R.id.tv_pay_time);
        tvPrice = findViewById(R.id.tv_price);
        tvUnBalancePrice = findViewById(R.id.tv_un_balance_price);
        tvUnYunbiPrice = findViewById(R.id.tv_un_yunbi_price);
        tvYunbiPrice = findViewById(R.id.tv_yunbi_price);
        view = findViewById(R.id.view);
        viewLineBalance = findViewById(R.id.view_line_balance);
        //数据采集
        BuriedPointApi.setPoint(70);
        // getRealSize includes the area under the system bars, so width is the full physical width
        // of the display.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        width = point.x;
        getIntentData();
        wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        initView();
        initData();
    }

    /**
     * Missing extras fall back to 0, so an intent without order_type is handled as type 0, which
     * afterProcess names "commodity".
     */
    private void getIntentData() {
        fromWhere = getIntent().getIntExtra("from_where", 0);
        mOrderId = getIntent().getIntExtra("order_id", 0);
        // Kept in cents, e.g. 12345 shows as ￥123.45.
        mOrderPrice = getIntent().getIntExtra("order_price", 0);
        mOrderType = getIntent().getIntExtra("order_type", 0);
    }

    private void initView() {
        topHeight.setBackgroundColor(ContextCompat.getColor(this, R.color.color_249df3));
        view.setVisibility(View.GONE);
        back.setOnClickListener(this);
        back.setImageResource(R.mipmap.ic_back_btn_default_white);
        back.setVisibility(View.VISIBLE);
        centerText.setText(R.string.text_pay);
        centerText.setTextColor(ContextCompat.getColor(this, R.color.white));
        icPhone.setImageResource(R.drawable.icon_phone_toolbar_white);
        icPhone.setVisibility(View.VISIBLE);
        icPhone.setOnClickListener(this);

        llYunbi.setOnClickListener(this);
        llBalance.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        llUnionPay.setOnClickListener(this);
        llMore.setOnClickListener(this);
        llVipPay.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Every selection starts as false, meaning nothing is chosen. setPriceUI later selects
        // yunbi and balance when they hold funds.
        ivYunbiSelect.setTag(false);
        ivBalanceSelect.setTag(false);
        ivWeixinSelect.setTag(false);
        ivAlipaySelect.setTag(false);
        ivUnionPaySelect.setTag(false);
        ivVippaySelect.setTag(false);
        // Header height is 0.375 of the width, so a 1080-pixel width gives 405. The int cast drops
        // any fraction, and a 1000-pixel width gives 375.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (int) (width * 0.375));
        llHead.setLayoutParams(layoutParams);
        llYunbi.setVisibility(noYunbiPay() ? View.VISIBLE : View.GONE);
        viewLineBalance.setVisibility(noYunbiPay() ? View.VISIBLE : View.GONE);

    }

    /**
     * Only the deposit request starts here. afterProcess starts the pay-time request once the
     * balances have arrived.
     */
    private void initData() {
        showLoadingDialog();
        run(GET_DEPOSIT);
    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        Object obj = null;
        switch (what) {
            case GET_DEPOSIT:
                obj = OrderService.getDepositInfo(UserManager.getSessionId(this), 0);
                break;
            case GET_ORDER_TIME:
                obj = OrderService.OrderPayTime(UserManager.getSessionId(this),String.valueOf(mOrderId),order_type);
                break;
            case COMMODITY_ORDER_PAY:
                obj = OrderService.commodityOrderPay(UserManager.getSessionId(this),mOrderId,useAccount,0,delayPay,payChannel);
                break;
            case CONNECTION_TYPE_END_UNION_PAY:
                obj = OrderService.endUnionPay(UserManager.getSessionId(this),String.valueOf(tranId),String.valueOf(param[0]));
                break;
            case SYSTEM_PARAM:
                obj = SystemService.getSystemParam(UserManager.getPhoneNum(this),UserManager.getSessionId(this));
                break;
            case CANCEL_ORDER_PAY_COMMON:
                obj = OrderService.CancelOrderPay(UserManager.getSessionId(this),mOrderId,order_type);
                break;
            case BOLL_ORDER_PAY:
                obj = OrderService.orderPayUnionPay(UserManager.getSessionId(this),String.valueOf(mOrderId),useAccount+"","0",delayPay+"",payChannel);
                break;
            case MEMBER_DATE_ORDER_PAY:
                obj = OrderService.memberDateOrderPayString(UserManager.getSessionId(this),mOrderId,useAccount,0,delayPay,payChannel);
                break;
            case LIVE_YUNBI_ORDER_PAY:
                obj = OrderService.orderPayLiveYunbiCharge(UserManager.getSessionId(this),mOrderId,useAccount,0,delayPay,payChannel);
                break;
            case CIRCLE_ACTIVITY_ORDER_PAY:
                obj = OrderService.orderPayCircleActivity(UserManager.getSessionId(this),mOrderId,useAccount,0,delayPay,payChannel);
                break;
            case GOLFBAG_ORDER_PAY:
                // delayPay is not passed to the golf bag and vip member calls, so a vip card split
                // is not sent for these two types.
                obj = OrderService.golfBagOrderPay(UserManager.getSessionId(this), mOrderId, useAccount, payChannel, 1, "");
                break;
            case OPEN_VIP_MEMBER_ORDER_PAY:
                obj = OrderService.memberVipOrderPay(UserManager.getSessionId(this), mOrderId, useAccount, payChannel);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        dismissLoadingDialog();
        super.doProcessData(what, param);
        switch (what) {
            case GET_DEPOSIT:
                //用户余额、运币
                DepositInfo depositInfo = (DepositInfo) param[1];
                if (depositInfo == null)
                    return;
                setPriceUI(depositInfo);

                break;
            case GET_ORDER_TIME:
                OrderPayTime orderPayTime=(OrderPayTime)param[1];
                if (orderPayTime==null) return;
                pay_time=orderPayTime.getPay_time();
                tvPayTime.setText(orderPayTime.getPay_time_note());
                break;
            case COMMODITY_ORDER_PAY:
                CommodityOrder order = (CommodityOrder) param[1];
                if (order == null)
                    return;
                // Only commodity orders set sussess_url. When it is present, toSussess opens it
                // instead of the per-type result screens.
                sussess_url = order.getCallback_url();
                tranId = order.getTran_id();
                if (order.getPay_xml() != null && !StringUtils.isEmpty(order.getPay_xml().toString()))
                    pay(order.getPay_xml());
                else{
                // A direct success lowers the app-wide account message count by one and never
                // below zero. afterPay does the same for channel payments, so each success is
                // counted once.
                if(app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0){
                    app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count()-1);
                }
                toSussess(order.getOrder_id(), 0);//支付成功
            }
                break;
            case CONNECTION_TYPE_END_UNION_PAY:
                break;
            case SYSTEM_PARAM:
                SystemParam systemParam = (SystemParam) param[1];
                if (systemParam != null) {
                    app.setSystemParam(systemParam);
                    SharedPreferencesManager.saveSystemParam(context, systemParam);
                    SharedPreferencesManager.saveSystemParam(this,systemParam);
                    Intent intent = new Intent("update_bottom_tab");
                    LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(intent);
                    if(!StringUtils.isEmpty(systemParam.getService_phone()))
                        SharedPreferencesManager.saveStringByKey(this, "server_phone", systemParam.getService_phone());
                    if (!StringUtils.isEmpty(systemParam.getKefu_membership_phone())) {
                        SharedPreferencesManager.saveStringByKey(HaoQiuApplication.app, "member_server_phone", systemParam.getKefu_membership_phone());
                    }
                }
                break;
            case CANCEL_ORDER_PAY_COMMON:

                break;
            case BOLL_ORDER_PAY:
                Order boolOrder = (Order) param[1];
                if (boolOrder == null)
                    return;
                tranId = boolOrder.getTran_id();
                if (boolOrder.getPay_xml() != null && !StringUtils.isEmpty(boolOrder.getPay_xml().toString()))
                    pay(boolOrder.getPay_xml());
                else {
                    if(app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0){
                        app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count()-1);
                    }
                    toSussess(boolOrder.getOrder_id(), 0);//支付成功
                }
                break;
            case MEMBER_DATE_ORDER_PAY:
                CommodityOrder memberDateOrder = (CommodityOrder) param[1];
                if (memberDateOrder == null)
                    return;
                tranId = memberDateOrder.getTran_id();
                if (memberDateOrder.getPay_xml() != null && !StringUtils.isEmpty(memberDateOrder.getPay_xml().toString()))
                    pay(memberDateOrder.getPay_xml());
                else {
                    if(app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0){
                        app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count()-1);
                    }
                    toSussess(memberDateOrder.getOrder_id(), 0);//支付成功
                }
                break;
            case CIRCLE_ACTIVITY_ORDER_PAY:
                CommodityOrder eventOrder = (CommodityOrder) param[1];
                if (eventOrder == null)
                    return;
                tranId = eventOrder.getTran_id();
                if (eventOrder.getPay_xml() != null && !StringUtils.isEmpty(eventOrder.getPay_xml().toString()))
                    pay(eventOrder.getPay_xml());
                else {
                    if(app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0){
                        app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count()-1);
                    }
                    toSussess(eventOrder.getOrder_id(), 0);//支付成功
                }
                break;
            case LIVE_YUNBI_ORDER_PAY:
                CommodityOrder liveOrder = (CommodityOrder) param[1];
                if (liveOrder == null)
                    return;
                tranId = liveOrder.getTran_id();
                if (liveOrder.getPay_xml() != null && !StringUtils.isEmpty(liveOrder.getPay_xml().toString()))
                    pay(liveOrder.getPay_xml());
                else {
                    if(app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0){
                        app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count()-1);
                    }
                    toSussess(liveOrder.getOrder_id(), 0);//支付成功
                }
                break;
            case GOLFBAG_ORDER_PAY:
                GolfBagOrder golfBagOrder = (GolfBagOrder) param[1];
                // For golf bag orders a null result opens the failure screen rather than only
                // returning.
                if (golfBagOrder == null) {
                    BallPayFailedActivity.startActivity(this, 3012, mOrderId);
                    return;
                }
                tranId = golfBagOrder.getTran_id();
                if (golfBagOrder.getPay_xml() != null && !StringUtils.isEmpty(golfBagOrder.getPay_xml().toString()))
                    pay(golfBagOrder.getPay_xml());
                else {
                    if (app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0) {
                        app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count() - 1);
                    }
                    toSussess(golfBagOrder.getOrder_id(), 0);//支付成功
                }
                break;
            case OPEN_VIP_MEMBER_ORDER_PAY:
                GolfBagOrder openMemberOrder = (GolfBagOrder) param[1];
                if (openMemberOrder == null) {
                    BallPayFailedActivity.startActivity(this, 3012, mOrderId);
                    return;
                }
                tranId = openMemberOrder.getTran_id();
                if (openMemberOrder.getPay_xml() != null && !StringUtils.isEmpty(openMemberOrder.getPay_xml().toString()))
                    pay(openMemberOrder.getPay_xml());
                else {
                    // Unlike the other pay codes, a direct success here leaves the account message
                    // count unchanged.
                    toSussess(openMemberOrder.getOrder_id(), 0);//支付成功
                }
                break;
        }
    }

    @Override
    public void afterProcess(int what, Object... param) {
        super.afterProcess(what, param);
        switch (what) {
            case SYSTEM_PARAM:
                run(CANCEL_ORDER_PAY_COMMON);
                break;
            case GET_DEPOSIT:
                if(mOrderType==0)
                    order_type="commodity";
                else if(mOrderType==4)
                    order_type="teetime";
                else if(mOrderType==5)
                    order_type="ballinvite";
                else if(mOrderType==6)
                    order_type="circleActivity";
                else if(mOrderType==7)
                    order_type="yunbi";
                else if(mOrderType==8)
                    order_type="sendGolfBag";
                else if(mOrderType==9)
                    order_type="open_vip_member";
                // Starts only after order_type is set, because doDataConnection reads it for this
                // request.
                run(GET_ORDER_TIME);
                break;
            case CANCEL_ORDER_PAY_COMMON:
                noPayGoto();
                break;
        }

    }

    @Override
    public void doProcessError(int what, String errorMessage) {
        super.doProcessError(what, errorMessage);
        dismissLoadingDialog();
        setTvConfirm(true);
        ToastUtil.show(errorMessage);
    }

    /**
     * Chooses where to go when the order is left unpaid. Type 0 opens the store's order page,
     * closes and posts OrderRefreshEvent. Type 4 opens the travel order detail with request code
     * 100, type 8 opens the ball order detail, and every other type just closes.
     */
    private void noPayGoto() {
        if (mOrderType == 0) {
            WebDataExtraActivity.start(this, Constants.getStoreUrl() + "orderDetail?orderId=" + mOrderId);
            finish();
            EventBus.getDefault().post(new OrderRefreshEvent());
        } else if (mOrderType == 4) {
            Intent intent2 = new Intent(this,
                    TravelOrderDetailActivity.class);
            intent2.putExtra("order_id", mOrderId);
            startActivityForResult(intent2, 100);
        } else if (mOrderType == 8) {
            BallOrderDetailActivity.startActivity(this,mOrderId,true);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GLog.e("requestCode+resultCode", requestCode + "+" + resultCode);
        // PayFinishActivity has returned. fromWhere values other than 0 and 1 leave this screen
        // open.
        if (requestCode == REQUEST_CODE_SUCCESS) {
            if (resultCode == RESULT_OK) {
                if (fromWhere == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else if (fromWhere == 1) {
                    startActivity(new Intent(this, MainFragmentActivity.class));
                    setResult(RESULT_OK);
                    finish();
                }
                // Type 5 also closes MemberDateGolfActivity through AppManager, whatever fromWhere
                // was.
                if (mOrderType == 5){
                    AppManager.getAppManager().finishActivity(MemberDateGolfActivity.class);
                }
            }
        } else {
            // Any other request code is read as the UnionPay result. No data counts as cancel, and
            // "success", "fail" and "cancel" map to 0, 1 and 2, ignoring case. An unknown string
            // leaves pay_order_status unchanged, and requireNonNull throws if the extras or
            // pay_result are missing.
            String pay_result;
            if (data == null) {
                pay_result = "cancel";
            } else {
                pay_result = Objects.requireNonNull(data.getExtras()).getString("pay_result");
            }
            // 银联支付结果
            if (Objects.requireNonNull(pay_result).equalsIgnoreCase("success")) {
                pay_order_status = 0;
            } else if (pay_result.equalsIgnoreCase("fail")) {
                pay_order_status = 1;
            } else if (pay_result.equalsIgnoreCase("cancel")) {
                pay_order_status = 2;
            }
            GLog.e("pay_order_statusuppay", pay_order_status + "");
            afterPay();
            setTvConfirm(true);

        }
    }

    /**
     * Shows loading and locks the confirm button before the request. doProcessError and toSussess
     * unlock it again.
     */
    private void runPay() {
        showLoadingDialog();
        setTvConfirm(false);
        if (mOrderType == 0) {
            run(COMMODITY_ORDER_PAY);
        } else if (mOrderType == 4) {
            run(BOLL_ORDER_PAY);
        } else if (mOrderType == 5) {
            run(MEMBER_DATE_ORDER_PAY);
        } else if (mOrderType == 6) {
            run(CIRCLE_ACTIVITY_ORDER_PAY);
        } else if (mOrderType == 7) {
            run(LIVE_YUNBI_ORDER_PAY);
        } else if (mOrderType == 8) {
            run(GOLFBAG_ORDER_PAY);
        } else if (mOrderType == 9) {
            run(OPEN_VIP_MEMBER_ORDER_PAY);
        }
    }

    /**
     * Both dialogs close the screen only from the right button. Types 7 and 8 leave out the
     * deadline line, and the other types show pay_time, which is its default until GET_ORDER_TIME
     * answers.
     */
    private void back() {
        if (mOrderType == 7 || mOrderType == 8) {
            DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                @Override
                public void onRightClick() {
                    OrderAllPayActivity.this.finish();
                }
            }, "要放弃支付吗?", "", "继续支付", "放弃支付");
        } else {
            DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                @Override
                public void onRightClick() {
                    OrderAllPayActivity.this.finish();
                }
            }, "要放弃支付吗?", "订单需要在" + pay_time + "内完成支付，否则订单会自动取消", "继续支付", "放弃支付");
        }
    }

    /**
     * Callback address from a commodity pay response. toSussess clears it after opening it, so a
     * later result cannot reuse it.
     */
    private String sussess_url;
    private IWXAPI wx_api;

    /**
     * pay_type is the pay status: 0 success, 1 fail, 2 cancel. A pending callback URL wins first,
     * then type 8 goes to the golf bag screens. Types other than 6, 7 and 8 open
     * PayFinishActivity, and 6 and 7 return the status as pay_order_status and close.
     */
    private void toSussess(int order_id, int pay_type) {
        setTvConfirm(true);
        if (!TextUtils.isEmpty(sussess_url)) {
            MyURLSpan.HandlerUrl(context, sussess_url);
            Intent intent = new Intent();
            intent.putExtra("pay_order_status", pay_type);
            setResult(RESULT_OK, intent);
            finish();
            sussess_url = null;
            return;
        }
        if (mOrderType == 8) {//画球包特殊跳转
            if (pay_type == 0) {
                BallBagPaySuccessActivity.startActivity(this, 0, 3012, mOrderId);
            } else if (pay_type == 1) {
                BallPayFailedActivity.startActivity(context, 3012, mOrderId);
            } else if (pay_type == 2) {
                BallOrderDetailActivity.startActivity(context,mOrderId,true);
            }
        } else if (noNowHandle()) {
            Intent intent = new Intent(this, PayFinishActivity.class);
            intent.putExtra("pay_state", pay_type);
            intent.putExtra("order_id", order_id);
            intent.putExtra("order_type", mOrderType);
            intent.putExtra("order_price", mOrderPrice);
            startActivityForResult(intent, REQUEST_CODE_SUCCESS);
            // RESULT_OK is set now. onActivityResult closes this screen once PayFinishActivity
            // comes back with RESULT_OK under REQUEST_CODE_SUCCESS.
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent();
            intent.putExtra("pay_order_status", pay_type);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Common end of every outside channel. It reports pay_order_status to the server against
     * tranId, lowers the account message count on success, then routes through toSussess with
     * mOrderId. mConnectionTask comes from the base class.
     */
    private void afterPay() {
        mConnectionTask.setConnectionType(CONNECTION_TYPE_END_UNION_PAY, this);
        mConnectionTask.connection(pay_order_status);
        if(pay_order_status == 0 && app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0) {
            app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count()-1);
        }
        toSussess(mOrderId, pay_order_status);
    }

    private int width = 0;


    /**
     * Sets the start selection and all amount texts from the balances. The worked figures below
     * use price 5000, a yunbi balance of 1234 and a balance of 3000.
     */
    private void setPriceUI(DepositInfo deposit) {
        // In cents, as the price; yunbi counts in whole yuan only.
        mYunBiCount = noYunbiPay() ? deposit.getYunbi_balance() / 100 * 100 : 0;
        mBlanceCount = deposit.getDeposit_balance();
        if (mOrderPrice > 0) {
            //运币
            if (llYunbi.getVisibility() == View.VISIBLE) {
                // setSelectTag(x, true) unselects, because true means currently selected. No yunbi
                // leaves the row unselected and disabled, and any yunbi selects it, whether or not
                // it covers the price.
                if (mYunBiCount == 0) {
                    setSelectTag(ivYunbiSelect, true);
                    llYunbi.setEnabled(false);
                    ivYunbiSelect.setImageResource(R.drawable.icon_select_dis);
                } else {
                    if (mOrderPrice >= mYunBiCount) {
                        setSelectTag(ivYunbiSelect, false);
                    } else {
                        setSelectTag(ivYunbiSelect, false);
                    }
                }
                //余额
                if (mBlanceCount == 0) {
                    setSelectTag(ivBalanceSelect, true);
                    llBalance.setEnabled(false);
                    ivBalanceSelect.setImageResource(R.drawable.icon_select_dis);
                } else if (mOrderPrice - mYunBiCount > 0 && mBlanceCount > 0) {
                    setSelectTag(ivBalanceSelect, false);
                }

                // The channel row appears when both funds together fall short: 5000 is above 1200
                // + 3000, which leaves 800 to pay elsewhere.
                if (mOrderPrice > (mYunBiCount + mBlanceCount)) {
                    llOther.setVisibility(View.VISIBLE);
                }
            }
            //显示余额
            if (llYunbi.getVisibility() != View.VISIBLE) {
                if (mBlanceCount == 0) {
                    setSelectTag(ivBalanceSelect, true);
                    llBalance.setEnabled(false);
                    ivBalanceSelect.setImageResource(R.drawable.icon_select_dis);
                } else {
                    if (mOrderPrice >= mBlanceCount) {
                        setSelectTag(ivBalanceSelect, false);
                    } else {
                        setSelectTag(ivBalanceSelect, false);
                    }
                }
                if (mOrderPrice > (mYunBiCount + mBlanceCount)) {
                    llOther.setVisibility(View.VISIBLE);
                }
            }
        } else if (mOrderPrice == 0) {
            setSelectTag(ivBalanceSelect, false);
        }
        //其他金额
        tvOtherPrice.setText("￥" + StringUtils.yuan(mOrderPrice - mYunBiCount - mBlanceCount));
        //标题金额
        tvPrice.setText("￥" + StringUtils.yuan(mOrderPrice));
        //运币
        tvYunbiPrice.setVisibility((boolean) ivYunbiSelect.getTag() ? View.VISIBLE : View.GONE);
        tvUnYunbiPrice.setVisibility((boolean) ivYunbiSelect.getTag() ? View.GONE : View.VISIBLE);
        tvUnYunbiPrice.setText("可抵扣￥" + StringUtils.yuan(mYunBiCount));
        // Yunbi applied is the smaller of price and yunbi, so min(5000, 1200) gives 1200.
        tvYunbiPrice.setText("￥" + StringUtils.yuan(mOrderPrice > mYunBiCount ? mYunBiCount : mOrderPrice));
        //余额
        tvBalancePrice.setVisibility((boolean) ivBalanceSelect.getTag() ? View.VISIBLE : View.GONE);
        tvUnBalancePrice.setVisibility(!(boolean) ivBalanceSelect.getTag() ? View.VISIBLE : View.GONE);
        tvUnBalancePrice.setText("余额￥" + StringUtils.yuan(mBlanceCount));
        //yueprice
        if (mOrderPrice - mYunBiCount > 0) {
            tvBalancePrice.setText("￥" + StringUtils.yuan((mOrderPrice - mYunBiCount) > mBlanceCount ? mBlanceCount : (mOrderPrice - mYunBiCount)));
        } else if (mOrderPrice - mYunBiCount < 0) {
            tvBalancePrice.setText("￥" + StringUtils.yuan((mOrderPrice - mBlanceCount) > 0 ? mBlanceCount : mOrderPrice));
        }
        // Types without yunbi end with the yunbi tag false, so confirm() never counts it.
        if (!noYunbiPay()) {
            ivYunbiSelect.setTag(false);
        }
    }

    /**
     * Toggles from the given current state. Passing true shows the unselected icon and stores
     * false, while passing false shows the selected icon and stores true. Callers pass the tag
     * itself to toggle, or a constant to force a state.
     */
    private void setSelectTag(ImageView img, boolean tag) {
        img.setImageResource(tag ? R.drawable.icon_select : R.drawable.icon_selected);
        img.setTag(!tag);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 微信支付结果
        if ((boolean) ivWeixinSelect.getTag() && !StringUtils.isEmpty(app.getErrorCode())) {
            if ("-2".equals(app.getErrorCode())) {
                pay_order_status = 2;
            } else if ("0".equals(app.getErrorCode())) {
                pay_order_status = 0;
            } else {
                pay_order_status = 1;
            }
            afterPay();
            app.setErrorCode("");
            GLog.e("pay_order_statusweixin", pay_order_status + "");
            setTvConfirm(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (back == view) {
            back();
        } else if (icPhone == view) {
            gotoCustomer();
        } else if (llYunbi == view) {//yeubi
            selectYunBi();
        } else if (llBalance == view) {//yue
            selectYuE();
        } else if (llWeixin == view) {//微信
            selectWeiXin();
        } else if (llAlipay == view) {//支付宝
            selectAliPay();
        } else if (llUnionPay == view) {//银联
            selectUnionPay();
        } else if (llMore == view) {//更多
            llMore();
        } else if (llVipPay == view) {//vipcard
            selectVipPay();
        } else if (tvConfirm == view) {//确认
            confirm();
        }
    }


    private void gotoCustomer() {
        Intent intent = new Intent(context, ServiceSystemActivity.class);
        context.startActivity(intent);
    }

    /**
     * Toggles yunbi, then drops the balance when yunbi alone covers the price or the price is 0,
     * so a price of 800 with 1200 yunbi unselects balance. The amount texts and the channel row
     * are then recomputed from the new pair of tags.
     */
    private void selectYunBi() {
        setSelectTag(ivYunbiSelect, (boolean) ivYunbiSelect.getTag());
        tvUnYunbiPrice.setVisibility((boolean) ivYunbiSelect.getTag() ? View.GONE : View.VISIBLE);
        tvYunbiPrice.setVisibility((boolean) ivYunbiSelect.getTag() ? View.VISIBLE : View.GONE);

        if ((boolean) ivYunbiSelect.getTag()) {
            if ((mOrderPrice <= mYunBiCount || mOrderPrice == 0) && (boolean) ivBalanceSelect.getTag()) {
                setSelectTag(ivBalanceSelect, (boolean) ivBalanceSelect.getTag());
                tvUnBalancePrice.setVisibility((boolean) ivBalanceSelect.getTag() ? View.GONE : View.VISIBLE);
                tvBalancePrice.setVisibility((boolean) ivBalanceSelect.getTag() ? View.VISIBLE : View.GONE);
            }
        }

        // With both selected, the split matches setPriceUI: yunbi first, then balance for the
        // rest.
        if ((boolean) ivBalanceSelect.getTag() && (boolean) ivYunbiSelect.getTag()) {
            tvYunbiPrice.setText("￥" + StringUtils.yuan(mOrderPrice > mYunBiCount ? mYunBiCount : mOrderPrice));
            if (mOrderPrice - mYunBiCount > 0) {
                tvBalancePrice.setText("￥" + StringUtils.yuan((mOrderPrice - mYunBiCount) > mBlanceCount ? mBlanceCount : (mOrderPrice - mYunBiCount)));
            } else if (mOrderPrice - mYunBiCount < 0) {
                tvBalancePrice.setText("￥" + StringUtils.yuan((mOrderPrice - mBlanceCount) > 0 ? mBlanceCount : mOrderPrice));
            }

        }
        // With only yunbi, the hidden balance text is still set to min(balance, price), ready for
        // when balance is chosen.
        if ((boolean) ivYunbiSelect.getTag() && !(boolean) ivBalanceSelect.getTag()) {
            tvYunbiPrice.setText("￥" + StringUtils.yuan(mOrderPrice > mYunBiCount ? mYunBiCount : mOrderPrice));
            tvBalancePrice.setText("￥" + StringUtils.yuan((mOrderPrice - mBlanceCount) > 0 ? mBlanceCount : mOrderPrice));
        }
        // With only balance, it pays min(balance, price), which is 3000 of a 5000 price.
        if (!(boolean) ivYunbiSelect.getTag() && (boolean) ivBalanceSelect.getTag()) {
            tvBalancePrice.setText("￥" + StringUtils.yuan((mOrderPrice - mBlanceCount) > 0 ? mBlanceCount : mOrderPrice));
        }

        setpriceLayout((boolean) ivYunbiSelect.getTag(), (boolean) ivBalanceSelect.getTag());
    }

    /**
     * Mirror of selectYunBi. It toggles balance and drops yunbi when yunbi by itself already
     * covers the price or the price is 0, so a price of 800 with 1200 yunbi leaves balance as the
     * only fund.
     */
    private void selectYuE() {
        setSelectTag(ivBalanceSelect, (boolean) ivBalanceSelect.getTag());
        tvUnBalancePrice.setVisibility((boolean) ivBalanceSelect.getTag() ? View.GONE : View.VISIBLE);
        tvBalancePrice.setVisibility((boolean) ivBalanceSelect.getTag() ? View.VISIBLE : View.GONE);

        if ((boolean) ivBalanceSelect.getTag()) {
            if ((mYunBiCount >= mOrderPrice || mOrderPrice == 0) && (boolean) ivYunbiSelect.getTag()) {
                setSelectTag(ivYunbiSelect, (boolean) ivYunbiSelect.getTag());
                tvUnYunbiPrice.setVisibility((boolean) ivYunbiSelect.getTag() ? View.GONE : View.VISIBLE);
                tvYunbiPrice.setVisibility((boolean) ivYunbiSelect.getTag() ? View.VISIBLE : View.GONE);
            }
        }

        if ((boolean) ivBalanceSelect.getTag() && (boolean) ivYunbiSelect.getTag()) {
            tvYunbiPrice.setText("￥" + StringUtils.yuan(mOrderPrice > mYunBiCount ? mYunBiCount : mOrderPrice));
            if (mOrderPrice - mYunBiCount > 0) {
                tvBalancePrice.setText("￥" + StringUtils.yuan((mOrderPrice - mYunBiCount) > mBlanceCount ? mBlanceCount : (mOrderPrice - mYunBiCount)));
            } else if (mOrderPrice - mYunBiCount < 0) {
                tvBalancePrice.setText("￥" + StringUtils.yuan((mOrderPrice - mBlanceCount) > 0 ? mBlanceCount : mOrderPrice));
            }

        }
        if ((boolean) ivYunbiSelect.getTag() && !(boolean) ivBalanceSelect.getTag()) {
            tvYunbiPrice.setText("￥" + StringUtils.yuan(mOrderPrice > mYunBiCount ? mYunBiCount : mOrderPrice));
            tvBalancePrice.setText("￥" + StringUtils.yuan((mOrderPrice - mBlanceCount) > 0 ? mBlanceCount : mOrderPrice));
        }
        if (!(boolean) ivYunbiSelect.getTag() && (boolean) ivBalanceSelect.getTag()) {
            tvBalancePrice.setText("￥" + StringUtils.yuan((mOrderPrice - mBlanceCount) > 0 ? mBlanceCount : mOrderPrice));
        }

        setpriceLayout((boolean) ivYunbiSelect.getTag(), (boolean) ivBalanceSelect.getTag());
    }

    /**
     * The four outside channels exclude each other. Choosing one forces the other three off and
     * then toggles this one, so a second tap leaves no channel chosen.
     */
    private void selectWeiXin() {

        ivUnionPaySelect.setImageResource(R.drawable.icon_select);
        ivUnionPaySelect.setTag(false);
        ivAlipaySelect.setImageResource(R.drawable.icon_select);
        ivAlipaySelect.setTag(false);
        ivVippaySelect.setImageResource(R.drawable.icon_select);
        ivVippaySelect.setTag(false);

        setSelectTag(ivWeixinSelect, (boolean) ivWeixinSelect.getTag());
    }

    private void selectAliPay() {

        ivUnionPaySelect.setImageResource(R.drawable.icon_select);
        ivUnionPaySelect.setTag(false);
        ivWeixinSelect.setImageResource(R.drawable.icon_select);
        ivWeixinSelect.setTag(false);
        ivVippaySelect.setImageResource(R.drawable.icon_select);
        ivVippaySelect.setTag(false);

        setSelectTag(ivAlipaySelect, (boolean) ivAlipaySelect.getTag());
    }

    private void selectUnionPay() {

        ivAlipaySelect.setImageResource(R.drawable.icon_select);
        ivAlipaySelect.setTag(false);
        ivWeixinSelect.setImageResource(R.drawable.icon_select);
        ivWeixinSelect.setTag(false);
        ivVippaySelect.setImageResource(R.drawable.icon_select);
        ivVippaySelect.setTag(false);

        setSelectTag(ivUnionPaySelect, (boolean) ivUnionPaySelect.getTag());
    }

    private void selectVipPay() {

        ivAlipaySelect.setImageResource(R.drawable.icon_select);
        ivAlipaySelect.setTag(false);
        ivWeixinSelect.setImageResource(R.drawable.icon_select);
        ivWeixinSelect.setTag(false);
        ivUnionPaySelect.setImageResource(R.drawable.icon_select);
        ivUnionPaySelect.setTag(false);

        setSelectTag(ivVippaySelect, (boolean) ivVippaySelect.getTag());
    }

    /**
     * Reveals the vip card row and hides the More button, and nothing on this screen hides the vip
     * row again.
     */
    private void llMore() {
        llVipPay.setVisibility(View.VISIBLE);
        llMore.setVisibility(View.GONE);
    }

    /**
     * Checks that something is chosen and turns the fund tags into useAccount. When the channel
     * row is visible it requires a channel and sets payChannel and delayPay before check(); with
     * the row hidden it pays at once with payChannel "0".
     */
    private void confirm() {
        payChannel = "0";
        delayPay = 0;
        if (!((boolean) ivYunbiSelect.getTag() || (boolean) ivBalanceSelect.getTag()
                || (boolean) ivWeixinSelect.getTag()
                || (boolean) ivAlipaySelect.getTag()
                || (boolean) ivUnionPaySelect.getTag()
                || (boolean) ivVippaySelect.getTag())) {
            ToastUtil.show("请选择一种支付方式");
            return;
        }
        //设置使用的账户类型
        if ((boolean) ivBalanceSelect.getTag() || (boolean) ivYunbiSelect.getTag()) {
            if (!(boolean) ivBalanceSelect.getTag() && (boolean) ivYunbiSelect.getTag()) {//余额不可用，运币可用，使用积分
                useAccount = 2;
            } else if ((boolean) ivBalanceSelect.getTag() && !(boolean) ivYunbiSelect.getTag()) {//余额可用，运币不可用，使用余额
                useAccount = 1;
            } else if ((boolean) ivBalanceSelect.getTag() && (boolean) ivYunbiSelect.getTag()) {//余额可用，运币可用，两都使用
                useAccount = 3;
            }
        } else {
            useAccount = 0;
        }

        // llOther's visibility, kept by setPriceUI and setpriceLayout, decides whether an outside
        // channel is needed.
        if (llOther.getVisibility() == View.VISIBLE) {
            if (!((boolean) ivWeixinSelect.getTag()
                    || (boolean) ivAlipaySelect.getTag()
                    || (boolean) ivUnionPaySelect.getTag()
                    || ((boolean) ivVippaySelect.getTag()))) {
                ToastUtil.show(R.string.toast_qingxuanzeyizhongqitafkfs);
                return;
            }

            // The vip card sets no channel string, so payChannel stays "0" and delayPay marks the
            // choice instead.
            if ((boolean) ivWeixinSelect.getTag()) {
                payChannel = "wechatapp";
            } else if ((boolean) ivAlipaySelect.getTag()) {
                payChannel = "aliapp";
            } else if ((boolean) ivUnionPaySelect.getTag()) {
                payChannel = "upmppay";
            }

            if ((boolean) ivVippaySelect.getTag()) {
                // The vip card needs yunbi or balance selected and at least one of them non-zero.
                // Balance selected with 3000 passes, while no fund selected stops here with the
                // toast.
                if (!(((boolean) ivYunbiSelect.getTag() || (boolean) ivBalanceSelect.getTag()) && (mBlanceCount != 0 || mYunBiCount != 0))) {
                    ToastUtil.show(R.string.toast_dianfuxuyaogenyunbihuoyeyqfk);
                    return;
                }
                delayPay = 1;
            }
            check(payChannel);
        } else {
            runPay();
        }
    }

    /**
     * Recomputes what is left for an outside channel and shows the row only when that amount is
     * above zero. At 5000 with 1200 yunbi and 3000 balance, both selected leaves 800 and balance
     * alone leaves 2000. With yunbi alone at 6000 the amount is −1000, so the row is hidden.
     */
    private void setpriceLayout(boolean isyunbi, boolean isbalance) {
        int Price = 0;
        if (isyunbi && !isbalance) {
            Price = mOrderPrice - mYunBiCount;
            llOther.setVisibility(Price > 0 ? View.VISIBLE : View.GONE);
        } else if (!isyunbi && isbalance) {
            Price = mOrderPrice - mBlanceCount;
            llOther.setVisibility(Price > 0 ? View.VISIBLE : View.GONE);
        } else if (!isyunbi) {
            Price = mOrderPrice;
            llOther.setVisibility(Price > 0 ? View.VISIBLE : View.GONE);
        } else {
            Price = mOrderPrice - (mYunBiCount + mBlanceCount);
            llOther.setVisibility(Price > 0 ? View.VISIBLE : View.GONE);
        }
        tvOtherPrice.setText("￥" + StringUtils.yuan(Price));
    }

    /**
     * Single switch for the confirm button. It stays disabled while a request or outside payment
     * is running, so a second tap cannot start another.
     */
    private void setTvConfirm(boolean isEnable) {
        tvConfirm.setEnabled(isEnable);
        tvConfirm.setBackgroundResource(isEnable ? R.drawable.bg_round_249df3 : R.drawable.bg_round_bbbbbb);
        tvConfirm.setText(isEnable ? "确认支付" : "正在支付中...");
        tvConfirm.setTextColor(ContextCompat.getColor(this, isEnable ? R.color.white : R.color.color_666666));
    }

    /**
     * Sends the server's pay data to the channel that confirm() stored in payChannel. Any other
     * value, "0" included, starts nothing.
     */
    private void pay(final Object object) {
        switch (payChannel) {
            case "upmppay"://银联支付
                UPPay.unionPay(this, object.toString());
                break;
            case "aliapp"://支付宝支付
                // 在子线程中调用支付宝pay接口，结果通过mHandler回到主线程
                Runnable runnable = () -> {
                    // Every single quote in the order string is turned into a double quote before
                    // PayTask receives it.
                    String response = new PayTask((Activity) context).pay(object.toString().replace("'", "\""), true);
                    Message message = new Message();
                    message.what = SDK_PAY_FLAG;
                    message.obj = response;
                    mHandler.sendMessage(message);
                };
                new Thread(runnable).start();
                break;
            case "wechatapp"://微信支付
                // Marks a WeChat payment as pending in the shared error code, which onResume reads
                // once the user comes back.
                app.setErrorCode("-100");
                UPPay.wxPay(this, object, wx_api);
                break;
            default:
                break;
        }
    }

    /**
     * Gate before runPay. Only WeChat is checked for support first, and an unknown type does
     * nothing.
     */
    public void check(String type) {
        switch (type) {
            case "upmppay"://银联支付
                runPay();
                break;
            case "aliapp"://支付宝支付
                runPay();
                break;
            case "wechatapp"://微信支付
                if (UPPay.isSupportWxPay(this, wx_api)) {
                    runPay();
                } else
                    ToastUtil.show(getResources().getString(R.string.text_wx_un_support));
                break;
            case "0"://不调用支付接口
                runPay();
                break;
            default:
                break;
        }
    }

    /**
     * Handler message codes, kept apart from the run() request codes.
     */
    private final int SDK_PAY_FLAG = 10;
    private static final int SDK_CHECK_FLAG = 11;
    /**
     * Latest outside pay status. It is −1 before any result, then 0 success, 1 fail or 2 cancel;
     * afterPay reports it and toSussess routes on it.
     */
    private int pay_order_status = -1;
    /**
     * Bound to the main looper, so the result from the Alipay worker thread is handled on the
     * thread that may touch views.
     */
    private final Handler mHandler = new MyHandler();

    /**
     * An inner, non-static class, so it reaches the activity's fields and methods such as afterPay
     * and runPay.
     */
    class MyHandler extends Handler {
        MyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    GLog.d("payResult:" + payResult);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.show(getResources().getString(R.string.text_pay_success));
                        pay_order_status = 0;
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.show(getResources().getString(R.string.text_paying));

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.show(getResources().getString(R.string.text_pay_fail));
                        pay_order_status = 1;
                    }
                    // Every outcome unlocks the button and is reported. The in-progress branch
                    // leaves pay_order_status as it was, so afterPay reports the earlier value.
                    setTvConfirm(true);
                    afterPay();
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // msg.obj must be a Boolean here, and a true value goes straight to runPay.
                    boolean isSupport = (boolean) msg.obj;
                    if (isSupport) {
                        runPay();
                    } else {
                        ToastUtil.show(getResources().getString(R.string.text_ali_un_support));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
