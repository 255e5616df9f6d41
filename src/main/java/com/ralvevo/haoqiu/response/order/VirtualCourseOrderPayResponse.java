/*
 * Holds a BookingOrder payload rather than an Order; read it through getData only.
 */
package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.BookingOrder;
import com.ralvevo.haoqiu.response.BaseResponse;

public class VirtualCourseOrderPayResponse extends BaseResponse {
    private BookingOrder data;

    public BookingOrder getData() {
        return data;
    }
}
