/*
 * Bean with the same member id and four strings as ContactObject, plus two button strings. It does
 * not extend ContactObject, so a field added to one class is not present in the other. Every
 * string starts as "" and memberid as 0.
 */
package com.ralvevo.haoqiu.domain;

public class KeFuObject {
	private int memberid;
	private String display_name="";
	private String head_image="";
	private String sayhi="";
	private String im_account="";
	/**
	 * The spelling btn_titile carries into getBtn_titile and setBtn_titile, so the JavaBeans
	 * property name is btn_titile. Renaming the accessors changes that name for any code that
	 * looks properties up by name.
	 */
	private String btn_titile="";
	private String btn_image="";
	
	public String getBtn_image() {
		return btn_image;
	}
	/**
	 * Accepts null, which replaces the "" default.
	 */
	public void setBtn_image(String btn_image) {
		this.btn_image = btn_image;
	}
	public String getBtn_titile() {
		return btn_titile;
	}
	public void setBtn_titile(String btn_titile) {
		this.btn_titile = btn_titile;
	}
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
