/*
 * Holds one tee-time price row as plain mutable state with no checks. The three String fields
 * start as empty strings instead of null. The membership fields start at the language defaults,
 * false and 0, until their setters run.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class ClubPriceTimetableData implements Serializable{
    private String time="";//开球时间
    /**
     * min_price is kept as a String, so any numeric comparison or arithmetic needs the caller to
     * parse it first.
     */
    private String min_price="";//价格
    private String special_offer="";//特惠标示


    private boolean hadVipOrder;//是否有过云高订单
    /**
     * newVipPrice is an int while min_price is a String, so comparing the two prices needs a
     * conversion on one side.
     */
    private int newVipPrice;   //云高订单优惠介个
    private int yungaoVipLevel;   //云高会员等级   1普通，2，白银，3青铜，4黄金，5钻石



    public int getYungaoVipLevel() {
        return yungaoVipLevel;
    }

    public void setYungaoVipLevel(int yungaoVipLevel) {
        this.yungaoVipLevel = yungaoVipLevel;
    }

    public boolean isHadVipOrder() {
        return hadVipOrder;
    }

    public void setHadVipOrder(boolean hadVipOrder) {
        this.hadVipOrder = hadVipOrder;
    }

    public int getNewVipPrice() {
        return newVipPrice;
    }

    public void setNewVipPrice(int newVipPrice) {
        this.newVipPrice = newVipPrice;
    }

    public String getSpecial_offer() {
        return special_offer;
    }

    public void setSpecial_offer(String special_offer) {
        this.special_offer = special_offer;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }
}
