/*
 * Holds one date's schedule: the date text, a class count and the time slots for that day.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.util.List;

public class CoachDate  {
	/**
	 * 日期
	 */
	private String date;
	
	/**
	 * 课程数量
	 */
	private int class_count;
	
	/**
	 * 时间列表
	 */
	private List<CoachTime> time_list;



	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	public int getClass_count() {
		return class_count;
	}

	public void setClass_count(int class_count) {
		this.class_count = class_count;
	}


	/**
	 * Null until set; class_count is a separate field, not computed from this list, so the two can
	 * disagree.
	 */
	public List<CoachTime> getTime_list() {
		return time_list;
	}

	public void setTime_list(List<CoachTime> time_list) {
		this.time_list = time_list;
	}

}
