/*
 * Groups brands under one section letter string, with a list that starts empty and grows through
 * addCommodityBrand.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.util.ArrayList;
import java.util.List;

/**商品品牌分组*/
public class CommodityBrandGroup {
    private List<CommodityBrand> commodityBrandList = new ArrayList<>();

    private String mSectionLetters;

    private int alpha;

    public List<CommodityBrand> getCommodityBrandList() {
        return commodityBrandList;
    }

    public void setCommodityBrandList(List<CommodityBrand> commodityBrandList) {
        this.commodityBrandList = commodityBrandList;
    }

    public String getmSectionLetters() {
        return mSectionLetters;
    }

    public void setmSectionLetters(String mSectionLetters) {
        this.mSectionLetters = mSectionLetters;
    }

    /**
     * Appends without checking for null or duplicates; after setCommodityBrandList it adds to the
     * list passed in, so an unmodifiable list there throws UnsupportedOperationException.
     */
    public void addCommodityBrand(CommodityBrand cm) {
        commodityBrandList.add(cm);
    }

}
