/*
 * Holds one item on an order confirmation: commodity, spec, brand, category and auction ids, the
 * name, photo, quantity, selling price, freight and give_yunbi. Every field has a setter;
 * auction_status, brand_id, category_id and give_yunbi have no getters, so they can be written but
 * not read back through this class.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class CommodityOrderConfirm implements Serializable {
    /**
     * An auction id of 0 is also what an unset field reads as, so 0 cannot mark a real auction.
     */
    private int auction_id;
    private int auction_status;
    private int brand_id;
    private int category_id;
    private int commodity_id;
    private String commodity_name;
    /**
     * Freight is a separate int that is not folded into selling_price, so any total must add it
     * in.
     */
    private int freight;
    private int give_yunbi;
    private String photo_image;
    /**
     * quantity and selling_price are separate ints and no line total is computed here. A caller
     * multiplies them, for example 3 × 200 = 600, and very large values can overflow int.
     */
    private int quantity;
    private int selling_price;
    private int spec_id;
    private String spec_name;

    public int getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(int auction_id) {
        this.auction_id = auction_id;
    }

    public void setAuction_status(int auction_status) {
        this.auction_status = auction_status;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setGive_yunbi(int give_yunbi) {
        this.give_yunbi = give_yunbi;
    }

    public String getPhoto_image() {
        return photo_image;
    }

    public void setPhoto_image(String photo_image) {
        this.photo_image = photo_image;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(int selling_price) {
        this.selling_price = selling_price;
    }

    public int getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(int spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }
}
