/*
 * Collects the parameters of a follow operation and hands them to a ParameterUtils under the
 * method name user_follow_add, paired with UserFollowAddResponse. Callers fill the fields through
 * setters first, then call getTextParams, which copies every field into paraUtils and returns
 * paraUtils's map.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserFollowAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * @Description:加关注
 */
public class UserFollowAddRequest implements BaseRequest<UserFollowAddResponse> {

	private String session_id;
	private int to_member_id;
	private String name_remark;
	private int operation;
	private String follow_member_ids;
	/**
	 * fromType and roomId start as empty strings, so they are passed as "" when never set, while
	 * the other String fields stay null.
	 */
	private String fromType="";
	private String roomId="";
	public void setFollow_member_ids(String follow_member_ids) {
		this.follow_member_ids = follow_member_ids;
	}

	public void setName_remark(String name_remark) {
		this.name_remark = name_remark;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setTo_member_id(int to_member_id) {
		this.to_member_id = to_member_id;
	}

	public void setFromType(String fromType){
		this.fromType=fromType;
	}
	
	public void setRoomId(String roomId){
		this.roomId=roomId;
	}
	/**
	 * The int fields to_member_id and operation go to the same addStringParam as the strings, and
	 * any left unset are passed as their default 0.
	 */
	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		paraUtils.addStringParam("session_id", session_id);
		paraUtils.addStringParam("to_member_id", to_member_id);
		paraUtils.addStringParam("name_remark", name_remark);
		paraUtils.addStringParam("operation", operation);
		paraUtils.addStringParam("follow_member_ids", follow_member_ids);
		paraUtils.addStringParam("fromType", fromType);
		paraUtils.addStringParam("roomId", roomId);
		return paraUtils.getParamsMap();
	}

	public Class<UserFollowAddResponse> getResponseClass() {
		return UserFollowAddResponse.class;
	}

	public String getApiMethodName() {
		return "user_follow_add";
	}



}
