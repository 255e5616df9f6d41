/*
 * Builds the order_detail API call: a caller sets the session token and order id, the transport
 * reads getApiMethodName and getTextParams to form the request, and getResponseClass tells it to
 * parse the reply as OrderDetailResponse.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.OrderDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 订单详情Request.
 */
public class OrderDetailRequest implements BaseRequest<OrderDetailResponse>  {

    private String session_id;
    private String order_id;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public Class<OrderDetailResponse> getResponseClass() {
        return OrderDetailResponse.class;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils mParameterUtils) throws Exception {
        // Both values go out as strings. Either one is still null if its setter was never called.
        mParameterUtils.addStringParam("session_id", session_id);
        mParameterUtils.addStringParam("order_id", order_id);
        return mParameterUtils.getParamsMap();
    }

    @Override
    public String getApiMethodName() {
        return "order_detail";
    }
}
