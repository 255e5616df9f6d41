/*
 * Callers implement this; SubscriberCallBack drives it and ends every request with onCompleted.
 */
package com.base.mvp;

/**
 * 请求回调
 */
public interface ApiCallback<T> {

    void onSuccess(T model);

    void onFailure(int code, String msg);

    void onCompleted();
}
