/*
 * Deletes or cancels one mall order. The caller sets the session id and the order id, and
 * getTextParams copies both into utils and returns its map. The request is sent as
 * commodity_order_delete and its reply is parsed into CommodityOrderDeleteResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityOrderDeleteResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityOrderDeleteRequest implements BaseRequest<CommodityOrderDeleteResponse> {
    private String session_id;
    /**
     * Stays 0 until setOrder_id is called, and 0 is then sent as the order id.
     */
    private int order_id;
    /**
     * 订单取消，删除
     * @param session_id  用户会话ID
     * @param order_id   订单ID
     */

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("order_id", order_id);

        return utils.getParamsMap();
    }

    @Override
    public Class<CommodityOrderDeleteResponse> getResponseClass() {
        return CommodityOrderDeleteResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "commodity_order_delete";
    }
}
