/*
 * Describes one promotional item. It holds an activity's identity and display fields (name,
 * picture, page, intro). It classifies the item by data_type and sub_type, with a data_id and an
 * extra string. It also holds raw date and time strings, layout ints area_shape and combine_mode,
 * a realname switch, a list of TopicRecommendUser, and two action ints. Everything is plain
 * mutable state set and read through accessors, with no validation or derived values.
 */
package com.ralvevo.haoqiu.domain.teetime;

import com.ralvevo.haoqiu.domain.topic.TopicRecommendUser;

import java.io.Serializable;
import java.util.List;

public class Inform implements Serializable {
	/**
	 * Fixed version id: changing it makes Inform objects serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1055997265899488889L;
	// -- activity_id int
	// 活动编号-- activity_name varchar
	// 活动名称-- activity_picture text 活动图片URL-- activity_page
	// text 活动HTML页面地址
	private int activity_id;
	private String activity_name;
	private String activity_picture;
	private String activity_page;
	// 0-轮播 1-特惠
	// 日产信息大类
	private String data_type;
	// 日产信息小类
	private int sub_type;
	// 日产信息ＩＤ
	private int data_id;
	// 日产信息附加
	private String data_extra;
	private String activity_intro;
	/**
	 * Dates and times are kept as raw strings with no parsing, so any ordering or range check
	 * needs the caller to parse them first.
	 */
	private String action_date;
	private String action_time;
	private String begin_date;
	private String end_date;
	/**
	 * area_shape is a primitive int and reads 0 when never set.
	 */
	private int area_shape;
	private int combine_mode;// 1-单独展示, 2-组合展示 combine_mode 为 2 时，description为组合名称

	private int request_status;// 实名制开关 1 1为开0为关 (线上关)

	/**
	 * Not transient, so serializing an Inform also writes this list and every element in it.
	 */
	private List<TopicRecommendUser> recommendList;//话题推荐用户

	/**
	 * activity_action and action_id are primitive ints that read 0 when unset; nothing here links
	 * them to activity_id.
	 */
	private int activity_action;

	private int action_id;

	public int getRequest_status() {
		return request_status;
	}

	public void setRequest_status(int request_status) {
		this.request_status = request_status;
	}

	public int getCombine_mode() {
		return combine_mode;
	}

	public void setCombine_mode(int combine_mode) {
		this.combine_mode = combine_mode;
	}

	public int getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(int activity_id) {
		this.activity_id = activity_id;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	public String getActivity_picture() {
		return activity_picture;
	}

	public void setActivity_picture(String activity_picture) {
		this.activity_picture = activity_picture;
	}

	public String getActivity_page() {
		return activity_page;
	}

	public void setActivity_page(String activity_page) {
		this.activity_page = activity_page;
	}

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	public int getSub_type() {
		return sub_type;
	}

	public void setSub_type(int sub_type) {
		this.sub_type = sub_type;
	}

	public int getData_id() {
		return data_id;
	}

	public void setData_id(int data_id) {
		this.data_id = data_id;
	}

	public String getData_extra() {
		return data_extra;
	}

	public void setData_extra(String data_extra) {
		this.data_extra = data_extra;
	}

	public String getActivity_intro() {
		return activity_intro;
	}

	public void setActivity_intro(String activity_intro) {
		this.activity_intro = activity_intro;
	}

	public String getAction_date() {
		return action_date;
	}

	public void setAction_date(String action_date) {
		this.action_date = action_date;
	}

	public String getAction_time() {
		return action_time;
	}

	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}

	public String getBegin_date() {
		return begin_date;
	}

	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public int getArea_shape() {
		return area_shape;
	}

	public void setArea_shape(int area_shape) {
		this.area_shape = area_shape;
	}

	public List<TopicRecommendUser> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(List<TopicRecommendUser> recommendList) {
		this.recommendList = recommendList;
	}

	public int getActivity_action() {
		return activity_action;
	}

	public void setActivity_action(int activity_action) {
		this.activity_action = activity_action;
	}

	public int getAction_id() {
		return action_id;
	}

	public void setAction_id(int action_id) {
		this.action_id = action_id;
	}

	/**
	 * The output stops at area_shape, so combine_mode, request_status, recommendList,
	 * activity_action and action_id do not appear in it.
	 */
	@Override
	public String toString() {
		return "Inform [activity_id=" + activity_id + ", activity_name=" + activity_name + ", activity_picture=" + activity_picture + ", activity_page=" + activity_page + ", data_type=" + data_type + ", sub_type=" + sub_type + ", data_id=" + data_id + ", data_extra=" + data_extra + ", activity_intro=" + activity_intro + ", action_date=" + action_date + ", action_time=" + action_time + ", begin_date=" + begin_date + ", end_date=" + end_date + ", area_shape=" + area_shape + "]";
	}

}
