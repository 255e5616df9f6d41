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

/**
 * Client-side wrappers over OrderApi; each method returns the response payload only when
 * validateResp accepts the response, and null (or false) otherwise, so callers must treat null as
 * a failed or rejected call.
 */
public class OrderService extends BaseService {

	public static Order orderSubmitUnionPay(String course_id, String tee_time, String member_id, int player_num,
			int hole_num, int cart_type, int caddie_num, int insurance_num, String coupon_code, int pay_type,
			int source, String remark, String contact, int golfBagCount, int rentCount, int shoeCount, int gloveCount,
			String addressId, int invoiceType, String invoiceTitle, String invoiceTaxNo, String name, String phone,
			String email, boolean is_agree_terms) throws Exception {
		Order order = null;
		// Longitude and latitude are read from the application at call time, so the submitted
		// location is whatever HaoQiuApplication holds when this runs.
		OrderDetailResponse response = OrderApi.orderSubmitUnionPay(course_id, tee_time, member_id, player_num,
				hole_num, cart_type, caddie_num, insurance_num, coupon_code, pay_type, source, remark, contact,
				golfBagCount, rentCount, shoeCount, gloveCount, addressId, invoiceType, invoiceTitle, invoiceTaxNo,
				name, phone, email, is_agree_terms, HaoQiuApplication.app.getLongitude(),
				HaoQiuApplication.app.getLatitude());
		// On a rejected response the order stays null; a caller cannot tell a server refusal from
		// an empty payload by the return value alone.
		if (validateResp(response)) {
			order = response.getData();

		}
		return order;
	}

	public static CouponRedPacket consumeAward(String member_id, int order_type, String order_id) throws Exception {
		CouponRedPacket couponRedPacket = null;
		ConsumeAwardResponse response = OrderApi.consumeAward(member_id, order_type, order_id);
		if (validateResp(response)) {
			couponRedPacket = response.getData();
		}
		return couponRedPacket;
	}

	public static DepositInfo getDepositInfo(String member_id, int course_id) throws Exception {
		DepositInfo depositInfo = null;
		DepositInfoResponse response = OrderApi.getDepositInfo(member_id, course_id);
		if (validateResp(response)) {
			depositInfo = response.getData();
		}
		return depositInfo;
	}

	public static ArrayList<CouponAward> getCouponList(String member_id, int page_num, int page_size, int end)
			throws Exception {
		ArrayList<CouponAward> couponAwards = null;
		CouponResponse response = OrderApi.getCouponList(member_id, page_num, page_size, end);
		if (validateResp(response)) {
			couponAwards = response.getData();
		}
		return couponAwards;
	}

	public static Order orderPayUnionPay(String order_id, String member_id, String coupon_code, String pay_hole,
			String wi_openId, String return_url) throws Exception {
		Order order = null;
		OrderDetailResponse response = OrderApi.orderPayUnionPay(order_id, member_id, coupon_code, pay_hole, wi_openId,
				return_url);
		if (validateResp(response)) {
			order = response.getData();
		}
		return order;
	}

	/**
	 * Returns null when validation fails; otherwise a Flag whose flag field always mirrors
	 * response.getSuccess(), even when the server sent no data.
	 */
	public static Flag endUnionPay(String order_id, String member_id, String coupon_code) throws Exception {
		Flag flag = null;
		FlagResponse response = OrderApi.endUnionPay(order_id, member_id, coupon_code);
		if (validateResp(response)) {
			flag = response.getData();
			// The server may accept the call without a data body; a fresh Flag is made so the
			// success value still has somewhere to go.
			if (flag == null) {
				flag = new Flag();
			}
			// This overwrites any flag value the server placed in the data, so the returned flag
			// reflects getSuccess(), not the payload.
			flag.setFlag(response.getSuccess());
		}
		return flag;
	}

