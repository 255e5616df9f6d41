/*
 * Serializable bean describing a member with id, rank, gender, handicap, name, birthday, join time
 * and head image, each read and written through a plain getter and setter.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class JoinMember implements Serializable {

	private static final long serialVersionUID = 6769644174781514707L;
	
	private int member_id;
	private int member_rank;
	/**
	 * gender is an int here while CoachParameter holds gender as a String, so moving a value
	 * between them needs a conversion; nothing here maps numbers to genders.
	 */
	private int gender;
	private int handicap;
	
	private String display_name;
	private String birthday;
	/**
	 * join_time and birthday are kept as unparsed strings, so no format or ordering is checked
	 * when they are set.
	 */
	private String join_time;
	private String head_image;
	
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

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getHandicap() {
		return handicap;
	}

	public void setHandicap(int handicap) {
		this.handicap = handicap;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public String getJoin_time() {
		return join_time;
	}

	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}

}
