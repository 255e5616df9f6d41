/*
 * Read-only view of a coaching product: its name, intro, class type, person limit, and original
 * and selling prices as ints. There are no setters, so each value stays 0 or null unless
 * deserialization or reflection fills it.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class ProductDetail implements Serializable {
    private int class_type;
    private int original_price;
    private int person_limit;
    private int product_id;
    private String product_intro;
    private String product_name;
    private int selling_price;

    public int getClass_type() {
        return class_type;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public int getPerson_limit() {
        return person_limit;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_intro() {
        return product_intro;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getSelling_price() {
        return selling_price;
    }
}
