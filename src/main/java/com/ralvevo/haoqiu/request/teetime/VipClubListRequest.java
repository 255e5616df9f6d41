/*
 * Describes one call to the club_vip_list API method. The caller sets a session and a VIP status,
 * getTextParams copies both into the shared ParameterUtils map, and the reply is parsed as a
 * ClubListResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.ClubListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class VipClubListRequest implements BaseRequest<ClubListResponse> {
    private String session_id;
    private String vip_status;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        // Both values are passed as they are, so a field that was never set reaches addStringParam
        // as null.
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("vip_status", vip_status);
        return utils.getParamsMap();
    }

    @Override
    public Class<ClubListResponse> getResponseClass() {
        return ClubListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "club_vip_list";
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }
}
