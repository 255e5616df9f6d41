/*
 * Adds one AcademyInfo payload to BaseResponse. It is read through getData, and no setter is
 * declared.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.AcademyInfo;
import com.ralvevo.haoqiu.response.BaseResponse;

public class AcademyDetailResponse extends BaseResponse {
    private AcademyInfo data;

    public AcademyInfo getData() {
        return data;
    }
}
