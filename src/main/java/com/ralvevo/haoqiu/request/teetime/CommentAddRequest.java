/*
 * Packs a club comment for the club_comment_add call. All eight values are strings that can only
 * be set, with no getters. getTextParams hands each one to the caller-supplied ParameterUtils
 * under a key equal to its field name, then returns that map. The reply is read as
 * CommentAddResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.CommentAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 添加球场评论.
 *
 */
public class CommentAddRequest implements BaseRequest<CommentAddResponse> {
	private String session_id;
	private String club_id;
	private String order_id;
	/**
	 * The four level fields are ratings carried as plain strings; nothing here parses them or
	 * checks their range, so whatever text the caller sets is what gets passed on.
	 */
	private String grass_level;
	private String service_level;
	private String difficulty_level;
	private String scenery_level;
	private String comment_content;


	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	
	public void setClub_id(String club_id) {
		this.club_id = club_id;
	}



	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}



	public void setGrass_level(String grass_level) {
		this.grass_level = grass_level;
	}



	public void setService_level(String service_level) {
		this.service_level = service_level;
	}



	public void setDifficulty_level(String difficulty_level) {
		this.difficulty_level = difficulty_level;
	}



	public void setScenery_level(String scenery_level) {
		this.scenery_level = scenery_level;
	}



	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}



	@Override
	public Class<CommentAddResponse> getResponseClass() {
		return CommentAddResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("session_id", session_id);
		paramUtil.addStringParam("club_id", club_id);
		paramUtil.addStringParam("order_id", order_id);
		paramUtil.addStringParam("grass_level", grass_level);
		paramUtil.addStringParam("service_level", service_level);
		paramUtil.addStringParam("difficulty_level", difficulty_level);
		paramUtil.addStringParam("scenery_level", scenery_level);
		paramUtil.addStringParam("comment_content", comment_content);
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "club_comment_add";
	}

}
