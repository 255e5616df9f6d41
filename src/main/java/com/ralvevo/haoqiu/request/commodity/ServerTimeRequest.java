/*
 * Asks for the server time. It adds no parameters of its own, so the returned map holds only what
 * utils already contains. The request is sent as server_time and its reply is parsed into
 * ServerTimeResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.ServerTimeResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class ServerTimeRequest implements BaseRequest<ServerTimeResponse> {


    /**
     * 获得服务器时间
     */


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {

        return utils.getParamsMap();
    }

    @Override
    public Class<ServerTimeResponse> getResponseClass() {
        return ServerTimeResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "server_time";
    }
}
