/*
 * Pays a golf-bag rental order through "golfbag_order_pay". Compared with the commodity payment
 * request it has no coupon or deferred-pay fields, adds merchant_use_id, and lets the caller
 * change is_mobile. getTextParams sends all six fields on every call.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.GolfBagOrderPayResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 球包租赁订单付款
 */

public class GolfBagOrderPayRequest implements BaseRequest<GolfBagOrderPayResponse> {
    private String session_id;

    private int order_id;
    private int use_account;
    private String pay_channel;
    /**
     * This defaults to 0, while the other pay requests are fixed at 1, so the flag is only 1 here
     * when setIs_mobile(1) is called.
     */
    private int is_mobile = 0;
    private String merchant_use_id;

    public void setIs_mobile(int is_mobile) {
        this.is_mobile = is_mobile;
    }

    public void setMerchant_use_id(String merchant_use_id) {
        this.merchant_use_id = merchant_use_id;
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

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    /**
     * All six keys are added every time. order_id and use_account go out as 0 when unset, and
     * merchant_use_id is passed to addStringParam even if its setter never ran.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id", session_id);
        params.addStringParam("order_id", order_id);
        params.addStringParam("use_account", use_account);
        params.addStringParam("pay_channel", pay_channel);
        params.addStringParam("is_mobile", is_mobile);
        params.addStringParam("merchant_use_id", merchant_use_id);
        return params.getParamsMap();
    }

    @Override
    public Class<GolfBagOrderPayResponse> getResponseClass() {
        return GolfBagOrderPayResponse.class;
    }


    @Override
    public String getApiMethodName() {
        return "golfbag_order_pay";
    }
}
