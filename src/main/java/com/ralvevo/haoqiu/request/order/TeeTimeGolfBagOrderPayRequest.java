/*
 * Builds the payment call teetime_golfbag_order_pay_unionpay for an existing tee-time golf bag
 * order. Setters fill nine fields, getTextParams copies each one under its own name into the
 * helper's map, and the reply is typed as TeeTimeGolfBagOrderPayResponse. The fields have setters
 * but no getters, so the parameter map is the only place their values are read.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.TeeTimeGolfBagOrderPayResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class TeeTimeGolfBagOrderPayRequest implements BaseRequest<TeeTimeGolfBagOrderPayResponse> {

    private String session_id;

    /**
     * order_id is a String here, whereas the VIP and virtual course pay requests take an int order
     * id.
     */
    private String order_id;

    private int use_account;

    /**
     * Unlike VipMemberOrderPayRequest and VirtualCourseOrderPayRequest, which start is_mobile at
     * 1, this field has no initializer. It is passed as 0 unless setIs_mobile is called.
     */
    private int is_mobile;

    private int coupon_id;

    private int delay_pay;

    /**
     * pay_channel and merchant_user_id start as null, not as empty strings, and are handed to the
     * helper as they are.
     */
    private String pay_channel;

    private String merchant_user_id;

    /**
     * pay_together is sent as its int value and defaults to 0 when never set.
     */
    private int pay_together;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setUse_account(int use_account) {
        this.use_account = use_account;
    }

    public void setIs_mobile(int is_mobile) {
        this.is_mobile = is_mobile;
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

    public void setMerchant_user_id(String merchant_user_id) {
        this.merchant_user_id = merchant_user_id;
    }

    public void setPay_together(int pay_together) {
        this.pay_together = pay_together;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("order_id", order_id);
        utils.addStringParam("use_account", use_account);
        utils.addStringParam("is_mobile", is_mobile);
        utils.addStringParam("coupon_id", coupon_id);
        utils.addStringParam("delay_pay", delay_pay);
        utils.addStringParam("pay_channel", pay_channel);
        utils.addStringParam("merchant_user_id", merchant_user_id);
        utils.addStringParam("pay_together",pay_together);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeeTimeGolfBagOrderPayResponse> getResponseClass() {
        return TeeTimeGolfBagOrderPayResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "teetime_golfbag_order_pay_unionpay";
    }
}
