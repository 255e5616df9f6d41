/*
 * Asks the public_validate_code call for a validation code for a phone number, with a
 * caller-chosen code_type. The reply type is PublicValidateCodeResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.PublicValidateCodeResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class PublicValidateCodeRequest implements BaseRequest<PublicValidateCodeResponse> {
    
    /**
     * No setter, so group_flag is always sent as an empty string.
     */
    private String group_flag = "";
    
    private String phone_num;
    
    /**
     * No setter, so no_msg is always sent as 0.
     */
    private int no_msg = 0;
    
    /**
     * Defaults to 0 when setCode_type is never called.
     */
    private int code_type;
    

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }


    public void setCode_type(int code_type) {
        this.code_type = code_type;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("group_flag", group_flag);
        utils.addStringParam("phone_num", phone_num);
        // addStringParam is also called with int values here; the ints are not turned to text in
        // this class.
        utils.addStringParam("no_msg", no_msg);
        utils.addStringParam("code_type", code_type);
        return utils.getParamsMap();
    }

    @Override
    public Class<PublicValidateCodeResponse> getResponseClass() {
        return PublicValidateCodeResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "public_validate_code";
    }
    
    
    
}
