// Stand-in for the NetEase NIM (Yunxin) IM SDK: QueryDirectionEnum, page history towards older or newer messages.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
