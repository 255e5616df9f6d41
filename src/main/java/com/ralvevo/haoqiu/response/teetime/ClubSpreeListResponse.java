/*
 * Carries a List of ClubSpreeListData entries in data, null when the payload never set it.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.ClubSpreeListData;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class ClubSpreeListResponse extends BaseResponse {
    private List<ClubSpreeListData> data;

    public List<ClubSpreeListData> getData() {
        return data;
    }
}
