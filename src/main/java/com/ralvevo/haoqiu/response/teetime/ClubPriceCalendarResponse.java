/*
 * Carries a List of CalendarData entries in data; callers get the stored list itself, not a copy.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.CalendarData;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class ClubPriceCalendarResponse extends BaseResponse {
    private List<CalendarData> data;

    public List<CalendarData> getData() {
        return data;
    }
}
