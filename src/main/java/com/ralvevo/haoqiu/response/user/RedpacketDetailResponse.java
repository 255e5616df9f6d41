/*
 * Wraps one RedpacketDetail object as data, null until the field is filled.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.RedpacketDetail;
import com.ralvevo.haoqiu.response.BaseResponse;

public class RedpacketDetailResponse extends BaseResponse {
    private RedpacketDetail data;

    public RedpacketDetail getData() {
        return data;
    }
}
