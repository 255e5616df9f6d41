/*
 * Serializable record of one course in a user's play history: city and club identity, club image,
 * card id and status, public mode, unread and played counts, a tee date, a footprint id string and
 * the club's coordinates stored as strings. Apart from plain accessors, getLatitude2 and
 * getLongitude2 work out Baidu-coordinate values on every call. Each one parses the stored
 * longitude and latitude with StringUtils.stringToDouble and passes them to GPSPoint.gcj2Baidu.
 * Nothing is cached, and no field is updated by those getters.
 */
package com.ralvevo.haoqiu.domain.footprint;

import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.StringUtils;

import java.io.Serializable;

public class UserPlayedCourse implements Serializable {
    
	/**
	 * A fixed serialVersionUID keeps existing serialized instances readable while the fields stay
	 * compatible. Changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -3269810405064125686L;
	

	private boolean selected;
	private boolean city_menu;

	private int cardstatus;
	private int cardid;
	
	private int unread_count;
	
	private int played_num;
	
	/**
	 * Kept as one string; this class never splits or parses it.
	 */
	private String footids;
	
	
	
	

	public int getUnread_count() {
		return unread_count;
	}

	public void setUnread_count(int unread_count) {
		this.unread_count = unread_count;
	}

	public int getPublic_mode() {
		return public_mode;
	}

	public void setPublic_mode(int public_mode) {
		this.public_mode = public_mode;
	}

	private int public_mode;

	public int getCardstatus() {
		return cardstatus;
	}

	public void setCardstatus(int cardstatus) {
		this.cardstatus = cardstatus;
	}

	public int getCardid() {
		return cardid;
	}

	public void setCardid(int cardid) {
		this.cardid = cardid;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isCity_menu() {
		return city_menu;
	}

	public void setCity_menu(boolean city_menu) {
		this.city_menu = city_menu;
	}

	private String city_name;
	private int city_id;
	private int club_id;
	private String club_name;
	private int play_flag;
	private String longitude;
	private String latitude;

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public String getClub_image() {
		return club_image;
	}

	public void setClub_image(String club_image) {
		this.club_image = club_image;
	}

	private String club_image;
	
	public int getClub_id() {
		return club_id;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	public String getClub_name() {
		return club_name;
	}

	public void setClub_name(String club_name) {
		this.club_name = club_name;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public int getPlay_flag() {
		return play_flag;
	}

	public void setPlay_flag(int play_flag) {
		this.play_flag = play_flag;
	}

	private String tee_date;

	public String getTee_date() {
		return tee_date;
	}

	public void setTee_date(String tee_date) {
		this.tee_date = tee_date;
	}

	// Latitude converted from GCJ-02 to Baidu coordinates
	public String getLatitude2() {
		// Runs the whole conversion each time and takes element 1 of the returned pair. The result
		// is turned into text by concatenating it with an empty string, so a value of 31.2 becomes
		// "31.2". Bad or missing stored coordinates reach the conversion in whatever form
		// stringToDouble returns them.
		return "" + GPSPoint.gcj2Baidu(StringUtils.stringToDouble(longitude), StringUtils.stringToDouble(latitude))[1];
	}

	// Longitude converted from GCJ-02 to Baidu coordinates
	public String getLongitude2() {
		// Repeats the same conversion as getLatitude2, passing longitude first and then latitude,
		// and takes element 0. Reading both coordinates therefore runs the conversion twice.
		return "" + GPSPoint.gcj2Baidu(StringUtils.stringToDouble(longitude), StringUtils.stringToDouble(latitude))[0];
	}

	public int getPlayed_num() {
		return played_num;
	}

	public void setPlayed_num(int played_num) {
		this.played_num = played_num;
	}

	public String getFootids() {
		return footids;
	}

	public void setFootids(String footids) {
		this.footids = footids;
	}

}
