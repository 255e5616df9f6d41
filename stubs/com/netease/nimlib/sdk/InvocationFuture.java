// Stand-in for the NetEase NIM (Yunxin) IM SDK: InvocationFuture, the answer of a service call.
// Written from this app's calls; the local services answer through it on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
