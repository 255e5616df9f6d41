package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.domain.commodity.CommodityTheme;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Wraps a List of CommodityTheme as data. getData returns the stored list itself, and that list is
 * null when nothing assigned the field.
 */
public class CommodityThemeResponse extends BaseResponse {
    private List<CommodityTheme> data;

    public List<CommodityTheme> getData() {
        return data;
    }
}
