/*
 * Describes a coach as a Serializable object: ids, nickname, avatar, teaching site, academy name,
 * distance, level, star rating, lesson count, fee, coordinates, address, comment count, short
 * address and an IM account. CoachDetail extends this class with profile and list fields. No field
 * has an initializer, so unset strings are null, numbers are 0 and tag is false.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class Coach implements Serializable {

	/**
	 * Java serialization matches stored objects by this number; CoachDetail declares its own, so
	 * the two are checked separately.
	 */
	private static final long serialVersionUID = -8876578610577918628L;

	
	
	/**
	 * 教练ID
	 */
	private int coach_id;
	/**
	 * 学院ID
	 */
	private int academy_id;
	/**
	 * 昵称
	 */
	private String nick_name;
	/**
	 * 教练头像
	 */
	private String head_image;
	/**
	 * 教学场地
	 */
	private String teaching_site;
	/**
	 * 学院名称
	 */
	private String academy_name;
	
	/**
	 * 距离
	 */
	private double distance;
	// 教练等级
	private int coach_level;
	// 教练星数
	private double star_level;
	// 上课次数
	private int teaching_count;
	// 课程费用
	private int class_fee;
	// 是否进行默认标注
	private boolean tag;
	/**
	 * Kept as strings with no default, so unset coordinates are null, not "" as in Academy;
	 * callers must parse them and check for null.
	 */
	private String longitude; //经度
	private String latitude;//纬度
	
	
	private String address;
	
	/**
	 * 评论数
	 */
	private int comment_count;
	
	/**
	 * Stored separately from address; neither is derived from the other.
	 */
	private String short_address;
	/**
	 * Null until setIm_account is called.
	 */
	private String im_account;

	public String getIm_account() {
		return im_account;
	}

	public void setIm_account(String im_account) {
		this.im_account = im_account;
	}

	public String getShort_address() {
		return short_address;
	}

	public void setShort_address(String short_address) {
		this.short_address = short_address;
	}
	
	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	/**
	 * Because the field is a boolean, its getter uses the is prefix; it returns false until
	 * setTag(true).
	 */
	public boolean isTag() {
		return tag;
	}

	public void setTag(boolean tag) {
		this.tag = tag;
	}

	public int getCoach_id() {
		return coach_id;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}


	public int getCoach_level() {
		return coach_level;
	}

	public void setCoach_level(int coach_level) {
		this.coach_level = coach_level;
	}

	
	public double getStar_level() {
		return star_level;
	}

	public void setStar_level(double star_level) {
		this.star_level = star_level;
	}

	public int getTeaching_count() {
		return teaching_count;
	}

	public void setTeaching_count(int teaching_count) {
		this.teaching_count = teaching_count;
	}

	public int getClass_fee() {
		return class_fee;
	}

	public void setClass_fee(int class_fee) {
		this.class_fee = class_fee;
	}

	/**
	 * A double here, whereas Academy keeps distance as a String, so the two cannot be compared
	 * without conversion.
	 */
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getTeaching_site() {
		return teaching_site;
	}

	public void setTeaching_site(String teaching_site) {
		this.teaching_site = teaching_site;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getAcademy_id() {
		return academy_id;
	}

	public void setAcademy_id(int academy_id) {
		this.academy_id = academy_id;
	}

	public String getAcademy_name() {
		return academy_name;
	}

	public void setAcademy_name(String academy_name) {
		this.academy_name = academy_name;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	

}
