/*
 * Implements every header action with the same call, mService.comService, which is inherited from
 * BaseModel, and passes the field map through unchanged. The requests differ only in the map
 * contents, where the presenter's mode entry names the action. The method chosen only matters to
 * callers reading the code.
 */
package com.ralvevo.haoqiu.mvp.model.impl;

import com.ralvevo.haoqiu.mvp.model.AynmicHeadModel;
import com.ralvevo.haoqiu.service.retrofit.BaseResult;
import com.base.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.TreeMap;

public class AynmicHeadModleImpl extends BaseModel implements AynmicHeadModel{
    @Override
    public Observable<BaseResult<Object>> OnFollow(TreeMap<String, Object> obj) {
        // As in every method here, the map's contents are the only thing that tells this request
        // apart from the others.
        return mService.comService(obj);
    }

    @Override
    public Observable<BaseResult<Object>> OnReport(TreeMap<String, Object> obj) {
        return mService.comService(obj);
    }

    @Override
    public Observable<BaseResult<Object>> OnDeleteAndBlack(TreeMap<String, Object> obj) {
        return mService.comService(obj);
    }

    @Override
    public Observable<BaseResult<Object>> OnDeleteTopic(TreeMap<String, Object> obj) {
        return mService.comService(obj);
    }

    @Override
    public Observable<BaseResult<Object>> OnTopicRank(TreeMap<String, Object> obj) {
        return mService.comService(obj);
    }

    @Override
    public Observable<BaseResult<Object>> OnPersonVISIBLE(TreeMap<String, Object> obj) {
        return mService.comService(obj);
    }

    @Override
    public Observable<BaseResult<Object>> OnDeleteComment(TreeMap<String, Object> obj) {
        return mService.comService(obj);
    }

    @Override
    public Observable<BaseResult<Object>> OnEvaluate(TreeMap<String, Object> obj) {
        return mService.comService(obj);
    }

    @Override
    public Observable<BaseResult<Object>> OnZan(TreeMap<String, Object> obj) {
        return mService.comService(obj);
    }
}
