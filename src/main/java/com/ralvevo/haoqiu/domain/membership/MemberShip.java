/*
 * Groups a list of membership topics, a list of tags and an int topic_list_last_id that is stored
 * beside them. The class does not work out that id from the topic list, and it is not
 * Serializable.
 */
package com.ralvevo.haoqiu.domain.membership;

import java.util.List;

public class MemberShip {
	

	private List<MemberShipInfo> topic_list;
	public List<MemberShipInfo> getTopic_list() {
		return topic_list;
	}
	public void setTopic_list(List<MemberShipInfo> topic_list) {
		this.topic_list = topic_list;
	}
	public List<MemberShipTag> getTag_list() {
		return tag_list;
	}
	public void setTag_list(List<MemberShipTag> tag_list) {
		this.tag_list = tag_list;
	}
	private List<MemberShipTag> tag_list;

    private int topic_list_last_id;


	public int getTopic_list_last_id() {
		return topic_list_last_id;
	}
	public void setTopic_list_last_id(int topic_list_last_id) {
		this.topic_list_last_id = topic_list_last_id;
	}
 
}
