/*
 * Requests activity_list for a location. It sends coordinates, display options and a chl value set
 * by the caller, with the session id read from UserManager at build time. The map returned is a
 * TreeMap, so its entries are ordered by key, not by the order of the add calls below.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.ActivityListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class ActivityListRequest implements BaseRequest<ActivityListResponse> {

    private String longitude;
    private String latitude;
    /**
     * group_flag has no setter, so it is always sent with this initial value.
     */
    private String group_flag = "";
    /**
     * put_area is 1 unless setPut_area overrides it. resolution and need_group fall back to the
     * int default of 0.
     */
    private int put_area = 1;
    private int resolution;
    private int need_group;
    private String chl;

    public String getChl() {
        return chl;
    }

    public void setChl(String chl) {
        this.chl = chl;
    }

    public void setNeed_group(int need_group) {
        this.need_group = need_group;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setPut_area(int put_area) {
        this.put_area = put_area;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    @Override
    public Class<ActivityListResponse> getResponseClass() {

        return ActivityListResponse.class;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils)
            throws Exception {
        // longitude and latitude are Strings passed as set, and are null if their setters were not
        // called.
        parameterUtils.addStringParam("longitude", longitude);
        parameterUtils.addStringParam("latitude", latitude);
        parameterUtils.addStringParam("group_flag", group_flag);
        parameterUtils.addStringParam("put_area", put_area);
        parameterUtils.addStringParam("resolution", resolution);
        parameterUtils.addStringParam("need_group", need_group);
        parameterUtils.addStringParam("chl", chl);
        // The session id is read fresh on each call. A request object reused after a login change
        // therefore sends the new session.
        parameterUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        return parameterUtils.getParamsMap();
    }

    @Override
    public String getApiMethodName() {

        return "activity_list";
    }

}
