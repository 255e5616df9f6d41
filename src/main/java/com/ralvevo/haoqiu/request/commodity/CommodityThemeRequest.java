/*
 * Asks for the mall themes visible to a session, sending only the session id under
 * commodity_theme. The reply is parsed into CommodityThemeResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityThemeResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class CommodityThemeRequest implements BaseRequest<CommodityThemeResponse> {
    /**
     * Stays null until setSession_id is called.
     */
    private String session_id;


    /**
     * 主题
     * @param session_id   用户Session ID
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
    public Class<CommodityThemeResponse> getResponseClass() {
        return CommodityThemeResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "commodity_theme";
    }
}
