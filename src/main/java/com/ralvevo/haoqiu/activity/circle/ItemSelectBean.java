/*
 * One choice in a multi-select field: its text and whether it is ticked.
 */
package com.ralvevo.haoqiu.activity.circle;

import java.io.Serializable;

/**
 * 多选报名项中的一个选项：文字和是否选中。
 */
public class ItemSelectBean implements Serializable {

    private String tip;
    /**
     * Defaults to false, so new options start unticked.
     */
    private boolean select;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
