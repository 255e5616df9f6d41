/*
 * Models one module of the home venue page. It carries four payloads of different types plus an
 * int module_type, and nothing in this class ties module_type to which payload is filled.
 */
package com.ralvevo.haoqiu.domain.teetime;

import com.ralvevo.haoqiu.domain.topic.TopicBean;

/**
 * @description 首页场馆页面主类
 */

public class CourtListMainBean {
    private ClubList course_info;//场馆推荐
    /**
     * course_table_info, like the other payloads, stays null until its setter runs, so readers
     * should null-check whichever one they use.
     */
    private CourseTableListBean course_table_info;
    private ClubSpreeList course_spree;//拼团推荐
    private TopicBean topic_info;//话题推荐
    /**
     * Primitive int, so it reads 0 when it was never set.
     */
    private int module_type;

    public ClubList getCourse_info() {
        return course_info;
    }

    public void setCourse_info(ClubList course_info) {
        this.course_info = course_info;
    }

    public TopicBean getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(TopicBean topic_info) {
        this.topic_info = topic_info;
    }

    public CourseTableListBean getCourse_table_info() {
        return course_table_info;
    }

    public void setCourse_table_info(CourseTableListBean course_table_info) {
        this.course_table_info = course_table_info;
    }

    public ClubSpreeList getCourse_spree() {
        return course_spree;
    }

    public void setCourse_spree(ClubSpreeList course_spree) {
        this.course_spree = course_spree;
    }

    public int getModule_type() {
        return module_type;
    }

    public void setModule_type(int module_type) {
        this.module_type = module_type;
    }
}
