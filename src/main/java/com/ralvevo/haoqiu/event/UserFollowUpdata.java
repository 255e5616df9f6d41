/*
 * Holds an isUpdata flag and an int operation. The one-argument constructor leaves operation at
 * Java's default 0, so it looks the same as an explicit 0.
 */
package com.ralvevo.haoqiu.event;

public class UserFollowUpdata {
    private boolean isUpdata;



    private int operation;

    public UserFollowUpdata(boolean isUpdata) {
        this.isUpdata = isUpdata;
    }

    public UserFollowUpdata(boolean isUpdata,int operation) {
        this.isUpdata = isUpdata;
        this.operation = operation;
    }

    public boolean  getIsUpdata() {
        return isUpdata;
    }

    public void setIsUpdata(boolean isUpdata) {
        this.isUpdata = isUpdata;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }
}
