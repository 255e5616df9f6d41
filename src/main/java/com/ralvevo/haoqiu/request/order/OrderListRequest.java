/*
 * Builds the paginated order_list query from an order-state filter, a payment type, the session
 * token and page settings. It hands these to ParameterUtils and returns the collected map, with
 * OrderListResponse as the expected reply type.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.OrderListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 订单列表数据类.
 */
public class OrderListRequest implements BaseRequest<OrderListResponse>  {
    /**
     * 订单类型 -1-全部订单, 0-未使用, 1-已完成, 2-退款, 3-已取消
     */
    private int order_state;
    private String pay_type;
    private String session_id;
    /**
     * Holds the page number as text. It is sent under the key page_no, not page.
     */
    private String page;
    private String page_size;

    /**
     * 订单类型 -1-全部订单, 0-未使用, 1-已完成, 2-退款, 3-已取消
     */
    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    /**
     * 支付类型 0-使用优惠, 1-现金支付, 2-浩球钱包
     */
    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    @Override
    public Class<OrderListResponse> getResponseClass() {
        return OrderListResponse.class;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils mParameterUtils) throws Exception {
        // order_state is a primitive int, so a request whose filter was never set sends 0 (未使用)
        // rather than -1 (全部订单). A caller that wants every order must call setOrder_state(-1)
        // explicitly.
        mParameterUtils.addStringParam("order_state", order_state);
        mParameterUtils.addStringParam("pay_type", pay_type);
        mParameterUtils.addStringParam("session_id", session_id);
        // The field page is written under the key page_no, so a rename on either side must keep
        // the key the server expects.
        mParameterUtils.addStringParam("page_no", page);
        mParameterUtils.addStringParam("page_size", page_size);
        return mParameterUtils.getParamsMap();
    }

    @Override
    public String getApiMethodName() {
        return "order_list";
    }
}
