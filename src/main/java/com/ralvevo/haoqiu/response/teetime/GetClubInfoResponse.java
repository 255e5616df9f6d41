/*
 * Wraps one ClubInfo object as data, null until populated by reflection.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.ClubInfo;
import com.ralvevo.haoqiu.response.BaseResponse;

public class GetClubInfoResponse extends BaseResponse {
    private ClubInfo data;

    public ClubInfo getData() {
        return data;
    }
}
