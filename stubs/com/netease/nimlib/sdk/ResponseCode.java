// Stand-in for the NetEase NIM (Yunxin) IM SDK: the result codes the local services answer with.
package com.netease.nimlib.sdk;

public final class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** the account or password is wrong */
    public static final int RES_EUIDPASS = 302;
    /** no such object (team, room, ...) */
    public static final int RES_ENONEXIST = 404;
    /** the local store failed */
    public static final int RES_EUNKNOWN = 1000;
    public static final int RES_EXCEPTION = 1001;

    private ResponseCode() {
    }
}
