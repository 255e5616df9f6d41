/*
 * Describes the shopping_cart_list API call: it supplies the method name, adds the session id as
 * its text parameter, and tells the caller to parse the reply as a CommodityCartResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityCartResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityCartRequest implements BaseRequest<CommodityCartResponse> {

    private String session_id;// 用户SESSIONID


    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    @Override
    public String getApiMethodName() {
        return "shopping_cart_list";
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils param) throws Exception {
        // The session id goes into the caller's ParameterUtils under the key session_id, and that
        // helper's own map is returned, so any parameters already in it are sent as well.
        param.addStringParam("session_id", session_id);
        return param.getParamsMap();
    }

    @Override
    public Class<CommodityCartResponse> getResponseClass() {
        return CommodityCartResponse.class;
    }
}
