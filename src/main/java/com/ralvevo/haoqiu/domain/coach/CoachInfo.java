/*
 * Holds a coach's full profile as a serializable bean, adding message count, member and academy
 * ids, a praise count, contact and biography strings, a product list and an album on top of what
 * CoachBase carries. Every field is private and is read or written only through a matching get/set
 * pair whose name copies the field name, so values move in and out one property at a time with no
 * checks or derived state.
 */
package com.ralvevo.haoqiu.domain.coach;

import com.ralvevo.haoqiu.domain.commodity.Commodity;

import java.io.Serializable;
import java.util.ArrayList;

public class CoachInfo extends CoachBase implements Serializable {
	
	/**
	 * Fixed stream identifier: keep it unchanged when adding fields so instances serialized
	 * earlier still deserialize; changing it makes those reads fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 3322546651740306066L;

	/**
	 * Int fields default to 0 and String and list fields to null until a setter runs, so a 0 or
	 * null read back here can also mean the value was never set.
	 */
	private int msg_count;
	private int member_id;
	private int academy_id;
	private int praised;
	
	private String head_image_data;
	private String phone_num;
	private String birthday;
	private String academy_name;
	private String signature;
	private String best_grade;
	private String often_go_place;
	private String career_achievement;
	private String teaching_achievement;
	private String teaching_specialty;
	private String introduction;
	
	/**
	 * Both lists are stored and returned by reference because the setters don't copy, so a caller
	 * that mutates a list it passed in or got back changes this object too. Under Java
	 * serialization their elements are written as well, so each Commodity in commodity_list must
	 * itself be Serializable at runtime or writeObject throws NotSerializableException.
	 */
	private ArrayList<Commodity> commodity_list;
	private ArrayList<String> album;
	
	public int getMsg_count() {
		return msg_count;
	}
	
	public void setMsg_count(int msg_count) {
		this.msg_count = msg_count;
	}
	
	public int getMember_id() {
		return member_id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public ArrayList<Commodity> getCommodity_list() {
		return commodity_list;
	}

	public void setCommodity_list(ArrayList<Commodity> commodity_list) {
		this.commodity_list = commodity_list;
	}

	public String getHead_image_data() {
		return head_image_data;
	}

	public void setHead_image_data(String head_image_data) {
		this.head_image_data = head_image_data;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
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
	
	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getBest_grade() {
		return best_grade;
	}
	
	public void setBest_grade(String best_grade) {
		this.best_grade = best_grade;
	}
	
	public String getOften_go_place() {
		return often_go_place;
	}

	public void setOften_go_place(String often_go_place) {
		this.often_go_place = often_go_place;
	}

	public String getCareer_achievement() {
		return career_achievement;
	}

	public void setCareer_achievement(String career_achievement) {
		this.career_achievement = career_achievement;
	}
	
	public String getTeaching_achievement() {
		return teaching_achievement;
	}

	public void setTeaching_achievement(String teaching_achievement) {
		this.teaching_achievement = teaching_achievement;
	}

	public String getTeaching_specialty() {
		return teaching_specialty;
	}
	
	public void setTeaching_specialty(String teaching_specialty) {
		this.teaching_specialty = teaching_specialty;
	}

	public String getIntroduction() {
		return introduction;
	}
	
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	
	public int getPraised() {
		return praised;
	}

	public void setPraised(int praised) {
		this.praised = praised;
	}

	public ArrayList<String> getAlbum() {
		return album;
	}

	public void setAlbum(ArrayList<String> album) {
		this.album = album;
	}

	public String getPhone_num() {
		return phone_num;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}
	
}
