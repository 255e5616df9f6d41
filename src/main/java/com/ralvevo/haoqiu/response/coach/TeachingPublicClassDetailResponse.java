package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.PublicClassDetail;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds one PublicClassDetail payload to BaseResponse. It is read through getData and stays null
 * until assigned from outside the class.
 */
public class TeachingPublicClassDetailResponse extends BaseResponse {
    private PublicClassDetail data;

    public PublicClassDetail getData() {
        return data;
    }
}
