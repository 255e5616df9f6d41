/*
 * Calls the same activity_list method as ActivityListRequest with the same coordinate and display
 * fields. It omits chl and session_id, and parses the reply as
 * ArticleTeachingActivityListResponse. Defaults match that class: group_flag stays at its initial
 * value, put_area is 1, and resolution and need_group are 0.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.ArticleTeachingActivityListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class ArticleTeachingActivityListRequest implements BaseRequest<ArticleTeachingActivityListResponse> {

    private String longitude;
    private String latitude;
    /**
     * No setter exists, so group_flag is always sent with this initial value.
     */
    private String group_flag = "";
    private int put_area = 1;
    private int resolution;
    private int need_group;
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
    public Class<ArticleTeachingActivityListResponse> getResponseClass() {

        return ArticleTeachingActivityListResponse.class;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils)
            throws Exception {
        // No session id is added, so this call does not depend on the login state kept in
        // UserManager. Unset coordinates are passed as null.
        parameterUtils.addStringParam("longitude", longitude);
        parameterUtils.addStringParam("latitude", latitude);
        parameterUtils.addStringParam("group_flag", group_flag);
        parameterUtils.addStringParam("put_area", put_area);
        parameterUtils.addStringParam("resolution", resolution);
        parameterUtils.addStringParam("need_group", need_group);
        return parameterUtils.getParamsMap();
    }

    @Override
    public String getApiMethodName() {

        return "activity_list";
    }

}
