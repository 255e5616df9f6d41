/*
 * Read-only serializable totals of order amount, order count and teach count, plus one
 * CoachProductData row per product in data_list. The totals are Strings, like the rows. data_list
 * has no initializer, so it is null when nothing has filled it.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;
import java.util.List;

public class CoachProductDataCount implements Serializable {
    private List<CoachProductData> data_list;
    private String order_amount;
    private String order_count;
    private String teach_count;

    public List<CoachProductData> getData_list() {
        return data_list;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_count() {
        return order_count;
    }

    public String getTeach_count() {
        return teach_count;
    }
}
