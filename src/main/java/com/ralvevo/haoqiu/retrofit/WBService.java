/*
 * Provides one shared Retrofit instance. getInstance creates the single WBService on its first
 * call, and getService builds the Retrofit object once. It points that object at
 * Constants.getServerUrl, with the shared WBHttpClient, an RxJava2 call adapter and a Gson
 * converter.
 */
package com.ralvevo.haoqiu.retrofit;

import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.service.retrofit.WBHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WBService {

    private static WBService instance;
    private Retrofit mRetrofit;

    public static WBService getInstance() {
        if (instance == null) {
            instance = new WBService();
        }
        return instance;
    }

    public Retrofit getService() {

        // Built only on the first call, so the base URL is read from Constants once; a later
        // change to the server URL does not reach this cached instance.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(Constants.getServerUrl())
                    //配置http请求客户端
                    .client(WBHttpClient.getInstance().getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                    // 添加Gson转换器
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return mRetrofit;
    }



}
