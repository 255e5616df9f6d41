/*
 * Serializable settings bean holding int flags and counts, text and link strings, several
 * KeFuObject contacts and one TopicShowAd. It has no logic: each value is set through its setter
 * and read back through its getter. Int fields start at 0, strings with an initializer start as
 * "", and the remaining strings and every object field start as null.
 */
package com.ralvevo.haoqiu.domain;

import java.io.Serializable;

public class SystemParam implements Serializable{

	/**
	 * A fixed UID lets streams written before compatible field changes still deserialize. Changing
	 * it breaks reading them with InvalidClassException.
	 */
	private static final long serialVersionUID = -291905437130236697L;

	
	/**
	 * Nothing here limits the int flags to 0 or 1; any int is stored and returned unchanged.
	 */
	private int show_course_index_banner;
	
	private int default_index_tab;
	
	/**
	 * vipIntroducePage and vipProcessPage have no initializer, so they read null until set, unlike
	 * auction_time and the other strings given "".
	 */
	private String vipIntroducePage;
	
	private String vipProcessPage;
	
	private int index_banner_display;

	private int isGuideAlert;
	
	private int bind_weixin;

	private int map_range;

	/**
	 * Starts as "" so a reader gets an empty string, not null, when no value was ever set.
	 */
	private String auction_time = "";

	private String book_success_url = "";
	private String book_success_info = "";
	private String service_phone = "";
	/**
	 * Null until set, so code reading its nested fields must check for null first.
	 */
	private TopicShowAd topic_show_wide_ad;

	/**
	 * new_followed_count and the message counts below default to 0 when never set.
	 */
	private int new_followed_count;
	private String hot_club_keyword = "";
	private int invite_new_user_yunbi;
	private int is_production;

	private int footprint_msg_count;
	private int topic_msg_count;
	private int account_msg_count;
	private int share_topic_yunbi;
	private int topic_member_follow;

	/**
	 * These accessors sit among the field declarations; their placement has no effect on
	 * behaviour.
	 */
	public int getShare_topic_yunbi() {
		return share_topic_yunbi;
	}

	public void setShare_topic_yunbi(int share_topic_yunbi) {
		this.share_topic_yunbi = share_topic_yunbi;
	}

	/**
	 * auction_ahead and auction_duration are plain ints that read 0 until set.
	 */
	private int auction_ahead;
	private int auction_duration;

	private String invite_new_user_note = "";
	private String share_topic_note = "";
	private String spree_note = "";
	private String default_search_key = "";

	/**
	 * verify_vip_link, kefu_work_time, article_open_platform_link, kefu_membership_phone and
	 * teetimebook_subtitle have no initializer and read null until set.
	 */
	private String verify_vip_link;

	private String kefu_work_time;

	private String article_open_platform_link;
	
	private String kefu_membership_phone;
	
	/**
	 * founder_kefu and each kefu_* field below read null until their setter is called.
	 */
	private KeFuObject founder_kefu;

	private String teetimebook_subtitle;

	/**
	 * 球包绑定客服
	 */
	private KeFuObject kefu_golfbag;

	/**
	 * Returns the stored KeFuObject itself, not a copy, so changes made through the result show up
	 * in this object.
	 */
	public KeFuObject getKefu_golfbag() {
		return kefu_golfbag;
	}

	/**
	 * Stores the given reference. The same KeFuObject may be passed to several kefu setters, and
	 * it is then shared by all of them.
	 */
	public void setKefu_golfbag(KeFuObject kefu_golfbag) {
		this.kefu_golfbag = kefu_golfbag;
	}

	/**
	 * 场次组团客服
	 */
	private KeFuObject kefu_teetime;

	public KeFuObject getKefu_teetime() {
		return kefu_teetime;
	}

	public void setKefu_teetime(KeFuObject kefu_teetime) {
		this.kefu_teetime = kefu_teetime;
	}

