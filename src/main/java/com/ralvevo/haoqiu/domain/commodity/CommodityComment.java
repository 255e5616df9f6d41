/*
 * Holds one commodity comment with its content, level and date, plus details about the commenter.
 * Unlike CommodityCommentTotal and CommodityEvidence, it does not implement Serializable, so Java
 * serialization cannot write it.
 */
package com.ralvevo.haoqiu.domain.commodity;

import com.ralvevo.haoqiu.domain.user.UserHeadData;

public class CommodityComment {
	private String comment_content;
	private int comment_level;
	
	private String comment_date;
	/**
	 * The flat commenter fields (mobile_phone, member_rank, display_name, head_image, member_id)
	 * and the user object are independent; setting one does not fill the other.
	 */
	private String mobile_phone;
	private int member_rank;
	private String display_name;
	private String head_image;
	private int member_id;
	/**
	 * Null until setUser is called.
	 */
	private UserHeadData user;
	
	public int getMember_id() {
		return member_id;
	}
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}
	public String getHead_image() {
		return head_image;
	}
	public void setHead_image(String head_image) {
		this.head_image = head_image;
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
	public String getMobile_phone() {
		return mobile_phone;
	}
	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}
	public String getComment_date() {
		return comment_date;
	}
	public void setComment_date(String comment_date) {
		this.comment_date = comment_date;
	}
	public int getComment_level() {
		return comment_level;
	}
	public void setComment_level(int comment_level) {
		this.comment_level = comment_level;
	}
	public String getComment_content() {
		return comment_content;
	}
	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public UserHeadData getUser() {
		return user;
	}

	public void setUser(UserHeadData user) {
		this.user = user;
	}

}
