/*
 * Holds an int praised flag, an int praise_count and a head_image string, each with a plain getter
 * and setter. The ints default to zero and the string to null until set.
 */
package com.ralvevo.haoqiu.domain.topic;

public class PraiseAdd {

	/**
	 * praised : 0
	 * praise_count : 8
	 */

	private int praised;
	private String head_image;
	private int praise_count;


	public int getPraised() {
		return praised;
	}


	public void setPraised(int praised) {
		this.praised = praised;
	}


	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public int getPraise_count() {
		return praise_count;
	}

	public void setPraise_count(int praise_count) {
		this.praise_count = praise_count;
	}


}
