/*
 * Wraps a list of CommodityChildren lines with a user memo; both are write-only, and the list is
 * stored by reference, not copied.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;
import java.util.List;

public class CommodityData implements Serializable {
    private List<CommodityChildren> commodity;
    private String user_memo;

    public void setCommodity(List<CommodityChildren> commodity) {
        this.commodity = commodity;
    }

    public void setUser_memo(String user_memo) {
        this.user_memo = user_memo;
    }
}
