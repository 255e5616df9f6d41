package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.CommodityThemeCommodity;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Holds a List of CommodityThemeCommodity as data. getData hands back the stored reference, so
 * callers share the same list instance and must null-check it first.
 */
public class CommodityThemeCommodityResponse extends BaseResponse {
    private List<CommodityThemeCommodity> data;

    public List<CommodityThemeCommodity> getData() {
        return data;
    }
}
