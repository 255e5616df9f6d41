/*
 * Callback passing an untyped result along with its request ID.
 */
package com.ralvevo.haoqiu.activity.membership.listener;

public abstract interface ActionPasser {
    public abstract void onResult(int requestID, Object result);
}
