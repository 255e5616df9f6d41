/*
 * Pairs a row position with the option texts of one single-choice field.
 */
package com.ralvevo.haoqiu.activity.circle;

import java.io.Serializable;
import java.util.List;

/**
 * 报名表中一个单选项：所在行的位置和它的可选文字。
 */
public class SingleBean implements Serializable {

    private int position;
    /**
     * Null until set, unlike SelectCircleBean's list, so readers must check for null.
     */
    private List<String> opsitionList;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<String> getOpsitionList() {
        return opsitionList;
    }

    public void setOpsitionList(List<String> opsitionList) {
        this.opsitionList = opsitionList;
    }
}
