/*
 * Applies one action to a mall order, such as cancelling it, confirming receipt or paying the
 * balance. The order, the action code and an optional note are set through setters, then all four
 * values are sent as commodity_order_maintain. The reply is parsed into
 * CommodityOrderMaintainResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityOrderMaintainResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityOrderMaintainRequest implements BaseRequest<CommodityOrderMaintainResponse> {
    private String session_id;
    private int order_id;
    /**
     * Sent as it is: no code is checked against the allowed range here.
     */
    private int operation;
    private String description; //取消说明

    /**
     * 订单管理（取消、确认收货、申请退货、确认退货、付尾款）
     * @param session_id  用户会话ID
     * @param order_id  订单ID
     * @param operation 操作类型：1：取消操作 2：确认收货操作 3：申请退货操作 4：确认退货操作 5:付尾款
     * @param description 取消说明
     */

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("order_id", order_id);
        utils.addStringParam("operation", operation);
        // The description is sent with every operation, not only with a cancel, and it stays null
        // unless setDescription was called.
        utils.addStringParam("description", description);
        return utils.getParamsMap();
    }

    @Override
    public Class<CommodityOrderMaintainResponse> getResponseClass() {
        return CommodityOrderMaintainResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "commodity_order_maintain";
    }
}
