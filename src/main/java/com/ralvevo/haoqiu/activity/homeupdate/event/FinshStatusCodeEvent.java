/*
 * Carries one integer code, set in the constructor and readable or replaceable through its getter
 * and setter.
 */
package com.ralvevo.haoqiu.activity.homeupdate.event;

public class FinshStatusCodeEvent {

    public int getFinshcode() {
        return finshcode;
    }

    public void setFinshcode(int finshcode) {
        this.finshcode = finshcode;
    }

    int finshcode;

    public FinshStatusCodeEvent(int finshcode) {
        this.finshcode = finshcode;
    }
}
