/*
 * Asks "consume_award" for the reward linked to one order, which is identified by its int id and a
 * string order type, and reads a ConsumeAwardResponse back.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.ConsumeAwardResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 消费奖励接口
 */

public class ConsumeAwardRequest implements BaseRequest<ConsumeAwardResponse> {
    private String session_id;
    private int order_id;
    /**
     * Held as a String even though the noted values are numbers, so callers pass text such as "1"
     * rather than an int.
     */
    private String order_type;   //1教练预约 ，2，器材租赁

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * All three keys are added on every call. order_id defaults to 0 when unset.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id", session_id);
        params.addStringParam("order_id", order_id);
        params.addStringParam("order_type", order_type);
        return params.getParamsMap();
    }

    @Override
    public Class<ConsumeAwardResponse> getResponseClass() {
        return ConsumeAwardResponse.class;
    }


    @Override
    public String getApiMethodName() {
        return "consume_award";
    }
}
