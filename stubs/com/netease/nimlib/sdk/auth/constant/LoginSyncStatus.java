// Stand-in for the NetEase NIM (Yunxin) IM SDK: LoginSyncStatus, the steps of the data sync after login.
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    NO_BEGIN, BEGIN_SYNC, SYNC_COMPLETED
}
