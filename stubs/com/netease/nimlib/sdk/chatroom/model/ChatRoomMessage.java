// Stand-in for the NetEase NIM (Yunxin) IM SDK: ChatRoomMessage, a message of a live-room chat.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatRoomMessage extends IMMessage {
}
