// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.request.wrapper.BaseRequestParamsWrapper
// (the parameters of one request to the UnionPay TSM service, which is not here).
package com.unionpay.tsmservice.request.wrapper;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequestParamsWrapper {

    public abstract boolean isParamsValid();

    public abstract JSONObject getReserveJSONObject() throws JSONException;

    public abstract JSONObject getRequestJSONObject() throws JSONException;
}
