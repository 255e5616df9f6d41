/*
 * Shared base for responses. Success depends only on errorcode, and listcount carries a total
 * count for list calls.
 */
package com.ralvevo.haoqiu.response;

import java.io.Serializable;

/**
 * 接口返回的公共部分: 是否成功、错误码、错误信息、列表总数。
 * 各接口的 Response 继承它, 由 DefaultClient 用 Gson 填充。
 */
public class BaseResponse implements Serializable {

    private String errorcode;

    private String errormessage;

    private int listcount;

    /** The server leaves errorcode empty on success; some replies also carry a "success" field of their own. */
    public boolean isSuccess() {
        // Null or empty errorcode means success. Any non-empty code, even "0", counts as failure.
        return errorcode == null || errorcode.isEmpty();
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getErrormessage() {
        return errormessage;
    }

    public void setErrormessage(String errormessage) {
        this.errormessage = errormessage;
    }

    public int getListcount() {
        return listcount;
    }

    public void setListcount(int listcount) {
        this.listcount = listcount;
    }
}
