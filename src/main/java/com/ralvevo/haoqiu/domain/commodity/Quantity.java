/*
 * Describes one spec option by id and name, with a sold count and a selected count.
 * select_quantity, spec_id and spec_name can be changed through setters, while sold_quantity is
 * read-only and keeps whatever value was deserialized.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class Quantity implements Serializable {
    private int select_quantity;
    private int sold_quantity;
    private int spec_id;
    private String spec_name;

    public int getSelect_quantity() {
        return select_quantity;
    }

    public void setSelect_quantity(int select_quantity) {
        this.select_quantity = select_quantity;
    }

    public int getSold_quantity() {
        return sold_quantity;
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
}
