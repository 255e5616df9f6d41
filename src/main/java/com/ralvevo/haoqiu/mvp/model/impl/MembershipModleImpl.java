/*
 * Implements the user-info model call by handing the parameter map straight to the shared service
 * endpoint inherited from BaseModel.
 */
package com.ralvevo.haoqiu.mvp.model.impl;

import com.ralvevo.haoqiu.mvp.model.MembershipModel;
import com.ralvevo.haoqiu.retrofit.BaseResult;
import com.base.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.TreeMap;

public class MembershipModleImpl extends BaseModel implements MembershipModel {

	@Override
	public Observable<BaseResult<Object>> toUserInfo(TreeMap<String, Object> treeMap) {
		// Which server operation runs depends on the map's entries, not on this method.
		return mService.comService(treeMap);
	}
}
