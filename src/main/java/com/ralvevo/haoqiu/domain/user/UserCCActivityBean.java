/*
 * A read-only activity record: an int id, a picture, a status and a title, plus content as a
 * String array. getContent returns the array itself, so writing into it changes this object's
 * data.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class UserCCActivityBean implements Serializable {
    private int activityId;
    private String activityPic;
    private String activityStatus;
    private String activityTitle;
    private String[] content;

    public int getActivityId() {
        return activityId;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String[] getContent() {
        return content;
    }
}
