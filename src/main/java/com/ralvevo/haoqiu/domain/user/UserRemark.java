/*
 * Ties a name_remark string to two member ids, member_id and self_member_id; both ids default to 0
 * and every setter stores its argument without checks.
 */
package com.ralvevo.haoqiu.domain.user;

public class UserRemark {
	private int member_id;
	private String name_remark;
	private int self_member_id;

	public int getSelf_member_id() {
		return self_member_id;
	}

	public void setSelf_member_id(int self_member_id) {
		this.self_member_id = self_member_id;
	}

	public int getMember_id() {
		return member_id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public String getName_remark() {
		return name_remark;
	}

	public void setName_remark(String name_remark) {
		this.name_remark = name_remark;
	}

}
