// Stand-in for the NetEase NIM (Yunxin) IM SDK: AuthService, log the IM account in and out.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
