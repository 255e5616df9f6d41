/*
 * Gathers a full booking for the order_submit_unionpay method: tee date and time, club and course,
 * party size and price, payment choices, buyer contact, invoice and delivery details, a VIP
 * first-order flag and coordinates. OrderDetailResponse is the reply type. Callers populate the
 * fields through paired getters and setters, and nothing is computed here. getTextParams copies
 * the fields into ParameterUtils under their API keys, renaming two of them on the way, logs the
 * VIP flag and returns the map.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.OrderDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.TreeMap;

/**
 * 提交订单
 */
public class OrderSubmitUnionPayRequest implements BaseRequest<OrderDetailResponse> {
    private String session_id;   // 身份令牌
    private String teetime_date;   // string 预定日期
    private String teetime_time;   //string 开球时间
    private int club_id;           //int 球场id
    private int course_id;         //int 球道id, 传0时为所有球道
    private int member_num;        // int 购买人数
    private int pay_amount;        //int 球场前端支付价格
    private int pay_type;          //int 支付类型
    private String serial_no;        // string 优惠券编号
    private int agent_id;           //int 经纪人id
    private int use_account;       // 是否使用浩球钱包    0-不使用, 1-使用
    private String member_name;      //string 球员姓名

    /**
     * The field note asks for a valid mobile number, but this class does no checking and sends
     * whatever setMobile_phone stored.
     */
    private String mobile_phone;     //string 手机号码(必须合法手机号码)
    private int package_id;          //int 套餐id
    private int spec_id;             //int 套餐规格id

    /**
     * This field has an empty default and a getter and setter, but getTextParams never reads it.
     */
    private String user_memo = "";       // 备注
    // 0 为桌面版 1为移动版
    private int is_mobile = 1;
    private int coupon_id;           //int 是否使用优惠券,0-不使用, 1-使用
    private int delay_pay;           //int 是否延时支付,0-不使用, 1-使用
    /**
     * pay_channel starts empty, so an unset channel is sent as "" instead of null.
     */
    private String pay_channel = "";     //string 支付渠道
    /**
     * Starts at 1 and is sent as it stands unless setOnly_submit changes it first.
     */
    private int only_submit = 1;         // int 是否下单 4:是
    /**
     * need_invoice defaults to 0, and invoice_title, link_man, link_phone and address all start as
     * "". An order without invoice or delivery data therefore sends 0 and empty strings for these
     * keys.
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
    /**
     * Holds the text that is actually sent as the order memo.
     */
    private String description;

    private int userVipFirstOrder = 0; // 是否是vip用户第一次订座 1是0-不是
    /**
     * Unlike the spree request, the coordinates here come from the caller through setLongitude and
     * setLatitude and stay null when unset. Nothing here reads the application's location.
     */
    private String longitude;
    private String latitude;

    /**
     * The accessors below only store and return values. No validation or conversion happens before
     * getTextParams runs.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getUserVipFirstOrder() {
        return userVipFirstOrder;
    }

    public void setUserVipFirstOrder(int userVipFirstOrder) {
        this.userVipFirstOrder = userVipFirstOrder;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getTeetime_date() {
        return teetime_date;
    }

    public void setTeetime_date(String teetime_date) {
        this.teetime_date = teetime_date;
    }

    public String getTeetime_time() {
        return teetime_time;
    }

    public void setTeetime_time(String teetime_time) {
        this.teetime_time = teetime_time;
    }

    public int getClub_id() {
        return club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getMember_num() {
        return member_num;
    }

    public void setMember_num(int member_num) {
        this.member_num = member_num;
    }

    public int getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(int pay_amount) {
        this.pay_amount = pay_amount;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public int getUse_account() {
        return use_account;
    }

    public void setUse_account(int use_account) {
        this.use_account = use_account;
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

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public int getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(int spec_id) {
        this.spec_id = spec_id;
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

    public void setIs_mobile(int is_mobile) {
        this.is_mobile = is_mobile;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getDelay_pay() {
        return delay_pay;
    }

    public void setDelay_pay(int delay_pay) {
        this.delay_pay = delay_pay;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public int getOnly_submit() {
        return only_submit;
    }

    public void setOnly_submit(int only_submit) {
        this.only_submit = only_submit;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Shares OrderDetailResponse with the detail, pay and spree requests, so a submitted order is
     * parsed into the same reply shape.
     */
    @Override
    public Class<OrderDetailResponse> getResponseClass() {
        return OrderDetailResponse.class;
    }


    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils mParameterUtils) throws Exception {
        // Int fields such as club_id, course_id, member_num and pay_amount go out as 0 when never
        // set. For example, an untouched course_id already selects every course, as the field note
        // describes.
        mParameterUtils.addStringParam("session_id", session_id);
        mParameterUtils.addStringParam("teetime_date", teetime_date);
        mParameterUtils.addStringParam("teetime_time", teetime_time);
        mParameterUtils.addStringParam("club_id", club_id);
        mParameterUtils.addStringParam("course_id", course_id);
        mParameterUtils.addStringParam("member_num", member_num);
        mParameterUtils.addStringParam("pay_amount", pay_amount);
        mParameterUtils.addStringParam("pay_type", pay_type);
        // serial_no, member_name, mobile_phone, session_id and the two teetime fields have no
        // initializer, so they are sent as null if not set. The invoice and delivery strings, by
        // contrast, start empty.
        mParameterUtils.addStringParam("serial_no", serial_no);
        mParameterUtils.addStringParam("agent_id", agent_id);
        mParameterUtils.addStringParam("use_account", use_account);
        mParameterUtils.addStringParam("member_name", member_name);
        mParameterUtils.addStringParam("mobile_phone", mobile_phone);
        mParameterUtils.addStringParam("package_id", package_id);
        mParameterUtils.addStringParam("spec_id", spec_id);
        // The user_memo key is filled from description, so the memo must be supplied through
        // setDescription. With no such call it goes out null, even though the user_memo field
        // itself defaults to "".
        mParameterUtils.addStringParam("user_memo", description);
        mParameterUtils.addStringParam("is_mobile", is_mobile);
        mParameterUtils.addStringParam("coupon_id", coupon_id);
        mParameterUtils.addStringParam("delay_pay", delay_pay);
        mParameterUtils.addStringParam("pay_channel", pay_channel);
        mParameterUtils.addStringParam("only_submit", only_submit);
        mParameterUtils.addStringParam("need_invoice", need_invoice);
        mParameterUtils.addStringParam("invoice_title", invoice_title);
        mParameterUtils.addStringParam("link_man", link_man);
        mParameterUtils.addStringParam("link_phone", link_phone);
        mParameterUtils.addStringParam("address", address);
        // The field userVipFirstOrder is sent under the key vip_first_order. Keep this key
        // unchanged if the field is renamed.
        mParameterUtils.addStringParam("vip_first_order", userVipFirstOrder);
        mParameterUtils.addStringParam("longitude", longitude);
        mParameterUtils.addStringParam("latitude", latitude);
        // The debug log records only the VIP flag. For a request where setUserVipFirstOrder was
        // never called, it prints "orderSubmitUnionPay: vip_first_order = 0".
        GLog.d("OrderSubmitUnionPayRequest", "orderSubmitUnionPay: vip_first_order = " + userVipFirstOrder);
        return mParameterUtils.getParamsMap();
    }

    @Override
    public String getApiMethodName() {
        return "order_submit_unionpay";
    }
}
