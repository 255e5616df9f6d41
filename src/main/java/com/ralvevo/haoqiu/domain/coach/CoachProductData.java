/*
 * Read-only serializable row of product statistics: product name, order amount, order count and
 * teach count. The counts are Strings, so sums or comparisons need parsing first.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class CoachProductData implements Serializable {
    private String order_amount;
    private String order_count;
    private String product_name;
    private String teach_count;

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_count() {
        return order_count;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getTeach_count() {
        return teach_count;
    }
}
