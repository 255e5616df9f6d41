/*
 * Sends a shopping cart change. Commodities, specs and quantities each travel as one
 * comma-separated string together with an operation code and the session id. The request is sent
 * as shopping_cart_maintain and its reply is parsed into CommoditySubmitReturnResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommoditySubmitReturnResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommoditySubmitReturnRequest implements BaseRequest<CommoditySubmitReturnResponse> {
    private String session_id;
    /**
     * Sent as it is; this class does not define which codes are valid.
     */
    private int operation;//操作
    /**
     * The three strings are passed through untouched; nothing here checks that they have the same
     * number of entries, so the caller must keep them aligned by position.
     */
    private String commodity_ids;//商品ID，多个用“,”号分隔如：1,2,3,4,5
    private String spec_ids;//规格ID，多个用“,”号分隔如：1,2,3,4,5
    private String quantitys;//商品该购买数量，多个用“,”号分隔如：1,2,3,4,5


    /**
     * 购物车数据提交
     * @param session_id  用户会话ID
     * @param operation  操作
     * @param commodity_ids 商品ID，多个用“,”号分隔如：1,2,3,4,5
     * @param spec_ids  规格ID，多个用“,”号分隔如：1,2,3,4,5
     * @param quantitys   商品该购买数量，多个用“,”号分隔如：1,2,3,4,5
     */

    public void setCommodity_ids(String commodity_ids) {
        this.commodity_ids = commodity_ids;
    }

    public void setSpec_ids(String spec_ids) {
        this.spec_ids = spec_ids;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setQuantitys(String quantitys) {
        this.quantitys = quantitys;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("operation", operation);
        utils.addStringParam("commodity_ids", commodity_ids);
        utils.addStringParam("spec_ids", spec_ids);
        utils.addStringParam("quantitys", quantitys);

        return utils.getParamsMap();
    }

    @Override
    public Class<CommoditySubmitReturnResponse> getResponseClass() {
        return CommoditySubmitReturnResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "shopping_cart_maintain";
    }
}