	/**
	 * kefu_commodity, kefu_teaching, kefu_other and kefu_feedback behave like the fields above:
	 * null by default, with the reference stored as given.
	 */
	private KeFuObject kefu_commodity;

	public KeFuObject getKefu_commodity() {
		return kefu_commodity;
	}

	public void setKefu_commodity(KeFuObject kefu_commodity) {
		this.kefu_commodity = kefu_commodity;
	}

	private KeFuObject kefu_teaching;

	public KeFuObject getKefu_teaching() {
		return kefu_teaching;
	}

	public void setKefu_teaching(KeFuObject kefu_teaching) {
		this.kefu_teaching = kefu_teaching;
	}

	private KeFuObject kefu_other;

	public KeFuObject getKefu_other() {
		return kefu_other;
	}

	public void setKefu_other(KeFuObject kefu_other) {
		this.kefu_other = kefu_other;
	}

	private KeFuObject kefu_feedback;

	public KeFuObject getKefu_feedback() {
		return kefu_feedback;
	}

	public void setKefu_feedback(KeFuObject kefu_feedback) {
		this.kefu_feedback = kefu_feedback;
	}

	public int getShow_course_index_banner() {
		return show_course_index_banner;
	}

	public void setShow_course_index_banner(int show_course_index_banner) {
		this.show_course_index_banner = show_course_index_banner;
	}

	public int getDefault_index_tab() {
		return default_index_tab;
	}

	public void setDefault_index_tab(int default_index_tab) {
		this.default_index_tab = default_index_tab;
	}

	public String getVipIntroducePage() {
		return vipIntroducePage;
	}

	public void setVipIntroducePage(String vipIntroducePage) {
		this.vipIntroducePage = vipIntroducePage;
	}

	public String getVipProcessPage() {
		return vipProcessPage;
	}

	public void setVipProcessPage(String vipProcessPage) {
		this.vipProcessPage = vipProcessPage;
	}

	public int getIndex_banner_display() {
		return index_banner_display;
	}

	public void setIndex_banner_display(int index_banner_display) {
		this.index_banner_display = index_banner_display;
	}

	public int getIsGuideAlert() {
		return isGuideAlert;
	}

	public void setIsGuideAlert(int isGuideAlert) {
		this.isGuideAlert = isGuideAlert;
	}

	public int getBind_weixin() {
		return bind_weixin;
	}

	public void setBind_weixin(int bind_weixin) {
		this.bind_weixin = bind_weixin;
	}

	/**
	 * Returns whatever int was stored; no range is enforced, so 0 means either unset or set to
	 * zero.
	 */
	public int getMap_range() {
		return map_range;
	}

	public void setMap_range(int map_range) {
		this.map_range = map_range;
	}

	public String getTeetimebook_subtitle() {
		return teetimebook_subtitle;
	}

	public void setTeetimebook_subtitle(String teetimebook_subtitle) {
		this.teetimebook_subtitle = teetimebook_subtitle;
	}

	public String getSpree_note() {
		return spree_note;
	}

	public void setSpree_note(String spree_note) {
		this.spree_note = spree_note;
	}

	public int getNew_followed_count() {
		return new_followed_count;
	}

	public void setNew_followed_count(int new_followed_count) {
		this.new_followed_count = new_followed_count;
	}

	public String getHot_club_keyword() {
		return hot_club_keyword;
	}

	public void setHot_club_keyword(String hot_club_keyword) {
		this.hot_club_keyword = hot_club_keyword;
	}

	public int getInvite_new_user_yunbi() {
		return invite_new_user_yunbi;
	}

	public void setInvite_new_user_yunbi(int invite_new_user_yunbi) {
		this.invite_new_user_yunbi = invite_new_user_yunbi;
	}

	public String getInvite_new_user_note() {
		return invite_new_user_note;
	}

	public void setInvite_new_user_note(String invite_new_user_note) {
		this.invite_new_user_note = invite_new_user_note;
	}

