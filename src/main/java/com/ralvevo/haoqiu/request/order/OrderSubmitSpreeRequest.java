/*
 * Collects booking, buyer, invoice and delivery details for the order_submit_spree method and
 * expects an OrderDetailResponse. Callers fill the fields through setters. getTextParams then
 * writes every field to ParameterUtils and adds the longitude and latitude it reads from the
 * application object at that moment, so location comes from shared app state rather than from this
 * request. Most String fields start as empty strings, so unset ones go out as "" rather than null;
 * serial_no is the exception.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.OrderDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class OrderSubmitSpreeRequest implements BaseRequest<OrderDetailResponse> {
    /**
     * The token starts empty rather than null, so a request built before login still sends an
     * empty session_id.
     */
    private String session_id = "";
    //  商业团id
    private int spree_id;
    //	预定日期
    private String teetime = "";
    //	购买人数
    private String member_num = "";
    //	优惠码(非must)
    private String serial_no;
    //	用户姓名
    private String member_name = "";
    //	手机号码
    private String mobile_phone = "";
    //	备注(非must)
    private String user_memo = "";
    // 0 为桌面版 1为移动版
    private int is_mobile = 1;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getSpree_id() {
        return spree_id;
    }

    public void setSpree_id(int spree_id) {
        this.spree_id = spree_id;
    }

    public String getTeetime() {
        return teetime;
    }

    public void setTeetime(String teetime) {
        this.teetime = teetime;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getUser_memo() {
        return user_memo;
    }

    public void setUser_memo(String user_memo) {
        this.user_memo = user_memo;
    }

    public int getIs_mobile() {
        return is_mobile;
    }

    /**
     * Lets callers override the default of 1, unlike the payment requests, whose mobile flag is
     * fixed.
     */
    public void setIs_mobile(int is_mobile) {
        this.is_mobile = is_mobile;
    }

    /**
     * This getter and setter, and the ones after it, use fields declared further down. Java
     * resolves members regardless of where they are declared in the class, so this order is
     * harmless.
     */
    public int getNeed_invoice() {
        return need_invoice;
    }

    public void setNeed_invoice(int need_invoice) {
        this.need_invoice = need_invoice;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * need_invoice is sent as 0 unless setNeed_invoice is called.
     */
    private int need_invoice;
    private String invoice_title = "";
    /**
     * 实际购买人
     */
    private String link_man = "";
    /**
     * 联系电话
     */
    private String link_phone = "";
    /**
     * 取货地址
     */
    private String address = "";

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils mParameterUtils) throws Exception {
        mParameterUtils.addStringParam("session_id", session_id);
        mParameterUtils.addStringParam("spree_id", spree_id);
        mParameterUtils.addStringParam("teetime", teetime);
        mParameterUtils.addStringParam("member_num", member_num);
        // serial_no has no initial value, so it is the one String field here that goes out null
        // when setSerial_no is skipped. The field note marks the coupon code as optional.
        mParameterUtils.addStringParam("serial_no", serial_no);
        mParameterUtils.addStringParam("member_name", member_name);
        mParameterUtils.addStringParam("mobile_phone", mobile_phone);
        mParameterUtils.addStringParam("user_memo", user_memo);
        mParameterUtils.addStringParam("is_mobile", is_mobile);
        mParameterUtils.addStringParam("need_invoice", need_invoice);
        mParameterUtils.addStringParam("invoice_title", invoice_title);
        mParameterUtils.addStringParam("link_man", link_man);
        mParameterUtils.addStringParam("link_phone", link_phone);
        mParameterUtils.addStringParam("address", address);
        // The location is fetched from the global HaoQiuApplication.app each time parameters are
        // built, so it reflects what that object holds at send time. That object must already
        // exist, or the call fails with a NullPointerException.
        mParameterUtils.addStringParam("longitude", HaoQiuApplication.app.getLongitude());
        mParameterUtils.addStringParam("latitude", HaoQiuApplication.app.getLatitude());
        return mParameterUtils.getParamsMap();
    }

    @Override
    public Class<OrderDetailResponse> getResponseClass() {
        return OrderDetailResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "order_submit_spree";
    }
}
