/*
 * Mutable holder for one row of the imuser table, filled by IMTables.readUser and written by
 * IMTables.toValues. memberId is the table's primary key, so two instances with the same memberId
 * describe the same row. It must be set before the values are inserted.
 */
package com.ralvevo.haoqiu.db.entity;

/**
 * 私信对方的资料缓存, 存在本地表 imuser。
 */
public class UserInfoEntity {
    /**
     * Primary key of the imuser row. An unset value is 0 and would be stored as member 0.
     */
    private int memberId;
    // 昵称
    private String niceName;
    // 备注名
    private String remarkName;
    // 头像地址
    private String avatar;
    // 是否已关注
    private int isFollowed;
    /**
     * Written to a NOT NULL column; an unset value is stored as 0.
     */
    private long creatDate;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public long getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(long creatDate) {
        this.creatDate = creatDate;
    }
}
