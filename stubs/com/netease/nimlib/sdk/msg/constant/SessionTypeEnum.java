// Stand-in for the NetEase NIM (Yunxin) IM SDK: SessionTypeEnum, a one-to-one (P2P) or team chat.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None(0), P2P(1), Team(2), ChatRoom(3);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    /** the number that stands for the type in push payloads */
    public int getValue() {
        return value;
    }
}
