/*
 * Declares the network calls behind a topic header's actions: follow, report, delete with or
 * without blacklist, rank, visibility, comment delete and add, and praise. Each takes a TreeMap of
 * request fields and returns an RxJava Observable of a BaseResult with an untyped payload.
 */
package com.ralvevo.haoqiu.mvp.model;

import com.ralvevo.haoqiu.service.retrofit.BaseResult;

import io.reactivex.Observable;

import java.util.TreeMap;

public interface AynmicHeadModel {
    Observable<BaseResult<Object>> OnFollow(TreeMap<String,Object> obj);
    Observable<BaseResult<Object>> OnReport(TreeMap<String,Object> obj);
    Observable<BaseResult<Object>> OnDeleteAndBlack(TreeMap<String,Object> obj);
    Observable<BaseResult<Object>> OnDeleteTopic(TreeMap<String,Object> obj);
    Observable<BaseResult<Object>> OnTopicRank(TreeMap<String,Object> obj);
    Observable<BaseResult<Object>> OnPersonVISIBLE(TreeMap<String,Object> obj);
    Observable<BaseResult<Object>> OnDeleteComment(TreeMap<String,Object> obj);
    Observable<BaseResult<Object>> OnEvaluate(TreeMap<String,Object> obj);
    Observable<BaseResult<Object>> OnZan(TreeMap<String,Object> obj);
}
