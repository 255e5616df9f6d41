/*
 * Collects a coach profile's values together with a session id and coach id, the photo and head
 * images as base64 strings, and a set of boolean edit_ flags. The values and the flags are
 * independent fields with plain accessors. Nothing here links a flag to a value or checks any
 * value, so whoever fills the object decides which flags to raise, and whoever reads it decides
 * what they mean. Unlike most sibling coach beans, it is not Serializable.
 */
package com.ralvevo.haoqiu.domain.coach;

public class CoachParameter {
	/**
	 * No edit_ flag of exactly matching name exists for session_id, coach_id, academy_id,
	 * academy_name, semester_duration, semester_fee, longitude, latitude or class_fee; these are
	 * reached only through their plain accessors.
	 */
	private String session_id; // 会话ID
	private int coach_id; // 教练ID
	
	private String coach_name; // 姓名
	private String gender; // 性别
	private String birthday; // 出生年月
	/**
	 * academy_id and academy_name are set by separate calls, and the class doesn't make them
	 * change together.
	 */
	private int academy_id; // 所属学院
	private String academy_name; // 所属学院
	private int coach_level; // 教练级别
	private int seniority; // 从教年限
	private String link_phone; // 教练手机
	/**
	 * best_grade is an int here, whereas CoachInfo keeps best_grade as a String, so copying
	 * between the two needs a conversion in either direction.
	 */
	private int best_grade; // 最好成绩
	/**
	 * semester_duration, semester_fee and class_fee are separate ints with no bound or relation
	 * checked here, and a 0 can't be told apart from a value never set.
	 */
	private int semester_duration; // 每学期时长
	private int semester_fee; // 每学期费用
	/**
	 * Coordinates are kept as strings, so no numeric range or format is checked when they are set.
	 */
	private String longitude;//经度
	private String latitude;//纬度
	private int class_fee;
	
	private String often_go_place; // 常去球场
	private String signature; // 个性签名
	private String introduction; // 教练介绍
	private String career_achievement; // 生涯成就
	private String teaching_achievement; // 教学成就
	private String teaching_specialty; // 教学特点
	
	/**
	 * Both image strings are stored exactly as passed, with no size limit or format check, so a
	 * large image makes this object as large as its encoded text.
	 */
	private String photo_image_data; // 照片封面base64字符串
	private String head_image_data; // 头像base64字符串
	
	/**
	 * All 17 flags start false, so a newly built object reports nothing as edited until a setter
	 * raises a flag. A flag and its value are set by separate calls, and raising one without the
	 * other isn't caught here.
	 */
	private boolean edit_coach_name = false;
	private boolean edit_gender = false;
	private boolean edit_birthday = false;
	private boolean edit_academy = false;
	private boolean edit_coach_level = false;
	private boolean edit_seniority = false;
	private boolean edit_link_phone = false;
	private boolean edit_best_grade = false;
	/**
	 * edit_fee and edit_academy are the only flags whose names match no single field, and the
	 * class itself ties neither of them to any value.
	 */
	private boolean edit_fee = false;
	private boolean edit_often_go_place = false;
	private boolean edit_signature = false;
	private boolean edit_introduction = false;
	private boolean edit_career_achievement = false;
	private boolean edit_teaching_achievement = false;
	private boolean edit_teaching_specialty = false;
	private boolean edit_photo_image_data = false;
	private boolean edit_head_image_data = false;
	

	public int getClass_fee() {
		return class_fee;
	}

