package com.ralvevo.haoqiu.response.footprint;

import com.ralvevo.haoqiu.domain.footprint.FootprintClub;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Carries one FootprintClub payload on BaseResponse. Although the class name suggests a list, data
 * is a single object read through getData.
 */
public class FootprintBatchListResponse extends BaseResponse {
    private FootprintClub data;

    public FootprintClub getData() {
        return data;
    }
}
