/*
 * One sub entry of a course table: a sub id with its title, introduction and cover, all read-only
 * and left at their defaults until deserialized.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class CourseTableChildrenListBean implements Serializable {
    private String cover;
    private int sub_id;
    private String sub_introduce;
    private String sub_title;

    public String getCover() {
        return cover;
    }

    public int getSub_id() {
        return sub_id;
    }

    public String getSub_introduce() {
        return sub_introduce;
    }

    public String getSub_title() {
        return sub_title;
    }
}
