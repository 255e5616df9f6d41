/*
 * Serializable record of an added comment. It holds ids for the comment, its author, the target
 * member and the parent and target comments, plus names, rank, head image, text, time and the
 * author's UserHeadData. It has the same core fields as MemberComment but no praise count and no
 * second-level comments. Unlike MemberComment, its target-comment accessors are named
 * getTo_comment_id/setTo_comment_id. No serialVersionUID is declared, so changes to the class can
 * break reading earlier serialized instances.
 */
package com.ralvevo.haoqiu.domain.membership;

import com.ralvevo.haoqiu.domain.user.UserHeadData;

import java.io.Serializable;

public class MemberShipAddBean implements Serializable {
	
	private int comment_id;	
	private int member_id;	
	private int to_member_id;	
	private String to_display_name;	
	private String display_name;	
	private int member_rank;	
	private String head_image;	
	private String comment_content;	
	private String comment_time;
	
	private UserHeadData user;
	
	/**
	 * Its accessors keep the lowercase-p form getpComment_id/setpComment_id, matching
	 * MemberComment.
	 */
	private int pComment_id;
	private int to_comment_id;
		
	
	
	
	public int getComment_id() {
		return comment_id;
	}
	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
	}
	public int getMember_id() {
		return member_id;
	}
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}
	public int getTo_member_id() {
		return to_member_id;
	}
	public void setTo_member_id(int to_member_id) {
		this.to_member_id = to_member_id;
	}
	public String getTo_display_name() {
		return to_display_name;
	}
	public void setTo_display_name(String to_display_name) {
		this.to_display_name = to_display_name;
	}
	public String getDisplay_name() {
		return display_name;
	}
	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}
	public int getMember_rank() {
		return member_rank;
	}
	public void setMember_rank(int member_rank) {
		this.member_rank = member_rank;
	}
	public String getHead_image() {
		return head_image;
	}
	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}
	public String getComment_content() {
		return comment_content;
	}
	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}
	public String getComment_time() {
		return comment_time;
	}
	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}
	public UserHeadData getUser() {
		return user;
	}
	public void setUser(UserHeadData user) {
		this.user = user;
	}
	public int getpComment_id() {
		return pComment_id;
	}
	public void setpComment_id(int pComment_id) {
		this.pComment_id = pComment_id;
	}
	public int getTo_comment_id() {
		return to_comment_id;
	}
	public void setTo_comment_id(int to_comment_id) {
		this.to_comment_id = to_comment_id;
	}
	
	

}
