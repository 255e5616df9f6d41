// Stand-in for the NetEase NIM (Yunxin) IM SDK: CustomMessageConfig, per-message switches.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** whether the message counts as unread for the receiver */
    public boolean enableUnreadCount = true;
    /** whether a push shows the sender's nick */
    public boolean enablePushNick = true;
}
