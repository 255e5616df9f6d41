/*
 * Describes one hole of a course: a numeric position, a fairway number, intro text and a picture
 * string. It is Serializable and uses a fixed version id.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class Hole implements Serializable {
	/**
	 * Changing this id breaks deserialization of Hole objects written under the old value.
	 */
	private static final long serialVersionUID = -1601469248811307906L;
	/**
	 *   "index": "3",
      "fairway_no": "3",
      "fairway_intro": "第3洞",
	 */
	
	private int index;
	/**
	 * fairway_no is a String, while index is held as an int that reads 0 when unset, even though
	 * the sample above shows both with the same quoted value.
	 */
	private String fairway_no;
	private String fairway_intro;
	private String fairway_picture;
	
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getFairway_no() {
		return fairway_no;
	}

	public void setFairway_no(String fairway_no) {
		this.fairway_no = fairway_no;
	}

	public String getFairway_intro() {
		return fairway_intro;
	}

	public void setFairway_intro(String fairway_intro) {
		this.fairway_intro = fairway_intro;
	}

	public String getFairway_picture() {
		return fairway_picture;
	}

	public void setFairway_picture(String fairway_picture) {
		this.fairway_picture = fairway_picture;
	}

}
