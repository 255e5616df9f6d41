/*
 * Holds a page of TopicInfo items with an optional TopicTag list and three paging counters:
 * page_no, count and repeate_count. It can be built empty, from a topic list alone, or from a list
 * plus all three counters.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicData implements Serializable{

	/**
	 * page_no : 1
	 * count : 21
	 * repeate_count : 0
	 */
	private List<TopicInfo> topic_list;
	private List<TopicTag> tag_list;
	/**
	 * page_no and count start at 1 and repeate_count at 0. The no-argument and list-only
	 * constructors keep these defaults.
	 */
	private int page_no = 1;
	private int count = 1;
	private int repeate_count = 0;

	public TopicData() {
	}
	
	public TopicData(List<TopicInfo> topic_list) {
		super();
		this.topic_list = topic_list;
	}

	/**
	 * Sets the topic list and all three counters. tag_list is left null, so callers must set it
	 * through setTag_list.
	 */
	public TopicData(List<TopicInfo> topic_list, int page_no, int count, int repeate_count) {
		super();
		new ArrayList<TopicTag>();
		this.topic_list = topic_list;
		this.page_no = page_no;
		this.count = count;
		this.repeate_count = repeate_count;
	}

	public List<TopicInfo> getTopic_list() {
		return topic_list;
	}

	public void setTopic_list(List<TopicInfo> topic_list) {
		this.topic_list = topic_list;
	}

	public List<TopicTag> getTag_list() {
		return tag_list;
	}

	public void setTag_list(List<TopicTag> tag_list) {
		this.tag_list = tag_list;
	}

	public int getPage_no() {
		return page_no;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getRepeate_count() {
		return repeate_count;
	}

	public void setRepeate_count(int repeate_count) {
		this.repeate_count = repeate_count;
	}

}
