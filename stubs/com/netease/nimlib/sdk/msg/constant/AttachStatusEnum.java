// Stand-in for the NetEase NIM (Yunxin) IM SDK: AttachStatusEnum, where a message's attachment file stands.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
