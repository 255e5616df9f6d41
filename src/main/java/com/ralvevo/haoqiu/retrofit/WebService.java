/*
 * Declares one RxJava endpoint that posts a TreeMap of parameters, kept in key order, as the body
 * and emits a BaseResult wrapping an untyped object.
 */
package com.ralvevo.haoqiu.retrofit;

import io.reactivex.Observable;

import java.util.TreeMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 网络请求合并
 */
public interface WebService {

    @POST("?")
    Observable<BaseResult<Object>> comService(@Body TreeMap<String, Object> params);

}
