package com.ralvevo.haoqiu.response.footprint;

import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Carries one UserPlayedInfo payload on BaseResponse. Despite the class name, data is not a list,
 * and it is read-only through getData.
 */
public class UserPlayedCourseListResponse extends BaseResponse {
    private UserPlayedInfo data;

    public UserPlayedInfo getData() {
        return data;
    }
}
