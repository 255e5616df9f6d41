// Stand-in for the UnionPay TSM SDK's com.unionpay.tsmservice.result.wrapper.BaseResultCallbackWrapper
// (the app's callback for one request to the UnionPay TSM service, which is not here). Only the type is used.
package com.unionpay.tsmservice.result.wrapper;

public abstract class BaseResultCallbackWrapper {
}
