package com.ralvevo.haoqiu.domain.footprint;

import cn.com.valralia.tf.Course;

import java.util.List;

/**
 * Groups courses under a name for an expandable list. The expanded flag records whether the group
 * is open, and each field has a getter and setter.
 */
public class RealGroupCourse {

    /**
     * These fields are package-private, so code in this package can change them without going
     * through the setters.
     */
    boolean expanded;
    String GroupName;
    List<Course> courseList;

    /**
     * Stores the caller's list itself; later changes to it show up in the group.
     */
    public RealGroupCourse(boolean expanded, String groupName, List<Course> courseList) {
        this.expanded = expanded;
        GroupName = groupName;
        this.courseList = courseList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<Course> courseList) {
        this.courseList = courseList;
    }
}
