/*
 * Serializable month page of the travel calendar: year and month numbers, a title string, the list
 * of day cells and an allLines count. All are stored as set, with no check that the days match the
 * year and month.
 */
package com.ralvevo.haoqiu.domain.travel;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelDateMonth implements Serializable {
	private int year;
	private int month;
	/**
	 * Both accessors use the concrete ArrayList type, and the getter returns the stored list
	 * itself, not a copy.
	 */
	private ArrayList<TravelDateDay> days1;
	private int allLines;
	private String strYearTitle;

	public String getStrYearTitle() {
		return strYearTitle;
	}

	public void setStrYearTitle(String strYearTitle) {
		this.strYearTitle = strYearTitle;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public ArrayList<TravelDateDay> getDays1() {
		return days1;
	}

	public void setDays1(ArrayList<TravelDateDay> days1) {
		this.days1 = days1;
	}

	public int getAllLines() {
		return allLines;
	}

	public void setAllLines(int allLines) {
		this.allLines = allLines;
	}
	
	
}
