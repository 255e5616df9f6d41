package com.ralvevo.haoqiu.domain.order;

import com.ralvevo.haoqiu.util.DateUtil;

import java.io.Serializable;

/**
 * Tee time booking summary; money and price are ints, so amounts are whole units with no fraction.
 */
public class OrderX implements Serializable {
	private static final long serialVersionUID = 1315113517378319316L;
    private int club_id;
    
    private String club_name;
    
    private String teetime_time;
    
    private String teetime_date;
    
    private int member_num;
    
    private int orderx_money;
    
    private String course_name;//球场名称
    
    private int orderx_price;//球场单价
    
    private int absent_num;// 爽约人数
    
    private String linkPhone;//审核联系电话
    
    
	/**
	 * @return the absent_num
	 */
	public int getAbsent_num() {
		return absent_num;
	}
	/**
	 * @param absent_num the absent_num to set
	 */
	public void setAbsent_num(int absent_num) {
		this.absent_num = absent_num;
	}
	/**
	 * @return the orderx_price
	 */
	public int getOrderx_price() {
		return orderx_price;
	}
	/**
	 * @param orderx_price the orderx_price to set
	 */
	public void setOrderx_price(int orderx_price) {
		this.orderx_price = orderx_price;
	}
	/**
	 * @return the course_name
	 */
	public String getCourse_name() {
		// Returns "" rather than null so callers can concatenate or display it without a null
		// check.
		return course_name==null?"":course_name;
	}
	/**
	 * @param course_name the course_name to set
	 */
	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}
	/**
	 * @return the club_id
	 */
	public int getClub_id() {
		return club_id;
	}
	/**
	 * @param club_id the club_id to set
	 */
	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}
	/**
	 * @return the club_name
	 */
	public String getClub_name() {
		return club_name;
	}
	/**
	 * @param club_name the club_name to set
	 */
	public void setClub_name(String club_name) {
		this.club_name = club_name;
	}
	/**
	 * @return the teetime_time
	 */
	public String getTeetime_time() {
		// Null becomes "" so display code needs no null check.
		if(teetime_time==null)
			return "";
		// Cuts to the first five characters, so "08:30:00" shows as "08:30"; shorter values pass
		// through unchanged.
		if(teetime_time.length()>5)
		return teetime_time.substring(0, 5);
		else
			return teetime_time;
	}
	/**
	 * @param teetime_time the teetime_time to set
	 */
	public void setTeetime_time(String teetime_time) {
		this.teetime_time = teetime_time;
	}
	/**
	 * @return the teetime_date
	 */
	public String getTeetime_date() {
		return teetime_date;
	}
	/**
	 * @param teetime_date the teetime_date to set
	 */
	public void setTeetime_date(String teetime_date) {
		this.teetime_date = teetime_date;
	}
	
	/**
	 * 月日
	 * @return
	 */
	public String getMonthDay(){
		// Only strings of at least 10 characters are parsed as yyyy-MM-dd, e.g. "2020-05-07" gives
		// "05月07日"; null or shorter values are returned as they are.
		if(teetime_date!=null&& teetime_date.length()>=10){
			return DateUtil.date2String(DateUtil.string2Date(teetime_date, "yyyy-MM-dd"), "MM月dd日");
		}else{
			return teetime_date;
		}
		
	}
	
	/**
	 * @return the member_num
	 */
	public int getMember_num() {
		return member_num;
	}
	/**
	 * @param member_num the member_num to set
	 */
	public void setMember_num(int member_num) {
		this.member_num = member_num;
	}
	/**
	 * @return the orderx_money
	 */
	public int getOrderx_money() {
		return orderx_money;
	}
	/**
	 * @param orderx_money the orderx_money to set
	 */
	public void setOrderx_money(int orderx_money) {
		this.orderx_money = orderx_money;
	}
	
	/**
	 * @return the linkPhone
	 */
	public String getLinkPhone() {
		return linkPhone;
	}
	/**
	 * @param linkPhone the linkPhone to set
	 */
	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}
	/**
	 * course_name is printed raw here and may show null, unlike getCourse_name.
	 */
	@Override
	public String toString() {
		return "OrderX [club_id=" + club_id + ", club_name=" + club_name
				+ ", teetime_time=" + teetime_time + ", teetime_date="
				+ teetime_date + ", member_num=" + member_num
				+ ", orderx_money=" + orderx_money 
				+ ", course_name=" + course_name + ", orderx_price="
				+ orderx_price + "]";
	}
	
	
}
