package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.CommodityBrand;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Holds a List of CommodityBrand as data. getData returns the same list instance, so callers
 * should guard against null before iterating it.
 */
public class CommodityBrandResponse extends BaseResponse {
    private List<CommodityBrand> data;

    public List<CommodityBrand> getData() {
        return data;
    }
}
