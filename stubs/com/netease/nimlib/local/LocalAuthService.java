// Part of the NetEase NIM (Yunxin) SDK stand-in: AuthService. Any non-empty account and token log in, and
// the answer carries the account it was given.
package com.netease.nimlib.local;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

class LocalAuthService implements AuthService {
    private final LocalNim nim;

    LocalAuthService(LocalNim nim) {
        this.nim = nim;
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return LocalFuture.failed(LocalFuture.BAD_ACCOUNT);
        }
        nim.loggedIn(info.getAccount());
        return LocalFuture.success(info);
    }

    @Override
    public void logout() {
        nim.setAccount(null);
    }
}
