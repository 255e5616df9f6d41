/*
 * An industry item with a read-only name and two settable int positions, item_index and
 * type_index, both 0 until set. The setters let a caller record where the item sits without
 * touching the name.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class UserIndustyInfo implements Serializable {
    private String industry_name;
    private int item_index;
    private int type_index;

    public String getIndustry_name() {
        return industry_name;
    }

    public int getItem_index() {
        return item_index;
    }

    public void setItem_index(int item_index) {
        this.item_index = item_index;
    }

    public int getType_index() {
        return type_index;
    }

    public void setType_index(int type_index) {
        this.type_index = type_index;
    }
}