	public static CouponAward couponAdd(String member_id, String coupon_code) throws Exception {
		CouponAward couponAward = null;
		CouponAddResponse response = OrderApi.couponAdd(member_id, coupon_code);
		if (validateResp(response)) {
			couponAward = response.getData();
		}
		return couponAward;
	}

	public static CommodityOrder commodityOrderPay(String member_id, int commodity_id, int num, int coupon_id,
			int real_pay_way, String wi_openId) throws Exception {
		CommodityOrder commodityOrder = null;
		CommodityOrderPayResponse response = OrderApi.commodityOrderPay(member_id, commodity_id, num, coupon_id,
				real_pay_way, wi_openId);
		if (validateResp(response)) {
			commodityOrder = response.getData();
		}
		return commodityOrder;
	}

	public static GolfBagOrder golfBagOrderPay(String member_id, int golf_bag_id, int real_pay_hole, String time,
			int coupon_id, String wi_openId) throws Exception {
		GolfBagOrder golfBagOrder = null;
		GolfBagOrderPayResponse response = OrderApi.golfBagOrderPay(member_id, golf_bag_id, real_pay_hole, time,
				coupon_id, wi_openId);
		if (validateResp(response)) {
			golfBagOrder = response.getData();
		}
		return golfBagOrder;
	}

	public static TeeTimeGolfBagOrder teetimeGolfbagOrderPay(String member_id, String time, int golf_bag_id,
			int num, int real_pay_hole, int coupon_id, String wi_openId, String contract, int real_pay_way)
			throws Exception {
		TeeTimeGolfBagOrder teeTimeGolfBagOrder = null;
		TeeTimeGolfBagOrderPayResponse response = OrderApi.teetimeGolfbagOrderPay(member_id, time, golf_bag_id,
				num, real_pay_hole, coupon_id, wi_openId, contract, real_pay_way);
		if (validateResp(response)) {
			teeTimeGolfBagOrder = response.getData();
		}
		return teeTimeGolfBagOrder;
	}

	public static BookingOrder virtualCourseOrderPay(String member_id, int person_num, int play_time, int coupon_id,
			int real_pay_way, String wi_openId) throws Exception {
		BookingOrder bookingOrder = null;
		VirtualCourseOrderPayResponse response = OrderApi.virtualCourseOrderPay(member_id, person_num, play_time,
				coupon_id, real_pay_way, wi_openId);
		if (validateResp(response)) {
			bookingOrder = response.getData();
		}
		return bookingOrder;
	}

	public static CommodityOrder memberDateOrderPayString(String member_id, int member_date_id, int play_time,
			int coupon_code, int real_pay_way, String wi_openId) throws Exception {
		CommodityOrder commodityOrder = null;
		CommodityOrderPayResponse response = OrderApi.memberDateOrderPay(member_id, member_date_id, play_time,
				coupon_code, real_pay_way, wi_openId);
		if (validateResp(response)) {
			commodityOrder = response.getData();
		}
		return commodityOrder;
	}

	/**
	 * Returns the whole Data block of the list response rather than a bare list, so paging fields
	 * stay with the items.
	 */
	public static OrderListResponse.Data getOrderList(String member_id, int type, int page, int pagesize)
			throws Exception {
		OrderListResponse.Data data = null;
		OrderListResponse response = OrderApi.getOrderList(member_id, type, page, pagesize);
		if (validateResp(response)) {
			data = response.getData();

		}
		return data;
	}

	/**
	 * False means either a rejected response or a server-reported failure; the two cases are not
	 * distinguished.
	 */
	public static boolean deleteOrder(String member_id, int order_id) throws Exception {
		boolean result = false;
		OrderDeleteResponse response = OrderApi.deleteOrder(member_id, order_id);
		if (validateResp(response)) {
			result = response.isSuccess();

		}
		return result;
	}

