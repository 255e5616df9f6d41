/*
 * Holds one collect-state string, set by the constructor and read through its only getter.
 */
package com.ralvevo.haoqiu.bean;

public class CollectionBean {


    String collectState;

    public CollectionBean(String collectState) {
        this.collectState = collectState;
    }

    public String getCollectState() {
        return collectState;
    }
}
