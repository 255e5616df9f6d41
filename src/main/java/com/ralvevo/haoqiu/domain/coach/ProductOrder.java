/*
 * Collects the fields of a coaching product order: academy, product, class type, class hours,
 * status, time and total. Callers build it through setters; class_hour, order_status and
 * order_time have setters but no getters, so they can be written but not read back through this
 * class.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class ProductOrder implements Serializable {
    private int academy_id;
    private int class_hour;
    private int class_type;
    private int order_id;
    private int order_status;
    private String order_time;
    /**
     * This is an int, so a total carries no fraction, and an unset total reads as 0, which cannot
     * be told apart from a real zero.
     */
    private int order_total;
    private int product_id;

    public int getAcademy_id() {
        return academy_id;
    }

    public void setAcademy_id(int academy_id) {
        this.academy_id = academy_id;
    }

    public void setClass_hour(int class_hour) {
        this.class_hour = class_hour;
    }

    public int getClass_type() {
        return class_type;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public int getOrder_total() {
        return order_total;
    }

    public void setOrder_total(int order_total) {
        this.order_total = order_total;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }
}
