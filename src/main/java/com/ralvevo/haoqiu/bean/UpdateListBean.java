/*
 * Holds one update flag, set by the constructor and read by isUpdate.
 */
package com.ralvevo.haoqiu.bean;

public class UpdateListBean {

    boolean update;

    public UpdateListBean(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
