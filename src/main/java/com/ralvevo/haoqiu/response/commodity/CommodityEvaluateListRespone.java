package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.EvaluateBean;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Wraps a List of EvaluateBean as data. getData returns the stored list itself, which is null if
 * the field was never assigned.
 */
public class CommodityEvaluateListRespone extends BaseResponse {
    private List<EvaluateBean> data;

    public List<EvaluateBean> getData() {
        return data;
    }
}
