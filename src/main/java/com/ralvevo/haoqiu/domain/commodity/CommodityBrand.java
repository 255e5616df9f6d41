/*
 * Describes a brand for listing: its id, name, logo, display order and a one-letter alpha. Only
 * alpha can be set after loading.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class CommodityBrand implements Serializable {
    /**
     * This is a char, so it holds exactly one letter; when unset it is the null character.
     */
    private char alpha;
    private int brand_id;
    private String brand_logo;
    private String brand_name;
    private int display_order;

    public char getAlpha() {
        return alpha;
    }

    public void setAlpha(char alpha) {
        this.alpha = alpha;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public int getDisplay_order() {
        return display_order;
    }
}