	public void setClass_fee(int class_fee) {
		this.class_fee = class_fee;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public int getCoach_id() {
		return coach_id;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	public String getCoach_name() {
		return coach_name;
	}

	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getHead_image_data() {
		return head_image_data;
	}

	public void setHead_image_data(String head_image_data) {
		this.head_image_data = head_image_data;
	}

	public String getPhoto_image_data() {
		return photo_image_data;
	}

	public void setPhoto_image_data(String photo_image_data) {
		this.photo_image_data = photo_image_data;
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

	public int getCoach_level() {
		return coach_level;
	}

	public void setCoach_level(int coach_level) {
		this.coach_level = coach_level;
	}

	public int getSeniority() {
		return seniority;
	}

	public void setSeniority(int seniority) {
		this.seniority = seniority;
	}

	public String getLink_phone() {
		return link_phone;
	}

	public void setLink_phone(String link_phone) {
		this.link_phone = link_phone;
	}

	public int getBest_grade() {
		return best_grade;
	}

	public void setBest_grade(int best_grade) {
		this.best_grade = best_grade;
	}

	public int getSemester_duration() {
		return semester_duration;
	}

	public void setSemester_duration(int semester_duration) {
		this.semester_duration = semester_duration;
	}

	public int getSemester_fee() {
		return semester_fee;
	}

	public void setSemester_fee(int semester_fee) {
		this.semester_fee = semester_fee;
	}

	public String getOften_go_place() {
		return often_go_place;
	}

	public void setOften_go_place(String often_go_place) {
		this.often_go_place = often_go_place;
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

	/**
	 * The boolean accessors use the is prefix, so JavaBean tools expose each flag as a property
	 * named after its field; for example, isEdit_fee and setEdit_fee give the property edit_fee.
	 */
	public boolean isEdit_coach_name() {
		return edit_coach_name;
	}

	public void setEdit_coach_name(boolean edit_coach_name) {
		this.edit_coach_name = edit_coach_name;
	}

	public boolean isEdit_gender() {
		return edit_gender;
	}

	public void setEdit_gender(boolean edit_gender) {
		this.edit_gender = edit_gender;
	}

	public boolean isEdit_birthday() {
		return edit_birthday;
	}

	public void setEdit_birthday(boolean edit_birthday) {
		this.edit_birthday = edit_birthday;
	}

	public boolean isEdit_academy() {
		return edit_academy;
	}

	public void setEdit_academy(boolean edit_academy) {
		this.edit_academy = edit_academy;
	}

	public boolean isEdit_coach_level() {
		return edit_coach_level;
	}

	public void setEdit_coach_level(boolean edit_coach_level) {
		this.edit_coach_level = edit_coach_level;
	}

	public boolean isEdit_seniority() {
		return edit_seniority;
	}

	public void setEdit_seniority(boolean edit_seniority) {
		this.edit_seniority = edit_seniority;
	}

	public boolean isEdit_link_phone() {
		return edit_link_phone;
	}

	public void setEdit_link_phone(boolean edit_link_phone) {
		this.edit_link_phone = edit_link_phone;
	}

	public boolean isEdit_best_grade() {
		return edit_best_grade;
	}

	public void setEdit_best_grade(boolean edit_best_grade) {
		this.edit_best_grade = edit_best_grade;
	}

	public boolean isEdit_fee() {
		return edit_fee;
	}

	public void setEdit_fee(boolean edit_fee) {
		this.edit_fee = edit_fee;
	}

	public boolean isEdit_often_go_place() {
		return edit_often_go_place;
	}

	public void setEdit_often_go_place(boolean edit_often_go_place) {
		this.edit_often_go_place = edit_often_go_place;
	}

	public boolean isEdit_signature() {
		return edit_signature;
	}

	public void setEdit_signature(boolean edit_signature) {
		this.edit_signature = edit_signature;
	}

	public boolean isEdit_introduction() {
		return edit_introduction;
	}

	public void setEdit_introduction(boolean edit_introduction) {
		this.edit_introduction = edit_introduction;
	}

	public boolean isEdit_career_achievement() {
		return edit_career_achievement;
	}

	public void setEdit_career_achievement(boolean edit_career_achievement) {
		this.edit_career_achievement = edit_career_achievement;
	}

	public boolean isEdit_teaching_achievement() {
		return edit_teaching_achievement;
	}

	public void setEdit_teaching_achievement(boolean edit_teaching_achievement) {
		this.edit_teaching_achievement = edit_teaching_achievement;
	}

	public boolean isEdit_teaching_specialty() {
		return edit_teaching_specialty;
	}

	public void setEdit_teaching_specialty(boolean edit_teaching_specialty) {
		this.edit_teaching_specialty = edit_teaching_specialty;
	}

	public boolean isEdit_photo_image_data() {
		return edit_photo_image_data;
	}

	public void setEdit_photo_image_data(boolean edit_photo_image_data) {
		this.edit_photo_image_data = edit_photo_image_data;
	}

	public boolean isEdit_head_image_data() {
		return edit_head_image_data;
	}

	public void setEdit_head_image_data(boolean edit_head_image_data) {
		this.edit_head_image_data = edit_head_image_data;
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
	
}
