/*
 * Serializable bean describing one member with identity and contact strings, a follow flag and
 * three hour counts, each field read and written only through its own accessor pair.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class CoachMember implements Serializable {
	
	private static final long serialVersionUID = -5929171284272897489L;
	
	private int member_id;
	/**
	 * is_followed is an int, not a boolean, so any value may be stored; the class gives no meaning
	 * to 0 or non-zero.
	 */
	private int is_followed;
	/**
	 * The three hour counts are independent fields: setting one never updates another, so any
	 * total or balance among them is for the caller to keep.
	 */
	private int wait_hour;
	private int complete_hour;
	private int remain_hour;
	
	private String nick_name;
	private String head_image;
	private String mobile_phone;

	public int getIs_followed() {
		return is_followed;
	}

	public void setIs_followed(int is_followed) {
		this.is_followed = is_followed;
	}

	public int getMember_id() {
		return member_id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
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

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public int getWait_hour() {
		return wait_hour;
	}

	public void setWait_hour(int wait_hour) {
		this.wait_hour = wait_hour;
	}

	public int getComplete_hour() {
		return complete_hour;
	}

	public void setComplete_hour(int complete_hour) {
		this.complete_hour = complete_hour;
	}

	public int getRemain_hour() {
		return remain_hour;
	}

	public void setRemain_hour(int remain_hour) {
		this.remain_hour = remain_hour;
	}
	
}
