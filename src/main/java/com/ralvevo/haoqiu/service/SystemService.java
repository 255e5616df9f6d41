/*
 * Provides static wrappers over SystemApi for feedback, system parameters, referrals and
 * activities, each guarded by validateResp from BaseService. The data getters return null when
 * validation fails, while feedBack and setUserRecommend return false instead.
 */
package com.ralvevo.haoqiu.service;

import com.ralvevo.haoqiu.api.SystemApi;
import com.ralvevo.haoqiu.domain.JoinActivity;
import com.ralvevo.haoqiu.domain.SystemParam;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.response.ActivityDetailResponse;
import com.ralvevo.haoqiu.response.JoinActivityResponse;
import com.ralvevo.haoqiu.response.SystemParamResponse;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.response.user.UserRecommendResponse;

public class SystemService extends BaseService {
	
	
	
	public static Boolean feedBack(String phoneNum, String content) throws Exception {
		Boolean flag = false;
		FlagResponse response = SystemApi.feedBack(phoneNum, content);
		if(validateResp(response)){
			// The result is true only when the payload flag equals "true" exactly; getData() must
			// be non-null on a validated response, as it is dereferenced directly.
			if("true".equals(response.getData().getFlag())){
				flag = true;
			}else{
				flag = false;
			}
		}
		
		return flag;
	}
	
	
	
	public static SystemParam getSystemParam(String phoneNum, String sessionId) throws Exception {
		SystemParam systemParam = null;
		SystemParamResponse response = SystemApi.getSystemParam(phoneNum, sessionId);
		if(validateResp(response)){
			systemParam = response.getData();
		}
		return systemParam;
	}
	
	
	
	public static Boolean setUserRecommend(String phoneNum, String phone) throws Exception {
		Boolean flag = false;
		UserRecommendResponse recommendResponse = SystemApi.setUserRecommend(phoneNum, phone);
		if(validateResp(recommendResponse)){
			// Reads the response's own success value instead of a payload flag, and requires it to
			// equal the string "true".
			if("true".equals(recommendResponse.getSuccess())){
				flag = true;
			}else{
				flag = false;
			}
		}
		return  flag;
	}
	
	
	
	/**
	 * Needs no session; activity_id alone selects the detail.
	 */
	public static Inform getActivityDetail(int activity_id) throws Exception {
		Inform inform = null;
		ActivityDetailResponse response = SystemApi.getActivityDetail(activity_id);
		if(validateResp(response)){
			inform = response.getData();
		}
		
		return inform;
	}
	
	
	
	/**
	 * activityCode is forwarded unchanged, and null comes back when validation fails.
	 */
	public static JoinActivity joinActivity(String sessionId, String activityCode) throws Exception {
		JoinActivity joinActivity = null;
		JoinActivityResponse joinActivityResponse = SystemApi.joinActivity(sessionId, activityCode);
		if(validateResp(joinActivityResponse)){
			joinActivity = joinActivityResponse.getData();
		}
		return joinActivity;
	}
}
