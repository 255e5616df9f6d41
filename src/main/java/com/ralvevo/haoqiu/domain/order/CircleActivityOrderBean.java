/*
 * Holds a single read-only bookId, which stays 0 unless deserialization fills it.
 */
package com.ralvevo.haoqiu.domain.order;

import java.io.Serializable;

public class CircleActivityOrderBean implements Serializable {
    private int bookId;

    public int getBookId() {
        return bookId;
    }
}
