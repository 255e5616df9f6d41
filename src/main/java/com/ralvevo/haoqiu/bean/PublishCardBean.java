/*
 * Serializable mutable record of a published card: card and footprint ids, a list of card URL
 * strings, played time, course name and id, and pole_num, each behind a plain getter and setter
 * that does no checking.
 */
package com.ralvevo.haoqiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishCardBean implements Serializable {

    int card_id;
    int footprint_id;
    ArrayList<String> card_urls;
    String played_time;
    String course_name;
    int pole_num;
    int courseId;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getPlayed_time() {
        return played_time;
    }

    public void setPlayed_time(String played_time) {
        this.played_time = played_time;
    }

    public int getFootprint_id() {
        return footprint_id;
    }

    public void setFootprint_id(int footprint_id) {
        this.footprint_id = footprint_id;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getPole_num() {
        return pole_num;
    }

    public void setPole_num(int pole_num) {
        this.pole_num = pole_num;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this bean;
     * it is null until setCard_urls runs.
     */
    public ArrayList<String> getCard_urls() {
        return card_urls;
    }

    public void setCard_urls(ArrayList<String> card_urls) {
        this.card_urls = card_urls;
    }
}
