// Stand-in for the NetEase NIM (Yunxin) IM SDK: SystemMessage, a system notice (e.g. a team invitation).
package com.netease.nimlib.sdk.msg.model;

public class SystemMessage {
    private final String attach;

    public SystemMessage(String attach) {
        this.attach = attach;
    }

    public String getAttach() {
        return attach;
    }
}
