/*
 * Carries one boolean, set in the constructor and read or replaced through its getter and setter.
 */
package com.ralvevo.haoqiu.activity.homeupdate.event;

public class OnRightBtnEvent {

    public boolean getFinshcode() {
        return finshcode;
    }

    public void setFinshcode(boolean finshcode) {
        this.finshcode = finshcode;
    }

    boolean finshcode;

    public OnRightBtnEvent(boolean finshcode) {
        this.finshcode = finshcode;
    }
}
