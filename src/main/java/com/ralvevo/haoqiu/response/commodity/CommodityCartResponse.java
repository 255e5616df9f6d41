package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.CommodityCart;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Wraps a List of CommodityCart as data. The getter exposes the stored reference, and the class
 * declares no setter.
 */
public class CommodityCartResponse extends BaseResponse {
    private List<CommodityCart> data;

    public List<CommodityCart> getData() {
        return data;
    }
}
