package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.ShoppingCartMaintain;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Wraps a List of ShoppingCartMaintain as data. getData returns the stored list without copying
 * it, and the class declares no setter, so the field is null unless populated externally.
 */
public class CommoditySubmitReturnResponse extends BaseResponse {
    private List<ShoppingCartMaintain> data;

    public List<ShoppingCartMaintain> getData() {
        return data;
    }
}
