/*
 * Wraps a StoreIndexBean, which lives in the response.user package, as its data payload.
 */
package com.ralvevo.haoqiu.response.shop;

import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.response.user.StoreIndexBean;

public class ShopIndexResponse extends BaseResponse {
    private StoreIndexBean data;

    public StoreIndexBean getData() {
        return data;
    }
}
