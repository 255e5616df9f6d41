/*
 * Asks for the user's delivery addresses, sending only the session id under delivery_address_list.
 * The reply is parsed into DeliveryAddressListResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.DeliveryAddressListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class DeliveryAddressListRequest implements BaseRequest<DeliveryAddressListResponse> {
    /**
     * Stays null until setSession_id is called.
     */
    private String session_id;


    /**
     * 送货地址列表
     * @param session_id  用户会话ID
     */

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);

        return utils.getParamsMap();
    }

    @Override
    public Class<DeliveryAddressListResponse> getResponseClass() {
        return DeliveryAddressListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "delivery_address_list";
    }
}
