/*
 * Wraps the order, payment, coupon and cancellation endpoints of OrderApi as static calls for the
 * rest of the app. Nearly every method follows one path: it forwards its arguments unchanged to
 * the matching OrderApi method, passes the typed response to validateResp inherited from
 * BaseService, and returns getData() only when that check returns true, otherwise null. There are
 * a few exceptions: the delete methods return false instead of null, cancelOrder returns a
 * three-state Boolean, endUnionPay folds the success value into a Flag, and getNewlyOrder skips
 * validation entirely. No fields are shared, so calls can be made in any order, and any exception
 * from OrderApi propagates through the throws clause.
 */
package com.ralvevo.haoqiu.service;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.api.OrderApi;
import com.ralvevo.haoqiu.domain.Flag;
import com.ralvevo.haoqiu.domain.coach.GolfBagOrder;
import com.ralvevo.haoqiu.domain.coach.TeeTimeGolfBagOrder;
import com.ralvevo.haoqiu.domain.order.BookingOrder;
import com.ralvevo.haoqiu.domain.order.CancelOrderPayBean;
import com.ralvevo.haoqiu.domain.order.CircleActivityOrderBean;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.domain.order.CouponRedPacket;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.domain.order.GolfBagCancelBean;
import com.ralvevo.haoqiu.domain.order.LiveChargeYunbiOrderBean;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderPayTime;
import com.ralvevo.haoqiu.request.order.InfomationListBean;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.response.order.CancelOrderPayResponse;
import com.ralvevo.haoqiu.response.order.CircleActivityOrderResponse;
import com.ralvevo.haoqiu.response.order.CommodityOrderPayResponse;
import com.ralvevo.haoqiu.response.order.ConsumeAwardResponse;
import com.ralvevo.haoqiu.response.order.CouponAddResponse;
import com.ralvevo.haoqiu.response.order.CouponResponse;
import com.ralvevo.haoqiu.response.order.DepositInfoResponse;
import com.ralvevo.haoqiu.response.order.GolfBagCancelOrderResponse;
import com.ralvevo.haoqiu.response.order.GolfBagOrderPayResponse;
import com.ralvevo.haoqiu.response.order.LiveYunbiChargeOrderResponse;
import com.ralvevo.haoqiu.response.order.OrderDeleteResponse;
import com.ralvevo.haoqiu.response.order.OrderDetailResponse;
import com.ralvevo.haoqiu.response.order.OrderListResponse;
import com.ralvevo.haoqiu.response.order.OrderPayCircleActivityResponse;
import com.ralvevo.haoqiu.response.order.OrderPayTimeResponse;
import com.ralvevo.haoqiu.response.order.OrderPayYunbiChargeResponse;
import com.ralvevo.haoqiu.response.order.RealTeetimeOrderPayResponse;
import com.ralvevo.haoqiu.response.order.TeeTimeGolfBagOrderPayResponse;
import com.ralvevo.haoqiu.response.order.VirtualCourseOrderPayResponse;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;

import java.util.ArrayList;

public class OrderService extends BaseService {

	/**
	 * Besides the booking, payment, invoice and coupon fields, this request also carries the
	 * device longitude and latitude, read from the HaoQiuApplication.app singleton at call time,
	 * so that singleton must already exist when this runs.
	 */
	public static Order orderSubmitUnionPay(String session, String tee_time, String teetime_time, int club_id,
			int course_id, int member_num, int pay_amount, int pay_type, String serial_no, int agent_id,
			int use_account, String member_name, String mobile_phone, int package_id, int spec_id, int coupon_id, int delayPay,
			String payChannel, int needInvoice, String invoiceTitle, String linkMan, String linkPhone, String address,
			String description, boolean userVipFirstOrder) throws Exception {
		Order order = null;
		OrderDetailResponse response = OrderApi.orderSubmitUnionPay(session, tee_time, teetime_time, club_id,
				course_id, member_num, pay_amount, pay_type, serial_no, agent_id, use_account, member_name, mobile_phone,
				package_id, spec_id, coupon_id, delayPay, payChannel, needInvoice, invoiceTitle, linkMan,
				linkPhone, address, description, userVipFirstOrder, HaoQiuApplication.app.getLongitude(),
				HaoQiuApplication.app.getLatitude());
		// A null return means validateResp returned false; a validated response may still hold
		// null data, so callers need a null check either way.
		if (validateResp(response)) {
			order = response.getData();

		}
		return order;
	}

