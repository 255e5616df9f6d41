/*
 * Carries a phone number and a device IMEI to the phone_num_existed call and names
 * PhoneNumExistedResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.PhoneNumExistedResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class PhoneNumExistedRequest implements BaseRequest<PhoneNumExistedResponse> {
    
    /**
     * Write-only; stays null until setPhone_num is called.
     */
    private String phone_num;
    
    private String imei_num;
    
    
    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }
    
    public void setImei_num(String imei_num) {
        this.imei_num = imei_num;
    }

    @Override
    public Class<PhoneNumExistedResponse> getResponseClass() {
        return PhoneNumExistedResponse.class;
    }

    /**
     * Both fields are added exactly as set, with no check for null or empty values.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("phone_num", phone_num);
        utils.addStringParam("imei_num", imei_num);
        return utils.getParamsMap();
    }

    @Override
    public String getApiMethodName() {
        return "phone_num_existed";
    }
    
}
