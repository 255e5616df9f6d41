/*
 * Read-only brand record of id, logo and name; without setters, the values can only come from
 * deserialization or reflection.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class HotBrand implements Serializable {
    private int brand_id;
    private String brand_logo;
    private String brand_name;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getBrand_name() {
        return brand_name;
    }
}
