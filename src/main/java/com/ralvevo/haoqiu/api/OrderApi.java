/*
 * Exposes order-related server calls as static methods that all follow one pattern. They cover
 * submitting and paying for several kinds of order; listing, detailing, deleting and cancelling
 * orders; and fetching coupons, deposits and rewards. Each method builds a new request object,
 * copies its arguments in one setter at a time, creates a DefaultClient typed to the expected
 * response, and returns what execute yields. Almost every call targets Constants.getServerUrl()
 * and names no path, so within these methods the request class and its fields are what set calls
 * apart. Nothing is cached or shared, so the methods can be called in any order, and client
 * failures reach the caller as the declared checked Exception.
 */
package com.ralvevo.haoqiu.api;

import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.DefaultClient;
import com.ralvevo.haoqiu.domain.order.CouponMateRequest;
import com.ralvevo.haoqiu.domain.order.CouponRequest;
import com.ralvevo.haoqiu.request.coach.CoachDetailRequest;
import com.ralvevo.haoqiu.request.order.CancelGolfBagOrderRequest;
import com.ralvevo.haoqiu.request.order.CancelOderPayRequest;
import com.ralvevo.haoqiu.request.order.CancelOrderRequest;
import com.ralvevo.haoqiu.request.order.CircleActivityOrderRequest;
import com.ralvevo.haoqiu.request.order.CoachOrderDeleteRequest;
import com.ralvevo.haoqiu.request.order.CommodityOrderPayRequest;
import com.ralvevo.haoqiu.request.order.CommodyOrderDeleteRequest;
import com.ralvevo.haoqiu.request.order.ConsumeAwardRequest;
import com.ralvevo.haoqiu.request.order.CouponAddRequest;
import com.ralvevo.haoqiu.request.order.DepositInfoRequest;
import com.ralvevo.haoqiu.request.order.EndUnionPayRequest;
import com.ralvevo.haoqiu.request.order.GolfBagOrderPayRequest;
import com.ralvevo.haoqiu.request.order.InfomationListBean;
import com.ralvevo.haoqiu.request.order.LiveYunbiChargeOrderRequest;
import com.ralvevo.haoqiu.request.order.MemberDateOrderPayRequest;
import com.ralvevo.haoqiu.request.order.NewlyOrderRequest;
import com.ralvevo.haoqiu.request.order.OrderDeleteRequest;
import com.ralvevo.haoqiu.request.order.OrderDetailRequest;
import com.ralvevo.haoqiu.request.order.OrderListRequest;
import com.ralvevo.haoqiu.request.order.OrderPayCircleActivityRequest;
import com.ralvevo.haoqiu.request.order.OrderPayLiveYunbiChargeRequest;
import com.ralvevo.haoqiu.request.order.OrderPayRequest;
import com.ralvevo.haoqiu.request.order.OrderPayTimeRequest;
import com.ralvevo.haoqiu.request.order.OrderSubmitSpreeRequest;
import com.ralvevo.haoqiu.request.order.OrderSubmitUnionPayRequest;
import com.ralvevo.haoqiu.request.order.RealTeetimeOrderSubmitRequest;
import com.ralvevo.haoqiu.request.order.ReminderRequest;
import com.ralvevo.haoqiu.request.order.TeeTimeGolfBagOrderPayRequest;
import com.ralvevo.haoqiu.request.order.VipMemberOrderPayRequest;
import com.ralvevo.haoqiu.request.order.VirtualCourseOrderPayRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.response.coach.CoachDetailResponse;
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
import com.ralvevo.haoqiu.response.order.NewlyOrderResponse;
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

/**
 * Holds only static methods and no fields, so no instance is needed and nothing persists between
 * calls.
 */
