/*
 * Builds the parameters for the "teaching_comment_add" API method and names
 * TeachingCommentAddResponse as its reply type. It sends a session id, a reservation id, a comment
 * level and the comment text. Setters fill the fields and getTextParams reads them.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingCommentAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 训练评论
 *
 */
public class TeachingCommentAddRequest implements BaseRequest<TeachingCommentAddResponse> {

    /**
     * All four values are added even when unset. reservation_id and comment_level then go in as 0,
     * and the two strings go in as null.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("reservation_id", reservation_id);
        utils.addStringParam("comment_level", comment_level);
        utils.addStringParam("comment_content", comment_content);
        return utils.getParamsMap();
    }


    @Override
    public Class<TeachingCommentAddResponse> getResponseClass() {
        return TeachingCommentAddResponse.class;
    }
    
    @Override
    public String getApiMethodName() {
        return "teaching_comment_add";
    }

    private String session_id;
	/**
	 * The int has no marker for "absent" other than its default 0, so a request built without
	 * setReservation_id still carries a value.
	 */
	private int reservation_id;
	/**
	 * 评论等级
	 */
	private int comment_level;
	/**
	 * 评论内容
	 */
	private String comment_content;
	/**
	 * @param session_id the session_id to set
	 */
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	/**
	 * @param reservation_id the reservation_id to set
	 */
	public void setReservation_id(int reservation_id) {
		this.reservation_id = reservation_id;
	}
	/**
	 * @param comment_level the comment_level to set
	 */
	public void setComment_level(int comment_level) {
		this.comment_level = comment_level;
	}
	/**
	 * @param comment_content the comment_content to set
	 */
	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}
}
