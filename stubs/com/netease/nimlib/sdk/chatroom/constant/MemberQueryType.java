// Stand-in for the NetEase NIM (Yunxin) IM SDK: MemberQueryType, which chat-room members to list.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    NORMAL, GUEST
}