public class OrderApi {
	/**
	 * 提交订单
	 * @param session  用户session
	 */
	public static OrderDetailResponse orderSubmitUnionPay(String session,
			String teetime_date, String teetime_time, int club_id, int course_id,
			int member_num, int pay_amount, int pay_type, String serial_no,
			int agent_id, int use_account, String member_name, String mobile_phone,
			int package_id, int spec_id, int coupon_id, int delayPay,
			String payChannel,int needInvoice,String invoiceTitle, String linkMan, String linkPhone,
            String address,String description,boolean userVipFirstOrder,String longitude,String latitude) throws Exception {
		// Every argument is forwarded as given, with no range or null check, so values such as a
		// zero coupon_id or a null invoice title reach the request exactly as passed.
		OrderSubmitUnionPayRequest request = new OrderSubmitUnionPayRequest();
		request.setSession_id(session);
		request.setTeetime_date(teetime_date);
		request.setTeetime_time(teetime_time);
		request.setClub_id(club_id);
		request.setCourse_id(course_id);
		request.setMember_num(member_num);
		request.setPay_amount(pay_amount);
		request.setPay_type(pay_type);
		request.setSerial_no(serial_no);
		request.setAgent_id(agent_id);
		request.setUse_account(use_account);
		request.setMember_name(member_name);
		request.setMobile_phone(mobile_phone);
		request.setPackage_id(package_id);
		request.setSpec_id(spec_id);
		request.setCoupon_id(coupon_id);
		request.setDelay_pay(delayPay);
		request.setPay_channel(payChannel);
		request.setNeed_invoice(needInvoice);
		request.setInvoice_title(invoiceTitle);
		request.setLink_man(linkMan);
		request.setLink_phone(linkPhone);
		request.setAddress(address);
		request.setDescription(description);
		// The boolean becomes an int flag: true is sent as 1 and false as 0.
		request.setUserVipFirstOrder(userVipFirstOrder?1:0);
		// Latitude is set before longitude, the reverse of the parameter list. This does not
		// matter because each setter writes its own field, but callers must still pass longitude
		// first.
		request.setLatitude(latitude);
		request.setLongitude(longitude);

		// A new client is created per call and typed to OrderDetailResponse, which
		// orderPayUnionPay, orderDetail and orderSubmitSpree also return.
		DefaultClient<OrderDetailResponse> client = new DefaultClient<OrderDetailResponse>(Constants.getServerUrl());
		OrderDetailResponse response = client.execute(request);
		return response;
	}

	/**
	 * Sends the order id and an order type string with the session; orderType is also a string in
	 * cancelOrderPay and orderPayTimeResponse.
	 */
	public static ConsumeAwardResponse consumeAward(String session, int orderId, String orderType) throws Exception{
		ConsumeAwardRequest request = new ConsumeAwardRequest();
		request.setSession_id(session);
		request.setOrder_id(orderId);
		request.setOrder_type(orderType);
		DefaultClient<ConsumeAwardResponse> client = new DefaultClient<ConsumeAwardResponse>(Constants.getServerUrl());
		ConsumeAwardResponse response = client.execute(request);
		return response;
	}

	/**
	 * needCount is forwarded unchanged into the request's need_count field.
	 */
	public static DepositInfoResponse getDepositInfo(String sessionId, int needCount) throws Exception {
		DepositInfoRequest request = new DepositInfoRequest();
		request.setSession_id(sessionId);
		request.setNeed_count(needCount);
		DefaultClient<DepositInfoResponse> client = new DefaultClient<DepositInfoResponse>(Constants.getServerUrl());
		DepositInfoResponse response = client.execute(request);
		return response;
	}

	/**
	 * Paging is passed as ints here, whereas getOrderList converts its page values to strings
	 * before setting them.
	 */
	public static CouponResponse getCouponList(String session, int couponStatus, int pageNo,
			int pageSize) throws Exception {
		CouponRequest request = new CouponRequest();
		request.setSession_id(session);
		request.setCoupon_status(couponStatus);
		request.setPage_no(pageNo);
		request.setPage_size(pageSize);
		DefaultClient<CouponResponse> client = new DefaultClient<CouponResponse>(Constants.getServerUrl());
		CouponResponse reponse = client.execute(request);
		return reponse;
	}

	/**
	 * Every parameter here is a string, unlike the int-based pay methods below, so callers convert
	 * ids and flags themselves before calling.
	 */
	public static OrderDetailResponse orderPayUnionPay(String sessionId, String orderId,
			String userAccount, String couponId,String delayPay,String payChannel) throws Exception{
		OrderPayRequest request = new OrderPayRequest();
		request.setSession_id(sessionId);
		request.setOrder_id(orderId);
		// The userAccount parameter fills the use_account field.
		request.setUse_account(userAccount);
		request.setCoupon_id(couponId);
		request.setDelay_pay(delayPay);
		request.setPay_channel(payChannel);
		DefaultClient<OrderDetailResponse> client = new DefaultClient<OrderDetailResponse>(Constants.getServerUrl());
		OrderDetailResponse response = client.execute(request);
		return response;
	}

