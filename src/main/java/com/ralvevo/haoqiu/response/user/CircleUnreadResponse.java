/*
 * Its nested DataBean has no fields and, inside this class, shadows the package's top-level
 * DataBean that VipCheckResponse uses.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.response.BaseResponse;
import java.io.Serializable;

public class CircleUnreadResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
