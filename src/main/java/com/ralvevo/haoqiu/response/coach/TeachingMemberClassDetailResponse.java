package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.TeachingMemberClassDetail;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds a TeachingMemberClassDetail payload to BaseResponse. It is read through getData and cannot
 * be assigned from outside the class without reflection.
 */
public class TeachingMemberClassDetailResponse extends BaseResponse {
    private TeachingMemberClassDetail data;

    public TeachingMemberClassDetail getData() {
        return data;
    }
}
