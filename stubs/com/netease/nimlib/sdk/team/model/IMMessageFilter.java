// Stand-in for the NetEase NIM (Yunxin) IM SDK: IMMessageFilter, asked about each incoming message; true drops it.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
