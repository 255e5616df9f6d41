/*
 * Submits several orders merged into one checkout, with a single consignee, a payable amount, an
 * optional coupon and optional auction data. Every field is filled through a setter, and
 * getTextParams then sends all ten of them unconditionally as commodity_order_merge. The reply is
 * parsed into CommodityOrderSubmitResponse, the same type the single order submit uses.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.CommodityOrderSubmitResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.TreeMap;

public class CommodityOrderMergeRequest implements BaseRequest<CommodityOrderSubmitResponse> {
    private String session_id;
    private String link_phone;//收货人电话
    private String link_man;//收货人姓名
    private String address;//收货人地址
    /**
     * Held as an int, so any fractional amount must already be converted before setPrice is
     * called.
     */
    private int price;//需要实付金额
    /**
     * Both auction fields start at 0 and are sent as 0 unless their setters are called.
     */
    private int commodityAuctionId=0;
    private int auctionAmount=0;
    /**
     * Passed through as a single string; it is not built or checked here.
     */
    private String order;//订单组合在一起的数组
    /**
     * Both couponId and userVipFirstOrder default to 0 and are always sent.
     */
    private int couponId;
    private int userVipFirstOrder;


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("link_phone", link_phone);
        utils.addStringParam("link_man", link_man);
        utils.addStringParam("address", address);
        utils.addStringParam("price", price);
        // Keys mix naming styles: couponId, commodityAuctionId, auctionAmount and
        // userVipFirstOrder are camel case, while the other keys use underscores.
        utils.addStringParam("couponId", couponId);
        utils.addStringParam("commodityAuctionId", commodityAuctionId);
        utils.addStringParam("auctionAmount", auctionAmount);
        utils.addStringParam("order", order);
        utils.addStringParam("userVipFirstOrder",userVipFirstOrder);
        return utils.getParamsMap();
    }

    @Override
    public Class<CommodityOrderSubmitResponse> getResponseClass() {
        return CommodityOrderSubmitResponse.class;
    }

    /**
     * Logs the incoming value through GLog before storing it.
     */
    public void setUserVipFirstOrder(int userVipFirstOrder) {
        GLog.d("isNewVipOrder = " + userVipFirstOrder);
        this.userVipFirstOrder = userVipFirstOrder;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCommodityAuctionId(int commodityAuctionId) {
        this.commodityAuctionId = commodityAuctionId;
    }

    public void setAuctionAmount(int auctionAmount) {
        this.auctionAmount = auctionAmount;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    @Override
    public String getApiMethodName() {
        return "commodity_order_merge";
    }
}
