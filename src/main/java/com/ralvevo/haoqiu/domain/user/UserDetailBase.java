/*
 * Adds to UserBase the shared profile fields used by UserDetail and by the entries of UserFollow's
 * follow_list: remark, phone, follow time and flag, handicap, birthday, gender, location, alpha,
 * tee colour, a nested UserHeadData, fan count, coach flag, IM account, signature and a session
 * type. Each accessor reads or writes one field with no checks, so values stay exactly as last set
 * and start null, 0 or false.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

/** UserDetail的基类
 * @Title: UserDetailBase.java
 */
public class UserDetailBase extends UserBase implements Serializable {
	
	/**
	 * Fixed serialization id for this class level; UserDetail declares its own, and each must stay
	 * unchanged for older serialized copies to stay readable.
	 */
	private static final long serialVersionUID = -275340060718028801L;
	private String name_remark;
	private String mobile_phone;
	private String follow_time;
	private int is_followed;
	/**
	* @Fields handicap : 球场差点
	*/
	private int handicap;
	private String birthday;
	private int gender;
	private String location;
	private String name_phone;
	private String alpha;
	/**
	 * tee_color, gender, isCoach and yx_sessionType are plain ints; this class gives the values no
	 * meaning and checks no range.
	 */
	private int tee_color;
    /**
     * Null until setUser is called; it holds a separate UserHeadData, which also extends UserBase,
     * so this object and its user can carry different base values.
     */
    private UserHeadData user;
    private int fansSum;
    private int isCoach;
    private String im_account;
    private String signature;
    /** 会话类型 */
    private int yx_sessionType;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getIsCoach() {
        return isCoach;
    }

    public void setIsCoach(int isCoach) {
        this.isCoach = isCoach;
    }

    public int getFansSum() {
        return fansSum;
    }

    public void setFansSum(int fansSum) {
        this.fansSum = fansSum;
    }

    public int getTee_color() {
        return tee_color;
    }

    public void setTee_color(int tee_color) {
        this.tee_color = tee_color;
    }

    public String getName_remark() {
		return name_remark;
	}
	public void setName_remark(String name_remark) {
		this.name_remark = name_remark;
	}
	public String getMobile_phone() {
		return mobile_phone;
	}
	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}
	public String getFollow_time() {
		return follow_time;
	}
	public void setFollow_time(String follow_time) {
		this.follow_time = follow_time;
	}
	public int getIs_followed() {
		return is_followed;
	}
	public void setIs_followed(int is_followed) {
		this.is_followed = is_followed;
	}
	/**
	 * @return the handicap
	 */
	public int getHandicap() {
		return handicap;
	}
	/**
	 * @param handicap the handicap to set
	 */
	public void setHandicap(int handicap) {
		this.handicap = handicap;
	}
	/**
	 * @return the birthday
	 */
	public String getBirthday() {
		return birthday;
	}
	/**
	 * @param birthday the birthday to set
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	/**
	 * @return the gender
	 */
	public int getGender() {
		return gender;
	}
	/**
	 * @param gender the gender to set
	 */
	public void setGender(int gender) {
		this.gender = gender;
	}
	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}
	/**
	 * @param location the location to set
	 */
	public void setLocation(String location) {
		this.location = location;
	}
	/**
	 * @return the name_phone
	 */
	public String getName_phone() {
		return name_phone;
	}
	/**
	 * @param name_phone the name_phone to set
	 */
	public void setName_phone(String name_phone) {
		this.name_phone = name_phone;
	}
	/**
	 * @return the alpha
	 */
	public String getAlpha() {
		return alpha;
	}
	/**
	 * @param alpha the alpha to set
	 */
	public void setAlpha(String alpha) {
		this.alpha = alpha;
	}
	
	public String getIm_account() {
		return im_account;
	}
	
	public void setIm_account(String im_account) {
		this.im_account = im_account;
	}
	public UserHeadData getUser() {
		return user;
	}

	public void setUser(UserHeadData user) {
		this.user = user;
	}
	/**
	 * The bean property name here is YXSessionType, not yx_sessionType: JavaBeans keeps the
	 * capitals when the first two letters after get are both upper case.
	 */
	public int getYXSessionType() {
		return yx_sessionType;
	}
	
	public void setYXSessionType(int yx_sessionType) {
		this.yx_sessionType = yx_sessionType;
	}
}
