// Stand-in for the NetEase NIM (Yunxin) IM SDK: RequestCallbackWrapper, folds the three outcomes into
// one onResult(code, result, exception); code 200 means success, 1001 an exception.
package com.netease.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    private static final int SUCCESS = 200;
    private static final int EXCEPTION = 1001;

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(EXCEPTION, null, exception);
    }
}
