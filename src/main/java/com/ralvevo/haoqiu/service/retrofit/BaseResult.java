package com.ralvevo.haoqiu.service.retrofit;

import java.io.Serializable;

/**
 * 接口返回: the common part of the JSON mode API's answer (as in BaseResponse) with its data.
 */
public class BaseResult<T> implements Serializable {

    private boolean success;
    private String errorcode;
    private String errormessage;
    private int listcount;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
