/*
 * Cancels a golf-bag rental order through "golfbag_order_cancel", sending the session, the order's
 * bookId and a free-text remark. The fields have setters but no getters, so the values can only be
 * read back through the map that getTextParams builds.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.GolfBagCancelOrderResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 取消球包订单
 */

public class CancelGolfBagOrderRequest implements BaseRequest<GolfBagCancelOrderResponse> {
    private String session_id;

    private int bookId;
    private String cancel_remark;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setCancel_remark(String cancel_remark) {
        this.cancel_remark = cancel_remark;
    }

    @Override
    public Class<GolfBagCancelOrderResponse> getResponseClass() {
        return GolfBagCancelOrderResponse.class;
    }


    /**
     * The key "bookId" is camelCase, unlike the snake_case session_id and cancel_remark. Renaming
     * any key changes what the server receives, and a bookId that was never set is sent as 0.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id", session_id);
        params.addStringParam("bookId", bookId);
        params.addStringParam("cancel_remark", cancel_remark);
        return params.getParamsMap();
    }

    @Override
    public String getApiMethodName() {
        return "golfbag_order_cancel";
    }
}
