/*
 * A read-only pair of two int values, current_price and spec_name, filled from outside since there
 * are no setters.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class Species implements Serializable {
    private int current_price;
    private int spec_name;

    public int getCurrent_price() {
        return current_price;
    }

    public int getSpec_name() {
        return spec_name;
    }
}
