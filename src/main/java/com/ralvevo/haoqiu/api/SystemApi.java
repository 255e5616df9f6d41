/*
 * Static helpers for feedback, system parameters, referrer recording and activity-group calls.
 * Each method creates a fresh request object, copies its arguments into it through setters, and
 * builds a new DefaultClient typed by the expected response and bound to Constants.getServerUrl().
 * It then returns whatever execute yields for that request. Nothing is stored between calls and no
 * exception is caught, so any failure from building or executing the request reaches the caller.
 */
package com.ralvevo.haoqiu.api;

import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.DefaultClient;
import com.ralvevo.haoqiu.request.ActivityDetailRequest;
import com.ralvevo.haoqiu.request.JoinActivityRequest;
import com.ralvevo.haoqiu.request.SystemParamRequest;
import com.ralvevo.haoqiu.request.system.FeedbackRequest;
import com.ralvevo.haoqiu.request.user.UserRecommendRequest;
import com.ralvevo.haoqiu.response.ActivityDetailResponse;
import com.ralvevo.haoqiu.response.JoinActivityResponse;
import com.ralvevo.haoqiu.response.SystemParamResponse;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.response.user.UserRecommendResponse;

/**
 * Has no fields and only static methods, so callers use it without an instance.
 */
public class SystemApi {

	/**
	 * 用户意见反馈
	 * 
	 * @param phoneNum
	 * @param contents
	 * @return
	 * @throws Exception
	 */
	public static FlagResponse feedBack(String phoneNum, String contents)
			throws Exception {
		FeedbackRequest request = new FeedbackRequest();
		request.setPhone_num(phoneNum);
		request.setContents(contents);
		// A new client is built on every call and the URL is read again each time, so a changed
		// server URL takes effect on the next request.
		return new DefaultClient<FlagResponse>(Constants.getServerUrl())
				.execute(request);
	}

	/**
	 * 获取系统参数
	 * 
	 * @param phoneNum
	 * @param sessionId
	 * @return
	 * @throws Exception
	 */
	public static SystemParamResponse getSystemParam(String phoneNum,
			String sessionId) throws Exception {
		SystemParamRequest request = new SystemParamRequest();
		request.setPhone_num(phoneNum);
		request.setSession_id(sessionId);
		return new DefaultClient<SystemParamResponse>(Constants.getServerUrl())
				.execute(request);
	}

	/**
	 * 记录用户推荐人信息
	 * 
	 * @param phoneNum
	 * @param recommondPhone
	 * @return
	 * @throws Exception
	 */
	public static UserRecommendResponse setUserRecommend(String phoneNum,
			String recommondPhone) throws Exception {
		UserRecommendRequest request = new UserRecommendRequest();
		request.setPhone_num(phoneNum);
		// The single recommondPhone string goes into the phone_list field unchanged; joining
		// several numbers into one string is up to the caller.
		request.setPhone_list(recommondPhone);
		return new DefaultClient<UserRecommendResponse>(Constants.getServerUrl())
				.execute(request);
	}


	/**
	 *
	 * 获取G友团活动详情
	 *
	 * @param activity_id
	 * @return
	 * @throws Exception
	 */
	public static ActivityDetailResponse getActivityDetail(int activity_id)
			throws Exception {
		ActivityDetailRequest request = new ActivityDetailRequest();
		// Only the activity id is sent; unlike joinActivity, no session or phone number is
		// attached.
		request.setActivity_id(activity_id);
		return new DefaultClient<ActivityDetailResponse>(
				Constants.getServerUrl()).execute(request);
	}

	/**
	 * G友团-加入活动圈
	 * @param sessionId
	 * @param activityCode
	 * @return
	 * @throws Exception
	 */
	public static JoinActivityResponse joinActivity(String sessionId,
													String activityCode)
			throws Exception {
		JoinActivityRequest request=new JoinActivityRequest();
		// The caller must supply the session id; this method does not read it from anywhere
		// itself.
		request.setSession_id(sessionId);
		request.setActivity_code(activityCode);
		return new DefaultClient<JoinActivityResponse>(
				Constants.getServerUrl()).execute(request);
	}




}
