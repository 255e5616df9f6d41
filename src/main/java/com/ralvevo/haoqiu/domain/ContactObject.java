/*
 * Plain bean pairing an int member id with four string fields. The strings start as empty strings,
 * so a fresh instance can be read without null checks, and memberid starts at 0.
 */
package com.ralvevo.haoqiu.domain;

public class ContactObject {

	private int memberid;
	/**
	 * The setters accept null, which replaces this empty-string default, so the no-null guarantee
	 * lasts only until a setter is called.
	 */
	private String display_name="";
	private String head_image="";
	private String sayhi="";
	private String im_account="";
	public int getMemberid() {
		return memberid;
	}
	public void setMemberid(int memberid) {
		this.memberid = memberid;
	}
	public String getDisplay_name() {
		return display_name;
	}
	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}
	public String getHead_image() {
		return head_image;
	}
	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}
	public String getSayhi() {
		return sayhi;
	}
	public void setSayhi(String sayhi) {
		this.sayhi = sayhi;
	}
	public String getIm_account() {
		return im_account;
	}
	public void setIm_account(String im_account) {
		this.im_account = im_account;
	}
	



}
