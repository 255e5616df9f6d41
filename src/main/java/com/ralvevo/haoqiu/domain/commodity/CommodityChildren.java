/*
 * One line of a commodity order: commodity id, sku id and quantity. It has setters only, so
 * callers can fill it but cannot read it back through this class.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class CommodityChildren implements Serializable {
    private int commodityId;
    private int quantity;
    private int skuId;

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }
}
