/*
 * A read-only pairing of a package name with an int current_price, filled from outside. No unit
 * for the price is fixed here.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class RecommendPackListBean implements Serializable {
    private int current_price;
    private String package_name;

    public int getCurrent_price() {
        return current_price;
    }

    public String getPackage_name() {
        return package_name;
    }
}
