/*
 * Request for signing up to a circle activity. The setters fill the session, activity id and
 * answers bean. getTextParams writes them as three text parameters, with the bean turned into one
 * JSON string. The other overrides name the API method and the response class.
 */
package com.ralvevo.haoqiu.request.order;

import com.google.gson.Gson;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.CircleActivityOrderResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import java.util.TreeMap;

/**
 * 圈子活动报名下单; 报名信息以 JSON 字符串发送
 */
public class CircleActivityOrderRequest implements BaseRequest<CircleActivityOrderResponse> {

    private String session_id;
    private int activityId;
    private InfomationListBean infomationBean;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setInfomationBean(InfomationListBean infomationBean) {
        this.infomationBean = infomationBean;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        // The field is activityId, but the parameter key is activity_id.
        utils.addStringParam("activity_id", activityId);
        // A missing bean is sent as an empty string instead of being handed to Gson. Otherwise a
        // new Gson instance serializes it each call.
        utils.addStringParam("information", infomationBean == null ? "" : new Gson().toJson(infomationBean));
        return utils.getParamsMap();
    }

    @Override
    public Class<CircleActivityOrderResponse> getResponseClass() {
        return CircleActivityOrderResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "circle_activity_order";
    }
}
