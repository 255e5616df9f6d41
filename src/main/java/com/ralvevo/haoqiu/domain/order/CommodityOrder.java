/*
 * Describes a commodity order with its agent, ids, pricing, freight and reward values, state,
 * payment payload and the cart items it covers. Most fields are read-only; only the brand,
 * category, commodity and order ids, the order state and the order total can be changed after
 * deserialization.
 */
package com.ralvevo.haoqiu.domain.order;

import com.ralvevo.haoqiu.domain.commodity.CommodityCartBean;
import java.io.Serializable;
import java.util.List;

public class CommodityOrder implements Serializable {
    private int agentId;
    private String agentName;
    private int brand_id;
    private String callback_url;
    private int category_id;
    /**
     * getCommodity returns this stored list itself, so changes made through it alter the order.
     */
    private List<CommodityCartBean> commodity;
    private int commodity_id;
    private String commodity_name;
    private int freight;
    private int giveCoupon;
    private int give_yunbi;
    /**
     * opera_status and order_state are distinct ints, and no logic here ties them together.
     */
    private int opera_status;
    /**
     * order_id is an int while parentOrderId is a String; they are separate fields and neither is
     * derived from the other.
     */
    private int order_id;
    private int order_state;
    /**
     * order_total is stored apart from price, quantity and freight; nothing here computes it from
     * them.
     */
    private int order_total;
    private String parentOrderId;
    /**
     * pay_xml is typed Object, so callers must check and cast its runtime type.
     */
    private Object pay_xml;
    private String photo_image;
    private int price;
    private int quantity;
    private int tran_id;

    public int getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getCallback_url() {
        return callback_url;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public List<CommodityCartBean> getCommodity() {
        return commodity;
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

    public int getFreight() {
        return freight;
    }

    public int getGiveCoupon() {
        return giveCoupon;
    }

    public int getGive_yunbi() {
        return give_yunbi;
    }

    public int getOpera_status() {
        return opera_status;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public int getOrder_total() {
        return order_total;
    }

    public void setOrder_total(int order_total) {
        this.order_total = order_total;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public Object getPay_xml() {
        return pay_xml;
    }

    public String getPhoto_image() {
        return photo_image;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getTran_id() {
        return tran_id;
    }
}
