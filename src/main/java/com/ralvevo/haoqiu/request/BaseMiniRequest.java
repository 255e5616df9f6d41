/*
 * Same three-method contract as BaseRequest, but the response class must extend BaseMiniResponse:
 * a method name, a parameter map and the class to parse into.
 */
package com.ralvevo.haoqiu.request;

import com.ralvevo.haoqiu.response.BaseMiniResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 返回 BaseMiniResponse 的网络请求接口
 */
public interface BaseMiniRequest<T extends BaseMiniResponse> {

    String getApiMethodName();

    /**
     * 获取该网络请求的文本参数
     */
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception;

    /**
     * 获取 Response 类
     */
    public Class<T> getResponseClass();
}
