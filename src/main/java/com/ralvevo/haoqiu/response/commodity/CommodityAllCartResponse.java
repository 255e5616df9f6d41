package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Wraps a List of CommodityNewCart as data. getData returns the stored list without copying it and
 * returns null if nothing populated the field.
 */
public class CommodityAllCartResponse extends BaseResponse {
    private List<CommodityNewCart> data;

    public List<CommodityNewCart> getData() {
        return data;
    }
}