	public static boolean deleteCommodyOrder(String member_id, int order_id) throws Exception {
		boolean result = false;
		OrderDeleteResponse response = OrderApi.deleteCommodyOrder(member_id, order_id);
		if (validateResp(response)) {
			result = response.isSuccess();

		}
		return result;
	}

	public static boolean deleteCoachOrder(String member_id, int order_id) throws Exception {
		boolean result = false;
		OrderDeleteResponse response = OrderApi.deleteCoachOrder(member_id, order_id);
		if (validateResp(response)) {
			result = response.isSuccess();

		}
		return result;
	}

	public static Order getOrderDetail(String member_id, int order_id) throws Exception {
		Order order = null;
		OrderDetailResponse response = OrderApi.orderDetail(member_id, order_id);
		if (validateResp(response)) {
			order = response.getData();
		}
		return order;
	}

	/**
	 * Returns the response object itself rather than its data, or null when validation fails.
	 */
	public static BaseResponse getReminder(int place_order_day) throws Exception {
		BaseResponse baseResponse = null;
		baseResponse = OrderApi.reminder(place_order_day);
		if (validateResp(baseResponse)) {
			return baseResponse;
		}
		return null;
	}

	/**
	 * Three-way result: true or false from the server flag, null when the response is rejected, so
	 * callers unboxing this to boolean must check for null first.
	 */
	public static Boolean cancelOrder(String member_id, String order_id_list, int type) throws Exception {
		FlagResponse response = OrderApi.cancelOrder(member_id, order_id_list, type);
		if (validateResp(response)) {
			// The flag is compared as the text "true"; any other value, including a different
			// case, counts as false. getData() is assumed non-null here once the response
			// validates.
			if("true".equals(response.getData().getFlag())){
				return true;
			}else {
				return false;
			}
		}
		return null;
	}

	public static GolfBagCancelBean golfBagCancelOrder(String member_id, int order_id, String contract)
			throws Exception {
		GolfBagCancelBean golfBagCancelBean = null;
		GolfBagCancelOrderResponse response = OrderApi.golfBagCancelOrder(member_id, order_id, contract);
		if (validateResp(response)) {
			golfBagCancelBean = response.getData();
		}
		return golfBagCancelBean;
	}

	public static Order orderSubmitSpree(String member_id, int course_id, String tee_time, String name, String phone,
			String email, String identity_card, String remark, int bag_id, String contract, String coupon_code,
			String wi_openId, String receive_mode) throws Exception {
		Order order = null;
		OrderDetailResponse response = OrderApi.orderSubmitSpree(member_id, course_id, tee_time, name, phone, email,
				identity_card, remark, bag_id, contract, coupon_code, wi_openId, receive_mode);
		if (validateResp(response)) {
			order = response.getData();

		}
		return order;
	}

	public static OrderPayTime OrderPayTime(String order_id, String member_id, String pay_type) throws Exception {
		OrderPayTime payTime = null;
		OrderPayTimeResponse timeResponse = OrderApi.orderPayTimeResponse(order_id, member_id, pay_type);
		if (validateResp(timeResponse)) {
			payTime = timeResponse.getData();
		}
		return payTime;
	}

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
	 * Unlike the other methods this does no validation and hands back the raw string from the API
	 * unchanged.
	 */
	public static String getNewlyOrder(String member_id, int courseId, int pageNum, int pageSize) throws Exception {
		String newlyOrder = OrderApi.getNewlyOrderList(member_id, courseId, pageNum, pageSize);
		return newlyOrder;
	}

	public static CircleActivityOrderBean getCircleActivityOrder(String member_id, int activity_id,
			InfomationListBean bean) throws Exception {
		CircleActivityOrderBean response = null;
		CircleActivityOrderResponse circleActivityOrderResponse = OrderApi.getCircleActivityOrder(member_id,
				activity_id, bean);
		if (validateResp(circleActivityOrderResponse)) {
			response = circleActivityOrderResponse.getData();
		}
		return response;

	}

