/*
 * Fetches the detail of one mall order. The session id and order id come in through setters, and
 * getTextParams adds both to utils and returns its map. The request is sent as
 * commodity_order_detail and its reply is parsed into CommodityOrderDetailResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityOrderDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityOrderDetailRequest implements BaseRequest<CommodityOrderDetailResponse> {
    private String session_id;
    /**
     * Stays 0 until setOrder_id is called, and 0 is then sent.
     */
    private int order_id;
    /**
     * 订单详情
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
    public Class<CommodityOrderDetailResponse> getResponseClass() {
        return CommodityOrderDetailResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "commodity_order_detail";
    }
}