	/**
	 * orderType is forwarded as a raw string, and null comes back when validateResp rejects the
	 * response.
	 */
	public static CouponRedPacket consumeAward(String session, int orderId, String orderType) throws Exception {
		CouponRedPacket couponRedPacket = null;
		ConsumeAwardResponse response = OrderApi.consumeAward(session, orderId, orderType);
		if (validateResp(response)) {
			couponRedPacket = response.getData();
		}
		return couponRedPacket;
	}

	public static DepositInfo getDepositInfo(String sessionId, int needCount) throws Exception {
		DepositInfo depositInfo = null;
		DepositInfoResponse response = OrderApi.getDepositInfo(sessionId, needCount);
		if (validateResp(response)) {
			depositInfo = response.getData();
		}
		return depositInfo;
	}

	/**
	 * A null list means the response failed validation; pageNo, pageSize and couponStatus are
	 * forwarded untouched.
	 */
	public static ArrayList<CouponAward> getCouponList(String session, int couponStatus, int pageNo, int pageSize)
			throws Exception {
		ArrayList<CouponAward> couponAwards = null;
		CouponResponse response = OrderApi.getCouponList(session, couponStatus, pageNo, pageSize);
		if (validateResp(response)) {
			couponAwards = response.getData();
		}
		return couponAwards;
	}

	/**
	 * Every argument, including the ids and flags, is passed as a string here, unlike
	 * commodityOrderPay, which takes ints.
	 */
	public static Order orderPayUnionPay(String sessionId, String orderId, String userAccount, String couponId,
			String delayPay, String payChannel) throws Exception {
		Order order = null;
		OrderDetailResponse response = OrderApi.orderPayUnionPay(sessionId, orderId, userAccount, couponId, delayPay,
				payChannel);
		if (validateResp(response)) {
			order = response.getData();
		}
		return order;
	}

	/**
	 * Unlike the other methods, this one builds its result from the response-level success value
	 * rather than from the payload alone.
	 */
	public static Flag endUnionPay(String sessionId, String tranId, String tranStatus) throws Exception {
		Flag flag = null;
		FlagResponse response = OrderApi.endUnionPay(sessionId, tranId, tranStatus);
		if (validateResp(response)) {
			flag = response.getData();
			// An accepted response with no payload still yields a Flag, so the success value is
			// not lost on the validated path.
			if (flag == null) {
				flag = new Flag();
			}
			// Any flag value the payload carried is replaced by getSuccess(), so the returned Flag
			// reflects only the response-level success.
			flag.setFlag(response.getSuccess());
		}
		return flag;
	}

	public static CouponAward couponAdd(String session, String coupon_code) throws Exception {
		CouponAward couponAward = null;
		CouponAddResponse response = OrderApi.couponAdd(session, coupon_code);
		if (validateResp(response)) {
			couponAward = response.getData();
		}
		return couponAward;
	}

	/**
	 * coupon_id, delayPay and payChannel are forwarded exactly as given, and the CommodityOrder is
	 * null when validation fails.
	 */
	public static CommodityOrder commodityOrderPay(String sessionId, int orderId, int useAccount, int coupon_id,
			int delayPay, String payChannel) throws Exception {
		CommodityOrder commodityOrder = null;
		CommodityOrderPayResponse response = OrderApi.commodityOrderPay(sessionId, orderId, useAccount, coupon_id,
				delayPay, payChannel);
		if (validateResp(response)) {
			commodityOrder = response.getData();
		}
		return commodityOrder;
	}

	/**
	 * The golf bag payment takes no coupon or delay arguments, but adds isMobile and
	 * merchantUserId, which are forwarded unchanged.
	 */
	public static GolfBagOrder golfBagOrderPay(String sessionId, int orderId, int useAccount, String payChannel,
			int isMobile, String merchantUserId) throws Exception {
		GolfBagOrder golfBagOrder = null;
		GolfBagOrderPayResponse response = OrderApi.golfBagOrderPay(sessionId, orderId, useAccount, payChannel,
				isMobile, merchantUserId);
		if (validateResp(response)) {
			golfBagOrder = response.getData();
		}
		return golfBagOrder;
	}

