/*
 * Describes one commodity order in detail: contact and address, agent, commodity and spec data,
 * delivery company and tracking number, prices with freight and coupon amount, the return memo and
 * evidence, and nested CommodityOrders and Quantity lists. Only order_state can be changed through
 * a setter; every other field is read-only.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;
import java.util.List;

public class CommodityOrderDetail implements Serializable {
    private String address;
    private String agent_name;
    private int brand_id;
    private int category_id;
    private int commodity_id;
    private String commodity_name;
    private int commodity_type;
    /**
     * couponPayAmount, freight and order_total are separate ints, and nothing here derives
     * order_total from price, quantity, freight or coupon, so callers must not assume they add up.
     */
    private int couponPayAmount;
    private int delivery_company_id;
    private String delivery_company_name;
    private String delivery_number;
    private List<CommodityEvidence> evidence_list;
    private int freight;
    private int giveCoupon;
    /**
     * giveCoupon and give_yunbi are separate int counts, each 0 when absent.
     */
    private int give_yunbi;
    private String link_man;
    private String link_phone;
    private int opera_status;
    /**
     * The getters for order, evidence_list and quantity_list return the stored lists themselves,
     * not copies, and each may be null when absent.
     */
    private List<CommodityOrders> order;
    private int orderType;
    private int order_id;
    /**
     * order_state and opera_status are distinct codes, and setOrder_state changes only
     * order_state.
     */
    private int order_state;
    private String order_time;
    private int order_total;
    /**
     * parentOrderId is a String while order_id is an int, so comparing them needs conversion.
     */
    private String parentOrderId;
    private String photo_image;
    private int price;
    private int quantity;
    private List<Quantity> quantity_list;
    private String return_memo;
    private String user_memo;

    public String getAddress() {
        return address;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public int getCommodity_type() {
        return commodity_type;
    }

    public int getCouponPayAmount() {
        return couponPayAmount;
    }

    public int getDelivery_company_id() {
        return delivery_company_id;
    }

    public String getDelivery_company_name() {
        return delivery_company_name;
    }

    public String getDelivery_number() {
        return delivery_number;
    }

    public List<CommodityEvidence> getEvidence_list() {
        return evidence_list;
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

    public String getLink_man() {
        return link_man;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public int getOpera_status() {
        return opera_status;
    }

    public List<CommodityOrders> getOrder() {
        return order;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public String getOrder_time() {
        return order_time;
    }

    public int getOrder_total() {
        return order_total;
    }

    public String getParentOrderId() {
        return parentOrderId;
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

    public List<Quantity> getQuantity_list() {
        return quantity_list;
    }

    public String getReturn_memo() {
        return return_memo;
    }

    public String getUser_memo() {
        return user_memo;
    }
}
