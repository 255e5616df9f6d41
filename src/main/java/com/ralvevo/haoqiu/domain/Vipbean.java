package com.ralvevo.haoqiu.domain;

import java.io.Serializable;

/**
 * Implements Serializable but declares no serialVersionUID, so a change to the class can change
 * the computed id and stop stored instances from reading back.
 */
public class Vipbean implements Serializable {

	/**
	 * The fields have package access, so code in com.ralvevo.haoqiu.domain can change them without
	 * the setters.
	 */
	int data_id;

	String jump_link;

	/**
	 * Because the field is named isJump, the getter is isJump() and the setter is setJump; a bean
	 * mapper sees a property named "jump", not "isJump".
	 */
	boolean isJump;

	String picture;

	public int getData_id() {
		return data_id;
	}

	public void setData_id(int data_id) {
		this.data_id = data_id;
	}

	public String getJump_link() {
		return jump_link;
	}

	public void setJump_link(String jump_link) {
		this.jump_link = jump_link;
	}

	public boolean isJump() {
		return isJump;
	}

	public void setJump(boolean isJump) {
		this.isJump = isJump;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}



}