	/**
	 * tranId and tranStatus are forwarded as strings unchanged. The result is the generic
	 * FlagResponse that cancelOrder also returns.
	 */
	public static FlagResponse endUnionPay(String sessionId, String tranId,String tranStatus) throws Exception{
		EndUnionPayRequest request = new EndUnionPayRequest();
		request.setSession_id(sessionId);
		request.setTran_id(tranId);
		request.setTran_status(tranStatus);
		DefaultClient<FlagResponse> client = new DefaultClient<FlagResponse>(Constants.getServerUrl());
		FlagResponse response = client.execute(request);
		return response;
	}

	/**
	 * Only the session and the coupon code are sent.
	 */
	public static CouponAddResponse couponAdd(String session, String couponCode) throws Exception{
		CouponAddRequest request = new CouponAddRequest();
		request.setSession_id(session);
		request.setCoupon_code(couponCode);
		DefaultClient<CouponAddResponse> client = new DefaultClient<CouponAddResponse>(Constants.getServerUrl());
		CouponAddResponse response = client.execute(request);
		return response;
	}

	/**
	 * Shares its parameter set with memberDateOrderPay, virtualCourseOrderPay,
	 * orderPayCircleActivity and orderPayLiveYunbiCharge; only the request class, base address or
	 * response type differ.
	 */
	public static CommodityOrderPayResponse commodityOrderPay(String sessionId,int orderId, int useAccount, int couponId,int delayPay,String payChannel) throws Exception{
		CommodityOrderPayRequest request = new CommodityOrderPayRequest();
		request.setSession_id(sessionId);
		request.setOrder_id(orderId);
		request.setUse_account(useAccount);
		request.setCoupon_id(couponId);
		request.setDelay_pay(delayPay);
		request.setPay_channel(payChannel);
		DefaultClient<CommodityOrderPayResponse> client = new DefaultClient<CommodityOrderPayResponse>(Constants.getServerUrl());
		CommodityOrderPayResponse response = client.execute(request);
		return response;
	}

	/**
	 * Unlike the commodity payment, this sends no coupon or delayed-pay values but adds isMobile
	 * and a merchant user id.
	 */
	public static GolfBagOrderPayResponse golfBagOrderPay(String sessionId,int orderId, int useAccount,String payChannel,int isMobile, String merchantUserId) throws Exception{
		GolfBagOrderPayRequest request = new GolfBagOrderPayRequest();
		request.setSession_id(sessionId);
		request.setOrder_id(orderId);
		request.setUse_account(useAccount);
		request.setPay_channel(payChannel);
		request.setIs_mobile(isMobile);
		// merchantUserId goes into setMerchant_use_id, while teetimeGolfbagOrderPay uses
		// setMerchant_user_id, so the two request classes name this field differently.
		request.setMerchant_use_id(merchantUserId);
		DefaultClient<GolfBagOrderPayResponse> client = new DefaultClient<GolfBagOrderPayResponse>(Constants.getServerUrl());
		GolfBagOrderPayResponse response = client.execute(request);
		return response;
	}

	/**
	 * Sends a VipMemberOrderPayRequest but is typed to GolfBagOrderPayResponse, so callers read
	 * its result through the golf bag pay response type.
	 */
	public static GolfBagOrderPayResponse memberVipOrderPay(String sessionId, int order_id, int use_account, String pay_channel) throws Exception{
		VipMemberOrderPayRequest request = new VipMemberOrderPayRequest();
		request.setSession_id(sessionId);
		request.setOrder_id(order_id);
		request.setUse_account(use_account);
		request.setPay_channel(pay_channel);
		DefaultClient<GolfBagOrderPayResponse> client = new DefaultClient<GolfBagOrderPayResponse>(Constants.getServerUrl());
		GolfBagOrderPayResponse response = client.execute(request);
		return response;
	}

