/*
 * Request asking how much time is left to pay an order. The setters fill session, order id and
 * type. getTextParams passes all three into the ParameterUtils map. The overrides name the method
 * and response class.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.OrderPayTimeResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import java.util.TreeMap;

/**
 * 订单支付剩余时间
 */
public class OrderPayTimeRequest implements BaseRequest<OrderPayTimeResponse> {

    private String session_id;
    /**
     * order_id is a String here, while CancelOderPayRequest takes an int for the same key.
     */
    private String order_id;
    private String order_type;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("order_id", order_id);
        utils.addStringParam("order_type", order_type);
        return utils.getParamsMap();
    }

    @Override
    public Class<OrderPayTimeResponse> getResponseClass() {
        return OrderPayTimeResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "order_pay_time";
    }
}
