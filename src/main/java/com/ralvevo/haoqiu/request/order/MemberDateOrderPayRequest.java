/*
 * Pays a ball-invite order through "ballinvite_order_pay", using exactly the keys and defaults of
 * CommodityOrderPayRequest and reusing CommodityOrderPayResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.CommodityOrderPayResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 约球订单付款接口
 */

public class MemberDateOrderPayRequest implements BaseRequest<CommodityOrderPayResponse> {
    private String session_id;

    private int order_id;
    private int use_account;
    private int coupon_id;
    private int delay_pay;
    private String pay_channel;
    /**
     * This is fixed at 1 with no setter, so every payment built from this class declares itself
     * mobile.
     */
    private int is_mobile = 1;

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

    /**
     * Ints that were never set go out as 0, so a payment where setCoupon_id was not called still
     * sends coupon_id 0 instead of leaving the key out.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id", session_id);
        params.addStringParam("order_id", order_id);
        params.addStringParam("use_account", use_account);
        params.addStringParam("coupon_id", coupon_id);
        params.addStringParam("delay_pay", delay_pay);
        params.addStringParam("is_mobile", is_mobile);
        params.addStringParam("pay_channel", pay_channel);
        return params.getParamsMap();
    }

    @Override
    public Class<CommodityOrderPayResponse> getResponseClass() {
        return CommodityOrderPayResponse.class;
    }


    /**
     * This string is all that separates the call from the commodity payment, so a copy of this
     * class made for another order type has to change it here.
     */
    @Override
    public String getApiMethodName() {
        return "ballinvite_order_pay";
    }
}
