/*
 * Holds a List of ClubPriceTimetableData entries; since the getter returns the field directly,
 * changes to that list affect this response.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.ClubPriceTimetableData;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class ClubPriceTimetableResponse extends BaseResponse {
    private List<ClubPriceTimetableData> data;

    public List<ClubPriceTimetableData> getData() {
        return data;
    }
}
