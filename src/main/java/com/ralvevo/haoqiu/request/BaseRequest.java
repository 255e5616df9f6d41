/*
 * Contract that each request class implements: getApiMethodName names the server method,
 * getTextParams fills and returns the ParameterUtils map, a TreeMap that keeps keys sorted, and
 * getResponseClass gives the type to parse the reply into.
 */
package com.ralvevo.haoqiu.request;

import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/*******************************************************************************
 * 该网络请求的基类
 *******************************************************************************/
public interface BaseRequest<T extends BaseResponse> {

    String getApiMethodName();

    /**
     * 获取该网络请求的文本参数
     *
     * @throws Exception
     */
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception;

    /**
     * 获取 Response 类
     */
    public Class<T> getResponseClass();
}
