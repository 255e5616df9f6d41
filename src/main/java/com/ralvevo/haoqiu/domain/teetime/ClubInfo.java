/*
 * Carries the detail-page data for one golf club as a serializable bean: descriptive text, ratings
 * kept as strings, counts, prices, a nested ClubManager and a list of TopicInfo. Most text fields
 * start as empty strings, so their getters do not return null until a caller sets null.
 * activeLink, activeIntroduction, course_verify_vip_link, recommend_reason, country_code,
 * topic_list and club_manager start null. Unlike Club, club_id and min_price are text here and
 * city_id is an int. The only derived values are the two Baidu coordinate strings, computed on
 * each call from the stored longitude and latitude.
 */
package com.ralvevo.haoqiu.domain.teetime;

import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ClubInfo implements Serializable{
	/**
	 * Java checks this id per class on deserialization, so changing it makes ClubInfo data
	 * serialized earlier unreadable. It equals ClubManager's value, which causes no clash for that
	 * reason.
	 */
	private static final long serialVersionUID = -3659791295630352598L;
	private String club_name = "";
	/**
	 * Text here, while Club keeps club_id as an int, so moving ids between the two needs an
	 * explicit conversion.
	 */
	private String club_id = "";
	private String club_image = "";
	private String remote = "";
	/**
	 * Stored as text; getLatitude2 and getLongitude2 parse the pair with
	 * StringUtils.stringToDouble, longitude first.
	 */
	private String longitude = "";
	private String latitude = "";
	/**
	 * Converts the stored pair with GPSPoint.gcj2Baidu on every call and returns index 1 as text,
	 * the same steps Club.getLatitude2 takes.
	 */
	public String getLatitude2() {
		double[] latlng = GPSPoint.gcj2Baidu(StringUtils.stringToDouble(this.longitude),
                StringUtils.stringToDouble(this.latitude));
		return latlng[1]+"";
	}
	/**
	 * Index 0 of the same conversion as text; calling both getters converts twice.
	 */
	public String getLongitude2() {
		double[] latlng = GPSPoint.gcj2Baidu(StringUtils.stringToDouble(this.longitude),
                StringUtils.stringToDouble(this.latitude));
		return latlng[0]+"";
	}
	private String introduction = "";
	private String publicnotice = "";
	private String phone = "";
	private String address = "";//地址
	private String traffic_guide = "";
	private String build_date = "";
	private String designer = "";
	private String course_kind = "";
	private String course_data = "";
	private String fairway_length = "";
	private String fairway_grass_seed = "";
	private String green_grass_seed = "";
	private String course_area = "";
	private String fairway_intro = "";
	private String club_facility = "";
	/**
	 * An int here but a String in Club.
	 */
	private int city_id;
	private String city_name = "";
	private int comment_count;
	/**
	 * Ratings are held as text, so any numeric comparison must parse them first.
	 */
	private String total_level = "";
	private String grass_level = "";
	private String service_level = "";
	private String difficulty_level = "";
	private String scenery_level = "";
	/**
	 * Text in this class, while vipPrice, ygVipPrice and the time and package minimums are ints,
	 * and Club holds min_price as an int.
	 */
	private String min_price = "";
	private int min_time_price;
	private int min_package_price;
	/**
	 * Nothing in this class chooses between vipPrice, ygVipPrice and min_price the way
	 * Club.getShowPrice does; callers must pick.
	 */
	private int vipPrice;
	private int ygVipPrice;
	private int pic_count;
	private int course_vip_type;
	/**
	 * Starts null, unlike the text fields above.
	 */
	private String course_verify_vip_link;
	private int pakage_count ;
	private int membership_count ;
	private String activeLink ;
	/**
	 * The accessors come before the field they read; Java resolves fields anywhere in the class
	 * body, so this order is only layout.
	 */
	public String getActiveIntroduction() {
		return activeIntroduction;
	}
	public void setActiveIntroduction(String activeIntroduction) {
		this.activeIntroduction = activeIntroduction;
	}
	private String activeIntroduction;
	private int house_id;
	private String recommend_reason;
	private int isCloudHome;//是否是云家球场 1：是
	private int colorful_cloud_commissions_grade;//分佣等级 1:一级分佣,2:二级分佣
    private String country_code;

    public int getYgVipPrice() {
		return ygVipPrice;
	}
	public void setYgVipPrice(int ygVipPrice) {
		this.ygVipPrice = ygVipPrice;
	}
	public int getVipPrice() {
		return vipPrice;
	}
	public void setVipPrice(int vipPrice) {
		this.vipPrice = vipPrice;
	}
	public int getColorful_cloud_commissions_grade() {
		return colorful_cloud_commissions_grade;
	}
	public void setColorful_cloud_commissions_grade(int colorful_cloud_commissions_grade) {
		this.colorful_cloud_commissions_grade = colorful_cloud_commissions_grade;
	}


    /**
     * Stored count only: it is not derived from topic_list, and setting either one leaves the
     * other unchanged.
     */
    public int getTopic_count() {
        return topic_count;
    }

    public void setTopic_count(int topic_count) {
        this.topic_count = topic_count;
    }

    public String getActiveLink() {
        return activeLink;
    }

    public void setActiveLink(String activeLink) {
        this.activeLink = activeLink;
    }

    private int topic_count;
	/**
	 * Held by reference: getTopic_list returns this same list and setTopic_list keeps the caller's
	 * list, so changes made through either reference show here.
	 */
	private List<TopicInfo> topic_list;
	
	public List<TopicInfo> getTopic_list() {
		return topic_list;
	}
	public void setTopic_list(List<TopicInfo> topic_list) {
		this.topic_list = topic_list;
	}
	/**
	 * Serialized together with this ClubInfo, since ClubManager is Serializable; null until set.
	 */
	private ClubManager club_manager;
	public String getClub_name() {
		return club_name;
	}
	public void setClub_name(String club_name) {
		this.club_name = club_name;
	}
	public String getClub_id() {
		return club_id;
	}
	public void setClub_id(String club_id) {
		this.club_id = club_id;
	}
	public String getClub_image() {
		return club_image;
	}
	public void setClub_image(String club_image) {
		this.club_image = club_image;
	}
	public String getRemote() {
		return remote;
	}
	public void setRemote(String remote) {
		this.remote = remote;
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
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getPublicnotice() {
		return publicnotice;
	}
	public void setPublicnotice(String publicnotice) {
		this.publicnotice = publicnotice;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTraffic_guide() {
		return traffic_guide;
	}
	public void setTraffic_guide(String traffic_guide) {
		this.traffic_guide = traffic_guide;
	}
	public String getBuild_date() {
		return build_date;
	}
	public void setBuild_date(String build_date) {
		this.build_date = build_date;
	}
	public String getDesigner() {
		return designer;
	}
	public void setDesigner(String designer) {
		this.designer = designer;
	}
	public String getCourse_kind() {
		return course_kind;
	}
	public void setCourse_kind(String course_kind) {
		this.course_kind = course_kind;
	}
	public String getCourse_data() {
		return course_data;
	}
	public void setCourse_data(String course_data) {
		this.course_data = course_data;
	}
	public String getFairway_length() {
		return fairway_length;
	}
	public void setFairway_length(String fairway_length) {
		this.fairway_length = fairway_length;
	}
	public String getFairway_grass_seed() {
		return fairway_grass_seed;
	}
	public void setFairway_grass_seed(String fairway_grass_seed) {
		this.fairway_grass_seed = fairway_grass_seed;
	}
	public String getGreen_grass_seed() {
		return green_grass_seed;
	}
	public void setGreen_grass_seed(String green_grass_seed) {
		this.green_grass_seed = green_grass_seed;
	}
	public String getCourse_area() {
		return course_area;
	}
	public void setCourse_area(String course_area) {
		this.course_area = course_area;
	}
	public String getFairway_intro() {
		return fairway_intro;
	}
	public void setFairway_intro(String fairway_intro) {
		this.fairway_intro = fairway_intro;
	}
	public String getClub_facility() {
		return club_facility;
	}
	public void setClub_facility(String club_facility) {
		this.club_facility = club_facility;
	}
	public int getCity_id() {
		return city_id;
	}
	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}
	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public int getComment_count() {
		return comment_count;
	}
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}
	public String getTotal_level() {
		return total_level;
	}
	public void setTotal_level(String total_level) {
		this.total_level = total_level;
	}
	public String getGrass_level() {
		return grass_level;
	}
	public void setGrass_level(String grass_level) {
		this.grass_level = grass_level;
	}
	public String getService_level() {
		return service_level;
	}
	public void setService_level(String service_level) {
		this.service_level = service_level;
	}
	public String getDifficulty_level() {
		return difficulty_level;
	}
	public void setDifficulty_level(String difficulty_level) {
		this.difficulty_level = difficulty_level;
	}
	public String getScenery_level() {
		return scenery_level;
	}
	public void setScenery_level(String scenery_level) {
		this.scenery_level = scenery_level;
	}
	public String getMin_price() {
		return min_price;
	}
	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}
	public int getMin_time_price() {
		return min_time_price;
	}
	public void setMin_time_price(int min_time_price) {
		this.min_time_price = min_time_price;
	}
	public int getMin_package_price() {
		return min_package_price;
	}
	public void setMin_package_price(int min_package_price) {
		this.min_package_price = min_package_price;
	}
	/**
	 * Returns the stored object itself, so edits made through the result change this ClubInfo's
	 * manager.
	 */
	public ClubManager getClub_manager() {
		return club_manager;
	}
	public void setClub_manager(ClubManager club_manager) {
		this.club_manager = club_manager;
	}
	/**
	 * Like the other counts here, set from outside and never checked against any list.
	 */
	public int getPic_count() {
		return pic_count;
	}
	public void setPic_count(int pic_count) {
		this.pic_count = pic_count;
	}
	/**
	 * 优惠类型： 0无优惠；1：存在优惠券
	 */
	public int getCourse_vip_type() {
		return course_vip_type;
	}
	public void setCourse_vip_type(int course_vip_type) {
		this.course_vip_type = course_vip_type;
	}
	public String getCourse_verify_vip_link() {
		return course_verify_vip_link;
	}
	public void setCourse_verify_vip_link(String course_verify_vip_link) {
		this.course_verify_vip_link = course_verify_vip_link;
	}
	public int getPakage_count() {
		return pakage_count;
	}
	public void setPakage_count(int pakage_count) {
		this.pakage_count = pakage_count;
	}
	public int getMembership_count() {
		return membership_count;
	}
	public void setMembership_count(int membership_count) {
		this.membership_count = membership_count;
	}
	public int getHouse_id() {
		return house_id;
	}
	public void setHouse_id(int house_id) {
		this.house_id = house_id;
	}
	public String getRecommend_reason() {
		return recommend_reason;
	}
	public void setRecommend_reason(String recommend_reason) {
		this.recommend_reason = recommend_reason;
	}
	public int getIsCloudHome() {
		return isCloudHome;
	}
	public void setIsCloudHome(int isCloudHome) {
		this.isCloudHome = isCloudHome;
	}

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
