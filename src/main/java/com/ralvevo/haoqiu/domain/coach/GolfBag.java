/*
 * Describes a golf bag shipment order: the order id, the tee-time booking id, the order price, and
 * a list of per-bag send and receive records held in the nested GolfBagBean type.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;
import java.util.List;

public class GolfBag implements Serializable {
    private List<GolfBagBean> golfBag;
    private int orderPrice;
    private int order_id;
    private int teeTimeBookId;

    public List<GolfBagBean> getGolfBag() {
        return golfBag;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getTeeTimeBookId() {
        return teeTimeBookId;
    }

    /**
     * Because it is static nested, instances can be created and serialized without an enclosing
     * GolfBag. Each one pairs a sender city and name with a receiver city and name, plus a send
     * time and a status code.
     */
    public static class GolfBagBean implements Serializable {
        private int bagStatus;
        private String receiveCity;
        private String receiveName;
        private String sendCity;
        private String sendName;
        private String sendTime;

        public int getBagStatus() {
            return bagStatus;
        }

        public String getReceiveCity() {
            return receiveCity;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getSendCity() {
            return sendCity;
        }

        public String getSendName() {
            return sendName;
        }

        public String getSendTime() {
            return sendTime;
        }
    }
}
