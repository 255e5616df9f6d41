/*
 * Plain getter and setter pairs over three package-visible fields, with no checks or other logic.
 */
package com.ralvevo.haoqiu.activity.membership.entity;

/**
 * Plain holder for one small card type of the trend tabs: its id, display name and whether its tab
 * is the selected one.
 */
public class SmallCardBean {
    /**
     * The id is 0 until set.
     */
    int smallCardId;
    String smallCardName;
    /**
     * Defaults to false, so a new bean is unselected until setSelect(true) is called.
     */
    boolean select;

    public int getSmallCardId() {
        return smallCardId;
    }

    public void setSmallCardId(int smallCardId) {
        this.smallCardId = smallCardId;
    }

    public String getSmallCardName() {
        return smallCardName;
    }

    public void setSmallCardName(String smallCardName) {
        this.smallCardName = smallCardName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
