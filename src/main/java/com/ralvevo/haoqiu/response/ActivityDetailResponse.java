/*
 * Response whose data field holds one Inform, next to the base status fields.
 */
package com.ralvevo.haoqiu.response;

import com.ralvevo.haoqiu.domain.teetime.Inform;

public class ActivityDetailResponse extends BaseResponse {
    private Inform data;

    public Inform getData() {
        return data;
    }
}
