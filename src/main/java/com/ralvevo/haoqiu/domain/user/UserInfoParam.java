/*
 * Carries the fields of a member profile edit: a session_id, a set of profile values, and boolean
 * edit_ flags that mostly sit beside the values they cover. Flags and values are independent
 * fields, and no setter raises a flag when it stores a value, so a caller filling the object must
 * set both the value and its flag. Two flags, edit_company_jop and edit_university_specialty, each
 * cover two values, while session_id and courseName have no flag at all. Every member is a plain
 * getter or setter except toString, which prints only part of the state.
 */
package com.ralvevo.haoqiu.domain.user;

public class UserInfoParam {
	/**
	 * Sent alongside the edits but has no edit flag of its own; it is stored as given and not
	 * checked here.
	 */
	private String session_id;
	private String member_name;
	private String nick_name;
	/**
	 * Starts at 2 instead of Java's default 0, so an object built without calling setGender
	 * carries 2.
	 */
	private int gender = 2;
	/**
	 * Held as a String like the other profile values and paired with edit_head_image_data.
	 */
	private String head_image_data;
	private String photo_image_data;
	private String birthday;
	private String signature;
	private String location;
	/**
	 * Starts at -100 rather than 0, so an object whose handicap was never set reports -100 from
	 * getHandicap, not 0.
	 */
	private int handicap = -100;
	/**
	 * Defaults to 0; its edit flag, edit_golfPlayYear, is declared further down, apart from the
	 * other flags.
	 */
	private int golfPlayYear;
	private String personal_tag;
	/**
	 * Each edit_ flag defaults to false, so a freshly built object marks no field as edited until
	 * the matching setEdit_ method is called with true.
	 */
	private boolean edit_nick_name;
	private boolean edit_member_name;
	private boolean edit_gender;
	private boolean edit_head_image_data;
	private boolean edit_photo_image_data;
	private boolean edit_birthday;
	private boolean edit_signature;
	private boolean edit_location;
	private boolean edit_handicap;
	private boolean edit_personal_tag;
	private boolean edit_hometown;
	private boolean edit_industy;
	/**
	 * One flag covering both company and jop; neither value has a flag of its own.
	 */
	private boolean edit_company_jop;
	/**
	 * Shared flag for university and specialty, in the same way edit_company_jop covers two
	 * values.
	 */
	private boolean edit_university_specialty;
	/**
	 * Int id with default 0, paired with edit_academy_id just below it.
	 */
	private int academy_id;
	private boolean edit_academy_id;
	private int seniority;
	private boolean edit_seniority;
	private String introduction;
	private boolean edit_introduction;
	private String career_achievement;
	private boolean edit_career_achievement;
	private String teaching_achievement;
	private boolean edit_teaching_achievement;
	/**
	 * hometown and industy take their flags from edit_hometown and edit_industy above; the four
	 * values after them share the two combined flags.
	 */
	private String hometown;
	private String industy;
	private String company;
	private String jop;
	private String university;
	private String specialty;
	
