// Part of the NetEase NIM (Yunxin) SDK stand-in: the answer of a local service call. The result is known
// when it is made; the callback is called on the main thread.
package com.netease.nimlib.local;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class LocalFuture<T> implements AbortableFuture<T> {
    public static final int OK = 200;
    /** the account or token is empty */
    public static final int BAD_ACCOUNT = 302;
    /** not logged in */
    public static final int NO_LOGIN = 403;
    /** no such team or room */
    public static final int NOT_FOUND = 404;

    private final int code;
    private final T result;
    private volatile boolean aborted;

    private LocalFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public static <T> LocalFuture<T> success(T result) {
        return new LocalFuture<>(OK, result);
    }

    public static <T> LocalFuture<T> failed(int code) {
        return new LocalFuture<>(code, null);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                if (code == OK) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * Only sets a flag so that a callback still waiting on the main thread is skipped, and always
     * returns true. Nothing is running to stop, unlike the SDK, where abort cancels a request in
     * progress.
     */
    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
