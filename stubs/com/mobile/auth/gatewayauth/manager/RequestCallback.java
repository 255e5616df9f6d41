// Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.manager.RequestCallback
// (the answer to one request of the carrier gateway sign-in, which is not here).
package com.mobile.auth.gatewayauth.manager;

public interface RequestCallback {

    void onSuccess(Object result);

    void onError(Object error);
}
