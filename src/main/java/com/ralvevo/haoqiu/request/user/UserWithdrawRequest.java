/*
 * Request for withdrawing money. The setters fill the session and amount. getTextParams adds both
 * to the ParameterUtils map. The overrides name the method and response class.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserWithdrawResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import java.util.TreeMap;

/**
 * 请求提现
 */
public class UserWithdrawRequest implements BaseRequest<UserWithdrawResponse> {

    private String session_id;
    private int withdraw_amount;

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setWithdraw_amount(int withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        // The amount is an int and is not checked here, so any value set, including 0 or a
        // negative one, is passed on unchanged.
        utils.addStringParam("withdraw_amount", withdraw_amount);
        return utils.getParamsMap();
    }

    @Override
    public Class<UserWithdrawResponse> getResponseClass() {
        return UserWithdrawResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_withdraw";
    }
}