	public static CommodityOrder orderPayCircleActivity(String member_id, int activity_id, int count,
			int is_use_balance, int real_pay_way, String wi_openId) throws Exception {
		CommodityOrder commodityOrder = null;
		OrderPayCircleActivityResponse response = OrderApi.orderPayCircleActivity(member_id, activity_id, count,
				is_use_balance, real_pay_way, wi_openId);
		if (validateResp(response)) {
			commodityOrder = response.getData();
		}
		return commodityOrder;
	}

	public static CancelOrderPayBean CancelOrderPay(String member_id, int pay_order_id, String wi_open_id)
			throws Exception {
		CancelOrderPayBean response = null;
		CancelOrderPayResponse cancelOrderPayResponse = OrderApi.cancelOrderPay(member_id, pay_order_id, wi_open_id);
		if (validateResp(cancelOrderPayResponse)) {
			response = cancelOrderPayResponse.getData();
		}
		return response;
	}

	public static LiveChargeYunbiOrderBean getChargeYunbiOrder(String member_id, int commodity_id) throws Exception {
		LiveChargeYunbiOrderBean response = null;
		LiveYunbiChargeOrderResponse liveYunbiChargeOrderResponse = OrderApi.getLiveYunbiChargeOrder(member_id,
				commodity_id);
		if (validateResp(liveYunbiChargeOrderResponse)) {
			response = liveYunbiChargeOrderResponse.getData();
		}
		return response;

	}

	public static CommodityOrder orderPayLiveYunbiCharge(String member_id, int commodity_id, int count,
			int is_use_balance, int real_pay_way, String openId) throws Exception {
		CommodityOrder commodityOrder = null;
		OrderPayYunbiChargeResponse response = OrderApi.orderPayLiveYunbiCharge(member_id, commodity_id, count,
				is_use_balance, real_pay_way, openId);
		if (validateResp(response)) {
			commodityOrder = response.getData();
		}
		return commodityOrder;
	}

	/**
	 * Same field set as orderSubmitUnionPay plus trundle_num, but no location is sent with this
	 * request.
	 */
	public static Order realTeetimeOrderSubmitPay(String course_id, String teeTime, String member_id, int playerNum,
			int hole_num, int cart_type, int caddie_num, int insurance_num, String coupon_code, int pay_type,
			int source, String remark, String contact, int golfBagCount, int rentCount, int shoeCount, int gloveCount,
			String addressId, int invoiceType, String invoiceTitle, String invoiceTaxNo, String name, String phone,
			String email, int trundle_num, boolean is_agree_terms) throws Exception {
		Order order = null;
		RealTeetimeOrderPayResponse response = OrderApi.realTeetimeOrderSubmit(course_id, teeTime, member_id, playerNum,
				hole_num, cart_type, caddie_num, insurance_num, coupon_code, pay_type, source, remark, contact,
				golfBagCount, rentCount, shoeCount, gloveCount, addressId, invoiceType, invoiceTitle, invoiceTaxNo,
				name, phone, email, trundle_num, is_agree_terms);
		if (validateResp(response)) {
			order = response.getData();
		}
		return order;
	}

	/**
	 * The VIP purchase reuses the golf-bag pay response type, so the returned GolfBagOrder carries
	 * the VIP order.
	 */
	public static GolfBagOrder memberVipOrderPay(String member_id, int vip_id, int real_pay_month, String wi_openId)
			throws Exception {
		GolfBagOrder vipOrder = null;
		GolfBagOrderPayResponse response = OrderApi.memberVipOrderPay(member_id, vip_id, real_pay_month, wi_openId);
		if (validateResp(response)) {
			vipOrder = response.getData();
		}
		return vipOrder;
	}

	/** 全部类型的订单 */
	public static OrderListResponse.Data getOrderList(String sessionId, int page, int pagesize) throws Exception {
		return getOrderList(sessionId, 0, page, pagesize);
	}
}
