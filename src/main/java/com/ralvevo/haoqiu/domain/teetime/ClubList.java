/*
 * A titled block of clubs with an id, an icon and an introduction. Only data_list can be replaced
 * after deserialization, and setData_list stores the given list reference without copying it.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.List;

public class ClubList implements Serializable {
    private int data_id;
    private List<Club> data_list;
    private String icon;
    private String introduce;
    private String title;

    public int getData_id() {
        return data_id;
    }

    public List<Club> getData_list() {
        return data_list;
    }

    public void setData_list(List<Club> data_list) {
        this.data_list = data_list;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getTitle() {
        return title;
    }
}
