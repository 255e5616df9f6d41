/*
 * Returns a List of Club entries alongside islocal, a String read through its own getter; both are
 * null when absent from the payload.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class SearchClubListResponse extends BaseResponse {
    private List<Club> data;
    private String islocal;

    public List<Club> getData() {
        return data;
    }

    public String getIslocal() {
        return islocal;
    }
}
