/*
 * Holds one public class offering as a mutable Serializable record: a product's id, name and image
 * together with the class's venue, schedule, price and enrollment counts. Every field has a plain
 * getter and setter with no checks and no derived values. The marker conventions noted on the
 * fields, such as a 0 price, a -1 limit and the status codes, are therefore kept only by whoever
 * fills the object.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class PublicClass implements Serializable {
    /**
     * A fixed serialization version; Java serialization rejects a stream whose UID differs from
     * this value with an InvalidClassException, so changing it stops earlier serialized instances
     * from being read back.
     */
    private static final long serialVersionUID = 6798918945270805137L;
    /** 商品id */
    private int product_id;
    /** 商品名称 */
    private String product_name;
    /** 商品图片 */
    private String product_image;
    /**
     * Identifier of the class session, kept separately from product_id; nothing in this class
     * links or checks the two.
     */
    private int public_class_id;
    /** 距离 */
    private double distance;
    /** 上课地点 */
    private String teaching_site;
    /** 开课时间 例如：2016-02-02 00:55 */
    private String block_time;
    /** 开课时间 例如：2016-02-02 */
    private String open_date;
    /** 开课时间 例如：20:00 */
    private String open_time;
    /** 开课时间 例如：周二 */
    private String open_weekname;
    /** 原价 0表示免费 */
    private int selling_price;
    /** 人数限制，-1表示没有限制 */
    private int person_limit;
    /** 已报名人数 */
    private int person_join;
    /** 1报名中2已结束3已满 */
    private int class_status;
    /**
     * Full address text, stored apart from short_address and teaching_site; each getter returns
     * its own field as set, with no fallback to another when it is null.
     */
    private String address;
    private String short_address;

    public String getShort_address() {
        return short_address;
    }

    public void setShort_address(String short_address) {
        this.short_address = short_address;
    }

    public int getClass_status() {
        return class_status;
    }

    /**
     * Stores any int as given; values other than 1, 2 and 3 are accepted without complaint.
     */
    public void setClass_status(int class_status) {
        this.class_status = class_status;
    }

    public int getPublic_class_id() {
        return public_class_id;
    }

    public void setPublic_class_id(int public_class_id) {
        this.public_class_id = public_class_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getTeaching_site() {
        return teaching_site;
    }

    public void setTeaching_site(String teaching_site) {
        this.teaching_site = teaching_site;
    }

    public String getBlock_time() {
        return block_time;
    }

    public void setBlock_time(String block_time) {
        this.block_time = block_time;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public int getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(int selling_price) {
        this.selling_price = selling_price;
    }

    public int getPerson_limit() {
        return person_limit;
    }

    /**
     * Nothing here compares the limit with person_join, so a limit of 20 with 20 joined does not
     * switch class_status to 3 by itself; that state must be set separately through
     * setClass_status.
     */
    public void setPerson_limit(int person_limit) {
        this.person_limit = person_limit;
    }

    public int getPerson_join() {
        return person_join;
    }

    public void setPerson_join(int person_join) {
        this.person_join = person_join;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOpen_date() {
        return open_date;
    }

    /**
     * open_date, open_time and open_weekname are independent strings; setting one updates neither
     * block_time nor the others, so the caller keeps them consistent.
     */
    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    public String getOpen_weekname() {
        return open_weekname;
    }

    public void setOpen_weekname(String open_weekname) {
        this.open_weekname = open_weekname;
    }
}
