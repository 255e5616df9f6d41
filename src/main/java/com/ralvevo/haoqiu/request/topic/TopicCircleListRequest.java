/*
 * Builds the topic_list_in_circle query, a paged topic list filtered by circle and by optional
 * member, club, topic, type, phone number and tag. Setters fill the fields, and getTextParams
 * passes every one of them along with the session, converting the stored coordinates on the way.
 * The result is parsed as a TopicListResponse.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicListResponse;
import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.TreeMap;

public class TopicCircleListRequest implements BaseRequest<TopicListResponse> {
    private String session_id;
    private int member_id;
    private int circle_id;
    private int club_id;
    private int topic_id;
    private int topic_type;
    private int page_no;
    /**
     * Twenty per page unless setPage_size changes it.
     */
    private int page_size = 20;
    private String longitude;
    private String latitude;
    private String phone_num;
    private int tag_id;
    private String tag_name;


    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public void setTopic_type(int topic_type) {
        this.topic_type = topic_type;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }


    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    /**
     * Unlike the other setters this one is camel case, but it fills circle_id, which getTextParams
     * passes under the key circle_id.
     */
    public void setCircleId(int circle_id) {
        this.circle_id = circle_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("member_id", member_id);
        utils.addStringParam("club_id", club_id);
        utils.addStringParam("topic_id", topic_id);
        utils.addStringParam("topic_type", topic_type);
        // page_no is 0 when never set and is passed as it is.
        utils.addStringParam("page_no", page_no);
        utils.addStringParam("page_size", page_size);

        // The stored longitude and latitude are parsed to doubles and passed to GPSPoint.baidu2Gcj
        // in that order. geo[0] goes back as longitude and geo[1] as latitude, each turned into
        // text by appending an empty string.
        double geo[] = GPSPoint.baidu2Gcj(StringUtils.stringToDouble(longitude), StringUtils.stringToDouble(latitude));
        utils.addStringParam("longitude", geo[0] + "");
        utils.addStringParam("latitude", geo[1] + "");

        utils.addStringParam("phone_num", phone_num);
        utils.addStringParam("tag_id", tag_id);
        utils.addStringParam("tag_name", tag_name);
        utils.addStringParam("circle_id", circle_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TopicListResponse> getResponseClass() {
        return TopicListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "topic_list_in_circle";
    }
}
