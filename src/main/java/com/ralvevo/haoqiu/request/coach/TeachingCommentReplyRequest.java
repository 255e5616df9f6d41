/*
 * Builds the session, comment id and reply text parameters for the "teaching_comment_reply" API
 * method and names TeachingCommentReplyResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingCommentReplyResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 评论回复
 *
 */
public class TeachingCommentReplyRequest implements BaseRequest<TeachingCommentReplyResponse> {

    /**
     * Adds all three values. If their setters were not called, comment_id goes in as 0 and the two
     * strings go in as null.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
    	utils.addStringParam("session_id", session_id);
        utils.addStringParam("comment_id", comment_id);
        utils.addStringParam("reply_content", reply_content);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingCommentReplyResponse> getResponseClass() {
        return TeachingCommentReplyResponse.class;
    }
    
    @Override
    public String getApiMethodName() {
        return "teaching_comment_reply";
    }
    
    private String session_id;

	private int comment_id;

	/**
	 * The reply text is stored as given, with no trimming or length check, and is passed unchanged
	 * to utils.
	 */
	private String reply_content;

	/**
	 * @param session_id
	 *            the session_id to set
	 */
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	/**
	 * @param comment_id
	 *            the comment_id to set
	 */
	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
	}

	/**
	 * @param reply_content
	 *            the reply_content to set
	 */
	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}
}
