/*
 * Request for creating a top-up order for live-stream coins. The setters fill the session and
 * amount. getTextParams puts both into the ParameterUtils map. The remaining overrides name the
 * method and response class.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.LiveYunbiChargeOrderResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import java.util.TreeMap;

/**
 * 直播云币充值下单(按金额生成充值订单)
 */
public class LiveYunbiChargeOrderRequest implements BaseRequest<LiveYunbiChargeOrderResponse> {

    private String session_id;
    private int payAmount;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        // payAmount is an int, so only whole amounts can be requested, and 0 is sent when never
        // set.
        utils.addStringParam("pay_amount", payAmount);
        return utils.getParamsMap();
    }

    @Override
    public Class<LiveYunbiChargeOrderResponse> getResponseClass() {
        return LiveYunbiChargeOrderResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "live_yunbi_charge_order";
    }
}
