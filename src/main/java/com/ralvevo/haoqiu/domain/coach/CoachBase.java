/*
 * Describes a coach in a separate, Serializable form that does not extend Coach: name, avatar,
 * gender, age, praise count, level, seniority, fees, distance, check-in text, current status,
 * photo and a list position. The same coach data as Coach uses different field names here, for
 * example coach_name rather than nick_name. Every value is stored and returned unchanged, with no
 * checks.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class CoachBase implements Serializable {

	/**
	 * Its own serialization number, separate from Coach's, since the two classes are unrelated.
	 */
	private static final long serialVersionUID = -4861446444894696479L;
	/**
	 * 教练ID
	 */
	private int		coach_id;
	/**
	 * 教练姓名
	 */
	private String	coach_name;
	/**
	 * 头像图片
	 */
	private String	head_image;
	/**
	 * 性别
	 */
	private String	gender;
	/**
	 * 年龄
	 */
	private int		age;
	/**
	 * 赞次数
	 */
	private int		praise_count;
	/**
	 * 教练等级
	 */
	private int		coach_level;
	/**
	 * 教龄
	 */
	private int		seniority;
	/**
	 * 课程费用
	 */
	private int		class_fee;
	/**
	 * Unset, it reads 0.0, which is the same as a real distance of zero.
	 */
	private	double distance;
	
	
	/**
	 * 签到描述
	 */
	private String checkin_description;
	
	/**
	 * 教练当前状态
	 */
	private int current_status;
	
	/**
	 * The only field with an explicit initializer; it equals Java's default, so getPos returns 0
	 * until setPos is called.
	 */
	private int pos = 0;
	
	private String	photo_image;
	
	/**
	 * Semester fee and duration default to 0 and are independent of class_fee; nothing here
	 * derives one from another.
	 */
	private int semester_fee;
	
	private int semester_duration;
	
	
	public int getClass_fee() {
		return class_fee;
	}

	public void setClass_fee(int class_fee) {
		this.class_fee = class_fee;
	}

	public int getSemester_fee() {
		return semester_fee;
	}

	public void setSemester_fee(int semester_fee) {
		this.semester_fee = semester_fee;
	}

	public int getSemester_duration() {
		return semester_duration;
	}

	public void setSemester_duration(int semester_duration) {
		this.semester_duration = semester_duration;
	}

	public String getPhoto_image() {
		return photo_image;
	}

	public void setPhoto_image(String photo_image) {
		this.photo_image = photo_image;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}
	
	public int getCoach_id() {
		return coach_id;
	}


	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}


	public String getCoach_name() {
		return coach_name;
	}

	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}


	public String getHead_image() {
		return head_image;
	}


	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}


	public String getGender() {
		return gender;
	}


	public void setGender(String gender) {
		this.gender = gender;
	}


	public int getAge() {
		return age;
	}


	public void setAge(int age) {
		this.age = age;
	}


	public int getPraise_count() {
		return praise_count;
	}


	public void setPraise_count(int praise_count) {
		this.praise_count = praise_count;
	}


	public int getCoach_level() {
		return coach_level;
	}


	public void setCoach_level(int coach_level) {
		this.coach_level = coach_level;
	}


	public int getSeniority() {
		return seniority;
	}


	public void setSeniority(int seniority) {
		this.seniority = seniority;
	}


	public double getDistance() {
		return distance;
	}


	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getCheckin_description() {
		return checkin_description;
	}

	public void setCheckin_description(String checkin_description) {
		this.checkin_description = checkin_description;
	}

	
	/**
	 * Returns the raw status code; mapping it to a label is left to callers.
	 */
	public int getCurrent_status() {
		return current_status;
	}

	public void setCurrent_status(int current_status) {
		this.current_status = current_status;
	}
}
