/*
 * Assembles the payment call for a circle-activity order under the method name
 * circle_activity_order_pay, with OrderPayCircleActivityResponse as the reply type. Callers fill
 * in the order, wallet, coupon, delay and channel choices through setters. getTextParams then
 * writes all seven values, including the fixed mobile flag, into ParameterUtils and returns the
 * resulting map.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.OrderPayCircleActivityResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class OrderPayCircleActivityRequest implements BaseRequest {

    private String session_id;       // 身份令牌
    private int order_id;            // int 订单id
    private int use_account;         //int 是否使用浩球钱包,0-不使用, 1-使用
    private int coupon_id;           //int 是否使用优惠券,0-不使用, 1-使用
    private int delay_pay;           //int 是否延时支付,0-不使用, 1-使用
    /**
     * No setter touches this field, so every request from this class reports is_mobile as 1.
     */
    private int is_mobile = 1;         // 0 为桌面版 1为移动版
    private String pay_channel;      //string 支付渠道

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setUse_account(int use_account) {
        this.use_account = use_account;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setDelay_pay(int delay_pay) {
        this.delay_pay = delay_pay;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils mParameterUtils) throws Exception {
        mParameterUtils.addStringParam("session_id", session_id);
        // The int flags default to 0 when their setters are skipped, so an untouched request asks
        // for no wallet, no coupon and no delayed payment, and sends order id 0.
        mParameterUtils.addStringParam("order_id", order_id);
        mParameterUtils.addStringParam("use_account", use_account);
        mParameterUtils.addStringParam("coupon_id", coupon_id);
        mParameterUtils.addStringParam("delay_pay", delay_pay);
        mParameterUtils.addStringParam("is_mobile", is_mobile);
        mParameterUtils.addStringParam("pay_channel", pay_channel);
        return mParameterUtils.getParamsMap();
    }

    @Override
    public Class<OrderPayCircleActivityResponse> getResponseClass() {
        return OrderPayCircleActivityResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "circle_activity_order_pay";
    }
}
