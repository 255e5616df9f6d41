/*
 * Holds a single Citys object as its payload rather than a bare list.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.Citys;
import com.ralvevo.haoqiu.response.BaseResponse;

public class GetDictCityListResponse extends BaseResponse {
    private Citys data;

    public Citys getData() {
        return data;
    }
}
