/*
 * Serializable record of one club picture: its index, its URL, and an Android Bitmap that holds a
 * loaded image once set. Every accessor stores or returns its field directly, without checks.
 */
package com.ralvevo.haoqiu.domain.teetime;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ClubImage implements Serializable{
	private static final long serialVersionUID = -3677717727474085593L;
	private int index;
	private String pic_url;
	private Bitmap bmp;
	
	
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getPic_url() {
		return pic_url;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public Bitmap getBmp() {
		return bmp;
	}
	public void setBmp(Bitmap bmp) {
		this.bmp = bmp;
	}
	
	
}
