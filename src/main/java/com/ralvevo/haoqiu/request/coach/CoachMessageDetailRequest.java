/*
 * Describes the coach_message_detail call, identified by a message id and a reply id, which
 * getTextParams adds to the given ParameterUtils before returning its map.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.CoachMessageDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教练学员RequestCoachMessageDetail
 */
public class CoachMessageDetailRequest implements BaseRequest<CoachMessageDetailResponse> {
	
	private int msg_id;
	/**
	 * Added as 0 when setReply_id is not called, since getTextParams always adds it.
	 */
	private int reply_id;
	
	public void setMsg_id(int msg_id) {
		this.msg_id = msg_id;
	}
	public void setReply_id(int reply_id) {
		this.reply_id = reply_id;
	}
	public TreeMap<String, String> getTextParams(ParameterUtils p)
			throws Exception {
		p.addStringParam("msg_id", msg_id);
		p.addStringParam("reply_id", reply_id);
		
		return p.getParamsMap();
	}
	public Class<CoachMessageDetailResponse> getResponseClass() {
		return CoachMessageDetailResponse.class;
	}
	public String getApiMethodName() {
		return "coach_message_detail";
	}

}
