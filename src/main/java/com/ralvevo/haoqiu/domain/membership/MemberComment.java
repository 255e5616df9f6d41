/*
 * Serializable comment in a membership discussion. It holds the author, the member it replies to,
 * the text and time, a praise count, parent and target comment ids, the author's UserHeadData, and
 * a count and list of second-level comments. toTopicComment copies most of these fields into a new
 * SecondCommentList, turning each int id and count into a string along the way. This lets a
 * comment be held wherever SecondCommentList objects are expected.
 */
package com.ralvevo.haoqiu.domain.membership;

import com.ralvevo.haoqiu.domain.user.SecondCommentList;
import com.ralvevo.haoqiu.domain.user.UserHeadData;

import java.io.Serializable;
import java.util.List;

public class MemberComment implements Serializable {
	
	private static final long serialVersionUID = 3906455181572441474L;
	private int comment_id;	
	private int member_id;		
	private String display_name;	
	private int member_rank;	
	private String head_image;	
	private String comment_content;	
	private String comment_time;
	private int to_member_id;		
	private String to_display_name;	
    private int praise_count;
	
	/**
	 * Because the field name starts with a lowercase p, the accessors are named
	 * getpComment_id/setpComment_id. Renaming either one changes the bean property name.
	 */
	private int pComment_id;	
	 private int to_comment_id;
	 
	 private UserHeadData user;
	
	
	
	/**
	 * The accessors are named getToComment_id/setToComment_id while the field is to_comment_id.
	 * Property-based tooling therefore sees "toComment_id", but field-based tooling sees
	 * "to_comment_id".
	 */
	public int getToComment_id() {
		return to_comment_id;
	}
	public void setToComment_id(int to_comment_id) {
		this.to_comment_id = to_comment_id;
	}
	public int getpComment_id() {
		return pComment_id;
	}
	public void setpComment_id(int pComment_id) {
		this.pComment_id = pComment_id;
	}
	public int getPraise_count() {
		return praise_count;
	}
	public void setPraise_count(int praise_count) {
		this.praise_count = praise_count;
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
	
	
	/**
	 * Stored separately from secondCommentList; nothing here keeps this count equal to the list's
	 * size.
	 */
	private int secondCommentCount;
	public int getSecondCommentCount() {
		return secondCommentCount;
	}
	public void setSecondCommentCount(int secondCommentCount) {
		this.secondCommentCount = secondCommentCount;
	}
	
	
	private List<SecondCommentList> secondCommentList;
	
	
	public List<SecondCommentList> getSecondCommentList() {
		return secondCommentList;
	}
	public void setSecondCommentList(List<SecondCommentList> secondCommentList) {
		this.secondCommentList = secondCommentList;
	}
	
	/**
	 * Builds a new SecondCommentList on each call and turns each int into text by concatenating it
	 * with "". For example, comment_id 57 becomes "57", and a parent id that was never set becomes
	 * "0". String fields are passed by reference, so a null name stays null. member_rank,
	 * secondCommentCount and secondCommentList are not copied over.
	 */
	public SecondCommentList toTopicComment()
	{
		SecondCommentList topicComment = new SecondCommentList();
		topicComment.setTo_display_name(to_display_name);
		topicComment.setDisplay_name(display_name);		
		topicComment.setComment_content(comment_content);
		topicComment.setComment_id("" + comment_id);
		topicComment.setHead_image(head_image); 		   		
		topicComment.setComment_time(comment_time);
		topicComment.setMember_id("" + member_id);
		topicComment.setPraise_count("" + praise_count);
		// The same UserHeadData instance goes into the new object, so later changes to it show
		// through both.
		topicComment.setUser(user);
		topicComment.setpComment_id("" + pComment_id);
		topicComment.setToComment_id("" + to_comment_id);
		
		return topicComment;
	}
	
	
	
	
}
