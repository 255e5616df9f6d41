package com.ralvevo.haoqiu.retrofit;

/**
 * 接口返回 as the Retrofit services give it; the same fields as the older
 * com.ralvevo.haoqiu.service.retrofit.BaseResult, so either can be read from one answer.
 */
public class BaseResult<T> extends com.ralvevo.haoqiu.service.retrofit.BaseResult<T> {
}
