/*
 * Carries the coach_message_maintain call: a session string, an operation code, message and reply
 * ids, a target member id and message text. getTextParams adds all six values every time, whatever
 * the operation, so fields a caller did not set go out as 0 or null.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.CoachMessageMaintainResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestCoachMessageMaintain
 */
public class CoachMessageMaintainRequest implements
		BaseRequest<CoachMessageMaintainResponse> {
	
	private String session_id;
	/**
	 * Its value is not checked here; the code forwards whatever int was set, or 0 if none was.
	 */
	private int operation;
	
	private int msg_id;
	private int to_member_id;
	private int reply_id;
	private String msg_content;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public void setMsg_id(int msg_id) {
		this.msg_id = msg_id;
	}

	public void setTo_member_id(int to_member_id) {
		this.to_member_id = to_member_id;
	}

	public void setReply_id(int reply_id) {
		this.reply_id = reply_id;
	}

	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}

	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		// No field is skipped based on operation, so callers control what is sent only through the
		// setters they call.
		p.addStringParam("session_id", session_id);
		p.addStringParam("operation", operation);
		p.addStringParam("msg_id", msg_id);
		p.addStringParam("to_member_id", to_member_id);
		p.addStringParam("reply_id", reply_id);
		p.addStringParam("msg_content", msg_content);
		
		return p.getParamsMap();
	}

	public Class<CoachMessageMaintainResponse> getResponseClass() {
		return CoachMessageMaintainResponse.class;
	}

	public String getApiMethodName() {
		return "coach_message_maintain";
	}

}