	/**
	 * Stored as an int, not a boolean, so any value other than 0 or 1 is kept as given.
	 */
	public int getIs_production() {
		return is_production;
	}

	public void setIs_production(int is_production) {
		this.is_production = is_production;
	}

	public String getShare_topic_note() {
		return share_topic_note;
	}

	public void setShare_topic_note(String share_topic_note) {
		this.share_topic_note = share_topic_note;
	}

	public int getTopic_msg_count() {
		return topic_msg_count;
	}

	public void setTopic_msg_count(int topic_msg_count) {
		this.topic_msg_count = topic_msg_count;
	}

	public int getFootprint_msg_count() {
		return footprint_msg_count;
	}

	public void setFootprint_msg_count(int footprint_msg_count) {
		this.footprint_msg_count = footprint_msg_count;
	}

	public String getAuction_time() {
		return auction_time;
	}

	public void setAuction_time(String auction_time) {
		this.auction_time = auction_time;
	}

	public int getAuction_ahead() {
		return auction_ahead;
	}

	public void setAuction_ahead(int auction_ahead) {
		this.auction_ahead = auction_ahead;
	}

	public int getAuction_duration() {
		return auction_duration;
	}

	public void setAuction_duration(int auction_duration) {
		this.auction_duration = auction_duration;
	}

	public String getBook_success_url() {
		return book_success_url;
	}

	public void setBook_success_url(String book_success_url) {
		this.book_success_url = book_success_url;
	}

	public String getBook_success_info() {
		return book_success_info;
	}

	public void setBook_success_info(String book_success_info) {
		this.book_success_info = book_success_info;
	}

	public int getAccount_msg_count() {
		return account_msg_count;
	}

	public void setAccount_msg_count(int account_msg_count) {
		this.account_msg_count = account_msg_count;
	}

	public String getService_phone() {
		return service_phone;
	}

	/**
	 * Accepts null, which replaces the "" default that the other string getters rely on.
	 */
	public void setService_phone(String service_phone) {
		this.service_phone = service_phone;
	}

	public int getTopic_member_follow() {
		return topic_member_follow;
	}

	public void setTopic_member_follow(int topic_member_follow) {
		this.topic_member_follow = topic_member_follow;
	}

	public String getDefault_search_key() {
		return default_search_key;
	}

	public void setDefault_search_key(String default_search_key) {
		this.default_search_key = default_search_key;
	}

	public String getVerify_vip_link() {
		return verify_vip_link;
	}

	public void setVerify_vip_link(String verify_vip_link) {
		this.verify_vip_link = verify_vip_link;
	}

	public String getKefu_work_time() {
		return kefu_work_time;
	}

	public void setKefu_work_time(String kefu_work_time) {
		this.kefu_work_time = kefu_work_time;
	}

	public String getArticle_open_platform_link() {
		return article_open_platform_link;
	}

	public void setArticle_open_platform_link(String article_open_platform_link) {
		this.article_open_platform_link = article_open_platform_link;
	}

	/**
	 * Returns the shared reference, which is null unless setFounder_kefu was called.
	 */
	public KeFuObject getFounder_kefu() {
		return founder_kefu;
	}

	public void setFounder_kefu(KeFuObject founder_kefu) {
		this.founder_kefu = founder_kefu;
	}

	public String getKefu_membership_phone() {
		return kefu_membership_phone;
	}

	public void setKefu_membership_phone(String kefu_membership_phone) {
		this.kefu_membership_phone = kefu_membership_phone;
	}

	/**
	 * Returns the stored TopicShowAd reference, not a copy, or null when none was set.
	 */
	public TopicShowAd getTopic_show_wide_ad() {
		return topic_show_wide_ad;
	}

	public void setTopic_show_wide_ad(TopicShowAd topic_show_wide_ad) {
		this.topic_show_wide_ad = topic_show_wide_ad;
	}

}
