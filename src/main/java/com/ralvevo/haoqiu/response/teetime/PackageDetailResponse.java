/*
 * Wraps one Pack; SearchPackageListResponse carries an ArrayList of the same type.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.response.BaseResponse;

public class PackageDetailResponse extends BaseResponse {
    private Pack data;

    public Pack getData() {
        return data;
    }
}
