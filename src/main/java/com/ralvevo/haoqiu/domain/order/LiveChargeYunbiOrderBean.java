/*
 * Holds only a bookId, read-only and 0 until deserialized.
 */
package com.ralvevo.haoqiu.domain.order;

import java.io.Serializable;

public class LiveChargeYunbiOrderBean implements Serializable {
    private int bookId;

    public int getBookId() {
        return bookId;
    }
}
