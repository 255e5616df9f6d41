/*
 * One selectable value of a product property, linking its attribute id and value text to the
 * CommodityStock entries that carry it.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;
import java.util.List;

public class AttrBean implements Serializable {
    private int attrId;
    private String attrValue;
    private String propId;
    /**
     * propId, selectable and skuChildsList have setters but no getters, so callers can write them
     * but cannot read them back through this class.
     */
    private boolean selectable;
    private List<int[]> skuChildsList;
    private List<CommodityStock> skuList;

    public int getAttrId() {
        return attrId;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSkuChildsList(List<int[]> skuChildsList) {
        this.skuChildsList = skuChildsList;
    }

    public List<CommodityStock> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<CommodityStock> skuList) {
        this.skuList = skuList;
    }
}
