/*
 * Sends an action on one order through "cancel_order" and reads a FlagResponse back. Here the
 * order id is a String, unlike the int ids in the other order requests, and operation chooses the
 * action.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description : 订单取消类
 */

public class CancelOrderRequest implements BaseRequest<FlagResponse> {

    private String session_id;   //用户token
    private String order_id;   //订单ID
    private int operation;  //1 取消订单

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public Class<FlagResponse> getResponseClass() {
        return FlagResponse.class;
    }


    /**
     * operation is always added. If setOperation was never called it goes out as 0, not the 1 that
     * the field comment pairs with cancelling, so callers have to set it explicitly.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id", session_id);
        params.addStringParam("order_id", order_id);
        params.addStringParam("operation", operation);
        return params.getParamsMap();
    }

    @Override
    public String getApiMethodName() {
        return "cancel_order";
    }
}
