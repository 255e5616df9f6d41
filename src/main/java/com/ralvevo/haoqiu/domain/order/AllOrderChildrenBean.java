/*
 * Pairs an untyped data payload with an int type; callers must cast data, and type has no getter
 * here.
 */
package com.ralvevo.haoqiu.domain.order;

import java.io.Serializable;

public class AllOrderChildrenBean implements Serializable {
    private Object data;
    private int type;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
