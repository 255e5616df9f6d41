/*
 * Adds one Academy payload to BaseResponse. It is read through getData, and no setter is declared.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.Academy;
import com.ralvevo.haoqiu.response.BaseResponse;

public class TeachingAcademyDetailResponse extends BaseResponse {
    private Academy data;

    public Academy getData() {
        return data;
    }
}
