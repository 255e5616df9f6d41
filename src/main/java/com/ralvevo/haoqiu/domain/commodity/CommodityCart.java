/*
 * Holds one cart line as a mutable, serializable bean. It carries the product's identity
 * (commodity, spec, brand, category, sub-category and agent ids), prices, stock and sales counts,
 * freight, limits, and display data such as the name and photo image. Each field is private and is
 * reached only through its own getter and setter. There is no validation, derivation or
 * cross-field logic, so values stay exactly as a caller or mapper sets them.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to deserialize. Every field is a primitive or a String, so default serialization needs no
 * extra handling.
 */
public class CommodityCart implements Serializable{
    /**
     * None of the fields has an initializer, so a new instance reports 0 for every int, false for
     * both booleans and null for the four String fields until a setter runs.
     */
    private int agent_id;
    private String auction_time;
    private int brand_id;
    private int buy_limit;
    private int category_id;
    private int commodity_id;
    private String commodity_name;
    private int freight;
    private int give_yunbi;
    private int original_price;
    private String photo_image;
    /**
     * quantity, stock_quantity, sold_quantity and buy_limit are independent ints. No setter
     * compares them, so a quantity above the stock or above the limit is stored as given.
     */
    private int quantity;
    private int selling_price;
    private int sold_quantity;
    private int spec_id;
    private String spec_name;
    private int stock_quantity;
    private int sub_category_id;
    /**
     * Starts false here, whereas the isSelect flag in CommodityCartBean starts true, so code that
     * copies between the two types has to set selection explicitly.
     */
    private boolean selected;
    private boolean is_setting_arrive;
    private int commodity_type;
    private int selling_status;

    public int getSelling_status() {
        return selling_status;
    }

    public void setSelling_status(int selling_status) {
        this.selling_status = selling_status;
    }

    public int getCommodity_type() {
        return commodity_type;
    }

    public void setCommodity_type(int commodity_type) {
        this.commodity_type = commodity_type;
    }

    /**
     * The getter keeps the field's underscored name instead of a form derived from the setter, so
     * the pair is is_setting_arrive() and setIs_setting_arrive(boolean); renaming either one has
     * to be matched wherever it is called.
     */
    public boolean is_setting_arrive() {
        return is_setting_arrive;
    }

    public void setIs_setting_arrive(boolean is_setting_arrive) {
        this.is_setting_arrive = is_setting_arrive;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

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

    public int getSold_quantity() {
        return sold_quantity;
    }

    public void setSold_quantity(int sold_quantity) {
        this.sold_quantity = sold_quantity;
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

    public int getStock_quantity() {
        return stock_quantity;
    }

    public void setStock_quantity(int stock_quantity) {
        this.stock_quantity = stock_quantity;
    }

    public int getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(int sub_category_id) {
        this.sub_category_id = sub_category_id;
    }
}
