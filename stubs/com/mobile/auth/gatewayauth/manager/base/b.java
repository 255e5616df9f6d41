// Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.manager.base.b (the error of
// one request of the carrier gateway sign-in, which is not here). Only the type and toString are used.
package com.mobile.auth.gatewayauth.manager.base;

public class b {
}
