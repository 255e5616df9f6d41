/*
 * Fetches deposit information through "deposit_info", sending the session id and a need_count that
 * stays 0 if its setter is never called.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.DepositInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 退款信息接口
 */

public class DepositInfoRequest implements BaseRequest<DepositInfoResponse> {
    private String session_id;
    private int need_count;

    public void setNeed_count(int need_count) {
        this.need_count = need_count;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * The two adds can run in either order, because the map that comes back is a TreeMap keyed by
     * parameter name.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id", session_id);
        params.addStringParam("need_count", need_count);
        return params.getParamsMap();
    }

    @Override
    public Class<DepositInfoResponse> getResponseClass() {
        return DepositInfoResponse.class;
    }


    @Override
    public String getApiMethodName() {
        return "deposit_info";
    }
}
