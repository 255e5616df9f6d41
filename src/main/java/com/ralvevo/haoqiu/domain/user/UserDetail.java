/*
 * Holds the full profile of a user as plain mutable state, adding to the fields inherited from
 * UserDetailBase, and through it UserBase, profile text, location, images, counters, notification
 * switches, invitation and VIP data, feature flags and two nested beans. Every method is a getter
 * or setter over one private field, with no validation, defaults or derived values, so the object
 * carries exactly what was last set. Object and list fields start null, numbers at 0 and booleans
 * at false until set.
 */
package com.ralvevo.haoqiu.domain.user;

import com.ralvevo.haoqiu.domain.teetime.Club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 用户信息详情
 * @Title: UserDetail.java
 */
public class UserDetail extends UserDetailBase implements Serializable {
	
	/**
	 * Fixed serialization id, separate from the one in UserDetailBase; keep it unchanged across
	 * compatible field changes so older serialized copies stay readable.
	 */
	private static final long serialVersionUID = -8511804655837114933L;
	private String nick_name;
	private String photo_image;
	private String personal_tag;
	/**
	 * Kept as a String exactly as set, like birthday and follow_time in UserDetailBase; nothing
	 * here parses it.
	 */
	private String login_time;
	/**
	 * Coordinates are Strings, so no numeric range or format is enforced; a caller needing numbers
	 * must parse them and handle parse failures.
	 */
	private String longitude;
	private String latitude;
	/**
	 * Declared as ArrayList, so setImage_list accepts only an ArrayList; getImage_list returns the
	 * stored instance, so a caller's edits change this object.
	 */
	private ArrayList<String> image_list;
	private int academy_id;
	private String academy_name;
	/**
	 * seniority and coach_level are ints stored as set; nothing checks them against academy_id or
	 * academy_name.
	 */
	private int seniority;
	private String introduction;
	private String career_achievement;
	private String teaching_achievement;
	private int coach_level;
	/**
	 * The five switch_* values are ints with no range check, and this class gives no meaning to
	 * any particular number.
	 */
	private int switch_no_disturbing;
	private int switch_member_follow;
	private int switch_member_message;
	private int switch_topic_praise;
	private int switch_topic_comment;
	/**
	 * Both counts are stored as set and are separate from fansSum in UserDetailBase; nothing keeps
	 * them in step.
	 */
	private int followed_count;
	private int following_count;
	/**
	 * These four use camelCase while most fields use underscores; JavaBeans property names follow
	 * each accessor, so getVipName gives vipName while getNick_name gives nick_name.
	 */
	private String vipName;
	private String vipSmallCover;
	private String clubVipName;
	private String vipMemberNo;
	private int invite_count;
	private int open_invite;
	private String invite_remark;
	/**
	 * Club comes from the teetime package; the list is null until set and the getter returns the
	 * stored reference itself.
	 */
	private List<Club> vip_list;
	/**
	 * Boolean flags read through isX getters; isWhether_have_Article yields the property
	 * whether_have_Article with its capital A, so renaming the accessor changes that name.
	 */
	private boolean member_vip;
	private boolean whether_have_playback;
	private boolean whether_have_ask;
	private boolean whether_have_comment;
	private boolean whether_have_quality_goods;
	private boolean whether_have_Article;
	private int live_grade;
	private int course_vip;
	private String company;
	/**
	 * jop and home_twon keep this spelling in their accessors, so their bean property names are
	 * jop and home_twon; renaming either changes the property seen by introspection.
	 */
	private String jop;
	private String university;
	private String specialty;
	private String industry;
	private String home_twon;
	private String courseName;
	/**
	 * Both nested beans are null until set, so readers must check for null before using them.
	 */
	private UserYaoBallBean yaoBall;
	private UserCCActivityBean ccActivity;
	/**
	 * Unlike the boolean whether_have_* flags above, these three are ints with getX getters, so
	 * code reading them compares numbers rather than testing a boolean.
	 */
	private int whether_have_circle_activity;
	private int whether_have_yg_life_rec_topic;
	private int whether_have_yg_life_store;
	public int getWhether_have_circle_activity() {
		return whether_have_circle_activity;
	}
	public void setWhether_have_circle_activity(int whether_have_circle_activity) {
		this.whether_have_circle_activity = whether_have_circle_activity;
	}
	public int getWhether_have_yg_life_rec_topic() {
		return whether_have_yg_life_rec_topic;
	}
	public void setWhether_have_yg_life_rec_topic(
			int whether_have_yg_life_rec_topic) {
		this.whether_have_yg_life_rec_topic = whether_have_yg_life_rec_topic;
	}
	public int getWhether_have_yg_life_store() {
		return whether_have_yg_life_store;
	}
	public void setWhether_have_yg_life_store(int whether_have_yg_life_store) {
		this.whether_have_yg_life_store = whether_have_yg_life_store;
	}
	/**
	 * Declared between methods; its position does not matter, and it starts at 0 like the other
	 * int fields.
	 */
	private int agentId;
	public String getClubVipName() {
		return clubVipName;
	}
	public void setClubVipName(String clubVipName) {
		this.clubVipName = clubVipName;
	}
	/**
	 * Three more int fields declared mid-class, each starting at 0 and changed only through its
	 * own setter.
	 */
	private int newAccessNum;
	private int todayAccessNum;
	private int highInfoPrivilege;
	public int getNewAccessNum() {
		return newAccessNum;
	}
	public void setNewAccessNum(int newAccessNum) {
		this.newAccessNum = newAccessNum;
	}
	public int getTodayAccessNum() {
		return todayAccessNum;
	}
	public void setTodayAccessNum(int todayAccessNum) {
		this.todayAccessNum = todayAccessNum;
	}
	public int getHighInfoPrivilege() {
		return highInfoPrivilege;
	}
	public void setHighInfoPrivilege(int highInfoPrivilege) {
		this.highInfoPrivilege = highInfoPrivilege;
	}
	public String getVipName() {
		return vipName;
	}
	public void setVipName(String vipName) {
		this.vipName = vipName;
	}
	public String getVipSmallCover() {
		return vipSmallCover;
	}
	public void setVipSmallCover(String vipSmallCover) {
		this.vipSmallCover = vipSmallCover;
	}
	public String getVipMemberNo() {
		return vipMemberNo;
	}
	public void setVipMemberNo(String vipMemberNo) {
		this.vipMemberNo = vipMemberNo;
	}
	public int getSwitch_no_disturbing() {
		return switch_no_disturbing;
	}
	public void setSwitch_no_disturbing(int switch_no_disturbing) {
		this.switch_no_disturbing = switch_no_disturbing;
	}
	public int getSwitch_member_follow() {
		return switch_member_follow;
	}
	public void setSwitch_member_follow(int switch_member_follow) {
		this.switch_member_follow = switch_member_follow;
	}
	public int getSwitch_member_message() {
		return switch_member_message;
	}
	public void setSwitch_member_message(int switch_member_message) {
		this.switch_member_message = switch_member_message;
	}
	public int getSwitch_topic_praise() {
		return switch_topic_praise;
	}
	public void setSwitch_topic_praise(int switch_topic_praise) {
		this.switch_topic_praise = switch_topic_praise;
	}
	public int getSwitch_topic_comment() {
		return switch_topic_comment;
	}
	public void setSwitch_topic_comment(int switch_topic_comment) {
		this.switch_topic_comment = switch_topic_comment;
	}
	public String getNick_name() {
		return nick_name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public String getPhoto_image() {
		return photo_image;
	}
	public void setPhoto_image(String photo_image) {
		this.photo_image = photo_image;
	}
	public String getPersonal_tag() {
		return personal_tag;
	}
	public void setPersonal_tag(String personal_tag) {
		this.personal_tag = personal_tag;
	}
	public String getLogin_time() {
		return login_time;
	}
	public void setLogin_time(String login_time) {
		this.login_time = login_time;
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
	public ArrayList<String> getImage_list() {
		return image_list;
	}
	public void setImage_list(ArrayList<String> image_list) {
		this.image_list = image_list;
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
	public int getCoach_level() {
		return coach_level;
	}
	public void setCoach_level(int coach_level) {
		this.coach_level = coach_level;
	}
	public int getFollowed_count() {
		return followed_count;
	}
	public void setFollowed_count(int followed_count) {
		this.followed_count = followed_count;
	}
	public int getFollowing_count() {
		return following_count;
	}
	public void setFollowing_count(int following_count) {
		this.following_count = following_count;
	}
	public int getInvite_count() {
		return invite_count;
	}
	public void setInvite_count(int invite_count) {
		this.invite_count = invite_count;
	}
	public List<Club> getVip_list() {
		return vip_list;
	}
	public void setVip_list(List<Club> vip_list) {
		this.vip_list = vip_list;
	}
	/**
	 * open_invite is an int with no range check; invite_count and invite_remark are stored
	 * independently of it.
	 */
	public int getOpen_invite() {
		return open_invite;
	}
	public void setOpen_invite(int open_invite) {
		this.open_invite = open_invite;
	}
	public String getInvite_remark() {
		return invite_remark;
	}
	public void setInvite_remark(String invite_remark) {
		this.invite_remark = invite_remark;
	}
	/**
	 * Separate from the member_vip in UserHeadData, so a UserDetail's flag and the one in its
	 * nested user object can differ.
	 */
	public boolean isMember_vip() {
		return member_vip;
	}
	public void setMember_vip(boolean member_vip) {
		this.member_vip = member_vip;
	}
	/**
	 * course_vip is an int, not a boolean like member_vip, so its value is whatever the setter
	 * received.
	 */
	public int getCourse_vip() {
		return course_vip;
	}
	public void setCourse_vip(int course_vip) {
		this.course_vip = course_vip;
	}
	public boolean isWhether_have_playback() {
		return whether_have_playback;
	}
	/**
	 * The parameter name differs from the field, so the plain assignment reaches the field without
	 * this; the other whether_have_* setters and setLive_grade use the same pattern.
	 */
	public void setWhether_have_playback(boolean whetherHavePlayback) {
		whether_have_playback = whetherHavePlayback;
	}
	public int getLive_grade() {
		return live_grade;
	}
	public void setLive_grade(int liveGrade) {
		live_grade = liveGrade;
	}
	public boolean isWhether_have_ask() {
		return whether_have_ask;
	}
	public void setWhether_have_ask(boolean whetherHaveAsk) {
		whether_have_ask = whetherHaveAsk;
	}
	public boolean isWhether_have_comment() {
		return whether_have_comment;
	}
	public void setWhether_have_comment(boolean whetherHaveComment) {
		whether_have_comment = whetherHaveComment;
	}
	public boolean isWhether_have_Article() {
		return whether_have_Article;
	}
	public void setWhether_have_Article(boolean whetherHaveArticle) {
		whether_have_Article = whetherHaveArticle;
	}
	public boolean isWhether_have_quality_goods() {
		return whether_have_quality_goods;
	}
	public void setWhether_have_quality_goods(boolean whetherHaveQualityGoods) {
		whether_have_quality_goods = whetherHaveQualityGoods;
	}
	/**
	 * @return the company
	 */
	public String getCompany() {
		return company;
	}
	/**
	 * @param company the company to set
	 */
	public void setCompany(String company) {
		this.company = company;
	}
	/**
	 * @return the jop
	 */
	public String getJop() {
		return jop;
	}
	/**
	 * @param jop the jop to set
	 */
	public void setJop(String jop) {
		this.jop = jop;
	}
	/**
	 * @return the university
	 */
	public String getUniversity() {
		return university;
	}
	/**
	 * @param university the university to set
	 */
	public void setUniversity(String university) {
		this.university = university;
	}
	/**
	 * @return the specialty
	 */
	public String getSpecialty() {
		return specialty;
	}
	/**
	 * @param specialty the specialty to set
	 */
	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}
	/**
	 * @return the industry
	 */
	public String getIndustry() {
		return industry;
	}
	/**
	 * @param industry the industry to set
	 */
	public void setIndustry(String industry) {
		this.industry = industry;
	}
	/**
	 * @return the home_twon
	 */
	public String getHome_twon() {
		return home_twon;
	}
	/**
	 * @param home_twon the home_twon to set
	 */
	public void setHome_twon(String home_twon) {
		this.home_twon = home_twon;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	/**
	 * getCcActivity gives the bean property ccActivity, and it returns the stored bean itself, so
	 * changes to it show through.
	 */
	public UserCCActivityBean getCcActivity() {
		return ccActivity;
	}
	public void setCcActivity(UserCCActivityBean ccActivity) {
		this.ccActivity = ccActivity;
	}
	public UserYaoBallBean getYaoBall() {
		return yaoBall;
	}
	public void setYaoBall(UserYaoBallBean yaoBall) {
		this.yaoBall = yaoBall;
	}
	/**
	 * agentId starts at 0, so a value of 0 cannot be told apart from one that was never set.
	 */
	public int getAgentId() {
		return agentId;
	}
	public void setAgentId(int agentId) {
		this.agentId = agentId;
	}
	
}
