/*
 * Event wrapping a list of read receipts. The list is stored as given, without a copy, so later
 * changes to it show through.
 */
package com.ralvevo.haoqiu.imyunxinservice.event;

import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import java.util.List;

/**
 * 对方已读回执
 */
public class ReceiptMsgEvent {
    private final List<MessageReceipt> receipts;

    public ReceiptMsgEvent(List<MessageReceipt> receipts) {
        this.receipts = receipts;
    }

    public List<MessageReceipt> getReceipts() {
        return receipts;
    }
}
