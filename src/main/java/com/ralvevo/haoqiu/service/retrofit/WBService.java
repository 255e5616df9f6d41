/*
 * Lazily builds one shared Retrofit instance on WBHttpClient's OkHttp client, using the base URL
 * from Constants.getServerBase(), RxJava 2 call adapters and Gson conversion, so interfaces such
 * as WebService can be created from it.
 */
package com.ralvevo.haoqiu.service.retrofit;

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

    /**
     * The base URL is read only on this first build; later calls reuse the same Retrofit.
     */
    public Retrofit getService() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(com.ralvevo.haoqiu.common.Constants.getServerBase())
                    .client(WBHttpClient.getInstance().getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }

        return mRetrofit;
    }
}
