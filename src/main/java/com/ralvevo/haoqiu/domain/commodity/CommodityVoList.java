/*
 * Read-only view of one item line: commodity and SKU ids, name, cover, spec, price, freight,
 * quantity, coupon and selling status, and a selected flag. There are no setters or constructors,
 * so every value comes from deserialization and otherwise stays at its Java default (0, false,
 * null).
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class CommodityVoList implements Serializable {
    private int commodityId;
    private String commodityName;
    private String cover;
    private int freight;
    private int giveCoupon;
    private int price;
    private int quantity;
    /**
     * selected is a plain boolean, so an unset value reads as false.
     */
    private boolean selected;
    private int sellingStatus;
    private int skuId;
    private String spec;

    public int getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCover() {
        return cover;
    }

    public int getFreight() {
        return freight;
    }

    public int getGiveCoupon() {
        return giveCoupon;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getSellingStatus() {
        return sellingStatus;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getSpec() {
        return spec;
    }
}
