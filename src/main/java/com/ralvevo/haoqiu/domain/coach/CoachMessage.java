/*
 * Serializable message record with sender and recipient ids and names, content, time, status,
 * image strings and a list of MessageReply entries. Besides plain accessors it offers get and
 * getSize, which read the current reply_list and treat a null list as empty instead of failing.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;
import java.util.ArrayList;

public class CoachMessage implements Serializable{

	private static final long serialVersionUID = 185858935760363262L;
	
	private int msg_id;
	private int member_id;
	private int to_member_id;
	private int reply_id;
	private int msg_status;
	private String member_name;
	private String msg_content;
	private String msg_time;
	private String to_member_name;
	private ArrayList<String> image_list;
	private ArrayList<MessageReply> reply_list;
	
	public ArrayList<MessageReply> getReply_list() {
		return reply_list;
	}

	public void setReply_list(ArrayList<MessageReply> reply_list) {
		this.reply_list = reply_list;
	}

	public int getMsg_status() {
		return msg_status;
	}

	public void setMsg_status(int msg_status) {
		this.msg_status = msg_status;
	}

	public ArrayList<String> getImage_list() {
		return image_list;
	}

	public void setImage_list(ArrayList<String> image_list) {
		this.image_list = image_list;
	}

	public int getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(int msg_id) {
		this.msg_id = msg_id;
	}

	public int getMember_id() {
		return member_id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getMsg_content() {
		return msg_content;
	}

	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}

	public String getMsg_time() {
		return msg_time;
	}

	public void setMsg_time(String msg_time) {
		this.msg_time = msg_time;
	}

	public int getTo_member_id() {
		return to_member_id;
	}
	public void setTo_member_id(int to_member_id) {
		this.to_member_id = to_member_id;
	}
	public String getTo_member_name() {
		return to_member_name;
	}

	public void setTo_member_name(String to_member_name) {
		this.to_member_name = to_member_name;
	}
	
	public int getReply_id() {
		return reply_id;
	}

	public void setReply_id(int reply_id) {
		this.reply_id = reply_id;
	}

	/**
	 * Returns null when no reply list was set; otherwise defers to ArrayList.get, so position must
	 * lie in 0..getSize()-1 or an IndexOutOfBoundsException is thrown. For example, with three
	 * replies get(2) returns the last one and get(3) throws.
	 */
	public MessageReply get(int position) {
		if (reply_list != null) {
			return reply_list.get(position);
		}
		return null;
	}

	/**
	 * Gives 0 for a null list, so a loop bounded by getSize() never calls get while the list is
	 * null.
	 */
	public int getSize() {
		if (reply_list != null) {
			return reply_list.size();
		}
		return 0;
	}
	
}
