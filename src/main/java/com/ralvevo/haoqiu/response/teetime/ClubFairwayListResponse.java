/*
 * Carries a List of Hole entries in data; the getter hands back the stored list itself.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.Hole;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class ClubFairwayListResponse extends BaseResponse {
    private List<Hole> data;

    public List<Hole> getData() {
        return data;
    }
}
