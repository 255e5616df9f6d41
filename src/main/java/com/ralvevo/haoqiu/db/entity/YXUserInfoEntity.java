/*
 * Holds one user's profile record as a mutable bean with no logic beyond storing and returning
 * values. An instance can be built empty and filled through setters, built with only the account
 * string, or built with every field at once through the full constructor. Nothing checks or
 * defaults any value, so unset object fields stay null and creatDate stays 0.
 */
package com.ralvevo.haoqiu.db.entity;

public class YXUserInfoEntity {
    //网易云加密账号
    private String   yx_account;
    //用户ID
    private Integer memberId;
    //用户手机号
    private String phone;
    //用户昵称
    private String niceName;
    //用户备注名
    private String remarkName;
    //用户头像地址
    private String head_pic;

    /**
     * isFollowed is a boxed Integer, so it is null until set rather than 0, and unboxing it into
     * an int or comparing it with == against an int throws NullPointerException when null.
     */
    private Integer  isFollowed;

    /**
     * creatDate is a primitive long, so it reads 0 until set, unlike the boxed and String fields,
     * which read null.
     */
    private long creatDate;

    private String extended1;

    private String extended2;

    private String extended3;


    public YXUserInfoEntity() {
    }

    /**
     * Sets only yx_account; memberId, isFollowed and every String field stay null, and creatDate
     * stays 0.
     */
    public YXUserInfoEntity(String yx_account) {
        this.yx_account = yx_account;
    }

    /**
     * Assigns each argument straight to its field with no null checks or validation. Eight
     * parameters share type String, so swapping two of them still compiles and silently stores
     * values in the wrong fields.
     */
    public YXUserInfoEntity(String yx_account, Integer memberId, String phone,
                            String niceName, String remarkName, String head_pic,
                            Integer isFollowed, long creatDate, String extended1,
                            String extended2, String extended3) {
        this.yx_account = yx_account;
        this.memberId = memberId;
        this.phone = phone;
        this.niceName = niceName;
        this.remarkName = remarkName;
        this.head_pic = head_pic;
        this.isFollowed = isFollowed;
        this.creatDate = creatDate;
        this.extended1 = extended1;
        this.extended2 = extended2;
        this.extended3 = extended3;
    }

    public String getYx_account() {
        return yx_account;
    }

    public void setYx_account(String yx_account) {
        this.yx_account = yx_account;
    }

    /**
     * Can return null, since memberId is an Integer that neither the no-argument nor the
     * one-argument constructor sets.
     */
    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNiceName() {
        return niceName;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    /**
     * Returns the boxed value as stored, including null when no value was ever given.
     */
    public Integer getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(Integer isFollowed) {
        this.isFollowed = isFollowed;
    }

    /**
     * Returns 0 for an instance made by either of the shorter constructors, until setCreatDate is
     * called.
     */
    public long getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(long creatDate) {
        this.creatDate = creatDate;
    }

    public String getExtended1() {
        return extended1;
    }

    public void setExtended1(String extended1) {
        this.extended1 = extended1;
    }

    public String getExtended2() {
        return extended2;
    }

    public void setExtended2(String extended2) {
        this.extended2 = extended2;
    }

    public String getExtended3() {
        return extended3;
    }

    public void setExtended3(String extended3) {
        this.extended3 = extended3;
    }
}
