/*
 * A sub-category id and name pair, both read-only and left at 0 or null unless deserialized.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class SubCategory implements Serializable {
    private int sub_category_id;
    private String sub_category_name;

    public int getSub_category_id() {
        return sub_category_id;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }
}
