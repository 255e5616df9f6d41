/*
 * Holds a List of CoachMessageInfo as data. getData exposes it directly, and it remains null if
 * nothing populated the field.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CoachMessageInfo;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class TeachingCoachMessageListResponse extends BaseResponse {
    private List<CoachMessageInfo> data;

    public List<CoachMessageInfo> getData() {
        return data;
    }
}
