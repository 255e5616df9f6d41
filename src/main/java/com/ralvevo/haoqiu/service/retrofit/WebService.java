/*
 * Declares a single POST to api/ whose TreeMap body Gson serializes, returning an Observable
 * result.
 */
package com.ralvevo.haoqiu.service.retrofit;

import io.reactivex.Observable;

import java.util.TreeMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WebService {

    @POST("api/")
    Observable<BaseResult<Object>> comService(@Body TreeMap<String, Object> radio);
}
