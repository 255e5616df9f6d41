package com.ralvevo.haoqiu.response.footprint;

import com.ralvevo.haoqiu.domain.footprint.FootprintSuccess;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds a FootprintSuccess payload to BaseResponse. It is exposed read-only through getData and
 * null unless assigned externally.
 */
public class FootprintBatchEditResponse extends BaseResponse {
    private FootprintSuccess data;

    public FootprintSuccess getData() {
        return data;
    }
}
