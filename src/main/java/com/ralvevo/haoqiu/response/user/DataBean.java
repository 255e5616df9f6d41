/*
 * Holds totalProcess as a String and vipLevel as an int, which defaults to 0 when unset;
 * VipCheckResponse carries it as data.
 */
package com.ralvevo.haoqiu.response.user;

import java.io.Serializable;

public class DataBean implements Serializable {
    private String totalProcess;
    private int vipLevel;

    public String getTotalProcess() {
        return totalProcess;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
