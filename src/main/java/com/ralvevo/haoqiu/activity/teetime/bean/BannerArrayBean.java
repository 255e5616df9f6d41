/*
 * Holds one banner entry: an integer banner_type alongside four separate payload references, an
 * invite-ball bean, a Club course, an Inform banner and a circle-activity bean. Each field is a
 * plain getter/setter pair with no checks, and nothing here links banner_type to which payload is
 * filled, so any of them may be null.
 */
package com.ralvevo.haoqiu.activity.teetime.bean;

import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.teetime.Inform;

import java.io.Serializable;

public class BannerArrayBean implements Serializable {
    public InviteBallBean getInvite_ball() {
        return invite_ball;
    }

    public void setInvite_ball(InviteBallBean invite_ball) {
        this.invite_ball = invite_ball;
    }

    private InviteBallBean invite_ball;

    /**
     * Defaults to 0 when never set.
     */
    private int banner_type;
    private Club course;

    private Inform banner;

    private CircleActivityBean circle_activity;

    public int getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(int banner_type) {
        this.banner_type = banner_type;
    }

    public Club getCourse() {
        return course;
    }

    public void setCourse(Club course) {
        this.course = course;
    }

    public Inform getBanner() {
        return banner;
    }

    public void setBanner(Inform banner) {
        this.banner = banner;
    }

    public CircleActivityBean getCircle_activity() {
        return circle_activity;
    }

    public void setCircle_activity(CircleActivityBean circle_activity) {
        this.circle_activity = circle_activity;
    }

}
