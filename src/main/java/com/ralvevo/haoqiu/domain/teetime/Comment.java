/*
 * Collects course review data: a total comment count, five summary ratings held as strings, and an
 * ArrayList of individual Comments entries. Every field is set and read through plain accessors
 * with no validation. The fixed serialVersionUID lets stored instances deserialize as long as the
 * fields stay compatible.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {
	/**
	 * Changing this value makes objects serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -6930274076376162148L;
	/**
	 * Nothing here keeps comment_count in step with data_list's size, so the two can differ.
	 */
	private int comment_count;
	private String total_level;
	private String grass_level;
	private String difficulty_level;
	private String scenery_level;
	private String service_level;
	/**
	 * The accessors fix the concrete ArrayList type. Comments is itself Serializable, so the list
	 * can be written with this object.
	 */
	private ArrayList<Comments> data_list;

	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public String getTotal_level() {
		return total_level;
	}

	public void setTotal_level(String total_level) {
		this.total_level = total_level;
	}

	public String getGrass_level() {
		return grass_level;
	}

	public void setGrass_level(String grass_level) {
		this.grass_level = grass_level;
	}

	public String getDifficulty_level() {
		return difficulty_level;
	}

	public void setDifficulty_level(String difficulty_level) {
		this.difficulty_level = difficulty_level;
	}

	public String getScenery_level() {
		return scenery_level;
	}

	public void setScenery_level(String scenery_level) {
		this.scenery_level = scenery_level;
	}

	public String getService_level() {
		return service_level;
	}

	public void setService_level(String service_level) {
		this.service_level = service_level;
	}

	public ArrayList<Comments> getData_list() {
		return data_list;
	}

	public void setData_list(ArrayList<Comments> data_list) {
		this.data_list = data_list;
	}

	/**
	 * data_list is printed through ArrayList's toString, which calls Comments.toString for each
	 * entry.
	 */
	@Override
	public String toString() {
		return "Comment [comment_count=" + comment_count + ", total_level=" + total_level + ", grass_level=" + grass_level + ", difficulty_level=" + difficulty_level + ", scenery_level=" + scenery_level + ", service_level=" + service_level + ", data_list=" + data_list + "]";
	}

}
