/*
 * Serializable mutable holder of three ints about following a member: to_member_id, is_followed
 * and operation, each with a plain getter and setter. No serialVersionUID is declared, so the JVM
 * derives one from the class shape.
 */
package com.ralvevo.haoqiu.bean;

import java.io.Serializable;

public class FollowBean implements Serializable {

    private int to_member_id;
    private int is_followed;
    private int operation;

    public int getTo_member_id() {
        return to_member_id;
    }

    public void setTo_member_id(int to_member_id) {
        this.to_member_id = to_member_id;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }
}
