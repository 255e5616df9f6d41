package com.ralvevo.haoqiu.response.footprint;

import com.ralvevo.haoqiu.domain.footprint.UserPlayedClubEdit;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds a single UserPlayedClubEdit payload to BaseResponse. It is read through getData and stays
 * null until assigned.
 */
public class UserPlayedClubEditResponse extends BaseResponse {
    private UserPlayedClubEdit data;

    public UserPlayedClubEdit getData() {
        return data;
    }
}
