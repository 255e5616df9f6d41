/*
 * Serializable summary used to share a live session. It holds the gaoqiu count, play duration,
 * watch and like counts, and the User involved.
 */
package com.ralvevo.haoqiu.activity.live.entity;

import cn.com.valralia.tf.User;

import java.io.Serializable;

/**
 * 直播分享
 */
public class LiveShareBean implements Serializable{


	
	/**
	 * Fixed serialization version id, so saved instances stay readable across compatible changes.
	 */
	private static final long serialVersionUID = 5381938501949040820L;

	//高球数
	private int gaoqiuCount;
	
	//直播时长 "20s"也就是秒，后台没有转换时间
	private String playDuration;
	
	//观看数
	private int watchNumber;
	
	//点赞数
	private int likeNumber;

    /**
     * Written out along with the bean during Java serialization, so the referenced User object is
     * serialized too.
     */
    private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public int getWatchNumber() {
		return watchNumber;
	}

	public void setWatchNumber(int watchNumber) {
		this.watchNumber = watchNumber;
	}

	public int getLikeNumber() {
		return likeNumber;
	}

	public void setLikeNumber(int likeNumber) {
		this.likeNumber = likeNumber;
	}

	public int getGaoqiuCount() {
		return gaoqiuCount;
	}

	public void setGaoqiuCount(int gaoqiuCount) {
		this.gaoqiuCount = gaoqiuCount;
	}

	public String getPlayDuration() {
		return playDuration;
	}

	public void setPlayDuration(String playDuration) {
		this.playDuration = playDuration;
	}
}
