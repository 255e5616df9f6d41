package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CoachDate;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Wraps a List of CoachDate as data. getData returns the stored reference, and the field is null
 * until something assigns it.
 */
public class TeachingCoachTimetableResponse extends BaseResponse {
    private List<CoachDate> data;

    public List<CoachDate> getData() {
        return data;
    }
}
