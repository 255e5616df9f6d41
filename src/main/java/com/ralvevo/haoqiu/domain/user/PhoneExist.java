/*
 * Result of a phone-number check: a boolean flag, a member id and an int telling whether login
 * must go through a verification code.
 */
package com.ralvevo.haoqiu.domain.user;

public class PhoneExist {

	
	private boolean flag;
	/**
	 * Stays 0 unless the filler sets it.
	 */
	private int member_id;
	
	/**
	 *1需要验证码登陆，并更新登录密码
	 *0不需要验证码登陆
	 */
	private int need_validate_code;

	

	public int getMember_id() {
		return member_id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public int getNeed_validate_code() {
		return need_validate_code;
	}

	public void setNeed_validate_code(int need_validate_code) {
		this.need_validate_code = need_validate_code;
	}

}
