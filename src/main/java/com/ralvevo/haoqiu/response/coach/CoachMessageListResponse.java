/*
 * Wraps a List of CoachMessage as data. getData hands back the stored list itself, so any change a
 * caller makes alters this response.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CoachMessage;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class CoachMessageListResponse extends BaseResponse {
    private List<CoachMessage> data;

    public List<CoachMessage> getData() {
        return data;
    }
}
