/*
 * Holds one set of follow data, four int counters and a list of UserDetailBase entries, each read
 * and written as set with no link checked between the counts and the list size.
 */
package com.ralvevo.haoqiu.domain.user;

import java.util.ArrayList;

/** 关注和粉丝列表
 * @Title: UserFollow.java
 */
public class UserFollow {
	
	private int new_followed_count;
	private int unfollowed_count;
	private int followed_count;
	private int following_count;
	/**
	 * Typed as ArrayList, so the setter takes only an ArrayList; the getter returns the stored
	 * instance itself, null until set.
	 */
	private ArrayList<UserDetailBase> follow_list;
	public int getNew_followed_count() {
		return new_followed_count;
	}
	public void setNew_followed_count(int new_followed_count) {
		this.new_followed_count = new_followed_count;
	}
	public int getUnfollowed_count() {
		return unfollowed_count;
	}
	public void setUnfollowed_count(int unfollowed_count) {
		this.unfollowed_count = unfollowed_count;
	}
	public int getFollowed_count() {
		return followed_count;
	}
	public void setFollowed_count(int followed_count) {
		this.followed_count = followed_count;
	}
	public int getFollowing_count() {
		return following_count;
	}
	public void setFollowing_count(int following_count) {
		this.following_count = following_count;
	}
	public ArrayList<UserDetailBase> getFollow_list() {
		return follow_list;
	}
	public void setFollow_list(ArrayList<UserDetailBase> follow_list) {
		this.follow_list = follow_list;
	}
	
}
