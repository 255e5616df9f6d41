/*
 * Asks for clubs near a coordinate to show on a map. The constructor fixes longitude, latitude and
 * the detail flag, and getTextParams turns them into string parameters along with a range of 10
 * and the current session id. The request is sent as club_index_map and its reply is parsed into
 * MapListResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.bean.MapListResponse;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class CommodityMapListRequest implements BaseRequest<MapListResponse> {
    /**
     * Both distances are public for callers; getTextParams does not read either of them.
     */
    public static final int LOAD_DISTANCE = 7;
    public static final int CHECK_DISTANCE = 10;
    private double longitude;
    private double latitude;
    private boolean needDetail;

    public CommodityMapListRequest(double longitude, double latitude, boolean needDetail) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.needDetail = needDetail;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        // Each coordinate is joined with an empty string, so it is sent as its double text: 121.5
        // becomes "121.5".
        utils.addStringParam("longitude", longitude + "");
        utils.addStringParam("latitude", latitude + "");
        utils.addStringParam("range", 10);
        // The boolean goes out as a number: true sends 1 and false sends 0.
        utils.addStringParam("detail_page", needDetail ? 1 : 0);
        utils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        return utils.getParamsMap();
    }

    @Override
    public Class<MapListResponse> getResponseClass() {
        return MapListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "club_index_map";
    }
}
