// Stand-in for the NetEase NIM (Yunxin) IM SDK: MsgStatusEnum, the state of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread
}
