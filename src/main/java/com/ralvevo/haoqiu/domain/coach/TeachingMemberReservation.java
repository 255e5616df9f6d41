/*
 * Carries one reservation summary: two course counts and the list of reservation entries, each
 * exposed through plain getters and setters.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.util.List;

/**
 * 教练预约数据封装类
 * 
 */
public class TeachingMemberReservation {
	/** 教练可预约课程 */
	private int class_count;
	
	/** 学员可预约课程 */
	private int remain_hour;
	
	/** 所有课程 */
	private List<TeachingMemberReservationData> data_list;

	public int getClass_count() {
		return class_count;
	}
	
	public void setClass_count(int class_count) {
		this.class_count = class_count;
	}
	
	public int getRemain_hour() {
		return remain_hour;
	}
	
	public void setRemain_hour(int remain_hour) {
		this.remain_hour = remain_hour;
	}
	
	public List<TeachingMemberReservationData> getData_list() {
		return data_list;
	}
	
	public void setData_list(List<TeachingMemberReservationData> data_list) {
		this.data_list = data_list;
	}

	/**
	 * The text includes remain_hour and data_list but not class_count; data_list prints through
	 * the list's own toString, or as null when unset.
	 */
	@Override
	public String toString() {
		return "TeachingMemberReservation [remain_hour=" + remain_hour + ", data_list=" + data_list + "]";
	}
}
