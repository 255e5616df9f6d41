/*
 * NetworkUtils.toRequest drives a subclass; only doRequst and onSuccess must be written.
 */
package com.base.mvp;

/**
 * One background request for NetworkUtils.toRequest: doRequst runs off the main thread, its result
 * goes to onSuccess on the main thread; a thrown error goes to OnFaild, and OnComplete runs last.
 */
public abstract class BaseRequsetListener<T> {

    public abstract T doRequst();

    public abstract void onSuccess(T data);

    /**
     * Without an override, failures are only printed, and the caller sees nothing but a missing
     * onSuccess.
     */
    public void OnFaild(Throwable t) {
        t.printStackTrace();
    }

    public void OnComplete() {
    }
}
