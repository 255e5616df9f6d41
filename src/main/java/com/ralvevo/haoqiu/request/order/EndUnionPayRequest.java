/*
 * Reports the end of a UnionPay transaction to "end_transaction_unionpay", passing the transaction
 * id and status as strings and expecting a FlagResponse. Unlike most requests here, every field
 * has both a getter and a setter, so values can be read back before the request is sent.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.FlagResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class EndUnionPayRequest implements BaseRequest<FlagResponse>{
    private String session_id;
    private String tran_id;
    private String tran_status;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getTran_id() {
        return tran_id;
    }

    public void setTran_id(String tran_id) {
        this.tran_id = tran_id;
    }

    public String getTran_status() {
        return tran_status;
    }

    public void setTran_status(String tran_status) {
        this.tran_status = tran_status;
    }

    /**
     * All three values are strings passed on as given, and tran_status is not checked against any
     * set of allowed states here.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils params) throws Exception {
        params.addStringParam("session_id",session_id);
        params.addStringParam("tran_id",tran_id);
        params.addStringParam("tran_status",tran_status);
        return params.getParamsMap();
    }

    @Override
    public Class<FlagResponse> getResponseClass() {
        return FlagResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "end_transaction_unionpay";
    }
}
