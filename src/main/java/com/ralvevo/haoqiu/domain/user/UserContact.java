/*
 * Holds one contact entry: an alpha string, phone, int member id, names, head image, an int follow
 * flag and three boolean states for invited, joined and chosen, each read and written as set.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

/**通讯录联系人
 * @Title: UserContact.java
 */
public class UserContact implements Serializable {
	
	/**
	 * Fixed id stops Java serialization from deriving one from the class shape; keep it across
	 * compatible field changes so older serialized copies stay readable.
	 */
	private static final long serialVersionUID = 2554449602739018268L;
	
	private String alpha;
	private String mobile_phone;
	private int member_id;
	private int is_followed;
	private String head_image;
	private String member_name;
    private String display_name;

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    /**
     * Under JavaBeans naming is_invited() is not a getter, so introspection sees only a write
     * property is_invited from setIs_invited; callers must call this method directly, and the same
     * holds for is_joined() and is_chose().
     */
    public boolean is_invited() {
        return is_invited;
    }

    public void setIs_invited(boolean is_invited) {
        this.is_invited = is_invited;
    }

    public boolean is_joined() {
        return is_joined;
    }

    public void setIs_joined(boolean is_joined) {
        this.is_joined = is_joined;
    }

    /**
     * Declared after the methods that use them; field position does not change initialisation, and
     * all three start false.
     */
    private boolean is_invited;
    private boolean is_joined;
	private boolean is_chose;
	public String getAlpha() {
		return alpha;
	}
	public void setAlpha(String alpha) {
		this.alpha = alpha;
	}
	public int getMember_id() {
		return member_id;
	}
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}
	public String getMobile_phone() {
		return mobile_phone;
	}
	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}
	public int getIs_followed() {
		return is_followed;
	}
	public void setIs_followed(int is_followed) {
		this.is_followed = is_followed;
	}
	public String getHead_image() {
		return head_image;
	}
	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}
	public String getMember_name() {
		return member_name;
	}
	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}
	public boolean is_chose() {
		return is_chose;
	}
	public void setIs_chose(boolean is_chose) {
		this.is_chose = is_chose;
	}
	
}
