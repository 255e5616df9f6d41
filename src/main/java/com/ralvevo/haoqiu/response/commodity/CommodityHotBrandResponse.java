package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.HotBrand;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Holds a List of HotBrand as data. getData exposes the stored reference, and nothing in the class
 * assigns the field.
 */
public class CommodityHotBrandResponse extends BaseResponse {
    private List<HotBrand> data;

    public List<HotBrand> getData() {
        return data;
    }
}
