/*
 * Models one comment: its author and target member, content and time, praise state, parent and
 * target comment ids, and an embedded list of second-level comments. toTopicComment turns it into
 * a SecondCommentList entry. That conversion copies the display fields one by one and turns every
 * int id and counter into a String, so the two types agree on content but not on field types.
 * to_member_id, member_level, member_rank, topic_id, position, secondCommentCount and
 * secondCommentList stay on this object and are not carried over.
 */
package com.ralvevo.haoqiu.domain.topic;

import com.ralvevo.haoqiu.domain.user.SecondCommentList;
import com.ralvevo.haoqiu.domain.user.UserHeadData;

import java.io.Serializable;
import java.util.List;

public class TopicComment implements Serializable{
	private static final long serialVersionUID = 3906455181572441474L;
	private int comment_id;
	private int member_id;
	private int to_member_id;
	private String display_name;
	// 在Topic列表发表评论的显示名字
	private String to_display_name;

	private int member_level;
	private int member_rank;
	private String head_image;
	private String comment_content;
	private String comment_time;

	// 在详情页评论是否被点赞
	private int praised;
	// 在详情页评论点赞总数
	private int praise_count;
	//上层评论id
	private int pComment_id;
	//给谁评论了
	private int to_comment_id;

	/**
	 * This accessor pair is named ToComment_id while the field is to_comment_id. Code that matches
	 * by field name and code that matches by accessor name therefore see different keys.
	 * getpComment_id keeps the field name pComment_id.
	 */
	public int getToComment_id() {
		return to_comment_id;
	}

	public void setToComment_id(int toComment_id) {
		this.to_comment_id = toComment_id;
	}

	public int getpComment_id() {
		return pComment_id;
	}

	public void setpComment_id(int pComment_id) {
		this.pComment_id = pComment_id;
	}

	/**
	 * user holds a reference to a UserHeadData object, which toTopicComment passes on as the same
	 * reference rather than a copy.
	 */
	private UserHeadData user;
	/**
	 * The second-level comments are held as a list plus a separate count. Nothing here keeps
	 * secondCommentCount equal to the list size, so either one can be read alone and may differ
	 * from the other.
	 */
	private int secondCommentCount; // 二级评论数量
	private List<SecondCommentList> secondCommentList; // 二级评论条目

	private int topic_id;

	public int getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(int topic_id) {
		this.topic_id = topic_id;
	}

	public int getPraise_count() {
		return praise_count;
	}

	public void setPraise_count(int praise_count) {
		this.praise_count = praise_count;
	}

	public int getPraised() {
		return praised;
	}

	public void setPraised(int praised) {
		this.praised = praised;
	}

	/**
	 * position defaults to zero, which is also a valid index, so an unset position cannot be told
	 * apart from the first one.
	 */
	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getTo_member_id() {
		return to_member_id;
	}

	public void setTo_member_id(int to_member_id) {
		this.to_member_id = to_member_id;
	}

	public int getMember_level() {
		return member_level;
	}

	public void setMember_level(int member_level) {
		this.member_level = member_level;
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

	public int getSecondCommentCount() {
		return secondCommentCount;
	}

	public void setSecondCommentCount(int secondCommentCount) {
		this.secondCommentCount = secondCommentCount;
	}

	public List<SecondCommentList> getSecondCommentList() {
		return secondCommentList;
	}

	public void setSecondCommentList(List<SecondCommentList> secondCommentList) {
		this.secondCommentList = secondCommentList;
	}

	/**
	 * Builds a new SecondCommentList from this comment. Each int becomes a String by concatenation
	 * with an empty string: comment_id 1147 becomes "1147", and an unset praised becomes "0",
	 * never empty or null. Text fields and user are passed across as the same references.
	 */
	public SecondCommentList toTopicComment() {
		SecondCommentList comment = new SecondCommentList();
		comment.setTo_display_name(to_display_name);
		comment.setDisplay_name(display_name);
		comment.setComment_content(comment_content);
		comment.setComment_id(comment_id + "");
		comment.setHead_image(head_image);
		comment.setComment_time(comment_time);
		comment.setMember_id(member_id + "");
		comment.setPraise_count(praise_count+"");
		comment.setPraised(praised+"");
		comment.setUser(user);
		comment.setpComment_id(pComment_id+"");
		comment.setToComment_id(to_comment_id+"");
		return comment;
	}

}
