/*
 * Serializable summary of a user's play record: play, booking and footprint counts, a float rate,
 * a title and a list of per-province entries. It only stores what it is given. The list starts as
 * null, and the setter stores the caller's ArrayList itself.
 */
package com.ralvevo.haoqiu.domain.footprint;

import java.io.Serializable;
import java.util.ArrayList;

public class UserPlayedInfo implements Serializable{

    private static final long serialVersionUID = -8722908210351896704L;
    
	 
	private int play_count;
	
	 private int book_count;
	



	public int getBook_count() {
		return book_count;
	}


	public void setBook_count(int book_count) {
		this.book_count = book_count;
	}


	public int getPlay_count() {
		return play_count;
	}


	public void setPlay_count(int play_count) {
		this.play_count = play_count;
	}


	private float over_rate;
	 

	public float getOver_rate() {
		return over_rate;
	}


	public void setOver_rate(float over_rate) {
		this.over_rate = over_rate;
	}


	private String title;


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
	private int footprint_count;

	 public int getFootprint_count() {
		return footprint_count;
	}


	public void setFootprint_count(int footprint_count) {
		this.footprint_count = footprint_count;
	}


	/**
	 * Declared as ArrayList rather than List, so callers must supply that concrete type.
	 */
	private ArrayList<UserPlayedProvince> play_list;


	public ArrayList<UserPlayedProvince> getPlay_list() {
		return play_list;
	}


	public void setPlay_list(ArrayList<UserPlayedProvince> play_list) {
		this.play_list = play_list;
	}
	
    
	
	
	
	
}
