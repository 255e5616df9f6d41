/*
 * Holds the values tied to a registration or login: the account password, session_id and
 * member_id, display names, an extra_info string, a deposit flag, and the account, password,
 * address and port used to log in to the IM server. Every member is a plain getter or setter with
 * no checks, so each field keeps whatever was last stored, or its Java default.
 */
package com.ralvevo.haoqiu.domain.user;

public class UserRegist {
	private String password;
	/**
	 * Defaults to 0 when never set, as does member_id.
	 */
	private int coach_id;
	private String nick_name;
	private String display_name;// 显示名称
	private String session_id;
	private int member_id;
	private String extra_info;
	
	/**
	 * Defaults to false, which by the meaning given beside it reads as a deposit being required.
	 */
	private boolean no_deposit; //true 无押金     false 有押金
	
	
	private String member_name;
	
	//登录im使用
	private String im_pwd;
	private String im_account;
	private String timaddr;//IM 服务器地址
	/**
	 * Kept as a String like timaddr, so no numeric port range is checked here.
	 */
	private String timport;//IM 服务器端口
	
	public String getTimaddr() {
		return timaddr;
	}

	public void setTimaddr(String timaddr) {
		this.timaddr = timaddr;
	}

	public String getTimport() {
		return timport;
	}

	public void setTimport(String timport) {
		this.timport = timport;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public int getMember_id() {
		return member_id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public String getExtra_info() {
		return extra_info;
	}

	public void setExtra_info(String extra_info) {
		this.extra_info = extra_info;
	}

	public boolean isNo_deposit() {
		return no_deposit;
	}

	public void setNo_deposit(boolean no_deposit) {
		this.no_deposit = no_deposit;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getIm_pwd() {
		return im_pwd;
	}

	public void setIm_pwd(String im_pwd) {
		this.im_pwd = im_pwd;
	}

	public String getIm_account() {
		return im_account;
	}

	public void setIm_account(String im_account) {
		this.im_account = im_account;
	}

}
