/*
 * Represents one review entry. It records the author (phone, member id, head image, display name,
 * rank and a nested UserHeadData), the comment date and text, and the same five rating categories
 * that Comment summarises. All state is mutable through getters and setters with no validation.
 * Java serialization writes the whole object graph, including user, so it succeeds only if that
 * object's runtime class is Serializable.
 */
package com.ralvevo.haoqiu.domain.teetime;

import com.ralvevo.haoqiu.domain.user.UserHeadData;

import java.io.Serializable;

public class Comments implements Serializable{


	/**
	 * Fixed version id: changing it makes previously serialized Comments objects fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -4902342913248642428L;
	
	/**
	 * The ratings below are Strings, so numeric averaging or sorting needs parsing by the caller.
	 */
	private String mobile_phone;
	private String comment_date;
	private String comment_content;
	private String total_level;
	private String grass_level;
	private String service_level;
	private String difficulty_level;
	private String scenery_level;

    /**
     * member_id and member_rank are primitive ints, so an absent value reads as 0 rather than
     * null.
     */
    private int member_id;


    /**
     * head_image, display_name and member_rank sit beside the nested user object; nothing here
     * keeps the two sources in agreement.
     */
    private String head_image;
    private String display_name;
    private int member_rank;



    /**
     * Not transient, so serializing a Comments writes this object too, and throws
     * NotSerializableException if its runtime class is not Serializable.
     */
    private UserHeadData user;

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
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

    public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getComment_date() {
		return comment_date;
	}

	public void setComment_date(String comment_date) {
		this.comment_date = comment_date;
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public String getTotal_level() {
		return total_level;
	}

	public void setTotal_level(String total_level) {
		this.total_level = total_level;
	}

	public String getGrass_level() {
		return grass_level;
	}

	public void setGrass_level(String grass_level) {
		this.grass_level = grass_level;
	}

	public String getService_level() {
		return service_level;
	}

	public void setService_level(String service_level) {
		this.service_level = service_level;
	}

	public String getDifficulty_level() {
		return difficulty_level;
	}

	public void setDifficulty_level(String difficulty_level) {
		this.difficulty_level = difficulty_level;
	}

	public String getScenery_level() {
		return scenery_level;
	}

	public void setScenery_level(String scenery_level) {
		this.scenery_level = scenery_level;
	}

    public UserHeadData getUser() {
        return user;
    }

    public void setUser(UserHeadData user) {
        this.user = user;
    }

    /**
     * String fields are wrapped in single quotes, so a null prints as 'null' and an empty value as
     * ''. user is printed through its own toString.
     */
    @Override
    public String toString() {
        return "Comments{" +
                "mobile_phone='" + mobile_phone + '\'' +
                ", comment_date='" + comment_date + '\'' +
                ", comment_content='" + comment_content + '\'' +
                ", total_level='" + total_level + '\'' +
                ", grass_level='" + grass_level + '\'' +
                ", service_level='" + service_level + '\'' +
                ", difficulty_level='" + difficulty_level + '\'' +
                ", scenery_level='" + scenery_level + '\'' +
                ", member_id=" + member_id +
                ", head_image='" + head_image + '\'' +
                ", display_name='" + display_name + '\'' +
                ", member_rank=" + member_rank +
                ", user=" + user +
                '}';
    }
}
