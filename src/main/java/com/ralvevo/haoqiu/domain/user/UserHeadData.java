/*
 * Extends UserBase with one member_vip boolean, false until set; the isMember_vip getter gives the
 * bean property member_vip.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

/** 简化的用户信息
 * @Title: UserHeadData.java
 */
public class UserHeadData extends UserBase implements Serializable {
	private boolean member_vip;

	public boolean isMember_vip() {
		return member_vip;
	}

	public void setMember_vip(boolean member_vip) {
		this.member_vip = member_vip;
	}
	
}
