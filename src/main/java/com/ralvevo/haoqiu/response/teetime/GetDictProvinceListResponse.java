/*
 * Carries one Provinces object in data, parallel in shape to the Citys payload of
 * GetDictCityListResponse.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.Provinces;
import com.ralvevo.haoqiu.response.BaseResponse;

public class GetDictProvinceListResponse extends BaseResponse {
    private Provinces data;

    public Provinces getData() {
        return data;
    }
}