	/**
	 * orderId is a String here. payTogether is an extra int flag that the other pay methods do not
	 * send.
	 */
	public static TeeTimeGolfBagOrderPayResponse teetimeGolfbagOrderPay(String sessionId, String orderId,
			int useAccount, int isMobile, int couponId, int delayPay, String payChannel,
			String merchantUserId, int payTogether) throws Exception{
		TeeTimeGolfBagOrderPayRequest request = new TeeTimeGolfBagOrderPayRequest();
		request.setSession_id(sessionId);
		request.setOrder_id(orderId);
		request.setUse_account(useAccount);
		request.setIs_mobile(isMobile);
		request.setCoupon_id(couponId);
		request.setDelay_pay(delayPay);
		request.setPay_channel(payChannel);
		request.setMerchant_user_id(merchantUserId);
		request.setPay_together(payTogether);
		DefaultClient<TeeTimeGolfBagOrderPayResponse> client = new DefaultClient<TeeTimeGolfBagOrderPayResponse>(Constants.getServerUrl());
		TeeTimeGolfBagOrderPayResponse response = client.execute(request);
		return response;
	}

	/**
	 * Takes the same arguments as commodityOrderPay and returns the same CommodityOrderPayResponse
	 * type, but sends a MemberDateOrderPayRequest.
	 */
	public static CommodityOrderPayResponse memberDateOrderPay(String sessionId,int orderId, int useAccount, int couponId,int delayPay,String payChannel) throws Exception{
		MemberDateOrderPayRequest request = new MemberDateOrderPayRequest();
		request.setSession_id(sessionId);
		request.setOrder_id(orderId);
		request.setUse_account(useAccount);
		request.setCoupon_id(couponId);
		request.setDelay_pay(delayPay);
		request.setPay_channel(payChannel);
		DefaultClient<CommodityOrderPayResponse> client = new DefaultClient<CommodityOrderPayResponse>(Constants.getServerUrl());
		CommodityOrderPayResponse response = client.execute(request);
		return response;
	}


	public static VirtualCourseOrderPayResponse virtualCourseOrderPay(String sessionId, int orderId, int useAccount, int couponId,int delayPay,String payChannel) throws Exception{
		VirtualCourseOrderPayRequest request = new VirtualCourseOrderPayRequest();
		request.setSession_id(sessionId);
		request.setOrder_id(orderId);
		request.setUse_account(useAccount);
		request.setCoupon_id(couponId);
		request.setDelay_pay(delayPay);
		request.setPay_channel(payChannel);
		// This is the only method whose client uses Constants.get_server_url_teach_debug instead
		// of Constants.getServerUrl(), so changing the common base address does not move this
		// call.
		DefaultClient<VirtualCourseOrderPayResponse> client = new DefaultClient<VirtualCourseOrderPayResponse>(Constants.get_server_url_teach_debug);
		VirtualCourseOrderPayResponse response = client.execute(request);
		return response;
	}

	/**
	 * Needs no session; it sends the coach id taken from teach_id and the device imei. The fully
	 * qualified return type is the same CoachDetailResponse that is imported.
	 */
	public static com.ralvevo.haoqiu.response.coach.CoachDetailResponse coachDetail(int teach_id,String imei) throws Exception{
		CoachDetailRequest request = new CoachDetailRequest();
		request.setCoach_id(teach_id);
		request.setImei_num(imei);
		DefaultClient<CoachDetailResponse> client = new DefaultClient<CoachDetailResponse>(Constants.getServerUrl());
		CoachDetailResponse response = client.execute(request);
		return response;
	}
	/**
	 * 获得订单列表
	 * @param session  用户session
	 * @param state  订单状态
	 */
	public static OrderListResponse getOrderList(String session,int state, int page,int pageSize) throws Exception{
		OrderListRequest request = new OrderListRequest();
		request.setSession_id(session);
		// The state argument fills the order_state field.
		request.setOrder_state(state);
		// Page values are converted to text before they are set, so page 2 with pageSize 20 is
		// sent as "2" and "20".
		request.setPage(String.valueOf(page));
		request.setPage_size(String.valueOf(pageSize));
		
		DefaultClient<OrderListResponse> client = new DefaultClient<OrderListResponse>(Constants.getServerUrl());
		OrderListResponse response = client.execute(request);
		return response;
	}

    /**
     * The three delete methods differ only in request class (OrderDeleteRequest,
     * CommodyOrderDeleteRequest, CoachOrderDeleteRequest), and all return OrderDeleteResponse.
     */
    public static OrderDeleteResponse deleteOrder(String session,int orderId) throws Exception{
        OrderDeleteRequest request = new OrderDeleteRequest();
        request.setSession_id(session);
        request.setOrder_id(orderId);
        DefaultClient<OrderDeleteResponse> client = new DefaultClient<OrderDeleteResponse>(Constants.getServerUrl());
        OrderDeleteResponse response = client.execute(request);
        return response;
    }

