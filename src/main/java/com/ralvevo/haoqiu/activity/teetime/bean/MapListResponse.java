/*
 * Wraps a map-list reply: it inherits whatever BaseResponse carries and adds one data object
 * holding four lists, namely banners, invite-ball entries, circle activities and courses as
 * MapClubBean markers. All accessors are plain getters and setters.
 */
package com.ralvevo.haoqiu.activity.teetime.bean;

import com.ralvevo.haoqiu.response.BaseResponse;

import java.util.List;

public class MapListResponse extends BaseResponse {

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * getData returns null until setData is called, so check it before reaching any list.
     */
    private DataBean data;

    /**
     * Each list getter returns the stored list itself, which stays null until its setter runs; no
     * list is created or defaulted here.
     */
    public static class DataBean{

        private List<BannerArrayBean> banner_array;
        private List<MapBallArrayBean> invite_ball_array;
        private List<MapActivityBean> circle_activity_array;
        private List<MapClubBean> course_array;


        public List<BannerArrayBean> getBanner_array() {
            return banner_array;
        }

        public void setBanner_array(List<BannerArrayBean> banner_array) {
            this.banner_array = banner_array;
        }

        public List<MapBallArrayBean> getInvite_ball_array() {
            return invite_ball_array;
        }

        public void setInvite_ball_array(List<MapBallArrayBean> invite_ball_array) {
            this.invite_ball_array = invite_ball_array;
        }

        public List<MapActivityBean> getCircle_activity_array() {
            return circle_activity_array;
        }

        public void setCircle_activity_array(List<MapActivityBean> circle_activity_array) {
            this.circle_activity_array = circle_activity_array;
        }

        public List<MapClubBean> getCourse_array() {
            return course_array;
        }

        public void setCourse_array(List<MapClubBean> course_array) {
            this.course_array = course_array;
        }


    }
}
