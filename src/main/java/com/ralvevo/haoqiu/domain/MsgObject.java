/*
 * Pairs an int member id, 0 by default, with a sub_msg string that stays null until set.
 */
package com.ralvevo.haoqiu.domain;

public class MsgObject {

	private int memberId;
	private String sub_msg;

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public String getSub_msg() {
		return sub_msg;
	}

	public void setSub_msg(String sub_msg) {
		this.sub_msg = sub_msg;
	}

}
