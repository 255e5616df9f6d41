// Stand-in for the NetEase NIM (Yunxin) IM SDK: MsgTypeEnum, the kinds of message the app shows.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, video, location, file, notification, tip, custom
}
