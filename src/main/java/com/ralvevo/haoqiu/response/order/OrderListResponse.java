/*
 * Nests its payload one level deep: getData returns a Data object whose data_list holds Order
 * entries and whose total_list holds OrderStationList entries.
 */
package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderStationList;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class OrderListResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Either list is null when the payload never set it, so callers check both separately before
     * iterating.
     */
    public static class Data implements Serializable {
        private List<Order> data_list;
        private List<OrderStationList> total_list;

        public List<Order> getData_list() {
            return data_list;
        }

        public List<OrderStationList> getTotal_list() {
            return total_list;
        }
    }
}
