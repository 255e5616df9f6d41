/*
 * Nests two lists inside one payload object rather than putting a list directly in data. Callers
 * read getData first, then getData_list or getTotal_list, and must check each step for null.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.order.OrderStationList;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class TeachingOrderListResponse extends BaseResponse {
    private TeachingOrderData data;

    public TeachingOrderData getData() {
        return data;
    }

    /**
     * Holds ProductOrderDetail rows in data_list and OrderStationList entries in total_list. Both
     * lists have getters only and are returned without copying.
     */
    public static class TeachingOrderData implements Serializable {
        private List<ProductOrderDetail> data_list;
        private List<OrderStationList> total_list;

        public List<ProductOrderDetail> getData_list() {
            return data_list;
        }

        public List<OrderStationList> getTotal_list() {
            return total_list;
        }
    }
}
