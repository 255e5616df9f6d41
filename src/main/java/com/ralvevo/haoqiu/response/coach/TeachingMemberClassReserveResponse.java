package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.Reservation;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds a single Reservation payload to BaseResponse. getData returns it, and the field stays null
 * unless assigned externally.
 */
public class TeachingMemberClassReserveResponse extends BaseResponse {
    private Reservation data;

    public Reservation getData() {
        return data;
    }
}
