/*
 * Request for the activity_detail method: getTextParams puts the activity ID into the shared
 * parameter map, and the reply is parsed as ActivityDetailResponse.
 */
package com.ralvevo.haoqiu.request;

import com.ralvevo.haoqiu.response.ActivityDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class ActivityDetailRequest implements BaseRequest<ActivityDetailResponse> {

    /**
     * Stays 0 unless setActivity_id is called before getTextParams.
     */
    private int activity_id;

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
        parameterUtils.addStringParam("activity_id",activity_id);
        return parameterUtils.getParamsMap();
    }

    @Override
    public Class<ActivityDetailResponse> getResponseClass() {
        return ActivityDetailResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "activity_detail";
    }
}
