/*
 * A read-only record with an int price plus time and stock held as strings. Any numeric use of
 * stock therefore needs parsing by the reader.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class Teetime implements Serializable {
    private int price;
    private String stock;
    private String time;

    public int getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }

    public String getTime() {
        return time;
    }
}
