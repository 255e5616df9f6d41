/*
 * Plain data holder built through one of two constructors; the member and picture fields, IM
 * account, nickname and yao_id are fixed at construction, while activity_name and position can
 * still be changed later through their setters.
 */
package com.ralvevo.haoqiu.activity.dategolf.event;

public class JoinYaoEvent {
   private String nick_name,im_account,head_pic;
   private int member_id;
   private int yao_id;
   private String activity_name;
   private int position;

    /**
     * Full form: every field, including position, comes from the caller.
     */
    public JoinYaoEvent(int yao_id, int member_id, String head_pic, String im_account, String nick_name, String activity_name ,int position) {

        this.yao_id = yao_id;
        this.nick_name = nick_name;
        this.position = position;
        this.im_account = im_account;
        this.member_id = member_id;
        this.head_pic = head_pic;
        this.activity_name = activity_name;

    }


    /**
     * Form without a position argument; callers that need a position can supply it afterwards with
     * setPosition.
     */
    public JoinYaoEvent(int yao_id, int member_id, String head_pic, String im_account, String nick_name, String activity_name ) {

        this.yao_id = yao_id;
        this.nick_name = nick_name;
        this.position = position;
        this.im_account = im_account;
        this.member_id = member_id;
        this.head_pic = head_pic;
        this.activity_name = activity_name;

    }

    public String getNick_name() {
        return nick_name;
    }

    public String getIm_account() {
        return im_account;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public int getMember_id() {
        return member_id;
    }

    public int getYao_id() {
        return yao_id;
    }


    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
