/*
 * Holds a six-day weather forecast as a flat bean of thirty-six strings, six per day, with a
 * getter and setter for each field and a toString that prints them all. Nothing here validates,
 * parses or links the fields. Each value stays whatever text was last set, and unset fields stay
 * null. Days are told apart only by the dayN_ prefix. Code that walks the forecast must name each
 * day's accessors one by one, since there is no array or list to loop over.
 */
package com.ralvevo.haoqiu.domain.teetime;

public class Weather {
	
	/**
	 * Fields for the first forecast day. Every day block below repeats the same six fields in the
	 * same order: date, weekday, weather text, temperature range, wind and icon code. Adding a
	 * field means adding it to all six blocks, to their accessors and to toString.
	 */
	private String day1_date;//6月14日,
	private String day1_week;//周二"
	private String day1_weather;//多云",
	/**
	 * The temperature range is kept as display text, unit sign included. No numeric low or high is
	 * taken out of it, so any comparison or sorting has to parse the string first.
	 */
	private String day1_temp;//29-39℃",
	private String day1_wind;//西南风微风",
	/**
	 * The icon code is held as a String, not an int, so any lookup from code to image has to
	 * convert it or compare it as text.
	 */
	private String day1_img;//0", 天气图标
	
	/**
	 * Second day, with the same layout as day one. The number in the field name is the only thing
	 * that ties these six fields together.
	 */
	private String day2_date;//6月15日",
	private String day2_week;//周三",
	private String day2_weather;//晴",
	private String day2_temp;//29-39℃",
	private String day2_wind;//西风微风",
	private String day2_img;//3",
	
	/**
	 * Third day. Each dayN block is independent, so filling one leaves the others untouched.
	 */
	private String day3_date;//6月16日",
	private String day3_week;//周四",
	private String day3_weather;//多云",
	private String day3_temp;//30-40℃",
	private String day3_wind;//西南风微风",
	private String day3_img;//5",
	
	/**
	 * Fourth day, with the same six fields as day one.
	 */
	private String day4_date;//6月17日",
	private String day4_week;//周五",
	private String day4_weather;//多云",
	private String day4_temp;//28-37℃",
	private String day4_wind;//东南风微风",
	private String day4_img;//5",
	
	/**
	 * Fifth day, with the same six fields.
	 */
	private String day5_date;//6月18日",
	private String day5_week;//周六",
	private String day5_weather;//雷阵雨",
	private String day5_temp;//32-39℃",
	private String day5_wind;//东南风微风",
	private String day5_img;//4",
	
	/**
	 * Sixth and last day. The class has room for exactly six days and no field that tells how many
	 * are filled, so a shorter forecast shows up only as null fields in the later blocks.
	 */
	private String day6_date;//6月19日",
	private String day6_week;//周日",
	private String day6_weather;//雷阵雨",
	private String day6_temp;//30-40℃",
	private String day6_wind;//西南风微风",
	private String day6_img;//4",
	
