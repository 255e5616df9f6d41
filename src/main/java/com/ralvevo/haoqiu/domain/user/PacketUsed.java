/*
 * A read-only record with an int coupon_amount plus a create_time and phone_num kept as strings,
 * all filled from outside.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class PacketUsed implements Serializable {
    private int coupon_amount;
    private String create_time;
    private String phone_num;

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPhone_num() {
        return phone_num;
    }
}
