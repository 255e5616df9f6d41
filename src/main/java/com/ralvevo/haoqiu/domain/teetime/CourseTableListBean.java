/*
 * A titled, iconed list of CourseTableChildrenListBean entries; the fields are read-only, and the
 * getter returns the stored list itself.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.List;

public class CourseTableListBean implements Serializable {
    private List<CourseTableChildrenListBean> data_list;
    private String icon;
    private String title;

    public List<CourseTableChildrenListBean> getData_list() {
        return data_list;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
