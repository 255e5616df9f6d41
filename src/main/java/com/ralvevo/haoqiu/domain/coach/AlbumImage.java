/*
 * Describes one change to an image album: an image to add, one to delete, a cover image, and a
 * move from one position to another. Every value is stored and returned unchanged.
 */
package com.ralvevo.haoqiu.domain.coach;

public class AlbumImage {
	
	private String image_add;
	
	private String image_delete;
	
	private String image_cover;
	
	/**
	 * Both positions default to 0, so an unset move reads as moving from position 0 to position 0.
	 */
	private int curr_position;
	
	/**
	 * Nothing here checks this against curr_position or against the album's size.
	 */
	private int new_position;

	

	public String getImage_add() {
		return image_add;
	}

	public void setImage_add(String image_add) {
		this.image_add = image_add;
	}

	public String getImage_delete() {
		return image_delete;
	}

	public void setImage_delete(String image_delete) {
		this.image_delete = image_delete;
	}

	public String getImage_cover() {
		return image_cover;
	}

	public void setImage_cover(String image_cover) {
		this.image_cover = image_cover;
	}

	public int getCurr_position() {
		return curr_position;
	}

	public void setCurr_position(int curr_position) {
		this.curr_position = curr_position;
	}

	public int getNew_position() {
		return new_position;
	}

	public void setNew_position(int new_position) {
		this.new_position = new_position;
	}
	
	
	
	
	
}
