/*
 * Serializable holder for one playback item: its links, title, anchor details and the viewer's
 * access and payment state. Several int fields use numeric codes, documented inline as 1 or 2. The
 * class only stores values and checks none of them.
 */
package com.ralvevo.haoqiu.activity.live.entity;

import java.io.Serializable;

public class LivePlaybackBean implements Serializable {

	/**
	 * Fixed version id, so serialized instances stay readable while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 741525441201021219L;
    //回放详情链接
	private  String playBackDetailLink;

	private String playBackTitle;

	/**
	 * Address of the video itself, kept apart from the detail page link above.
	 */
	private  String playBackVideoUrl;

	//高球币
	private String gaoQiuBi;

	//主播名字
	private  String anchorNama;

	//主播性别
	private  String anchorGender;

	//主播等级
	private  String anchorGrade;

	//是否可以观看视频
	private int whetherCanWatcherVideo;

	//当前登陆用户的余额
	private int userYunBalance;

	//主播是否有内容介绍
	private int isHasIntroduction;

	//主播关注状态（1表示已关注，2 表示未关注）
	private int followStatus;

	//视频是否免费       其中1，免费，2，非免费
	private int whetherFreeOfCharge;

	//用户是否已经购买  其中 1   已购  ，2  未购
	private int whetherBuy;

	public String getPlayBackDetailLink() {
		return playBackDetailLink;
	}

	public void setPlayBackDetailLink(String playBackDetailLink) {
		this.playBackDetailLink = playBackDetailLink;
	}

	public String getPlayBackTitle() {
		return playBackTitle;
	}

	public void setPlayBackTitle(String playBackTitle) {
		this.playBackTitle = playBackTitle;
	}

	public String getPlayBackVideoUrl() {
		return playBackVideoUrl;
	}

	public void setPlayBackVideoUrl(String playBackVideoUrl) {
		this.playBackVideoUrl = playBackVideoUrl;
	}

	public String getGaoQiuBi() {
		return gaoQiuBi;
	}

	public void setGaoQiuBi(String gaoQiuBi) {
		this.gaoQiuBi = gaoQiuBi;
	}

	public String getAnchorNama() {
		return anchorNama;
	}

	public void setAnchorNama(String anchorNama) {
		this.anchorNama = anchorNama;
	}

	public String getAnchorGender() {
		return anchorGender;
	}

	public void setAnchorGender(String anchorGender) {
		this.anchorGender = anchorGender;
	}

	public String getAnchorGrade() {
		return anchorGrade;
	}

	public void setAnchorGrade(String anchorGrade) {
		this.anchorGrade = anchorGrade;
	}

	/**
	 * Returns the raw watch-permission code unchanged; this class defines no meaning for its
	 * values.
	 */
	public int getWhetherCanWatcherVideo() {
		return whetherCanWatcherVideo;
	}

	public void setWhetherCanWatcherVideo(int whetherCanWatcherVideo) {
		this.whetherCanWatcherVideo = whetherCanWatcherVideo;
	}

	/**
	 * The balance is a plain int, while gaoQiuBi is kept as a String.
	 */
	public int getUserYunBalance() {
		return userYunBalance;
	}

	public void setUserYunBalance(int userYunBalance) {
		this.userYunBalance = userYunBalance;
	}

	/**
	 * An int flag rather than a boolean, so callers compare it against their own codes.
	 */
	public int getIsHasIntroduction() {
		return isHasIntroduction;
	}

	public void setIsHasIntroduction(int isHasIntroduction) {
		this.isHasIntroduction = isHasIntroduction;
	}

	/**
	 * Codes are 1 for followed and 2 for not followed; a bean that was never set reads 0, which
	 * matches neither code.
	 */
	public int getFollowStatus() {
		return followStatus;
	}

	public void setFollowStatus(int followStatus) {
		this.followStatus = followStatus;
	}

	/**
	 * Codes are 1 for free and 2 for paid; an unset value reads 0.
	 */
	public int getWhetherFreeOfCharge() {
		return whetherFreeOfCharge;
	}

	public void setWhetherFreeOfCharge(int whetherFreeOfCharge) {
		this.whetherFreeOfCharge = whetherFreeOfCharge;
	}

	/**
	 * Codes are 1 for bought and 2 for not bought; an unset value reads 0.
	 */
	public int getWhetherBuy() {
		return whetherBuy;
	}

	public void setWhetherBuy(int whetherBuy) {
		this.whetherBuy = whetherBuy;
	}
}
