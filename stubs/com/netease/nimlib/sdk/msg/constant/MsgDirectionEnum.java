// Stand-in for the NetEase NIM (Yunxin) IM SDK: MsgDirectionEnum, sent (Out) or received (In).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
