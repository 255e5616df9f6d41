/*
 * Holds a List of ClubVip entries as its payload, read through getData with no setter.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.ClubVip;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class ClubVipListResponse extends BaseResponse {
    private List<ClubVip> data;

    public List<ClubVip> getData() {
        return data;
    }
}
