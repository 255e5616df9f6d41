/*
 * Wraps a GolfBagOrder from the coach domain package in data; the getter returns null until the
 * field is filled reflectively.
 */
package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.coach.GolfBagOrder;
import com.ralvevo.haoqiu.response.BaseResponse;

public class GolfBagOrderPayResponse extends BaseResponse {
    private GolfBagOrder data;

    public GolfBagOrder getData() {
        return data;
    }
}
