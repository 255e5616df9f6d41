// Stand-in for the NetEase NIM (Yunxin) IM SDK: RequestCallback, the three outcomes of a service call.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
