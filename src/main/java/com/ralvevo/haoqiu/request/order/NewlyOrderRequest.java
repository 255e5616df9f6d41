/*
 * Requests the user's order list from "person_order_manager", filtered by order_state and limited
 * by max_order_id and pageSize, and the reply is read as NewlyOrderResponse.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.NewlyOrderResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 刷新订单
 */

public class NewlyOrderRequest implements BaseRequest {
    private String session_id;
    private int order_state;   //1预付款2全额付款 3取消
    /**
     * Sent alongside pageSize; if it is never set it goes out as 0.
     */
    private int max_order_id;
    private int pageSize;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public void setMax_order_id(int max_order_id) {
        this.max_order_id = max_order_id;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The key styles are mixed: pageSize is camelCase while the other keys are snake_case.
     * Changing a key's spelling changes the parameter the server sees.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id", session_id);
        params.addStringParam("order_state", order_state);
        params.addStringParam("max_order_id", max_order_id);
        params.addStringParam("pageSize", pageSize);
        return params.getParamsMap();
    }

    @Override
    public Class getResponseClass() {
        return NewlyOrderResponse.class;
    }


    @Override
    public String getApiMethodName() {
        return "person_order_manager";
    }
}
