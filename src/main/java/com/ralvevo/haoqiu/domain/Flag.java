/*
 * Serializable holder for a single string flag value, with a getter and a setter.
 */
package com.ralvevo.haoqiu.domain;

import java.io.Serializable;

public class Flag implements Serializable {
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
