/*
 * Asks for one page of the user's mall orders, filtered by order state. The session, state, page
 * number and page size are set through setters and sent under commodity_order_list. The reply is
 * parsed into CommodityOrderListResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityOrderListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityOrderListRequest implements BaseRequest<CommodityOrderListResponse> {
    /**
     * Stays 0 until set, which the list of states below treats as all orders.
     */
    private int order_state;
    private int page_no;
    /**
     * Defaults to 20 rows per page; setPage_size replaces this value.
     */
    private int page_size = 20;
    private String session_id;

    /**
     * 我的商城订单列表
     *
     * @param session_id 用户Session ID
     * @param order_state 订单状态 0：全部订单 1：待付尾款 2:待发货 3:待收货 4:已完成 5:待付款 6：已取消
     * @param page_no 页码
     */


    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }


    /**
     * Adds all four values to utils, but returns null instead of the map.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("order_state", order_state);
        utils.addStringParam("page_no", page_no);
        utils.addStringParam("page_size", page_size);

        return null;
    }

    @Override
    public Class<CommodityOrderListResponse> getResponseClass() {
        return CommodityOrderListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "commodity_order_list";
    }
}