	/**
	 * Same session-plus-order-id shape as deleteOrder, sent through CommodyOrderDeleteRequest.
	 */
	public static OrderDeleteResponse deleteCommodyOrder(String session,int orderId) throws Exception{
		CommodyOrderDeleteRequest request = new CommodyOrderDeleteRequest();
		request.setSession_id(session);
		request.setOrder_id(orderId);
		DefaultClient<OrderDeleteResponse> client = new DefaultClient<OrderDeleteResponse>(Constants.getServerUrl());
		OrderDeleteResponse response = client.execute(request);
		return response;
	}

	/**
	 * Same shape again, sent through CoachOrderDeleteRequest.
	 */
	public static OrderDeleteResponse deleteCoachOrder(String session,int orderId) throws Exception{
		CoachOrderDeleteRequest request = new CoachOrderDeleteRequest();
		request.setSession_id(session);
		request.setOrder_id(orderId);
		DefaultClient<OrderDeleteResponse> client = new DefaultClient<OrderDeleteResponse>(Constants.getServerUrl());
		OrderDeleteResponse response = client.execute(request);
		return response;
	}

	/**
	 * 获得订单详情
	 * @param session  用户session
	 * @param order_id  订单Id
	 */
	public static OrderDetailResponse orderDetail(String session, int order_id) throws Exception{
		OrderDetailRequest request = new OrderDetailRequest();
		request.setSession_id(session);
		// The int id is turned into text, so order 1234 goes out as "1234".
		request.setOrder_id(String.valueOf(order_id));
		DefaultClient<OrderDetailResponse> client = new DefaultClient<OrderDetailResponse>(Constants.getServerUrl());
		OrderDetailResponse response = client.execute(request);
		return response;
	}

	/**
	 * Sends only a book id, with no session attached, and returns the plain BaseResponse.
	 */
	public static BaseResponse reminder(int bookId) throws Exception
	{
		ReminderRequest request = new ReminderRequest();
		request.setBookId(bookId);
		DefaultClient<BaseResponse> client = new DefaultClient<BaseResponse>(Constants.getServerUrl());
		return client.execute(request);
	}


	/**
	 * orderId is a String here, while golfBagCancelOrder takes an int book id and cancelOrderPay
	 * takes an int order id. operation is forwarded unchanged.
	 */
	public static FlagResponse cancelOrder(String session, String orderId, int operation) throws Exception{
		CancelOrderRequest request = new CancelOrderRequest();
		request.setSession_id(session);
		request.setOrder_id(orderId);
		request.setOperation(operation);
		DefaultClient<FlagResponse> client = new DefaultClient<FlagResponse>(Constants.getServerUrl());
		FlagResponse response = client.execute(request);
		return response;
	}

	/**
	 * book_id goes into setBookId, and the free-text cancel_remark is sent as given.
	 */
	public static GolfBagCancelOrderResponse golfBagCancelOrder(String session, int book_id, String cancel_remark) throws Exception{
		CancelGolfBagOrderRequest request = new CancelGolfBagOrderRequest();
		request.setSession_id(session);
		request.setBookId(book_id);
		request.setCancel_remark(cancel_remark);
		DefaultClient<GolfBagCancelOrderResponse> client = new DefaultClient<GolfBagCancelOrderResponse>(Constants.getServerUrl());
		GolfBagCancelOrderResponse response = client.execute(request);
		return response;
	}

	/**
	 * Unlike orderSubmitUnionPay, member_num and teetime arrive as strings, and no payment, coupon
	 * or location fields are set.
	 */
	public static OrderDetailResponse orderSubmitSpree(String session, int spree_id,
			String teetime, String member_num, String serial_no, String member_name,
			String mobile_phone, String user_memo, int need_invoice,String invoiceTitle, String link_man,
            String link_phone,String address) throws Exception {
		OrderSubmitSpreeRequest request = new OrderSubmitSpreeRequest();
		request.setSession_id(session);
		request.setSpree_id(spree_id);
		request.setTeetime(teetime);
		request.setMember_num(member_num);
		request.setSerial_no(serial_no);
		request.setMember_name(member_name);
		request.setMobile_phone(mobile_phone);
		request.setUser_memo(user_memo);
		request.setNeed_invoice(need_invoice);
		request.setInvoice_title(invoiceTitle);
		request.setLink_man(link_man);
		request.setLink_phone(link_phone);
		request.setAddress(address);
		DefaultClient<OrderDetailResponse> client = new DefaultClient<OrderDetailResponse>(Constants.getServerUrl());
		OrderDetailResponse response = client.execute(request);
		return response;
	}

