/*
 * Creates, updates or deletes a delivery address, as chosen by the operation code. All twelve
 * fields are sent for every operation, so a delete still carries the contact fields with whatever
 * values they hold. The request is sent as delivery_address_maintain and its reply is parsed into
 * DeliveryAddressMaintainResponse.
 */
package com.ralvevo.haoqiu.request.commodity;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.commodity.DeliveryAddressMaintainResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class DeliveryAddressMaintainRequest implements BaseRequest<DeliveryAddressMaintainResponse> {
    private String session_id;
    /**
     * Sent as it is; no code is checked here against the three listed operations.
     */
    private int operation;
    /**
     * Stays 0 unless set, and it is sent even when a new address is created.
     */
    private int address_id;
    private String link_man;
    private String link_phone;
    private String post_code;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    private int set_default; //是否设为默认地址(1：是 0：否)
    /**
     * Sent under the camel-case key courseId, unlike the underscore-style keys around it, and it
     * stays 0 unless set.
     */
    private int courseId;

    public void setSet_default(int set_default) {
        this.set_default = set_default;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     *
     * @param session_id  用户会话ID
     * @param operation  收货地址操作（1：创建 2：更新 3：删除）
     * @param address_id  送货地址ID
     * @param link_man  收货人姓名
     * @param link_phone  收货人电话
     * @param post_code  邮编
     * @param province_name  省名称
     * @param city_name  市名称
     * @param district_name  县名称
     * @param address  收货人详细地址(街道信息)
     */

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("operation", operation);
        utils.addStringParam("address_id", address_id);
        utils.addStringParam("link_man", link_man);
        utils.addStringParam("link_phone", link_phone);
        utils.addStringParam("post_code", post_code);
        utils.addStringParam("province_name", province_name);
        utils.addStringParam("city_name", city_name);
        utils.addStringParam("district_name", district_name);
        utils.addStringParam("address", address);
        // An unset flag is sent as 0, which marks the address as not the default.
        utils.addStringParam("set_default", set_default);
        utils.addStringParam("courseId", courseId);
        return utils.getParamsMap();
    }

    @Override
    public Class<DeliveryAddressMaintainResponse> getResponseClass() {
        return DeliveryAddressMaintainResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "delivery_address_maintain";
    }
}
