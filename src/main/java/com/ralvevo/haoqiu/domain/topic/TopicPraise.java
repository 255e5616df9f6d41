/*
 * Describes one entry in a praise list: member identity fields, gender, handicap, birthday,
 * avatar, praise and share timestamps, the praised flag, praise_count, and an optional
 * UserHeadData. Every String field starts as empty text, so its getter returns "" rather than null
 * unless a setter is handed null. Unlike TopicInfo, this class is not Serializable.
 */
package com.ralvevo.haoqiu.domain.topic;

import com.ralvevo.haoqiu.domain.user.UserHeadData;

/**
 * 点赞的用户
 */
public class TopicPraise {
    private int praised;
    private int praise_count;
    private int member_id;
    /**
     * Starting from empty text lets concatenation and length checks work on an unset instance,
     * while the int fields fall back to 0.
     */
    private String display_name = "";
    private int member_rank;
    private int gender;
    private int handicap;
    private String birthday = "";
    private String head_image = "";
    private String praise_time = "";
    private String share_time = "";
	/**
	 * Defaults to null, unlike the String fields, and nothing keeps it in step with member_id,
	 * display_name or head_image.
	 */
	private UserHeadData user;

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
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

    public String getPraise_time() {
        return praise_time;
    }

    public void setPraise_time(String praise_time) {
        this.praise_time = praise_time;
    }

    public String getShare_time() {
        return share_time;
    }

    public void setShare_time(String share_time) {
        this.share_time = share_time;
    }
	public UserHeadData getUser() {
		return user;
	}

	public void setUser(UserHeadData user) {
		this.user = user;
	}
    /**
     * Prints only identity, profile and praise_time fields. praised, praise_count, share_time and
     * user are left out, so two records that differ only in those print the same text.
     */
    @Override
    public String toString() {
        return "TopicPraise [member_id=" + member_id + ", display_name=" + display_name + ", member_rank=" + member_rank + ", gender=" + gender + ", handicap=" + handicap + ", birthday=" + birthday + ", head_image=" + head_image + ", praise_time=" + praise_time + "]";
    }

}