	/**
	 * Declared apart from the other flags but works the same way, defaulting to false.
	 */
	private boolean edit_golfPlayYear;
	/**
	 * Has neither an edit flag nor an entry in toString.
	 */
	private String courseName;
	
	
	public int getGolfPlayYear() {
		return golfPlayYear;
	}
	/**
	 * Stores the year only; edit_golfPlayYear is left untouched and must be set through
	 * setEdit_golfPlayYear.
	 */
	public void setGolfPlayYear(int golfPlayYear) {
		this.golfPlayYear = golfPlayYear;
	}
	public boolean isEdit_golfPlayYear() {
		return edit_golfPlayYear;
	}
	public void setEdit_golfPlayYear(boolean edit_golfPlayYear) {
		this.edit_golfPlayYear = edit_golfPlayYear;
	}
	public String getSession_id() {
		return session_id;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public String getMember_name() {
		return member_name;
	}
	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}
	public String getNick_name() {
		return nick_name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public int getGender() {
		return gender;
	}
	/**
	 * Takes any int with no range check, so values other than the default 2 pass straight through.
	 */
	public void setGender(int gender) {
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
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public int getHandicap() {
		return handicap;
	}
	/**
	 * Accepts any int, including the -100 starting value, without validation.
	 */
	public void setHandicap(int handicap) {
		this.handicap = handicap;
	}
	public String getPersonal_tag() {
		return personal_tag;
	}
	public void setPersonal_tag(String personal_tag) {
		this.personal_tag = personal_tag;
	}
	public boolean isEdit_nick_name() {
		return edit_nick_name;
	}
	public void setEdit_nick_name(boolean edit_nick_name) {
		this.edit_nick_name = edit_nick_name;
	}
	public boolean isEdit_gender() {
		return edit_gender;
	}
	public void setEdit_gender(boolean edit_gender) {
		this.edit_gender = edit_gender;
	}
	public boolean isEdit_head_image_data() {
		return edit_head_image_data;
	}
	public void setEdit_head_image_data(boolean edit_head_image_data) {
		this.edit_head_image_data = edit_head_image_data;
	}
	public boolean isEdit_photo_image_data() {
		return edit_photo_image_data;
	}
	public void setEdit_photo_image_data(boolean edit_photo_image_data) {
		this.edit_photo_image_data = edit_photo_image_data;
	}
	public boolean isEdit_birthday() {
		return edit_birthday;
	}
	public void setEdit_birthday(boolean edit_birthday) {
		this.edit_birthday = edit_birthday;
	}
	public boolean isEdit_signature() {
		return edit_signature;
	}
	public void setEdit_signature(boolean edit_signature) {
		this.edit_signature = edit_signature;
	}
	public boolean isEdit_location() {
		return edit_location;
	}
	public void setEdit_location(boolean edit_location) {
		this.edit_location = edit_location;
	}
	public boolean isEdit_handicap() {
		return edit_handicap;
	}
	public void setEdit_handicap(boolean edit_handicap) {
		this.edit_handicap = edit_handicap;
	}
	public boolean isEdit_personal_tag() {
		return edit_personal_tag;
	}
	public void setEdit_personal_tag(boolean edit_personal_tag) {
		this.edit_personal_tag = edit_personal_tag;
	}
	public int getAcademy_id() {
		return academy_id;
	}
	public void setAcademy_id(int academy_id) {
		this.academy_id = academy_id;
	}
	public int getSeniority() {
		return seniority;
	}
	public void setSeniority(int seniority) {
		this.seniority = seniority;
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
	public boolean isEdit_academy_id() {
		return edit_academy_id;
	}
	public void setEdit_academy_id(boolean edit_academy_id) {
		this.edit_academy_id = edit_academy_id;
	}
	public boolean isEdit_seniority() {
		return edit_seniority;
	}
	public void setEdit_seniority(boolean edit_seniority) {
		this.edit_seniority = edit_seniority;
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
	public boolean isEdit_member_name() {
		return edit_member_name;
	}
	public void setEdit_member_name(boolean edit_member_name) {
		this.edit_member_name = edit_member_name;
	}
	public String getHometown() {
		return hometown;
	}
	public void setHometown(String hometown) {
		this.hometown = hometown;
	}
	public String getIndusty() {
		return industy;
	}
	public void setIndusty(String industy) {
		this.industy = industy;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getJop() {
		return jop;
	}
	public void setJop(String jop) {
		this.jop = jop;
	}
	public String getUniversity() {
		return university;
	}
	public void setUniversity(String university) {
		this.university = university;
	}
	public String getSpecialty() {
		return specialty;
	}
	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}
	public boolean isEdit_hometown() {
		return edit_hometown;
	}
	public void setEdit_hometown(boolean edit_hometown) {
		this.edit_hometown = edit_hometown;
	}
	public boolean isEdit_industy() {
		return edit_industy;
	}
	public void setEdit_industy(boolean edit_industy) {
		this.edit_industy = edit_industy;
	}
	public boolean isEdit_company_jop() {
		return edit_company_jop;
	}
	/**
	 * Setting this to true marks company and jop as edited together; there is no way to flag just
	 * one of them.
	 */
	public void setEdit_company_jop(boolean edit_company_jop) {
		this.edit_company_jop = edit_company_jop;
	}
	public boolean isEdit_university_specialty() {
		return edit_university_specialty;
	}
	public void setEdit_university_specialty(boolean edit_university_specialty) {
		this.edit_university_specialty = edit_university_specialty;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	/**
	 * Prints only session_id, nick_name, gender, head_image_data and three edit flags; all other
	 * values and flags are left out, so a printed object shows only part of the edit.
	 */
	@Override
	public String toString() {
		return "UserInfoParam [session_id=" + session_id + ", nick_name="
				+ nick_name + ", gender=" + gender + ", head_image_data="
				+ head_image_data + ", edit_nick_name=" + edit_nick_name
				+ ", edit_gender=" + edit_gender 
				+ ", edit_head_image_data=" + edit_head_image_data + "]";
	}
	
}
