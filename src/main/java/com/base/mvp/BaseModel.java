/*
 * Every model gets its own ComService. Each comService call builds a WebService from the shared
 * WBService Retrofit instance and returns the request as an Observable for a presenter to
 * subscribe to.
 */
package com.base.mvp;

import com.ralvevo.haoqiu.retrofit.WBService;
import com.ralvevo.haoqiu.retrofit.WebService;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * Model base: mService sends a parameter map (its "mode" picks the operation) to the JSON mode
 * API through the shared Retrofit service.
 */
public class BaseModel {

    protected ComService mService = new ComService();

    public static class ComService {

        /**
         * Posts the map; the answer is a com.ralvevo.haoqiu.retrofit.BaseResult, which is also a
         * com.ralvevo.haoqiu.service.retrofit.BaseResult, so either may be asked for.
         */
        @SuppressWarnings("unchecked")
        public <R> Observable<R> comService(TreeMap<String, Object> params) {
            WebService service = WBService.getInstance().getService().create(WebService.class);
            // The double cast only changes the static type. If R does not match the real answer,
            // the ClassCastException appears where a value is used, not here.
            return (Observable<R>) (Observable<?>) service.comService(params);
        }
    }
}