	/**
	 * 订单支付时间
	 * @param session 用户session
	 * @param id 点击支付传入的id
	 */
	public static OrderPayTimeResponse orderPayTimeResponse(String session, String id, String type) throws Exception{
		// The id from the pay action fills order_id and type fills order_type, both as strings.
		OrderPayTimeRequest request = new OrderPayTimeRequest();
		request.setSession_id(session);
		request.setOrder_id(id);
		request.setOrder_type(type);
		DefaultClient<OrderPayTimeResponse> client = new DefaultClient<OrderPayTimeResponse>(Constants.getServerUrl());
		OrderPayTimeResponse response = client.execute(request);
		return response;
	}

	/**
	 * 获得某个支付方式适用的优惠券列表
	 * @param sessionId  session
	 * @param couponStatus 优惠券状态
	 * @param type  支付类型
	 */
	public static CouponResponse getCouponMateList(String sessionId, int couponStatus, int pageNo,
			int type, int price, String ids) throws Exception {
		// No page size is set here, unlike getCouponList; type, price and the ids string are sent
		// in addition to status and page.
		CouponMateRequest request = new CouponMateRequest();
		request.setSession_id(sessionId);
		request.setCoupon_status(couponStatus);
		request.setPage_no(pageNo);
		request.setType(type);
		request.setPrice(price);
		request.setIds(ids);

		DefaultClient<CouponResponse> client = new DefaultClient<CouponResponse>(Constants.getServerUrl());
		CouponResponse response = client.execute(request);
		return response;
	}

	/**
	 * Returns the raw text from the client's getReponseString rather than the typed
	 * NewlyOrderResponse, so callers parse the result themselves.
	 */
	public static String getNewlyOrderList(String sessionId,int order_type,int maxOrderId,int pageSize) throws Exception{
		NewlyOrderRequest request=new NewlyOrderRequest();
		request.setSession_id(sessionId);
		request.setSession_id(sessionId);
		// The order_type argument fills the order_state field, and maxOrderId and pageSize are
		// forwarded unchanged.
		request.setOrder_state(order_type);
		request.setMax_order_id(maxOrderId);
		request.setPageSize(pageSize);
		DefaultClient<NewlyOrderResponse> client = new DefaultClient<NewlyOrderResponse>(Constants.getServerUrl());
		NewlyOrderResponse response = client.execute(request);
		// The text is read only after execute has run on this same client instance.
		return client.getReponseString();
	}

	/**
	 * The InfomationListBean is handed to the request whole rather than split into separate
	 * fields.
	 */
	public static CircleActivityOrderResponse getCircleActivityOrder(String sessionId, int activityId, InfomationListBean infoBean) throws Exception{
		CircleActivityOrderRequest request = new CircleActivityOrderRequest();
		request.setSession_id(sessionId);
		request.setActivityId(activityId);
		request.setInfomationBean(infoBean);
		DefaultClient<CircleActivityOrderResponse> client = new DefaultClient<CircleActivityOrderResponse>(Constants.getServerUrl());
		CircleActivityOrderResponse response = client.execute(request);
		return response;
	}

	/**
	 * Same pay pattern as commodityOrderPay, sent as an OrderPayCircleActivityRequest.
	 */
	public static OrderPayCircleActivityResponse orderPayCircleActivity(String sessionId, int orderId, int useAccount, int couponId,
															   int delayPay, String payChannel) throws Exception{
		OrderPayCircleActivityRequest request = new OrderPayCircleActivityRequest();
		request.setSession_id(sessionId);
		request.setOrder_id(orderId);
		request.setUse_account(useAccount);
		request.setCoupon_id(couponId);
		request.setDelay_pay(delayPay);
		request.setPay_channel(payChannel);
		DefaultClient<OrderPayCircleActivityResponse> client = new DefaultClient<OrderPayCircleActivityResponse>(Constants.getServerUrl());
		OrderPayCircleActivityResponse response = client.execute(request);
		return response;
	}

