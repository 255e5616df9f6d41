/*
 * Builds the virtual_course_order_pay call that pays an existing virtual course order. Callers set
 * the session, int order id, balance, coupon, delay and channel values; getTextParams then adds
 * all seven fields, including is_mobile, to the helper's map, and the reply is typed as
 * VirtualCourseOrderPayResponse. Each field has both a getter and a setter, and the getters return
 * exactly what was set.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.VirtualCourseOrderPayResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class VirtualCourseOrderPayRequest implements BaseRequest<VirtualCourseOrderPayResponse> {

    private String session_id;

    private int order_id;

    private int use_account;

    private int coupon_id;

    private int delay_pay;

    /**
     * Starts at 1, so the payment is flagged as coming from a mobile client unless a caller sets
     * it otherwise. The other int fields start at 0.
     */
    private int is_mobile = 1;

    /**
     * Stays null until set, unlike RealTeetimeOrderSubmitRequest, where pay_channel starts as an
     * empty string.
     */
    private String pay_channel;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getIs_mobile() {
        return is_mobile;
    }

    public void setIs_mobile(int is_mobile) {
        this.is_mobile = is_mobile;
    }

    public int getDelay_pay() {
        return delay_pay;
    }

    public void setDelay_pay(int delay_pay) {
        this.delay_pay = delay_pay;
    }

    public int getUse_account() {
        return use_account;
    }

    public void setUse_account(int use_account) {
        this.use_account = use_account;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        // The map is keyed by these literal names. Renaming a field leaves the parameter name
        // unchanged, but editing a literal here changes what the server receives.
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("order_id", order_id);
        utils.addStringParam("use_account", use_account);
        utils.addStringParam("coupon_id", coupon_id);
        utils.addStringParam("delay_pay", delay_pay);
        utils.addStringParam("is_mobile", is_mobile);
        utils.addStringParam("pay_channel", pay_channel);
        return utils.getParamsMap();
    }

    @Override
    public Class<VirtualCourseOrderPayResponse> getResponseClass() {
        return VirtualCourseOrderPayResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "virtual_course_order_pay";
    }
}
