/*
 * Declares one call that turns a sorted parameter map into an observable result.
 */
package com.ralvevo.haoqiu.mvp.model;

import com.ralvevo.haoqiu.retrofit.BaseResult;

import io.reactivex.Observable;

import java.util.TreeMap;

public interface MembershipModel {

	public Observable<BaseResult<Object>> toUserInfo(TreeMap<String,Object> treeMap);

}
