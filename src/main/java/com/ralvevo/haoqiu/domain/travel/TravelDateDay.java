/*
 * Serializable state for one day cell of a travel date calendar. It holds display ints for the
 * background, day and price colours, a weekday number, the day and price texts, a date string, the
 * spec list offered that day, and flags for whether the day can be chosen and is selected. Nothing
 * here ties chooseable to the spec list or the price.
 */
package com.ralvevo.haoqiu.domain.travel;

import cn.com.valralia.tf.travelpackage.PackageSpecBean;

import java.io.Serializable;
import java.util.List;

public class TravelDateDay implements Serializable {

	private int backGround;
	private boolean chooseable;
	private int weekDay;
	private int dayColor;
	private int priceColor;
	/**
	 * The accessors are isSelected and setSelected, so bean-style property mapping sees this as
	 * "selected", not "isSelected".
	 */
	private boolean isSelected;
	private String strPrice;
	private String strDay;
	/**
	 * Stores the reference it is given and returns that same list, so changes made through either
	 * side are shared.
	 */
	private List<PackageSpecBean> specList;
	/**
	 * Free-form string; no date format is checked here.
	 */
	private String yearMonthDay;

	public String getYearMonthDay() {
		return yearMonthDay;
	}

	public void setYearMonthDay(String yearMonthDay) {
		this.yearMonthDay = yearMonthDay;
	}

	public int getBackGround() {
		return backGround;
	}

	public void setBackGround(int backGround) {
		this.backGround = backGround;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isChooseable() {
		return chooseable;
	}

	public void setChooseable(boolean chooseable) {
		this.chooseable = chooseable;
	}

	public String getStrDay() {
		return strDay;
	}

	public void setStrDay(String strDay) {
		this.strDay = strDay;
	}

	public int getWeekDay() {
		return weekDay;
	}

	public void setWeekDay(int weekDay) {
		this.weekDay = weekDay;
	}

	public String getStrPrice() {
		return strPrice;
	}

	public void setStrPrice(String strPrice) {
		this.strPrice = strPrice;
	}

	public List<PackageSpecBean> getSpecList() {
		return specList;
	}

	public void setSpecList(List<PackageSpecBean> specList) {
		this.specList = specList;
	}

	public int getDayColor() {
		return dayColor;
	}

	public void setDayColor(int dayColor) {
		this.dayColor = dayColor;
	}

	public int getPriceColor() {
		return priceColor;
	}

	public void setPriceColor(int priceColor) {
		this.priceColor = priceColor;
	}

}