	/**
	 * Accessors follow in declaration order, one getter and one setter per field. Getters return
	 * whatever was stored, which is null before any setter runs. Setters store the argument
	 * without trimming or checks, so empty and null strings pass through. Under JavaBean naming,
	 * getDay1_date exposes a property called day1_date, which matches the field name.
	 */
	public String getDay1_date() {
		return day1_date;
	}
	public void setDay1_date(String day1_date) {
		this.day1_date = day1_date;
	}
	public String getDay1_week() {
		return day1_week;
	}
	public void setDay1_week(String day1_week) {
		this.day1_week = day1_week;
	}
	public String getDay1_weather() {
		return day1_weather;
	}
	public void setDay1_weather(String day1_weather) {
		this.day1_weather = day1_weather;
	}
	public String getDay1_temp() {
		return day1_temp;
	}
	public void setDay1_temp(String day1_temp) {
		this.day1_temp = day1_temp;
	}
	public String getDay1_wind() {
		return day1_wind;
	}
	public void setDay1_wind(String day1_wind) {
		this.day1_wind = day1_wind;
	}
	public String getDay1_img() {
		return day1_img;
	}
	public void setDay1_img(String day1_img) {
		this.day1_img = day1_img;
	}
	public String getDay2_date() {
		return day2_date;
	}
	public void setDay2_date(String day2_date) {
		this.day2_date = day2_date;
	}
	public String getDay2_week() {
		return day2_week;
	}
	public void setDay2_week(String day2_week) {
		this.day2_week = day2_week;
	}
	public String getDay2_weather() {
		return day2_weather;
	}
	public void setDay2_weather(String day2_weather) {
		this.day2_weather = day2_weather;
	}
	public String getDay2_temp() {
		return day2_temp;
	}
	public void setDay2_temp(String day2_temp) {
		this.day2_temp = day2_temp;
	}
	public String getDay2_wind() {
		return day2_wind;
	}
	public void setDay2_wind(String day2_wind) {
		this.day2_wind = day2_wind;
	}
	public String getDay2_img() {
		return day2_img;
	}
	public void setDay2_img(String day2_img) {
		this.day2_img = day2_img;
	}
	public String getDay3_date() {
		return day3_date;
	}
	public void setDay3_date(String day3_date) {
		this.day3_date = day3_date;
	}
	public String getDay3_week() {
		return day3_week;
	}
	public void setDay3_week(String day3_week) {
		this.day3_week = day3_week;
	}
	public String getDay3_weather() {
		return day3_weather;
	}
	public void setDay3_weather(String day3_weather) {
		this.day3_weather = day3_weather;
	}
	public String getDay3_temp() {
		return day3_temp;
	}
	public void setDay3_temp(String day3_temp) {
		this.day3_temp = day3_temp;
	}
	public String getDay3_wind() {
		return day3_wind;
	}
	public void setDay3_wind(String day3_wind) {
		this.day3_wind = day3_wind;
	}
	public String getDay3_img() {
		return day3_img;
	}
	public void setDay3_img(String day3_img) {
		this.day3_img = day3_img;
	}
	public String getDay4_date() {
		return day4_date;
	}
	public void setDay4_date(String day4_date) {
		this.day4_date = day4_date;
	}
	public String getDay4_week() {
		return day4_week;
	}
	public void setDay4_week(String day4_week) {
		this.day4_week = day4_week;
	}
	public String getDay4_weather() {
		return day4_weather;
	}
	public void setDay4_weather(String day4_weather) {
		this.day4_weather = day4_weather;
	}
	public String getDay4_temp() {
		return day4_temp;
	}
	public void setDay4_temp(String day4_temp) {
		this.day4_temp = day4_temp;
	}
	public String getDay4_wind() {
		return day4_wind;
	}
	public void setDay4_wind(String day4_wind) {
		this.day4_wind = day4_wind;
	}
	public String getDay4_img() {
		return day4_img;
	}
	public void setDay4_img(String day4_img) {
		this.day4_img = day4_img;
	}
	public String getDay5_date() {
		return day5_date;
	}
	public void setDay5_date(String day5_date) {
		this.day5_date = day5_date;
	}
	public String getDay5_week() {
		return day5_week;
	}
	public void setDay5_week(String day5_week) {
		this.day5_week = day5_week;
	}
	public String getDay5_weather() {
		return day5_weather;
	}
	public void setDay5_weather(String day5_weather) {
		this.day5_weather = day5_weather;
	}
	public String getDay5_temp() {
		return day5_temp;
	}
	public void setDay5_temp(String day5_temp) {
		this.day5_temp = day5_temp;
	}
	public String getDay5_wind() {
		return day5_wind;
	}
	public void setDay5_wind(String day5_wind) {
		this.day5_wind = day5_wind;
	}
	public String getDay5_img() {
		return day5_img;
	}
	public void setDay5_img(String day5_img) {
		this.day5_img = day5_img;
	}
	public String getDay6_date() {
		return day6_date;
	}
	public void setDay6_date(String day6_date) {
		this.day6_date = day6_date;
	}
	public String getDay6_week() {
		return day6_week;
	}
	public void setDay6_week(String day6_week) {
		this.day6_week = day6_week;
	}
	public String getDay6_weather() {
		return day6_weather;
	}
	public void setDay6_weather(String day6_weather) {
		this.day6_weather = day6_weather;
	}
	public String getDay6_temp() {
		return day6_temp;
	}
	public void setDay6_temp(String day6_temp) {
		this.day6_temp = day6_temp;
	}
	public String getDay6_wind() {
		return day6_wind;
	}
	public void setDay6_wind(String day6_wind) {
		this.day6_wind = day6_wind;
	}
	public String getDay6_img() {
		return day6_img;
	}
	public void setDay6_img(String day6_img) {
		this.day6_img = day6_img;
	}
	/**
	 * Concatenates all thirty-six fields in declaration order, day by day. A null field prints as
	 * the text null, so the output also shows which days were never filled.
	 */
	@Override
	public String toString() {
		return "Weather [day1_date=" + day1_date + ", day1_week=" + day1_week + ", day1_weather=" + day1_weather + ", day1_temp="
				+ day1_temp + ", day1_wind=" + day1_wind + ", day1_img=" + day1_img + ", day2_date=" + day2_date + ", day2_week="
				+ day2_week + ", day2_weather=" + day2_weather + ", day2_temp=" + day2_temp + ", day2_wind=" + day2_wind + ", day2_img="
				+ day2_img + ", day3_date=" + day3_date + ", day3_week=" + day3_week + ", day3_weather=" + day3_weather + ", day3_temp="
				+ day3_temp + ", day3_wind=" + day3_wind + ", day3_img=" + day3_img + ", day4_date=" + day4_date + ", day4_week=" + day4_week
				+ ", day4_weather=" + day4_weather + ", day4_temp=" + day4_temp + ", day4_wind=" + day4_wind + ", day4_img=" + day4_img
				+ ", day5_date=" + day5_date + ", day5_week=" + day5_week + ", day5_weather=" + day5_weather + ", day5_temp=" + day5_temp
				+ ", day5_wind=" + day5_wind + ", day5_img=" + day5_img + ", day6_date=" + day6_date + ", day6_week=" + day6_week
				+ ", day6_weather=" + day6_weather + ", day6_temp=" + day6_temp + ", day6_wind=" + day6_wind + ", day6_img=" + day6_img + "]";
	}

	
	
}
