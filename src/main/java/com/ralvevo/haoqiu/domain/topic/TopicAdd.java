/*
 * Carries two int ids, res_id and topic_id, plus a list of picture strings and a video string,
 * through plain accessors. getTopic_pictures returns the stored ArrayList itself, so changes made
 * through it show up here.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.util.ArrayList;

public class TopicAdd {

	/**
	 * res_id : 2151
	 * topic_id : 1166
	 */

	private int res_id;
	private int topic_id;
	private ArrayList<String> topic_pictures;

	private String topic_video;

	public String getTopic_video() {
		return topic_video;
	}

	public void setTopic_video(String topic_video) {
		this.topic_video = topic_video;
	}

	public int getRes_id() {
		return res_id;
	}

	public void setRes_id(int res_id) {
		this.res_id = res_id;
	}

	public int getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(int topic_id) {
		this.topic_id = topic_id;
	}

	public ArrayList<String> getTopic_pictures() {
		return topic_pictures;
	}

	public void setTopic_pictures(ArrayList<String> topic_pictures) {
		this.topic_pictures = topic_pictures;
	}

}
