/*
 * One SKU of a commodity: its stock, sold count, buy limit, list, selling and VIP prices, plus two
 * forms of its attribute key, a String and an int array. CommodityInfo holds a list of these
 * beside its own commodity-level copies of the same values. No serialVersionUID is declared, so
 * the computed id changes whenever members change.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class CommodityStock implements Serializable {

    private int stock_quantity;
    private int original_price;
    private int selling_price;
    private int skuId;
    /**
     * Kept alongside attrArraysKey. Nothing here derives one from the other or checks that they
     * agree.
     */
    private String attrKey;
    private int sold_quantity;
    private int buy_limit;
    /**
     * The getter returns this array itself and the setter stores the caller's array, so writes
     * through either reference change this SKU.
     */
    private int[] attrArraysKey;
    /**
     * Per-SKU counterparts of the VIP prices in CommodityInfo, stored independently.
     */
    private int vip_price;
    private int common_vip_price;

    public int getStock_quantity() {
        return stock_quantity;
    }

    public void setStock_quantity(int stock_quantity) {
        this.stock_quantity = stock_quantity;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(int original_price) {
        this.original_price = original_price;
    }

    public int getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(int selling_price) {
        this.selling_price = selling_price;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getAttrKey() {
        return attrKey;
    }

    public void setAttrKey(String attrKey) {
        this.attrKey = attrKey;
    }

    public int getSold_quantity() {
        return sold_quantity;
    }

    public void setSold_quantity(int sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    public int[] getAttrArraysKey() {
        return attrArraysKey;
    }

    public void setAttrArraysKey(int[] attrArraysKey) {
        this.attrArraysKey = attrArraysKey;
    }

    public int getVip_price() {
        return vip_price;
    }

    public void setVip_price(int vip_price) {
        this.vip_price = vip_price;
    }

    public int getCommon_vip_price() {
        return common_vip_price;
    }

    public void setCommon_vip_price(int common_vip_price) {
        this.common_vip_price = common_vip_price;
    }
}
