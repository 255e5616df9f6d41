/*
 * Plain bean for one notice entry, with ids, a type and a relation id plus display strings, each
 * reached through its own getter and setter with no checks.
 */
package com.ralvevo.haoqiu.domain.coach;

/**
 * 教练通告
 */
public class CoachMessageInfo {

	/**
	 * Unlike the other coach beans it doesn't implement Serializable, so Java serialization can't
	 * write it alone or as a field of a Serializable object.
	 */
	private int msg_id; // 通知id
	private int member_id; // 教练id
	/**
	 * periodId, classId and msgTitle use camelCase while the rest use snake_case, and accessor
	 * names follow each field's own spelling, so bean properties such as periodId appear beside
	 * msg_id.
	 */
	private int periodId;
	private int classId;
	private int msg_type; // 通知类型
	private int relative_id; // 关联id
	private String head_image; // 教练头像
	private String display_name; // 会员姓名
	private String msg_content; // 通知内容
	private String msg_time; // 通知时间
	private String msgTitle;//标题
	
	public int getPeriodId() {
		return periodId;
	}
	public void setPeriodId(int periodId) {
		this.periodId = periodId;
	}
	public int getClassId() {
		return classId;
	}
	public void setClassId(int classId) {
		this.classId = classId;
	}
	public String getMsgTitle() {
		return msgTitle;
	}
	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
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
	public String getHead_image() {
		return head_image;
	}
	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}
	public String getDisplay_name() {
		return display_name;
	}
	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}
	public int getMsg_type() {
		return msg_type;
	}
	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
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
	public int getRelative_id() {
		return relative_id;
	}
	public void setRelative_id(int relative_id) {
		this.relative_id = relative_id;
	}
}
