/*
 * Response holding a GolfBagCancelBean payload; no setter exists, so data stays null unless filled
 * reflectively.
 */
package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.GolfBagCancelBean;
import com.ralvevo.haoqiu.response.BaseResponse;

public class GolfBagCancelOrderResponse extends BaseResponse {
    private GolfBagCancelBean data;

    public GolfBagCancelBean getData() {
        return data;
    }
}
