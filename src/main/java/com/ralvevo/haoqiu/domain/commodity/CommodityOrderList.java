/*
 * Pairs a list of CommodityOrderTotal entries with a list of CommodityOrder entries from the order
 * package, both passed in and out as-is. Nothing links the entries of one list to the other. The
 * fixed serialVersionUID keeps earlier serialized forms readable.
 */
package com.ralvevo.haoqiu.domain.commodity;

import com.ralvevo.haoqiu.domain.order.CommodityOrder;

import java.io.Serializable;
import java.util.List;

public class CommodityOrderList implements Serializable {
    private static final long serialVersionUID = 1086180135131928157L;
    /**
     * Null until set, and independent of data_list's length.
     */
    private List<CommodityOrderTotal> total_list;
    private List<CommodityOrder> data_list;

    public List<CommodityOrderTotal> getTotal_list() {
        return total_list;
    }

    public void setTotal_list(List<CommodityOrderTotal> total_list) {
        this.total_list = total_list;
    }

    public List<CommodityOrder> getData_list() {
        return data_list;
    }

    public void setData_list(List<CommodityOrder> data_list) {
        this.data_list = data_list;
    }
}
