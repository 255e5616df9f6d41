/*
 * Holds the path or URL of one image to add, null until set.
 */
package com.ralvevo.haoqiu.domain.coach;

public class CoachImage {
	
	private String image_add;

	public String getImage_add() {
		return image_add;
	}

	public void setImage_add(String image_add) {
		this.image_add = image_add;
	}
	
	

}
