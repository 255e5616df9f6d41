/*
 * Carries a LiveChargeYunbiOrderBean as its payload; with no setter or constructor, data is set
 * only through reflection.
 */
package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.LiveChargeYunbiOrderBean;
import com.ralvevo.haoqiu.response.BaseResponse;

public class LiveYunbiChargeOrderResponse extends BaseResponse {
    private LiveChargeYunbiOrderBean data;

    public LiveChargeYunbiOrderBean getData() {
        return data;
    }
}
