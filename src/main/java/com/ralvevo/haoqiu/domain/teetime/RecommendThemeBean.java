/*
 * A read-only theme entry: a title, an introduction, a cover image and a list of
 * RecommendCourseListBean items. With no setters, the values come from outside, and the course
 * list is returned as held, possibly null.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.List;

public class RecommendThemeBean implements Serializable {
    private List<RecommendCourseListBean> course_list;
    private String cover;
    private String introduce;
    private String title;

    public List<RecommendCourseListBean> getCourse_list() {
        return course_list;
    }

    public String getCover() {
        return cover;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getTitle() {
        return title;
    }
}
