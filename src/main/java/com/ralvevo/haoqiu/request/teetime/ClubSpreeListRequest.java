/*
 * Pages through club_spree_list entries filtered by spree_type and spree_id around a location, and
 * parses the reply as ClubSpreeListResponse. Every field has a getter and setter, and all seven
 * are added to the parameter map on each build. The session id is supplied by the caller rather
 * than read from UserManager.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.ClubSpreeListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 活动列表请求
 *
 */
public class ClubSpreeListRequest implements BaseRequest<ClubSpreeListResponse> {

    /**
     * Coordinates default to empty strings, unlike SessionId, which stays null until setSessionId
     * is called.
     */
    private String longitude = "";// 经度
    private String latitude = "";// 纬度
    private int spree_type;// 活动类型
    private int page_size; // 一页画面大小
    private int page_no; // 页码
    /**
     * The field name differs from the parameter key: it is sent as session_id.
     */
    private String SessionId;
    /**
     * spree_id, like spree_type, page_size and page_no, defaults to 0 when its setter is not
     * called.
     */
    private int spree_id;

    public int getSpree_id() {
        return spree_id;
    }

    public void setSpree_id(int spree_id) {
        this.spree_id = spree_id;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getSpree_type() {
        return spree_type;
    }

    public void setSpree_type(int spree_type) {
        this.spree_type = spree_type;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage_no() {
        return page_no;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }



    /**
     * Each call adds all seven keys. The returned TreeMap orders them by key, so the order of the
     * add calls here does not affect the map.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils)
            throws Exception {
        parameterUtils.addStringParam("spree_type", spree_type);
        parameterUtils.addStringParam("page_size", page_size);
        parameterUtils.addStringParam("page_no", page_no);
        parameterUtils.addStringParam("longitude", longitude);
        parameterUtils.addStringParam("latitude", latitude);
        parameterUtils.addStringParam("session_id", SessionId);
        parameterUtils.addStringParam("spree_id", spree_id);
        return parameterUtils.getParamsMap();
    }

    @Override
    public Class<ClubSpreeListResponse> getResponseClass() {

        return ClubSpreeListResponse.class;
    }

    @Override
    public String getApiMethodName() {

        return "club_spree_list";
    }

}
