/*
 * Wraps a List of Club entries, the same payload type as SearchClubListResponse but without
 * islocal.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class ClubListResponse extends BaseResponse {
    private List<Club> data;

    public List<Club> getData() {
        return data;
    }
}
