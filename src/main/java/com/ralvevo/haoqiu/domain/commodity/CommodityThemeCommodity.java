/*
 * A commodity entry in a themed list, holding catalogue ids, name, image, prices, freight, stock
 * and sold counts, buy limit, a yunbi amount, a coupon value and an auction time. It uses the same
 * snake_case field names as CommodityInfo but keeps only a subset of them. It adds
 * sub_category_id, which sits beside category_id. Every member is a stored field with a getter and
 * setter, and nothing here relates prices to each other or stock to sold counts. No
 * serialVersionUID is declared, so adding or removing fields changes the computed id.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

/**
 * 主题商品
 */
public class CommodityThemeCommodity implements Serializable {

    private int agent_id;
    /**
     * Kept as a String, as in CommodityInfo. Any parsing is left to the reader.
     */
    private String auction_time;
    private int brand_id;
    /**
     * Stored only. Nothing here checks it against stock_quantity.
     */
    private int buy_limit;
    private int category_id;
    private int commodity_id;
    private String commodity_name;
    private int freight;
    private int give_yunbi;
    private int original_price;//商品原始价 分
    private String photo_image;
    /**
     * Stored as given. No comment here gives its unit, unlike original_price.
     */
    private int selling_price;
    private int sold_quantity;
    /**
     * Separate from sold_quantity. Neither value is derived from the other.
     */
    private int stock_quantity;

    public int getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(int sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    /**
     * Set and read independently of category_id. No code checks that the two belong together.
     */
    private int sub_category_id;//二级分类

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public String getAuction_time() {
        return auction_time;
    }

    public void setAuction_time(String auction_time) {
        this.auction_time = auction_time;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    public int getCategory_id() {
        return category_id;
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

    public int getGive_yunbi() {
        return give_yunbi;
    }

    public void setGive_yunbi(int give_yunbi) {
        this.give_yunbi = give_yunbi;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(int original_price) {
        this.original_price = original_price;
    }

    public String getPhoto_image() {
        return photo_image;
    }

    public void setPhoto_image(String photo_image) {
        this.photo_image = photo_image;
    }

    public int getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(int selling_price) {
        this.selling_price = selling_price;
    }

    public int getSold_quantity() {
        return sold_quantity;
    }

    public void setSold_quantity(int sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public int getStock_quantity() {
        return stock_quantity;
    }

    public void setStock_quantity(int stock_quantity) {
        this.stock_quantity = stock_quantity;
    }


    /**
     * Plain int that only its getter and setter touch. It mirrors giveCoupon in CommodityInfo, and
     * no conversion exists between the two classes.
     */
    private int giveCoupon;

    public int getGiveCoupon() {
        return giveCoupon;
    }

    public void setGiveCoupon(int giveCoupon) {
        this.giveCoupon = giveCoupon;
    }
}
