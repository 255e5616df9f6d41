/*
 * Mutable holder for one column of a circle's detail: its name, whether a red dot is shown, a
 * background value, an announcement count and the circle id.
 */
package com.ralvevo.haoqiu.activity.circle.entity;

public class CircleDetailColumnBean {
    private String columnName;  //栏目名称
    private boolean isShowRedDot; //是否显示红点
    /**
     * Stored as a plain int; nothing here interprets it.
     */
    private int bg;               //栏目背景
    private int noticeCount;      //公告数量，默认为0
    private int circleId;         //圈子id

    /**
     * Sets nothing, so a new bean has a null name, no red dot and 0 for the background, count and
     * circle id.
     */
    public CircleDetailColumnBean() {

    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }
}
