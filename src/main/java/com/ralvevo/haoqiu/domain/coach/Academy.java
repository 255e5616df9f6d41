/*
 * Describes an academy as a Serializable object: name, logo, venue, distance, address, contact
 * phone, coordinates, introduction, album images and public classes. Most String fields start as
 * an empty string, so their getters return "" rather than null unless a setter is given null. The
 * two lists start null. toString joins most fields into one line for logging.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;
import java.util.List;

public class Academy implements Serializable{

	/**
	 * Java serialization matches stored objects by this fixed number; changing it makes instances
	 * written earlier fail to read back.
	 */
	private static final long serialVersionUID = -47042803688026350L;
	/**
	 * 学院ID
	 */
	private int		academy_id;
	
	
	/**
	 * 学院名称
	 */
	private String	academy_name = "";
	/**
	 * 学院LOGO
	 */
	private String	head_image = "";
	/**
	 * 球馆名称
	 */
	private String	teaching_site = "";
	/**
	 * 距离
	 */
	private String	distance = "";
	
	
	/**
	 * Defaults to 0; nothing here counts coaches, it only stores the number given.
	 */
	private int coach_count;
	
	
	private String photo_image = "";
	
	private String address = "";
	
	private String signature = "";
	
	private String introduction = "";
	
	/**
	 * Coordinates are strings that start as "", so code that needs numbers must parse them and
	 * handle the empty value.
	 */
	private String longitude = "";
	
	private String latitude = "";
	
	private String link_phone = "";
	
	/**
	 * Unlike the String fields, this starts null, so callers must check before iterating.
	 */
	private List<String> album;
	
	/**
	 * Null until set; when set, every PublicClass element must itself be serializable, or writing
	 * the Academy throws NotSerializableException.
	 */
	private List<PublicClass> public_class_list;
	
	private String short_address = "";
	
	/**
	 * An int flag that defaults to 0; this class gives it no meaning beyond storing it.
	 */
	private int virtual_course_flag;

	public int getVirtual_course_flag() {
		return virtual_course_flag;
	}

	public void setVirtual_course_flag(int virtual_course_flag) {
		this.virtual_course_flag = virtual_course_flag;
	}

	public String getShort_address() {
		return short_address;
	}

	public void setShort_address(String short_address) {
		this.short_address = short_address;
	}

	public List<PublicClass> getPublic_class_list() {
		return public_class_list;
	}

	public void setPublic_class_list(List<PublicClass> public_class_list) {
		this.public_class_list = public_class_list;
	}

	public String getPhoto_image() {
		return photo_image;
	}

	public void setPhoto_image(String photo_image) {
		this.photo_image = photo_image;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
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

	public String getLink_phone() {
		return link_phone;
	}

	public void setLink_phone(String link_phone) {
		this.link_phone = link_phone;
	}

	public List<String> getAlbum() {
		return album;
	}

	public void setAlbum(List<String> album) {
		this.album = album;
	}

	public int getAcademy_id() {
		return academy_id;
	}

	public void setAcademy_id(int academy_id) {
		this.academy_id = academy_id;
	}

	public String getAcademy_name() {
		return academy_name;
	}

	public void setAcademy_name(String academy_name) {
		this.academy_name = academy_name;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public String getTeaching_site() {
		return teaching_site;
	}

	public void setTeaching_site(String teaching_site) {
		this.teaching_site = teaching_site;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public int getCoach_count() {
		return coach_count;
	}

	public void setCoach_count(int coach_count) {
		this.coach_count = coach_count;
	}
	
	

	/**
	 * Prints academy_id through album, but not short_address, public_class_list or
	 * virtual_course_flag; an unset album prints as "null".
	 */
	@Override
	public String toString() {
		return "Academy [academy_id=" + academy_id + ", academy_name=" + academy_name + ", head_image=" + head_image
				+ ", teaching_site=" + teaching_site + ", distance=" + distance + ", coach_count=" + coach_count
				+ ", photo_image=" + photo_image + ", address=" + address + ", signature=" + signature
				+ ", introduction=" + introduction + ", longitude=" + longitude + ", latitude=" + latitude
				+ ", link_phone=" + link_phone + ", album=" + album + "]";
	}
	
	
	
	
	
	
	
}