	/**
	 * orderId is a string here, and payTogether is forwarded untouched as an int together with the
	 * coupon and delay values.
	 */
	public static TeeTimeGolfBagOrder teetimeGolfbagOrderPay(String sessionId, String orderId, int useAccount,
			int isMobile, int couponId, int delayPay, String payChannel, String merchantUserId, int payTogether)
			throws Exception {
		TeeTimeGolfBagOrder teeTimeGolfBagOrder = null;
		TeeTimeGolfBagOrderPayResponse response = OrderApi.teetimeGolfbagOrderPay(sessionId, orderId, useAccount,
				isMobile, couponId, delayPay, payChannel, merchantUserId, payTogether);
		if (validateResp(response)) {
			teeTimeGolfBagOrder = response.getData();
		}
		return teeTimeGolfBagOrder;
	}

	/**
	 * Virtual course payments come back as a BookingOrder instead of a CommodityOrder.
	 */
	public static BookingOrder virtualCourseOrderPay(String sessionId, int orderId, int useAccount, int coupon_id,
			int delayPay, String payChannel) throws Exception {
		BookingOrder bookingOrder = null;
		VirtualCourseOrderPayResponse response = OrderApi.virtualCourseOrderPay(sessionId, orderId, useAccount,
				coupon_id, delayPay, payChannel);
		if (validateResp(response)) {
			bookingOrder = response.getData();
		}
		return bookingOrder;
	}

	/**
	 * Shares CommodityOrderPayResponse and the CommodityOrder result with commodityOrderPay, but
	 * calls OrderApi.memberDateOrderPay.
	 */
	public static CommodityOrder memberDateOrderPayString(String sessionId, int orderId, int useAccount,
			int couponId, int delayPay, String payChannel) throws Exception {
		CommodityOrder commodityOrder = null;
		CommodityOrderPayResponse response = OrderApi.memberDateOrderPay(sessionId, orderId, useAccount,
				couponId, delayPay, payChannel);
		if (validateResp(response)) {
			commodityOrder = response.getData();
		}
		return commodityOrder;
	}

	/**
	 * Returns the whole page wrapper rather than a bare list; the three-argument overload at the
	 * end of the class calls this with state 0.
	 */
	public static OrderListResponse.Data getOrderList(String session, int state, int page, int pagesize)
			throws Exception {
		OrderListResponse.Data data = null;
		OrderListResponse response = OrderApi.getOrderList(session, state, page, pagesize);
		if (validateResp(response)) {
			data = response.getData();

		}
		return data;
	}

	/**
	 * false covers both a response rejected by validateResp and one whose isSuccess() is false, so
	 * callers cannot tell the two apart from the result.
	 */
	public static boolean deleteOrder(String session, int order_id) throws Exception {
		boolean result = false;
		OrderDeleteResponse response = OrderApi.deleteOrder(session, order_id);
		if (validateResp(response)) {
			result = response.isSuccess();

		}
		return result;
	}

	/**
	 * Same false-on-failure contract as deleteOrder, sent to the commodity order endpoint.
	 */
	public static boolean deleteCommodyOrder(String session, int order_id) throws Exception {
		boolean result = false;
		OrderDeleteResponse response = OrderApi.deleteCommodyOrder(session, order_id);
		if (validateResp(response)) {
			result = response.isSuccess();

		}
		return result;
	}

	/**
	 * Same false-on-failure contract again, sent to the coach order endpoint.
	 */
	public static boolean deleteCoachOrder(String session, int order_id) throws Exception {
		boolean result = false;
		OrderDeleteResponse response = OrderApi.deleteCoachOrder(session, order_id);
		if (validateResp(response)) {
			result = response.isSuccess();

		}
		return result;
	}

	public static Order getOrderDetail(String session, int order_id) throws Exception {
		Order order = null;
		OrderDetailResponse response = OrderApi.orderDetail(session, order_id);
		if (validateResp(response)) {
			order = response.getData();
		}
		return order;
	}

