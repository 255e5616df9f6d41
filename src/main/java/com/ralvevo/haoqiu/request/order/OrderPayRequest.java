/*
 * Sends an order payment through the order_pay_unionpay method and expects an OrderDetailResponse
 * back. Unlike the other payment requests here, every caller-set field is a String, so the flags
 * arrive already as text. getTextParams adds them, plus the fixed is_mobile value, to
 * ParameterUtils and returns the map.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.OrderDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 订单支付请求.
 */
public class OrderPayRequest implements BaseRequest<OrderDetailResponse>  {

    private String session_id;
    private String order_id;
    private String use_account;
    private String coupon_id;
    private String delay_pay;
    /**
     * This field has no setter, so the request always reports is_mobile as 1.
     */
    private int is_mobile = 1;
    private String pay_channel;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * 是否使用浩球钱包(0-不使用, 1-使用)
     */
    public void setUse_account(String use_account) {
        this.use_account = use_account;
    }

    /**
     * 是否使用优惠券(0-不使用, 1-使用)
     */
    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setDelay_pay(String delay_pay) {
        this.delay_pay = delay_pay;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    @Override
    public Class<OrderDetailResponse> getResponseClass() {
        return OrderDetailResponse.class;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils mParameterUtils) throws Exception {
        mParameterUtils.addStringParam("session_id", session_id);
        mParameterUtils.addStringParam("order_id", order_id);
        // The String flags are passed through unchanged, so the caller must supply text such as
        // "0" or "1". A flag that was never set stays null rather than defaulting to 0.
        mParameterUtils.addStringParam("use_account", use_account);
        mParameterUtils.addStringParam("coupon_id", coupon_id);
        mParameterUtils.addStringParam("delay_pay", delay_pay);
        mParameterUtils.addStringParam("is_mobile", is_mobile);
        mParameterUtils.addStringParam("pay_channel", pay_channel);
        return mParameterUtils.getParamsMap();
    }

    @Override
    public String getApiMethodName() {
        return "order_pay_unionpay";
    }
}
