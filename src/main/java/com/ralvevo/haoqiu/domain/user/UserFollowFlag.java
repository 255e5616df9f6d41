/*
 * Wraps a single int is_followed value, stored and returned as set and starting at 0.
 */
package com.ralvevo.haoqiu.domain.user;

/** 关注标记
 * @Title: UserFollowFlag.java
 */
public class UserFollowFlag {
	
	private int is_followed;
	public int getIs_followed() {
		return is_followed;
	}
	public void setIs_followed(int is_followed) {
		this.is_followed = is_followed;
	}
}
