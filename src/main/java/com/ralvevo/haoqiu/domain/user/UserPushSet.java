/*
 * Holds a member's five push-notification switches as ints, one for each event kind named in the
 * field notes. No field is initialised, so each starts at 0, and every setter stores any int it is
 * given. UserSwitch in the same package repeats these five fields with the same accessor names and
 * adds two privilege values.
 */
package com.ralvevo.haoqiu.domain.user;

public class UserPushSet {
	private int switch_no_disturbing;// 消息推送-会员没有打扰模式
	private int switch_member_follow;// 消息推送-粉丝关注
	private int switch_member_message;// 消息推送-会员留言
	private int switch_topic_praise;// 消息推送-动态点赞
	private int switch_topic_comment;// 消息推送-动态评论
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
	

}
