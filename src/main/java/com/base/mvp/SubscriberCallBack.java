/*
 * Wrapped round an ApiCallback and passed to BasePresenter.addSubscription, so its calls arrive on
 * the main thread. Each answer gives exactly one onSuccess or onFailure. onCompleted follows
 * either at the end of the stream or right after a transport error.
 */
package com.base.mvp;

import com.ralvevo.haoqiu.service.retrofit.BaseResult;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands an answer to its ApiCallback: a BaseResult that says it failed goes to onFailure with its
 * code and message, anything else to onSuccess; a transport error goes to onFailure with code -1.
 */
public class SubscriberCallBack<T> extends DisposableObserver<T> {

    private final ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onNext(T t) {
        // Only BaseResult answers are checked; any other type goes to onSuccess unchanged.
        // Example: a failed result with error code "1003" gives onFailure(1003, message).
        if (t instanceof BaseResult && !((BaseResult<?>) t).isSuccess()) {
            BaseResult<?> result = (BaseResult<?>) t;
            int code;
            try {
                code = Integer.parseInt(result.getErrorcode());
            } catch (NumberFormatException e) {
                // A code that is null or not a number becomes -1, the same code used for transport
                // errors.
                code = -1;
            }
            apiCallback.onFailure(code, result.getErrormessage());
            return;
        }
        apiCallback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        apiCallback.onFailure(-1, e.getMessage());
        // RxJava never calls onComplete after onError, so onCompleted is called here to end the
        // request in both cases.
        apiCallback.onCompleted();
    }

    @Override
    public void onComplete() {
        apiCallback.onCompleted();
    }
}