	/**
	 * Sends no session and returns the whole validated BaseResponse rather than its data, or null
	 * when validation fails.
	 */
	public static BaseResponse getReminder(int bookId) throws Exception {
		BaseResponse baseResponse = null;
		// The null assigned just above is overwritten here at once, so the earlier assignment has
		// no effect.
		baseResponse = OrderApi.reminder(bookId);
		if (validateResp(baseResponse)) {
			return baseResponse;
		}
		return null;
	}

	/**
	 * Returns a three-state result: null when validateResp rejects the response, true only when
	 * the payload flag equals "true", and false for anything else.
	 */
	public static Boolean cancelOrder(String session, String order_id_list, int operation) throws Exception {
		FlagResponse response = OrderApi.cancelOrder(session, order_id_list, operation);
		if (validateResp(response)) {
			// The comparison is case sensitive and null-safe on the flag, so "TRUE" or a null flag
			// both give false; the payload itself must be present, since getData() is dereferenced
			// directly.
			if("true".equals(response.getData().getFlag())){
				return true;
			}else {
				return false;
			}
		}
		return null;
	}

	/**
	 * cancel_remark is forwarded as typed, and the returned bean is null when validation fails.
	 */
	public static GolfBagCancelBean golfBagCancelOrder(String session, int book_id, String cancel_remark)
			throws Exception {
		GolfBagCancelBean golfBagCancelBean = null;
		GolfBagCancelOrderResponse response = OrderApi.golfBagCancelOrder(session, book_id, cancel_remark);
		if (validateResp(response)) {
			golfBagCancelBean = response.getData();
		}
		return golfBagCancelBean;
	}

	/**
	 * member_num travels as a string here, whereas orderSubmitUnionPay takes it as an int.
	 */
	public static Order orderSubmitSpree(String session, int spree_id, String tee_time, String member_num, String serial_no,
			String member_name, String mobile_phone, String user_memo, int need_invoice, String invoiceTitle, String link_man,
			String link_phone, String address) throws Exception {
		Order order = null;
		OrderDetailResponse response = OrderApi.orderSubmitSpree(session, spree_id, tee_time, member_num, serial_no, member_name,
				mobile_phone, user_memo, need_invoice, invoiceTitle, link_man, link_phone, address);
		if (validateResp(response)) {
			order = response.getData();

		}
		return order;
	}

	/**
	 * The method is named after its return type; both id and pay_type are strings forwarded
	 * unchanged to orderPayTimeResponse.
	 */
	public static OrderPayTime OrderPayTime(String session, String id, String pay_type) throws Exception {
		OrderPayTime payTime = null;
		OrderPayTimeResponse timeResponse = OrderApi.orderPayTimeResponse(session, id, pay_type);
		if (validateResp(timeResponse)) {
			payTime = timeResponse.getData();
		}
		return payTime;
	}

	/**
	 * Looks coupons up by member_id rather than by session, with the paging and filter values
	 * forwarded as given.
	 */
	public static ArrayList<CouponAward> getCouponMateList(String member_id, int page_num, int page_size, int type,
			int is_send_coupon, String group_id) throws Exception {
		ArrayList<CouponAward> couponAwards = null;
		CouponResponse response = OrderApi
				.getCouponMateList(member_id, page_num, page_size, type, is_send_coupon, group_id);
		if (validateResp(response)) {
			couponAwards = response.getData();
		}
		return couponAwards;
	}

	/**
	 * Returns OrderApi's raw string without validateResp, so parsing and error checks fall to the
	 * caller.
	 */
	public static String getNewlyOrder(String sessionId, int order_type, int maxOrderId, int pageSize) throws Exception {
		String newlyOrder = OrderApi.getNewlyOrderList(sessionId, order_type, maxOrderId, pageSize);
		return newlyOrder;
	}

	/**
	 * The InfomationListBean is handed to OrderApi as it is, together with the activity id.
	 */
	public static CircleActivityOrderBean getCircleActivityOrder(String sessionId, int activity_id,
			InfomationListBean bean) throws Exception {
		CircleActivityOrderBean response = null;
		CircleActivityOrderResponse circleActivityOrderResponse = OrderApi.getCircleActivityOrder(sessionId,
				activity_id, bean);
		if (validateResp(circleActivityOrderResponse)) {
			response = circleActivityOrderResponse.getData();
		}
		return response;

	}

