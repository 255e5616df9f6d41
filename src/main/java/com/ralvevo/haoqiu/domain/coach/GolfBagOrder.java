/*
 * Serializable bean for one order record with a total, creation time, state, number, an untyped
 * payment value and two ids, plus a toString that prints every field on one line.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any change to
 * its members changes that value and makes copies serialized earlier unreadable.
 */
public class GolfBagOrder implements Serializable {

    private int order_total;
    private String order_create_time;
    private int order_state;
    private String order_num;
    /**
     * pay_xml is typed Object, so serializing this order succeeds only when the stored value is
     * itself Serializable, as a String is; otherwise writeObject throws NotSerializableException.
     */
    private Object pay_xml;
    private int order_id;
    private int tran_id;

    public int getOrder_total() {
        return order_total;
    }

    public void setOrder_total(int order_total) {
        this.order_total = order_total;
    }

    public String getOrder_create_time() {
        return order_create_time;
    }

    public void setOrder_create_time(String order_create_time) {
        this.order_create_time = order_create_time;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public Object getPay_xml() {
        return pay_xml;
    }

    public void setPay_xml(Object pay_xml) {
        this.pay_xml = pay_xml;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getTran_id() {
        return tran_id;
    }

    public void setTran_id(int tran_id) {
        this.tran_id = tran_id;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null prints as text, so a null order_num
        // shows as order_num='null'; pay_xml prints through its own toString.
        return "GolfBagOrder{" +
                "order_total=" + order_total +
                ", order_create_time='" + order_create_time + '\'' +
                ", order_state=" + order_state +
                ", order_num='" + order_num + '\'' +
                ", pay_xml=" + pay_xml +
                ", order_id=" + order_id +
                ", tran_id=" + tran_id +
                '}';
    }
}
