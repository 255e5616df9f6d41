/*
 * Describes one submission of a real tee-time booking to the remote API. Callers fill the fields
 * through setters; then getTextParams turns them into named text parameters, getApiMethodName
 * picks the call realTeeTime_order_submit, and getResponseClass names RealTeetimeOrderPayResponse
 * as the reply type. The class holds no logic beyond this mapping, so each value sent is whatever
 * was last set, or the field default if nothing was. Because of those defaults, a caller who fills
 * only the booking and payment fields still passes is_mobile=1, only_submit=1 and empty strings
 * for pay_channel and the invoice and contact fields.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.RealTeetimeOrderPayResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * getTextParams reads the fields at the moment it runs, so every setter call has to come before
 * it.
 */
public class RealTeetimeOrderSubmitRequest implements BaseRequest<RealTeetimeOrderPayResponse> {
    /**
     * 标识
     */
    private String session_id;
    /**
     * 标识日期
     */
    private String teetime_date;
    /**
     * 标识时间
     */
    private String teetime_time;
    /**
     * 球场ID
     */
    private int club_id;
    /**
     * 果岭ID
     */
    private int course_id;
    /**
     * 球员数
     */
    private int member_num;
    /**
     * 需要支付的金额
     */
    private int pay_amount;
    /**
     * 支付方式
     */
    private int pay_type;
    /**
     * 第三方支付号
     */
    private String serial_no;
    /**
     * 商户标识
     */
    private int agent_id;
    /**
     * 是否使用账户余额
     */
    private int use_account;
    /**
     * 会员名称
     */
    private String member_name;
    /**
     * 手机联系方式
     */
    private String mobile_phone;
    /**
     * 需要约定的附加选项
     */
    private int package_id;
    /**
     * 该价格下的具体规则
     */
    private int spec_id;
    /**
     * 提交给商家的留言
     */
    private String user_memo = "";
    /**
     * 是否手机端进行的预订
     */
    private int is_mobile = 1;
    /**
     * 选择优惠券的ID
     */
    private int coupon_id;
    /**
     * 是否需要延后支付-0不延后1延后
     */
    private int delay_pay;
    /**
     * 支付渠道
     */
    private String pay_channel = "";
    /**
     * 是否只提交订单
     */
    private int only_submit = 1;
    /**
     * 1、表示用户vip订单，以vip_first_order参数提交
     */
    private int userVipFirstOrder;


    /**
     * 0-不需要,1-需要发票<br>
     */
    private int need_invoice;
    /**
     * 发票抬头<br>
     */
    private String invoice_title = "";
    /**
     * 真实球场联系人<br>
     */
    private String link_man = "";
    /**
     * 真实球场联系人电话<br>
     */
    private String link_phone = "";
    /**
     * 真实球场联系人收货地址<br>
     */
    private String address = "";
    /**
     * 作为user_memo参数提交的留言
     */
    private String description;

    /**
     * 选择真实球场价格表<br>
     */
    private int price_id;

    /**
     * This field has a setter but no getter, and its value reaches the server only as the
     * vip_first_order parameter. Per the field note, 1 marks a user VIP order; left unset, it is
     * passed as the int default 0.
     */
    public void setUserVipFirstOrder(int userVipFirstOrder) {
        this.userVipFirstOrder = userVipFirstOrder;
    }

    public int getPrice_id() {
        return price_id;
    }

    /**
     * Sent as price_id. An unset value is passed as 0, so a caller choosing a specific real-course
     * price table must set it before parameters are built.
     */
    public void setPrice_id(int price_id) {
        this.price_id = price_id;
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


    /**
     * @return the need_invoice<br>
     */
    public int getNeed_invoice() {
        return need_invoice;
    }

    /**
     * @param need_invoice the need_invoice to set<br>
     */
    public void setNeed_invoice(int need_invoice) {
        this.need_invoice = need_invoice;
    }

    /**
     * @return the invoice_title<br>
     */
    public String getInvoice_title() {
        return invoice_title;
    }

    /**
     * @param invoice_title the invoice_title to set<br>
     */
    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    /**
     * @return the link_man<br>
     */
    public String getLink_man() {
        return link_man;
    }

    /**
     * @param link_man the link_man to set<br>
     */
    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    /**
     * @return the link_phone<br>
     */
    public String getLink_phone() {
        return link_phone;
    }

    /**
     * @param link_phone the link_phone to set<br>
     */
    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    /**
     * @return the address<br>
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address the address to set<br>
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    /**
     * This setter, not setUser_memo, supplies the user_memo request parameter, as getTextParams
     * shows.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Class<RealTeetimeOrderPayResponse> getResponseClass() {
        // Although this call submits an order, its reply is typed as the pay response class.
        return RealTeetimeOrderPayResponse.class;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        // Parameters are added under the server's snake_case names. The returned TreeMap orders
        // entries by key, so the sequence of these calls does not fix the order of the map.
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("teetime_date", teetime_date);
        utils.addStringParam("teetime_time", teetime_time);
        // Int fields go through the same addStringParam call as strings, so the helper accepts
        // both kinds. Ints that were never set hold 0.
        utils.addStringParam("club_id", club_id);
        utils.addStringParam("course_id", course_id);
        utils.addStringParam("member_num", member_num);
        utils.addStringParam("pay_amount", pay_amount);
        utils.addStringParam("pay_type", pay_type);
        utils.addStringParam("serial_no", serial_no);
        utils.addStringParam("agent_id", agent_id);
        utils.addStringParam("use_account", use_account);
        utils.addStringParam("member_name", member_name);
        utils.addStringParam("mobile_phone", mobile_phone);
        utils.addStringParam("package_id", package_id);
        utils.addStringParam("spec_id", spec_id);
        // The message sent as user_memo comes from description, so a note to the merchant must be
        // set with setDescription. A null description is handed to the helper as it is.
        utils.addStringParam("user_memo", description);
        // is_mobile and only_submit both start at 1, so a plain submit is flagged as a mobile
        // booking that only submits the order, unless a caller sets them otherwise.
        utils.addStringParam("is_mobile", is_mobile);
        utils.addStringParam("coupon_id", coupon_id);
        utils.addStringParam("delay_pay", delay_pay);
        utils.addStringParam("pay_channel", pay_channel);
        utils.addStringParam("only_submit", only_submit);
        utils.addStringParam("need_invoice", need_invoice);
        // The invoice and contact fields start as empty strings rather than null. With
        // need_invoice left at 0, they are still handed to the helper, each as an empty value.
        utils.addStringParam("invoice_title", invoice_title);
        utils.addStringParam("link_man", link_man);
        utils.addStringParam("link_phone", link_phone);
        utils.addStringParam("address", address);
        utils.addStringParam("price_id", price_id);
        // Like description, this field is sent under a name that differs from its own:
        // vip_first_order.
        utils.addStringParam("vip_first_order", userVipFirstOrder);
        // The result is the helper's own map; no copy is made here.
        return utils.getParamsMap();
    }

    @Override
    public String getApiMethodName() {
        // The casing in realTeeTime differs from the class name's Teetime, so keep this literal
        // exactly as written when renaming anything.
        return "realTeeTime_order_submit";
    }
}
