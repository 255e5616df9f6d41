// Stand-in for the NetEase NIM (Yunxin) IM SDK: StatusCode, the online state of the IM account.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, KICKOUT
}
