/*
 * Bundles a transfer for the user_transfer_account call. The session, a phone number, an amount, a
 * password and the receiving member id are all sent on every request, set or not. The reply type
 * is TransferAccountResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.TransferAccountResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class TransferAccountRequest implements BaseRequest<TransferAccountResponse> {
    
    private String session_id;
    
    private String phone_num;
    
    /**
     * The amount is held and sent as a string, exactly as set; no parsing or format check happens
     * here.
     */
    private String tran_amount;
    
    private String password;
    
    /**
     * Defaults to 0 when setDest_member_id is never called, and that 0 is still sent.
     */
    private int dest_member_id;

    public void setDest_member_id(int dest_member_id) {
        this.dest_member_id = dest_member_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }


    public void setTran_amount(String tran_amount) {
        this.tran_amount = tran_amount;
    }


    public void setPassword(String password) {
        this.password = password;
    }


    /**
     * Fields are added in a fixed order, from session_id to dest_member_id, and none is skipped.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("phone_num", phone_num);
        utils.addStringParam("tran_amount", tran_amount);
        utils.addStringParam("password", password);
        utils.addStringParam("dest_member_id", dest_member_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TransferAccountResponse> getResponseClass() {
        return TransferAccountResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_transfer_account";
    }
    
}
