/*
 * Requests a club's price calendar over a number of days from club_price_calendar. The session id
 * is taken from UserManager at build time, and the reply is parsed as ClubPriceCalendarResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.ClubPriceCalendarResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class ClubPriceCalendarRequest implements BaseRequest<ClubPriceCalendarResponse> {

    private int club_id;
    /**
     * days defaults to 0 when unset, and this class does not range-check it.
     */
    private int days;

    public int getClub_id() {
        return club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
        parameterUtils.addStringParam("club_id", club_id);
        parameterUtils.addStringParam("days", days);
        // ClubPriceTimetableRequest sends a caller-set session_id. This request instead reads the
        // session from UserManager each time it builds parameters.
        parameterUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        return parameterUtils.getParamsMap();
    }

    @Override
    public Class<ClubPriceCalendarResponse> getResponseClass() {
        return ClubPriceCalendarResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "club_price_calendar";
    }
}
