/*
 * Plain mutable holder for a title, a rate kept as text, a play count and a success count; it does
 * no checking or derivation and, unlike the classes beside it, is not Serializable.
 */
package com.ralvevo.haoqiu.domain.footprint;

public class UserPlayedClubEdit {
	 private String title;
	 private String ove_rate;
	 private int play_count;
	
	 private int success_count;
	

	public int getSuccess_count() {
		return success_count;
	}
	public void setSuccess_count(int success_count) {
		this.success_count = success_count;
	}
	public int getPlay_count() {
		return play_count;
	}
	public void setPlay_count(int play_count) {
		this.play_count = play_count;
	}
	
	public String getOve_rate() {
		return ove_rate;
	}
	public void setOve_rate(String ove_rate) {
		this.ove_rate = ove_rate;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
