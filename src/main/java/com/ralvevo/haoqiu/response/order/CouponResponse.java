package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.ArrayList;

/**
 * Wraps an ArrayList of CouponAward as data. getData returns the concrete ArrayList reference
 * itself, so callers share the same instance.
 */
public class CouponResponse extends BaseResponse {
    private ArrayList<CouponAward> data;

    public ArrayList<CouponAward> getData() {
        return data;
    }
}
