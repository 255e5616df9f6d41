/*
 * Holds a CommodityOrder in data, the same shape as OrderPayCircleActivityResponse but a separate
 * type.
 */
package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.response.BaseResponse;

public class OrderPayYunbiChargeResponse extends BaseResponse {
    private CommodityOrder data;

    public CommodityOrder getData() {
        return data;
    }
}