	/**
	 * Takes the same payment arguments as orderPayLiveYunbiCharge, but calls the circle activity
	 * endpoint and returns a CommodityOrder.
	 */
	public static CommodityOrder orderPayCircleActivity(String sessionId, int orderId, int count,
			int couponId, int delayPay, String payChannel) throws Exception {
		CommodityOrder commodityOrder = null;
		OrderPayCircleActivityResponse response = OrderApi.orderPayCircleActivity(sessionId, orderId, count,
				couponId, delayPay, payChannel);
		if (validateResp(response)) {
			commodityOrder = response.getData();
		}
		return commodityOrder;
	}

	/**
	 * Takes the numeric pay_order_id plus an orderType string and returns the cancellation bean,
	 * or null when validation fails.
	 */
	public static CancelOrderPayBean CancelOrderPay(String sessionId, int pay_order_id, String orderType)
			throws Exception {
		CancelOrderPayBean response = null;
		CancelOrderPayResponse cancelOrderPayResponse = OrderApi.cancelOrderPay(sessionId, pay_order_id, orderType);
		if (validateResp(cancelOrderPayResponse)) {
			response = cancelOrderPayResponse.getData();
		}
		return response;
	}

	/**
	 * Only payAmount is sent along with the session, and null comes back when validation fails.
	 */
	public static LiveChargeYunbiOrderBean getChargeYunbiOrder(String sessionId, int payAmount) throws Exception {
		LiveChargeYunbiOrderBean response = null;
		LiveYunbiChargeOrderResponse liveYunbiChargeOrderResponse = OrderApi.getLiveYunbiChargeOrder(sessionId,
				payAmount);
		if (validateResp(liveYunbiChargeOrderResponse)) {
			response = liveYunbiChargeOrderResponse.getData();
		}
		return response;

	}

	public static CommodityOrder orderPayLiveYunbiCharge(String sessionId, int orderId, int count,
			int couponId, int delayPay, String payChannel) throws Exception {
		CommodityOrder commodityOrder = null;
		OrderPayYunbiChargeResponse response = OrderApi.orderPayLiveYunbiCharge(sessionId, orderId, count,
				couponId, delayPay, payChannel);
		if (validateResp(response)) {
			commodityOrder = response.getData();
		}
		return commodityOrder;
	}

	/**
	 * Same field set as orderSubmitUnionPay plus priceId, but no location is sent with this
	 * request.
	 */
	public static Order realTeetimeOrderSubmitPay(String session, String teeTime, String teetime_time, int club_id,
			int course_id, int member_num, int pay_amount, int pay_type, String serial_no, int agent_id,
			int use_account, String member_name, String mobile_phone, int package_id, int spec_id, int coupon_id, int delayPay,
			String payChannel, int needInvoice, String invoiceTitle, String linkMan, String linkPhone, String address,
			String description, int priceId, boolean userVipFirstOrder) throws Exception {
		Order order = null;
		RealTeetimeOrderPayResponse response = OrderApi.realTeetimeOrderSubmit(session, teeTime, teetime_time, club_id,
				course_id, member_num, pay_amount, pay_type, serial_no, agent_id, use_account, member_name, mobile_phone,
				package_id, spec_id, coupon_id, delayPay, payChannel, needInvoice, invoiceTitle, linkMan,
				linkPhone, address, description, priceId, userVipFirstOrder);
		// The dedicated RealTeetimeOrderPayResponse still yields an Order, the same type that
		// orderSubmitUnionPay returns.
		if (validateResp(response)) {
			order = response.getData();
		}
		return order;
	}

	/**
	 * Reuses the golf bag payment response type, so the VIP order comes back as a GolfBagOrder.
	 */
	public static GolfBagOrder memberVipOrderPay(String sessionId, int order_id, int use_account, String pay_channel)
			throws Exception {
		GolfBagOrder vipOrder = null;
		GolfBagOrderPayResponse response = OrderApi.memberVipOrderPay(sessionId, order_id, use_account, pay_channel);
		if (validateResp(response)) {
			vipOrder = response.getData();
		}
		return vipOrder;
	}

	/** 全部类型的订单 */
	public static OrderListResponse.Data getOrderList(String sessionId, int page, int pagesize) throws Exception {
		// Passing state 0 makes this overload identical to calling the four-argument version with
		// 0.
		return getOrderList(sessionId, 0, page, pagesize);
	}
}
