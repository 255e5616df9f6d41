// Stand-in for the NetEase NIM (Yunxin) IM SDK: AbortableFuture, a service answer that can be cancelled.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
