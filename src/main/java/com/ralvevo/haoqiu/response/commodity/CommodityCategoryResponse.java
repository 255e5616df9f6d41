package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.CategoryBase;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Carries a List of CategoryBase as data, as CommodityBrandCategoryResponse does. getData returns
 * the stored list without copying it.
 */
public class CommodityCategoryResponse extends BaseResponse {
    private List<CategoryBase> data;

    public List<CategoryBase> getData() {
        return data;
    }
}
