package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.CircleActivityOrderBean;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Carries one CircleActivityOrderBean payload on BaseResponse. getData returns it, and nothing in
 * the class assigns the field.
 */
public class CircleActivityOrderResponse extends BaseResponse {
    private CircleActivityOrderBean data;

    public CircleActivityOrderBean getData() {
        return data;
    }
}
