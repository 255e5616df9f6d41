/*
 * Groups a member's switches: the same five push-notification ints that UserPushSet carries, plus
 * two privilege ints for advanced profile data and private messages. Each field is an int
 * defaulting to 0, and every setter stores the given value without checks.
 */
package com.ralvevo.haoqiu.domain.user;

public class UserSwitch {
    private int switch_no_disturbing;// 消息推送-会员没有打扰模式
    private int switch_member_follow;// 消息推送-粉丝关注
    private int switch_member_message;// 消息推送-会员留言
    private int switch_topic_praise;// 消息推送-动态点赞
    private int switch_topic_comment;// 消息推送-动态评论
    
    /**
     * Neither privilege field gets a starting value other than 0 or a defined set of values in
     * this class; any int passes through its setter.
     */
    private int highInfoPrivilege;//高级资料权限
    
    private int msgPrivilege;//私信权限
    /**
     * The getters and setters for the five switches match those of UserPushSet one for one, so
     * values can be copied field by field between the two.
     */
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
     
    public int getHighInfoPrivilege() {
        return highInfoPrivilege;
    }
    public void setHighInfoPrivilege(int highInfoPrivilege) {
        this.highInfoPrivilege = highInfoPrivilege;
    }
    public int getMsgPrivilege() {
        return msgPrivilege;
    }
    public void setMsgPrivilege(int msgPrivilege) {
        this.msgPrivilege = msgPrivilege;
    }
    

}
