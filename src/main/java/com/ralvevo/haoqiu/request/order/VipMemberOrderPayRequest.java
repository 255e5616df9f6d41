/*
 * Builds the VIP membership payment call yungaovip_order_pay from five fields: session, int order
 * id, account-balance flag, pay channel and mobile flag. It names the golf bag pay response type,
 * GolfBagOrderPayResponse, as its reply type.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.GolfBagOrderPayResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description: vip--支付接口
 */

public class VipMemberOrderPayRequest implements BaseRequest<GolfBagOrderPayResponse> {

    private String session_id;

    private int order_id;

    private int use_account;

    private String pay_channel;

    /**
     * Defaults to 1, so the payment is still flagged as mobile when a caller never calls
     * setIs_mobile.
     */
    private int is_mobile=1;//是否是手机端支付

    public void setIs_mobile(int is_mobile) {
        this.is_mobile = is_mobile;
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

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        // This call carries no coupon_id or delay_pay parameter, unlike the virtual course pay
        // request.
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("order_id", order_id);
        utils.addStringParam("use_account", use_account);
        utils.addStringParam("pay_channel", pay_channel);
        utils.addStringParam("is_mobile",is_mobile);
        return utils.getParamsMap();
    }

    @Override
    public Class<GolfBagOrderPayResponse> getResponseClass() {
        return GolfBagOrderPayResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "yungaovip_order_pay";
    }
}
