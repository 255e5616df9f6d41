/*
 * Holds one comment on teaching content, with the commenter's id, display name, avatar image,
 * rank, comment time and text. Every field is stored and returned unchanged, and unset strings
 * read as null.
 */
package com.ralvevo.haoqiu.domain.article;

public class TeachingComment  {

	
	private int member_id;//id
	private String display_name;//姓名
	private String head_image;//图片
	/**
	 * The rank is kept as text, not as a number, so any ordering of ranks is up to the caller.
	 */
	private String member_rank;//级别
	/**
	 * Stays as the text that was set; nothing here parses it as a date.
	 */
	private String comment_time;//时间
	private String comment_content;//内容
	
	/**
	 * An unset id reads 0, which a caller cannot tell apart from a real id of 0.
	 */
	public int getMember_id() {
		return member_id;
	}
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}
	public String getDisplay_name() {
		return display_name;
	}
	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}
	public String getHead_image() {
		return head_image;
	}
	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}
	public String getMember_rank() {
		return member_rank;
	}
	public void setMember_rank(String member_rank) {
		this.member_rank = member_rank;
	}
	public String getComment_time() {
		return comment_time;
	}
	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}
	public String getComment_content() {
		return comment_content;
	}
	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}
}
