/*
 * Shows one tee-time order and lets the user pay, cancel, rebook, delete, share or ask for billing
 * on it. onCreate reads order_id and two flags from the intent. Once the user is logged in, it
 * requests GET_ORDER_DETAIL. doDataConnection performs each request type, doProcessData applies
 * the result it reads from data[1], and afterProcess starts the follow-up requests. setData turns
 * the loaded Order into text, visibility and enabled state, and most click handlers read the same
 * order field, so they expect a detail load to have finished. Cancel, pay and delete results reach
 * other screens through a local broadcast named teetime_order_data_update; cancel and delete also
 * post an OrderRefreshEvent.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.sendgolfbag.SendGolfBagService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderRefreshEvent;
import com.ralvevo.haoqiu.activity.teetime.activity.BallConfirmGolfDialogActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.travel.TravelDetailActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.OrderManagerActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderX;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request types shared by doDataConnection, doProcessData and afterProcess; the golf-bag
	 * detail request uses the literal 3007 next to these constants.
	 */
	private static final int GET_ORDER_DETAIL     = 0;
	private static final int CANCLE_ORDER         = 1;
	private static final int ORDER_PAY_UNIONPAY   = 2;
	private static final int ORDER_DELETE         = 3;//删除订单
	private static final int REMINDER_ADD         = 4;//计费提醒
	private ImageView        back;
	private Button 			 bt_cancel_order;
	private Button			 bt_pay;
	private Button 			 bt_phone;
	private ImageView		 iv_club_phone_line,iv_more,iv_yunbi,iv_yunbi_line;
	private View             ll_agent_parent;
	private RelativeLayout   ll_pay;
	private Button           refresh;
	private RelativeLayout   rl_address,rl_club_phone,rl_yunbi;
	private ProgressBar      running;
	private TextView         tTitle,tv_agent,tv_time,tv_num,tv_member_name,tv_link_phone,tv_order_status;
	private TextView         tv_order_total,tv_pay,tv_pay_title,tv_pay_hint,tv_paly_t;
	private TextView         tv_address,tv_pay_type,tv_club_phone,tv_club_name,tv_yunbi,tv_order_create_time;
	private TextView		 tv_price_contain,tv_book_note,tv_yunbi_t,tv_note,tv_order_total_sign;
	private TextView		 tv_detail_reminder;
	/**
	 * Read from the intent extra order_id, -1 when absent. The detail, cancel, delete and billing
	 * requests send this value, while the pay and golf-bag requests read their ids from the loaded
	 * order.
	 */
	private int  order_id;
    View priceContain;
	/**
	 * Null until the first detail response and replaced on each reload. It is changed locally
	 * (state set to 4 or 1) before being broadcast.
	 */
	private Order order =  null;
	/**
	 * Only ever set to true, by setData; together with isVip it decides whether the pay-type label
	 * shows the agent text.
	 */
	private boolean isAgent = false;
	private boolean isVip = false;
	/**
	 * Built in setData from the first order item and the order's coordinates; the address and
	 * club-name clicks read it and check it for null.
	 */
	private Club club = null;
    /**
     * "1" when the NO_DEPOSIT preference is true, otherwise "0"; passed unchanged with the pay
     * request.
     */
    private String delay_pay = "0";
	/**
	 * mIsReturnMain makes back() open the order list; mIsShowPayDialog makes every finished detail
	 * load start the golf-bag request.
	 */
	private boolean mIsReturnMain,mIsShowPayDialog;
	/**
	 * Filled in setData, so it stays empty until the detail arrives; the more menu that offers
	 * sharing is enabled only at that point.
	 */
	private String shareContent = "";
	/**
	 * Sent with CANCLE_ORDER: 0 from the confirmation dialogs, 1 when cancelling the rebate of a
	 * state-7 order.
	 */
	private int    operation = 0;//0确认 1另一种取消

	/**
	 * Opens this screen for one order; isReturnMain and isShowPayDialog are not put here, so both
	 * read as false.
	 */
	public static void start(Context context, int order_id) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("order_id", order_id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail);
		back = (ImageView) findViewById(R.id.back);
		bt_cancel_order = (Button)findViewById(R.id.bt_cancel_order);
		bt_pay = (Button)findViewById(R.id.bt_pay);
		bt_phone = (Button)findViewById(R.id.bt_phone);
		iv_club_phone_line = (ImageView)findViewById(R.id.iv_club_phone_line);
		iv_more = (ImageView)findViewById(R.id.iv_more);
		iv_yunbi = (ImageView)findViewById(R.id.iv_yunbi);
		iv_yunbi_line = (ImageView)findViewById(R.id.iv_yunbi_line);
		ll_agent_parent = findViewById(R.id.ll_agent_parent);
		ll_pay = (RelativeLayout)findViewById(R.id.ll_pay);
		priceContain = findViewById(R.id.rl_price_contain);
		refresh = (Button)findViewById(R.id.refresh);
		rl_address = (RelativeLayout)findViewById(R.id.rl_address);
		rl_club_phone = (RelativeLayout)findViewById(R.id.rl_club_phone);
		rl_yunbi = (RelativeLayout)findViewById(R.id.rl_yunbi);
		running = (ProgressBar)findViewById(R.id.running);
		tTitle = (TextView) findViewById(R.id.center_text);
		tv_address = (TextView)findViewById(R.id.tv_address);
		tv_agent = (TextView)findViewById(R.id.tv_agent);
		tv_book_note = (TextView)findViewById(R.id.tv_book_note);
		tv_club_name = (TextView)findViewById(R.id.tv_club_name);
		tv_club_phone = (TextView)findViewById(R.id.tv_club_phone);
		tv_detail_reminder = (TextView)findViewById(R.id.tv_detail_reminder);
		tv_link_phone = (TextView)findViewById(R.id.tv_link_phone);
		tv_member_name = (TextView)findViewById(R.id.tv_member_name);
		tv_note = (TextView)findViewById(R.id.tv_note);
		tv_num = (TextView)findViewById(R.id.tv_num);
		tv_order_create_time = (TextView)findViewById(R.id.tv_order_create_time);
		tv_order_status = (TextView)findViewById(R.id.tv_order_status);
		tv_order_total = (TextView)findViewById(R.id.tv_order_total);
		tv_order_total_sign = (TextView)findViewById(R.id.tv_order_total_sign);
		tv_paly_t = (TextView)findViewById(R.id.tv_paly_t);
		tv_pay = (TextView)findViewById(R.id.tv_pay);
		tv_pay_hint = (TextView)findViewById(R.id.tv_pay_hint);
		tv_pay_title = (TextView)findViewById(R.id.tv_pay_title);
		tv_pay_type = (TextView)findViewById(R.id.tv_pay_type);
		tv_price_contain = (TextView)findViewById(R.id.tv_price_contain);
		tv_time = (TextView)findViewById(R.id.tv_time);
		tv_yunbi = (TextView)findViewById(R.id.tv_yunbi);
		tv_yunbi_t = (TextView)findViewById(R.id.tv_yunbi_t);

        // The more menu is shown but disabled until the detail response enables it, because share
        // and delete need the loaded order.
        iv_more.setVisibility(View.VISIBLE);
		iv_more.setOnClickListener(this);
		iv_more.setEnabled(false);
		// initUI sets a placeholder title. The next lines replace it with the intent's order id,
		// and setData later replaces that with the order's own number.
		initUI();
		order_id = getIntent().getIntExtra("order_id", -1);
		mIsReturnMain = getIntent().getBooleanExtra("isReturnMain", false);
		mIsShowPayDialog = getIntent().getBooleanExtra("isShowPayDialog", false);
		tTitle.setText(getResources().getString(R.string.text_orders)+order_id);
		refresh.setOnClickListener(this);
        if (SharedPreferencesManager.getBooleanByKey(this, Constants.NO_DEPOSIT)) {
            delay_pay = "1";
        } else {
            delay_pay = "0";
        }
		// Without a session the detail cannot be fetched, so login opens with request code 1;
		// onActivityResult loads the detail on RESULT_OK and closes this screen on any other
		// result.
		if (UserManager.isLogin(this)) {
			running.setVisibility(View.VISIBLE);
			run(GET_ORDER_DETAIL);
		} else {
			startActivityForResult(new Intent(this, LoginActivity.class), 1);
		}
	}

	/**
	 * Wires the click listeners and disables the controls that act on the order, so taps before
	 * the first response do nothing. setData re-enables those that apply to the order's state.
	 */
	private void initUI() {
		tTitle.setText(getResources().getString(R.string.text_commodity_order_detail));
		refresh.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		bt_phone.setOnClickListener(this);
		bt_cancel_order.setOnClickListener(this);
		rl_address.setOnClickListener(this);
		rl_club_phone.setOnClickListener(this);
		bt_pay.setOnClickListener(this);
		bt_phone.setEnabled(false);
		bt_cancel_order.setEnabled(false);
		rl_address.setEnabled(false);
		rl_club_phone.setEnabled(false);
		bt_pay.setEnabled(false);
		tv_club_name.setOnClickListener(this);
		tv_club_name.setEnabled(false);
		tv_detail_reminder.setOnClickListener(this);
	}

	@Override
	public Object doDataConnection(int connectionType, Object... params) throws Exception {
		Object obj = null;
		switch (connectionType) {
			case GET_ORDER_DETAIL:
				obj = OrderService.getOrderDetail(UserManager.getSessionId(this), order_id);
				break;
			case CANCLE_ORDER:
				obj = OrderService.cancelOrder(UserManager.getSessionId(this), order_id + "", operation);
				break;
            case ORDER_PAY_UNIONPAY:
                // Settles an order through bt_pay's zero-total path; the fixed arguments are
                // passed as they stand, with delay_pay taken from onCreate.
                obj = OrderService.orderPayUnionPay(UserManager.getSessionId(this), "" + order.getOrder_id(), "1", "", delay_pay, "wechatapp");
                break;
			case ORDER_DELETE:
				obj = OrderService.deleteOrder(UserManager.getSessionId(this),order_id);
				break;
			case REMINDER_ADD:
				obj = OrderService.getReminder(order_id);
				break;
			// Golf-bag detail goes through the SendGolfBagService client, keyed by the loaded
			// order's golf-bag order id rather than order_id.
			case 3007://球包订单详情
				SendGolfBagService.Iface iface = ShowUtil.getTFSendGolfBagInstance().client();
				obj = iface.getGolfBagOrderDetail(ShowUtil.getHeadBean(context, null), order.getGolfBagOrderId());
				break;
			default:
				break;
		}
		return obj;
	}

	@Override
	public void doProcessData(int connectionType, Object... data) {
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);
		switch (connectionType) {
			case GET_ORDER_DETAIL:
				// The new detail replaces the previous order and only now enables the more menu;
				// setData then rebuilds every field.
				order = (Order) data[1];
				iv_more.setEnabled(true);
				setData();
				break;
			case CANCLE_ORDER:
				// The message depends on the order as it was before cancelling. For an agent order
				// (agent_id > 0) in state 1, a real-time booking with total 0 gets one message, a
				// real-time booking with a positive total gets another, and a non-real-time
				// booking a third; other agent states get a fourth. Without an agent, state 1 with
				// a positive total reuses the paid real-time message, and everything else gets a
				// plain success.
				if ((boolean)data[1]) {
					if (order.getAgent_id() > 0) {
						if(order.getOrder_state() == 1){
							if (order.getIsRealTimeBooking() == 1) { // 实时
								if (0 == order.getOrder_total()){
									AndroidUtils.showMessage(this, getResources().getString(R.string.text_order_cancel_success));
								}else{
									AndroidUtils.showMessage(this, getResources().getString(R.string.text_cancel_order_success_tint));
								}
							}else{
								AndroidUtils.showMessage(this, getResources().getString(R.string.text_cancel_order_check));
							}
						}else{
							AndroidUtils.showMessage(this, getResources().getString(R.string.text_cancel_order_success));
						}
					}else{
						if(order.getOrder_state() == 1 && order.getOrder_total() > 0){
							AndroidUtils.showMessage(this, getResources().getString(R.string.text_cancel_order_success_tint));
						}else{
							AndroidUtils.showMessage(this, getResources().getString(R.string.text_success_order_cancel));
						}
					}

					Bundle bundle = new Bundle();
					// The local copy is marked state 4 so listeners can update their row.
					// afterProcess then requests a fresh detail for this type, which replaces the
					// copy.
					order.setOrder_state(4);
					bundle.putSerializable("order", order);
					Intent intent = new Intent("teetime_order_data_update");
					intent.putExtras(bundle);
					LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
					EventBus.getDefault().post(new OrderRefreshEvent()); // the order lists reload it cancelled
				} else {
					ToastUtil.show("订单取消失败");
				}
				break;
            case ORDER_PAY_UNIONPAY:
                // This local variable shadows the field. The response serves only as a null check,
                // and the broadcast below sends the field with its state set to 1.
                Order order = (Order) data[1];
                if (order != null) {
                    // The pay controls are hidden here directly, because afterProcess starts no
                    // reload for this request type.
                    tv_order_status.setText(getResources().getString(R.string.text_book_order_success));
                    bt_pay.setVisibility(View.GONE);
                    iv_yunbi_line.setVisibility(View.GONE);
                    tv_pay_hint.setVisibility(View.GONE);

                    Bundle bundle = new Bundle();
					this.order.setOrder_state(1);
                    bundle.putSerializable("order", this.order);
                    Intent intent = new Intent("teetime_order_data_update");
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                break;
			case ORDER_DELETE:
				// A failed delete changes nothing. On success the removal is broadcast with
				// isDelete, the caller gets success=true and the screen closes.
				boolean isSuccess = (boolean) data[1];
				if(isSuccess){
					Bundle bundle = new Bundle();
					bundle.putBoolean("isDelete", true);
					bundle.putSerializable("order", this.order);
					Intent intent = new Intent("teetime_order_data_update");
					intent.putExtras(bundle);
					LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
					EventBus.getDefault().post(new OrderRefreshEvent()); // the order lists reload without it
					Intent resultIntent = new Intent();
					resultIntent.putExtra("success", true);
					setResult(RESULT_OK,resultIntent);
					finish();
				}
				break;
			case REMINDER_ADD:
				BaseResponse baseResponse = (BaseResponse) data[1];
				// After a successful billing request the button takes the same disabled grey style
				// that setData gives orders whose reminder is already 1, so it cannot be sent
				// twice.
				if(baseResponse.isSuccess()){
					ToastUtil.show(getString(R.string.text_reminder_success));
					tv_detail_reminder.setText(getString(R.string.text_reminder));
					tv_detail_reminder.setEnabled(false);
					tv_detail_reminder.setBackgroundResource(R.drawable.bg_round_line_999999);
					tv_detail_reminder.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
				}
				break;
			case 3007:
				// A null bean ends quietly, and a bean with an error only shows its message;
				// otherwise the confirm dialog activity opens with the bean and the loaded order.
				GolfBagOrderDetailBean bean = (GolfBagOrderDetailBean) data[1];
				if (bean == null) return;
				if (bean.getErr() != null) {
					ToastUtil.show(bean.getErr().getErrorMsg());
					return;
				}
				BallConfirmGolfDialogActivity.startActivity(context, 3017, true, bean, this.order);
				break;
			default:
				break;
		}
	}

	/**
	 * Renders the loaded order and does nothing while order is null. Most fields come from the
	 * first element of getOrder_x(), so that list must hold at least one item.
	 */
	private void setData() {
		if(order != null){
			bt_phone.setEnabled(true);
			OrderX orderX = order.getOrder_x().get(0);
			// Agent id 114 shows the agent row with a fixed label. Any other id hides that row,
			// puts the agent name in tv_agent and marks the order as an agent order for the
			// pay-type label below.
			if (order.getAgent_id() == 114) {
				ll_agent_parent.setVisibility(View.VISIBLE);
				tv_agent.setText(getResources().getString(R.string.text_club_offical));
			}else{
				ll_agent_parent.setVisibility(View.GONE);
				tv_agent.setText(order.getAgent_name());
				isAgent = true;
			}
			tTitle.setText(getResources().getString(R.string.text_orders)+order.getOrder_num());
			tv_order_create_time.setText(HQUtil.formatDates(order.getOrder_create_time()));
			// A positive package id means a package order: the date label changes, only the date
			// is shown and the package name takes the club name's place. Otherwise the date and
			// tee time are shown with the club name.
			if(order.getPackage_id() > 0){
				tv_paly_t.setText(getResources().getString(R.string.text_arrive_date));
				tv_time.setText(HQUtil.formatDate(orderX.getTeetime_date()));
				tv_club_name.setText(order.getPackage_name());
				tv_club_name.setEnabled(true);
			}else{
				tv_paly_t.setText(getResources().getString(R.string.text_play_date));
				tv_time.setText(HQUtil.formatDate(orderX.getTeetime_date()) + " " + orderX.getTeetime_time());
				tv_club_name.setText(orderX.getClub_name());
				tv_club_name.setEnabled(true);
			}
			tv_num.setText(orderX.getMember_num() + getResources().getString(R.string.text_people));
			tv_member_name.setText(order.getMember_name());
			tv_link_phone.setText(order.getMobile_phone());
			tv_order_status.setText(HQUtil.getOrderStatus(this, order.getOrder_state()));
			/***************计费*************/
			if(order.getOrder_state() == 5){//比赛结束
				tv_detail_reminder.setVisibility(View.VISIBLE);
				if(order.getReminder() == 1){//已计费
					tv_detail_reminder.setText(getString(R.string.text_reminder));
					tv_detail_reminder.setEnabled(false);
					tv_detail_reminder.setBackgroundResource(R.drawable.bg_round_line_999999);
					tv_detail_reminder.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
				}else {//未计费
					tv_detail_reminder.setEnabled(true);
					tv_detail_reminder.setText(getString(R.string.text_no_reminder));
					tv_detail_reminder.setBackgroundResource(R.drawable.bg_4radius_249df3);
					tv_detail_reminder.setTextColor(ContextCompat.getColor(this,R.color.white));
				}
			}else{
				tv_detail_reminder.setVisibility(View.GONE);
			}
			tv_order_total.setText(order.getOrderTotal());
			int type = order.getPayType();
			// order_total is divided by 100 with integer division, so 15000 gives 150 and 15099
			// also gives 150. getOrderTotal is a separate string that has to parse as an int, e.g.
			// "300".
			int yajin = order.getOrder_total()/100;
			int all = Integer.parseInt(order.getOrderTotal());
			if (order.getPayType() == 1) {
				isVip = true;
			}
			// Pay type 1 with isAgent false gets the agent label. Type 2 shows the on-site amount,
			// plus the deposit unless order_total is 0. Type 3 shows the full amount. Type 4
			// splits it: all 300 and yajin 150 give 150 online and 300 - 150 = 150 on site. Other
			// types leave the label as it was.
			if (isVip && !isAgent) {//是vip订单且不是陪打单子
				tv_pay_type.setText(getResources().getString(R.string.text_order_by_agent));
			} else if (type == 2) {//现付押金
				if(order.getOrder_total() == 0){
					tv_pay_type.setText(getResources().getString(R.string.text_xianfu)+"￥"+all);
				}else{
					tv_pay_type.setText(getResources().getString(R.string.text_xianfu)+"￥"+all+"，"+getResources().getString(R.string.text_yajin)+"￥"+yajin);
				}
			} else if(type == 3) {//在线支付
				tv_pay_type.setText(getResources().getString(R.string.text_all_pay)+"￥"+all);
			}else if(type == 4) {//部分在线支付
				tv_pay_type.setText(getResources().getString(R.string.text_part_pay)+"￥"+yajin+","+getResources().getString(R.string.text_xianfu_pay)+"￥"+(all-yajin));
			}
			// The price-contents row is only ever made visible here, so with empty text it keeps
			// the visibility the layout gives it.
			if(!TextUtils.isEmpty(order.getPrice_content())){
				priceContain.setVisibility(View.VISIBLE);
				tv_price_contain.setText(order.getPrice_content());
			}

			// Sets the text, color and enabled state of bt_cancel_order for each order state.
			// clcikCancelButton branches on the same states, so a label change here must match the
			// action there. States outside 1 to 8 keep the button's previous text and enabled
			// state.
			switch(order.getOrder_state()){
				case 1:
					bt_cancel_order.setEnabled(true);
					bt_cancel_order.setText(R.string.text_cancel_order);
					bt_cancel_order.setTextColor(ContextCompat.getColor(this, R.color.blue_55c0ea));
					break;
				case 2:
					bt_cancel_order.setEnabled(true);
					bt_cancel_order.setText(R.string.text_book_again);
					bt_cancel_order.setTextColor(ContextCompat.getColor(this, R.color.blue_55c0ea));
					break;
				case 3:
					bt_cancel_order.setEnabled(false);
					bt_cancel_order.setText(R.string.text_book_status_un_come);
					bt_cancel_order.setTextColor(ContextCompat.getColor(this, R.color.font_666666));
					break;
				case 4:
					bt_cancel_order.setEnabled(true);
					bt_cancel_order.setText(R.string.text_rebook);
					bt_cancel_order.setTextColor(ContextCompat.getColor(this, R.color.blue_55c0ea));
					break;
				case 5:
					bt_cancel_order.setEnabled(true);
					bt_cancel_order.setText(R.string.text_cancel_order);
					bt_cancel_order.setTextColor(ContextCompat.getColor(this, R.color.blue_55c0ea));
					break;
				case 6:
					bt_cancel_order.setEnabled(true);
					bt_cancel_order.setText(R.string.text_cancel_order);
					bt_cancel_order.setTextColor(ContextCompat.getColor(this, R.color.blue_55c0ea));
					break;
				case 7:
					bt_cancel_order.setEnabled(true);
					bt_cancel_order.setText(R.string.text_cancel_rebate);
					bt_cancel_order.setTextColor(ContextCompat.getColor(this, R.color.blue_55c0ea));
					break;
				case 8:
					bt_cancel_order.setEnabled(true);
					bt_cancel_order.setText(R.string.text_rebook);
					bt_cancel_order.setTextColor(ContextCompat.getColor(this, R.color.font_666666));
					break;
			}
			// Every branch shows order_total / 100, the same value as yajin; only the title
			// differs. Paid states get a "paid" title (the deposit version for pay type 2), and
			// other states get a "waiting to pay" title.
			if (order.getOrder_state() == 4 || order.getOrder_state() == 8 || order.getOrder_state() == 7 || order.getOrder_state() == 3) {
				ll_pay.setVisibility(View.VISIBLE);
				if (type == 2) {//现付->押金
					tv_pay_title.setText(getResources().getString(R.string.text_has_pay_yajin));
				}else{
					tv_pay_title.setText(getResources().getString(R.string.text_has_pay));
				}
				tv_pay.setText("￥"+(order.getOrder_total()/100));
			}else if(order.getOrder_state() == 1 || order.getOrder_state() == 2){
				ll_pay.setVisibility(View.VISIBLE);
				if (type == 2) {//现付->押金
					tv_pay_title.setText(getResources().getString(R.string.text_has_pay_yajin));
				}else{
					tv_pay_title.setText(getResources().getString(R.string.text_has_pay));
				}
				tv_pay.setText("￥"+(order.getOrder_total()/100));
			}else{
				if (type == 2) {
					tv_pay_title.setText(getResources().getString(R.string.text_wait_pay_yajin));
				} else {
					tv_pay_title.setText(getResources().getString(R.string.text_wait_pay));
				}
				ll_pay.setVisibility(View.VISIBLE);
				tv_pay.setText("￥" + yajin);
			}
			// Only state 6 shows the pay button, its divider and the overdue hint, and only state
			// 6 enables bt_pay; the amount shown is yajin.
			if (order.getOrder_state() != 6) {
				bt_pay.setVisibility(View.GONE);
				iv_yunbi_line.setVisibility(View.GONE);
				tv_pay_hint.setVisibility(View.GONE);
			} else {
				bt_pay.setVisibility(View.VISIBLE);
				iv_yunbi_line.setVisibility(View.VISIBLE);
				bt_pay.setEnabled(true);
				tv_pay_hint.setVisibility(View.VISIBLE);
				tv_pay_hint.setText(getResources().getString(R.string.text_overdue_teetime));
				tv_pay.setText("￥" + yajin);
			}
			String date = orderX.getMonthDay();
			String time = orderX.getTeetime_time();
			String court = orderX.getCourse_name();
			// The share text places the month-day, club name, course name, player count and tee
			// time between fixed resource strings and ends with a full stop.
			shareContent = getResources().getString(R.string.text_order_share) + date + orderX.getClub_name() + court + orderX.getMember_num() + getResources().getString(R.string.text_people) + time + getResources().getString(R.string.text_play_start) +"。";
			tv_note.setText(order.getUser_memo());
			// A new Club is built on each load from the first item's id and name and the order's
			// latitude and longitude.
			club = new Club();
			club.setClub_id(orderX.getClub_id());
			club.setClub_name(orderX.getClub_name());
			club.setLatitude(order.getLatitude());
			club.setLongitude(order.getLongitude());
			tv_address.setText(order.getAddress());
			rl_address.setOnClickListener(this);
			rl_address.setEnabled(true);
			tv_club_phone.setText(orderX.getLinkPhone());
			rl_club_phone.setEnabled(true);
			if(order.getGiveCoupon() > 0){
				rl_yunbi.setVisibility(View.VISIBLE);
				iv_yunbi.setOnClickListener(this);
				// Rebate in whole units is giveCoupon times the attending players (member_num
				// minus absent_num), divided by 100 with truncation. With giveCoupon 500, 4
				// players and 1 absent: 500 × 3 / 100 = 15. The iv_yunbi click uses the same
				// formula for its rule message.
				int earnings = order.getGiveCoupon() * (order.getOrder_x().get(0).getMember_num() - order.getOrder_x().get(0).getAbsent_num()) / 100;
				// State 2 labels the rebate as given, state 1 as waiting for payment, and any
				// other state shows the bare amount under the waiting title.
				if(order.getOrder_state() == 2)//已赠送
				{
					tv_yunbi.setText(getResources().getString(R.string.text_has_back_yunbi, earnings));
					tv_yunbi_t.setText(getResources().getString(R.string.text_has_give_back_yunbi));
				}else if(order.getOrder_state() == 1){//可赠送，但是未支付
					tv_yunbi.setText(getResources().getString(R.string.text_wait_pay_yunbi, earnings));
					tv_yunbi_t.setText(getResources().getString(R.string.text_wait_give_yunbi));
				}else{
					tv_yunbi.setText(earnings+"元");
					tv_yunbi_t.setText(getResources().getString(R.string.text_wait_give_yunbi));
				}
			}else{
				iv_yunbi.setVisibility(View.GONE);
				rl_yunbi.setVisibility(View.GONE);
			}
			tv_book_note.setText(order.getDescription());
			// The club phone row and its divider are shown only when the first item has a link
			// phone, matching the check in the row's click handler.
			if (StringUtils.isEmpty(orderX.getLinkPhone())) {
				iv_club_phone_line.setVisibility(View.GONE);
				rl_club_phone.setVisibility(View.GONE);
			} else {
				iv_club_phone_line.setVisibility(View.VISIBLE);
				rl_club_phone.setVisibility(View.VISIBLE);
			}
			tv_club_name.setEnabled(true);
			/***************订单表示等待确认*************/
			if(order.getPayType() == 5){
				int colorID = ContextCompat.getColor(this, R.color.color_ff6d00);
				tv_order_total.setText("");
				tv_pay_type.setText("等待确认");
				tv_pay_type.setTextColor(colorID);
				tv_pay.setText("等待确认");
				tv_pay.setTextColor(colorID);
				rl_yunbi.setVisibility(View.GONE);
				tv_order_total_sign.setText("等待确认");
				tv_order_total_sign.setTextColor(colorID);
				tv_price_contain.setTextColor(colorID);
				tv_note.setTextColor(colorID);
				tv_book_note.setText("等待确认");
			}
		}
	}

	@Override
	public void afterProcess(int connectionType, Object... data) {
		switch (connectionType) {
			case CANCLE_ORDER:
				running.setVisibility(View.VISIBLE);
				run(GET_ORDER_DETAIL);
				break;
			case GET_ORDER_DETAIL:
				if (mIsShowPayDialog) {
					run(3007);
				}
				break;
			case ORDER_PAY_UNIONPAY:
                break;
			case ORDER_DELETE:
			case REMINDER_ADD:
				break;
			default:
				break;
		}
	}

	@Override
	public void doProcessError(int connectionType, String message) {
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);
		AndroidUtils.showMessage(this, message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					running.setVisibility(View.VISIBLE);
					run(GET_ORDER_DETAIL);
				} else {
					finish();
				}
				break;
			// Request code 9 comes from OrderPayActivity via bt_pay. On RESULT_OK this screen
			// closes and forwards fromResult=true only when the pay screen sent it; other results
			// leave the screen open.
			case 9://支付跳转后返回
				if (resultCode == RESULT_OK) {
					if (data != null && "true".equals(data.getStringExtra("fromResult"))) {
						Intent intent = new Intent();
						intent.putExtra("fromResult", "true");
						setResult(RESULT_OK, intent);
						finish();
					}else {
						setResult(RESULT_OK);
						finish();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				back();
				break;
			case R.id.bt_pay:
				// A zero-total order is settled directly with ORDER_PAY_UNIONPAY. A golf-bag order
				// whose golf-bag status is 6 fetches the golf-bag detail first. Anything else
				// opens OrderPayActivity with the order and its book type, under request code 9.
				if(order.getOrder_total() == 0){//零元订单
					running.setVisibility(View.VISIBLE);
					run(ORDER_PAY_UNIONPAY);
				}else if (order.getGolfBagOrderId() > 0 && order.getGolfBagOrderStatus() == 6) {
					running.setVisibility(View.VISIBLE);
					run(3007);
				}else{
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("order", order);
					intent.putExtras(bundle);
					intent.putExtra("return_main", true);
					intent.putExtra("type", order.getTeeTimeBookType());
					intent.setClass(OrderDetailActivity.this, OrderPayActivity.class);
					startActivityForResult(intent, 9);
				}
				break;
			case R.id.bt_cancel_order:
				clcikCancelButton();
				break;
			case R.id.bt_phone:
				startActivity(new Intent(this, ServiceSystemActivity.class));
				break;
			case R.id.rl_club_phone:
				// Calls the first item's link phone only when one is present.
				if (!StringUtils.isEmpty(order.getOrder_x().get(0).getLinkPhone())) {
					AndroidUtils.phone(this, order.getOrder_x().get(0).getLinkPhone());
				}
				break;
			case R.id.rl_address:
				// 调用地图导航
				if (club == null)
					break;
				IntentUtils.toMapNav(this,club.getLongitude(),club.getLatitude(),
						club.getTraffic_guide(),club.getClub_name(),club.getAddress());
				break;
			case R.id.iv_yunbi:
				int earnings = order.getGiveCoupon() * (order.getOrder_x().get(0).getMember_num() - order.getOrder_x().get(0).getAbsent_num()) / 100;
				AndroidUtils.showMessage(this, getResources().getString(R.string.text_give_yunbi_rule,earnings));
				break;
			case R.id.iv_more:
				// The popup offers share and delete. Delete is refused with a toast in states 1, 5
				// and 7; in other states ORDER_DELETE is sent with the spinner shown.
				View view = View.inflate(this, R.layout.pop_more, null);
				// 创建一个PopupWindow对象
				final PopupWindow pw = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
				pw.setBackgroundDrawable(null);
				TextView more = (TextView)view.findViewById(R.id.tv_more);
				TextView delete = (TextView)view.findViewById(R.id.tv_delete);
				more.setText(getResources().getString(R.string.text_share));
				delete.setVisibility(View.VISIBLE);
				delete.setText(R.string.text_delete);

				more.setOnClickListener(v1 -> {
					pw.dismiss();
					share();
				});
				delete.setOnClickListener(v12 -> {
					pw.dismiss();
					if(order.getOrder_state() == 7 || order.getOrder_state() == 1 || order.getOrder_state() == 5){
						ToastUtil.show(getResources().getString(R.string.text_no_qoute_delete_order));
					}else{
						running.setVisibility(View.VISIBLE);
						run(ORDER_DELETE);
					}
				});
				// 需要设置一下此popupwindow的背景 这样才会有关闭此popub的事件
				pw.setBackgroundDrawable(new ColorDrawable(0));
				pw.showAsDropDown(iv_more);
				pw.showAsDropDown(iv_more, 10, 0);
				// 设置点击流弹以外的区域的时候 popub关闭
				pw.setOutsideTouchable(true);
				// 设置点击后退键的时候 popub消失
				pw.setFocusable(true);
				break;
			case R.id.refresh:
				refresh.setVisibility(View.GONE);
				running.setVisibility(View.VISIBLE);
				// Retry starts the shared connection task again without choosing a request type
				// here.
				mConnectionTask.connection();
				break;
			case R.id.tv_club_name:
				// Package orders open the package detail; other orders open the course detail with
				// the club id, or 0 when club has not been built.
				if (order.getPackage_id() > 0) {
					Intent i = new Intent(this, TravelDetailActivity.class);
					i.putExtra("package_id", order.getPackage_id());
					startActivity(i);
				} else {
					GroundCourtDetailActivity.startIntentActivity(context, club != null ? club.getClub_id() : 0);
				}
				break;
			case R.id.tv_detail_reminder://订单详情比赛计费
				run(REMINDER_ADD);
				break;
			default:
				break;
		}
	}

	/**
	 * With isReturnMain the order list is opened with that flag and this activity is not finished
	 * here; otherwise fromResult=true is returned and the screen closes.
	 */
	private void back() {
		if (mIsReturnMain) {
			Intent intent = new Intent(context, OrderManagerActivity.class);
			intent.putExtra("isReturnMain", true);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("fromResult", "true");
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * back() first sets the result, or opens the order list when isReturnMain was passed in; super
	 * then finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		back();
		super.onBackPressed();
	}

	/**
	 * Acts on the label setData chose. States 1, 5 and 6 lead toward cancelling, states 2, 4 and 8
	 * rebook, and state 7 cancels the rebate. Real-time bookings cancel only from state 1 with
	 * is_allow_cancel "1" or from state 6; state 1 without permission offers to call the service
	 * phone, and real-time state 5 does nothing.
	 */
	private void clcikCancelButton() {
		if (order.getOrder_state() == 1 || order.getOrder_state() == 5 || order.getOrder_state() == 6) {
			if (order.getIsRealTimeBooking() == 1) { // 实时
				if (order.getOrder_state() == 1){
					if ("1".equals(order.getIs_allow_cancel())) {
						DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
							@Override
							public void onSureClick() {
								// Each confirmed cancel sends operation 0; the task is pointed at
								// CANCLE_ORDER and started directly.
								operation = 0;
								running.setVisibility(View.VISIBLE);
								mConnectionTask.setConnectionType(CANCLE_ORDER,OrderDetailActivity.this);
								mConnectionTask.connection();
							}
						}, getString(R.string.text_confirm_to_cancel_order), "", getString(R.string.text_consider_again), getString(R.string.text_cancel_order1));
					} else {
						DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
							@Override
							public void onSureClick() {
								DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
									@Override
									public void onSureClick() {
										// The number comes from the server_phone preference;
										// without CALL_PHONE permission the tap ends without a
										// call.
										Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
												"tel:" + SharedPreferencesManager.getStringByKey(context, "server_phone")));
										if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
											return;
										}
										startActivity(intent);
									}
								}, getString(R.string.text_call) + SharedPreferencesManager.getStringByKey(context, "server_phone"), "", getString(R.string.cancel), getString(R.string.text_call));

							}
						}, getString(R.string.text_cancel_order_timeout_hint), "", getString(R.string.text_switch_off), getString(R.string.text_call_phone));
					}
				}else if (order.getOrder_state() == 6){
					DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
						@Override
						public void onSureClick() {
							operation = 0;
							running.setVisibility(View.VISIBLE);
							mConnectionTask.setConnectionType(CANCLE_ORDER, OrderDetailActivity.this);
							mConnectionTask.connection();
						}
					}, getString(R.string.text_confirm_to_cancel_order), "", getString(R.string.text_consider_again), getString(R.string.text_cancel_order1));
				}
			} else { // 预约
				// Non-real-time bookings: "0" shows the cancel-deadline rule with a button that
				// calls the club, "1" shows a confirm dialog, and any other value does nothing.
				if("0".equals(order.getIs_allow_cancel())){
					//不允许取消
					String text = "";
					// Equal weekday and holiday limits, e.g. 24 and 24, give one sentence with
					// that count; different limits, e.g. 24 and 48, give a sentence naming both.
					if (order.getNormal_cancel_book_hours() == order.getHoliday_cancel_book_hours()) {
						text = getResources().getString(R.string.text_cancel_order_rule1) + order.getNormal_cancel_book_hours() + getResources().getString(R.string.text_cancel_order_rule2);
					}else{
						text = getResources().getString(R.string.text_cancel_order_rule3) + order.getNormal_cancel_book_hours() + getResources().getString(R.string.text_cancel_order_rule4)+order.getHoliday_cancel_book_hours() + getResources().getString(R.string.text_cancel_order_rule5);
					}
					DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
						@Override
						public void onSure() {
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
									"tel:" + order.getOrder_x().get(0).getLinkPhone()));
							if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
								return;
							}
							startActivity(intent);
						}
					}, text, R.string.text_call_phone, R.string.text_switch_off);
				} else if("1".equals(order.getIs_allow_cancel())){
					//允许取消
					DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
						@Override
						public void onSure() {
							operation = 0;
							running.setVisibility(View.VISIBLE);
							mConnectionTask.setConnectionType(CANCLE_ORDER, OrderDetailActivity.this);
							mConnectionTask.connection();
						}
					}, R.string.text_confirm_to_cancel_order, R.string.confirm, R.string.text_cancel, R.string.text_tint);
				}
			}
		} else if (order.getOrder_state() == 4 || order.getOrder_state() == 2 || order.getOrder_state() == 8){
			if (order.getPackage_id() > 0) {
				Intent i = new Intent(this, TravelDetailActivity.class);
				i.putExtra("package_id", order.getPackage_id());
				startActivity(i);
			}else{
				GroundCourtDetailActivity.startIntentActivity(context, club != null ? club.getClub_id() : 0);
			}
		} else if (order.getOrder_state() == 7) {
			// Cancelling a rebate skips any dialog and sends operation 1 at once.
			operation = 1;//取消返利
			running.setVisibility(View.VISIBLE);
			run(CANCLE_ORDER);
		}
	}

	private void share() {
		ShareDialog.Builder builder = new ShareDialog.Builder(this);
		// Shares shareContent, which holds text only after a detail load, with a fixed page
		// address and no image.
		builder.setContent(shareContent);
		builder.setShare_url("http://res.share.example/activity/mobi/index.html");
		builder.setShare_bitmap(null);
		builder.create().show();
	}
}
