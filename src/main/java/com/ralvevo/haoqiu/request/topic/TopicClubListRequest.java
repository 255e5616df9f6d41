/*
 * Builds the club_index_topic query, a paged topic feed for a club page. It pages both by page
 * number and by the id of the last topic already shown. getTextParams adds the session, topic
 * type, page, converted coordinates, last topic id and the app version, which HQUtil reads from
 * the application context. The response is parsed as a TopicListResponse.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicListResponse;
import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.TreeMap;

public class TopicClubListRequest implements BaseRequest<TopicListResponse> {
    private String session_id;
    private int member_id;
    private int club_id;
    private int topic_id;
    private int topic_type;
    private int page_no;
    private int page_size = 20;
    private String longitude;
    private String latitude;
    private String phone_num;
    private int tag_id;
    private String tag_name;
    /**
     * Id of the last topic the caller already has, passed as topic_list_last_id; 0 when never set.
     */
    private int topic_list_last_id;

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

    public void setTopic_list_last_id(int topic_list_last_id) {
        this.topic_list_last_id = topic_list_last_id;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    private String keywords;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("topic_type", topic_type);
        utils.addStringParam("page_no", page_no);
        utils.addStringParam("page_size", 10);

        // Longitude and latitude are parsed from their stored strings and run through
        // GPSPoint.baidu2Gcj. geo[0] and geo[1] go back as longitude and latitude text.
        double geo[] = GPSPoint.baidu2Gcj(StringUtils.stringToDouble(longitude), StringUtils.stringToDouble(latitude));
        utils.addStringParam("longitude", geo[0] + "");
        utils.addStringParam("latitude", geo[1] + "");

        utils.addStringParam("topic_list_last_id", topic_list_last_id);
        // The version comes through HaoQiuApplication.getContext(), so the application context
        // must exist when this runs.
        utils.addStringParam("version", HQUtil.getVersion(HaoQiuApplication.getContext()));
        return utils.getParamsMap();
    }

    @Override
    public Class<TopicListResponse> getResponseClass() {
        return TopicListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "club_index_topic";
    }

}
