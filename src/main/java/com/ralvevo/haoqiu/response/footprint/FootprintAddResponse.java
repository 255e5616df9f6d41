package com.ralvevo.haoqiu.response.footprint;

import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds one FootprintInfo payload to BaseResponse. It is the element type FootprintListResponse
 * stores in its list, and it is read through getData.
 */
public class FootprintAddResponse extends BaseResponse {
    private FootprintInfo data;

    public FootprintInfo getData() {
        return data;
    }
}
