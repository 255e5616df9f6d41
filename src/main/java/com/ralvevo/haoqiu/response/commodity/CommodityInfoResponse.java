package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.Commodity;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Wraps a List of Commodity as data. Callers get the stored list itself from getData, so changes
 * they make alter this response.
 */
public class CommodityInfoResponse extends BaseResponse {
    private List<Commodity> data;

    public List<Commodity> getData() {
        return data;
    }
}
