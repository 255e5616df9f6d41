/*
 * Pairs a row position with the options of one multi-select field.
 */
package com.ralvevo.haoqiu.activity.circle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报名表中一个多选项：所在行的位置和它的选项列表。
 */
public class SelectCircleBean implements Serializable {

    private int position;
    /**
     * Starts as an empty list so callers can add to it directly. It is null only if
     * setItemBean(null) is called.
     */
    private List<ItemSelectBean> itemBean = new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<ItemSelectBean> getItemBean() {
        return itemBean;
    }

    public void setItemBean(List<ItemSelectBean> itemBean) {
        // Replaces the list by reference rather than copying it.
        this.itemBean = itemBean;
    }
}
