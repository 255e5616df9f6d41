/*
 * Deletes a coach booking order through "teaching_order_delete", sending only the session id and
 * the int order id and expecting an OrderDeleteResponse.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.OrderDeleteResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 删除教练订单
 */

public class CoachOrderDeleteRequest implements BaseRequest<OrderDeleteResponse> {
    private String session_id;
    private int order_id;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    /**
     * The keys are the same as in the other order-delete requests, so only getApiMethodName tells
     * this call apart from them. An unset order_id is sent as 0.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id", session_id);
        params.addStringParam("order_id", order_id);
        return params.getParamsMap();
    }

    @Override
    public Class<OrderDeleteResponse> getResponseClass() {
        return OrderDeleteResponse.class;
    }


    @Override
    public String getApiMethodName() {
        return "teaching_order_delete";
    }
}
