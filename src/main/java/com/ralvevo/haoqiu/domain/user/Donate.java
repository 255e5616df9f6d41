/*
 * Serializable record of one donation transaction: id and time as strings, an int amount, the
 * member name and a description. toString prints all five fields.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class Donate implements Serializable{
	/**
	 * A fixed serialVersionUID keeps stored instances readable across compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 2915194616095266509L;
	private String tranid;
	private String trantime;
	private int tranamount;
	private String member_name;
	private String description;

	public String getTranid() {
		return tranid;
	}

	public void setTranid(String tranid) {
		this.tranid = tranid;
	}

	public String getTrantime() {
		return trantime;
	}

	public void setTrantime(String trantime) {
		this.trantime = trantime;
	}

	public int getTranamount() {
		return tranamount;
	}

	public void setTranamount(int tranamount) {
		this.tranamount = tranamount;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		// String concatenation prints any null field as the word null, so this method never throws
		// when fields are unset.
		return "Donate [tranid=" + tranid + ", trantime=" + trantime
				+ ", tranamount=" + tranamount + ", member_name=" + member_name
				+ ", description=" + description + "]";
	}
	
	
}
