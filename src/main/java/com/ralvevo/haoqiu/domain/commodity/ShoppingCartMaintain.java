/*
 * Carries one shopping-cart line as a spec id, a commodity id and a quantity, each kept as a plain
 * int field.
 */
package com.ralvevo.haoqiu.domain.commodity;

public class ShoppingCartMaintain {
    private int spec_id;
    /**
     * No range check is made, so zero or negative quantities are stored as given.
     */
    private int quantity;
    private int commodity_id;

    public int getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(int spec_id) {
        this.spec_id = spec_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }
}