	/**
	 * Sends the order id as an int and the order type as a string through CancelOderPayRequest.
	 */
	public static CancelOrderPayResponse cancelOrderPay(String sessionId, int orderId, String orderType) throws Exception{
		CancelOderPayRequest request = new CancelOderPayRequest();
		request.setSession_id(sessionId);
		request.setOrder_id(orderId);
		request.setOrder_type(orderType);
		DefaultClient<CancelOrderPayResponse> client = new DefaultClient<CancelOrderPayResponse>(Constants.getServerUrl());
		CancelOrderPayResponse response = client.execute(request);
		return response;
	}

	/**
	 * Takes orderSubmitUnionPay's parameters plus priceId and minus longitude and latitude. It
	 * returns RealTeetimeOrderPayResponse instead of OrderDetailResponse.
	 */
	public static RealTeetimeOrderPayResponse realTeetimeOrderSubmit(String session,
			String teetime_date, String teetime_time, int club_id, int course_id,
			int member_num, int pay_amount, int pay_type, String serial_no,
			int agent_id, int use_account, String member_name, String mobile_phone,
			int package_id, int spec_id, int coupon_id, int delayPay,
			String payChannel,int needInvoice,String invoiceTitle, String linkMan, String linkPhone,
			String address, String description,int priceId,boolean userVipFirstOrder) throws Exception {
		RealTeetimeOrderSubmitRequest request = new RealTeetimeOrderSubmitRequest();
		request.setSession_id(session);
		request.setTeetime_date(teetime_date);
		request.setTeetime_time(teetime_time);
		request.setClub_id(club_id);
		request.setCourse_id(course_id);
		request.setMember_num(member_num);
		request.setPay_amount(pay_amount);
		request.setPay_type(pay_type);
		request.setSerial_no(serial_no);
		request.setAgent_id(agent_id);
		request.setUse_account(use_account);
		request.setMember_name(member_name);
		request.setMobile_phone(mobile_phone);
		request.setPackage_id(package_id);
		request.setSpec_id(spec_id);
		request.setCoupon_id(coupon_id);
		request.setDelay_pay(delayPay);
		request.setPay_channel(payChannel);
		request.setNeed_invoice(needInvoice);
		request.setInvoice_title(invoiceTitle);
		request.setLink_man(linkMan);
		request.setLink_phone(linkPhone);
		request.setAddress(address);
		request.setDescription(description);
		// priceId is the one field this submit sets that orderSubmitUnionPay does not.
		request.setPrice_id(priceId);
		// As in orderSubmitUnionPay, true is sent as 1 and false as 0.
		request.setUserVipFirstOrder(userVipFirstOrder?1:0);
		DefaultClient<RealTeetimeOrderPayResponse> client = new DefaultClient<RealTeetimeOrderPayResponse>(Constants.getServerUrl());
		RealTeetimeOrderPayResponse response = client.execute(request);
		return response;
	}

	/**
	 * payAmount is forwarded unchanged as an int, with no unit conversion here.
	 */
	public static LiveYunbiChargeOrderResponse getLiveYunbiChargeOrder(String sessionId, int payAmount) throws Exception{
		LiveYunbiChargeOrderRequest request = new LiveYunbiChargeOrderRequest();
		request.setSession_id(sessionId);
		request.setPayAmount(payAmount);
		DefaultClient<LiveYunbiChargeOrderResponse> client = new DefaultClient<LiveYunbiChargeOrderResponse>(Constants.getServerUrl());
		LiveYunbiChargeOrderResponse response = client.execute(request);
		return response;
	}

	/**
	 * Same pay pattern as orderPayCircleActivity, sent as an OrderPayLiveYunbiChargeRequest and
	 * typed to OrderPayYunbiChargeResponse.
	 */
	public static OrderPayYunbiChargeResponse orderPayLiveYunbiCharge(String sessionId, int orderId, int useAccount, int couponId,
																 int delayPay, String payChannel) throws Exception{
		OrderPayLiveYunbiChargeRequest request = new OrderPayLiveYunbiChargeRequest();
		request.setSession_id(sessionId);
		request.setOrder_id(orderId);
		request.setUse_account(useAccount);
		request.setCoupon_id(couponId);
		request.setDelay_pay(delayPay);
		request.setPay_channel(payChannel);
		DefaultClient<OrderPayYunbiChargeResponse> client = new DefaultClient<OrderPayYunbiChargeResponse>(Constants.getServerUrl());
		OrderPayYunbiChargeResponse response = client.execute(request);
		return response;
	}
}
