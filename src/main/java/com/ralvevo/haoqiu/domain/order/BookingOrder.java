/*
 * Read-only booking result holding a transaction id and an untyped pay_xml payload.
 */
package com.ralvevo.haoqiu.domain.order;

import java.io.Serializable;

public class BookingOrder implements Serializable {
    private Object pay_xml;
    private int tran_id;

    public Object getPay_xml() {
        return pay_xml;
    }

    public int getTran_id() {
        return tran_id;
    }
}
