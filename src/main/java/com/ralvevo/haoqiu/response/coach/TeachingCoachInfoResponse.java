/*
 * Wraps a List of Coach as data. getData returns the stored list without copying it, and no setter
 * is declared.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class TeachingCoachInfoResponse extends BaseResponse {
    private List<Coach> data;

    public List<Coach> getData() {
        return data;
    }
}
