// Stand-in for the NetEase NIM (Yunxin) IM SDK: MsgAttachmentParser, turns a custom payload's JSON into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
